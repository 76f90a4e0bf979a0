/*
 * Singleton string-to-string function that returns whatever its GenComponentsDemoPage helper
 * returns for the given value.
 */
package uni.UNIFFFB8D0

internal object GenComponentsDemoPageCompanionSetup1AlertText1 : (value: String) -> String {
    override fun invoke(value: String): String {
        return GenComponentsDemoPage.`setup$lambda$112$gen_alertText_fn`(value);
    }
}
