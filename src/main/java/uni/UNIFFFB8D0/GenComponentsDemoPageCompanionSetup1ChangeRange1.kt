/*
 * Number-taking callback that forwards the rangeIndex ref and the given number to a
 * GenComponentsDemoPage helper.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class GenComponentsDemoPageCompanionSetup1ChangeRange1(private val rangeIndex: Ref<Number>) : (value: Number) -> Unit {
    override fun invoke(value: Number) {
        GenComponentsDemoPage.`setup$lambda$112$gen_changeRange_fn`(rangeIndex, value);
    }
}
