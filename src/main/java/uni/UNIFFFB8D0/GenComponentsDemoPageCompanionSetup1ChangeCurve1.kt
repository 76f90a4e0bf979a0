/*
 * Number-taking callback that passes the curve ref and the given number to a GenComponentsDemoPage
 * helper.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class GenComponentsDemoPageCompanionSetup1ChangeCurve1(private val curve: Ref<Number>) : (value: Number) -> Unit {
    override fun invoke(value: Number) {
        GenComponentsDemoPage.`setup$lambda$112$gen_changeCurve_fn`(curve, value);
    }
}
