/*
 * Predicate returning true for any value that is not a String, null included.
 */
package uni.UNIFFFB8D0

object GenComponentsServerRulesReadLambda3NotString: Function1<Any?, Boolean> {
    override fun invoke(value: Any?): Boolean {
        return (value !is String);
    }
}
