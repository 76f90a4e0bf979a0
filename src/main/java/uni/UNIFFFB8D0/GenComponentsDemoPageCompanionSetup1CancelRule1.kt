/*
 * No-argument callback that passes the captured editing flag ref to a GenComponentsDemoPage
 * helper.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class GenComponentsDemoPageCompanionSetup1CancelRule1(private val editing: Ref<Boolean>) : () -> Unit {
    override fun invoke() {
        GenComponentsDemoPage.`setup$lambda$112$gen_cancelRule_fn`(editing);
    }
}
