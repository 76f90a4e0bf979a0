/*
 * Number-taking callback that forwards the alertFilter ref together with the received number to a
 * GenComponentsDemoPage helper.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class GenComponentsDemoPageCompanionSetup1ChangeAlertFilter1(private val alertFilter: Ref<Number>) : (value: Number) -> Unit {
    override fun invoke(value: Number) {
        GenComponentsDemoPage.`setup$lambda$112$gen_changeAlertFilter_fn`(alertFilter, value);
    }
}
