/*
 * No-argument callback that passes the captured modalKind ref to a GenComponentsDemoPage helper on
 * each call.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class GenComponentsDemoPageCompanionSetup1CancelModal1(private val modalKind: Ref<String>) : () -> Unit {
    override fun invoke() {
        GenComponentsDemoPage.`setup$lambda$112$gen_cancelModal_fn`(modalKind);
    }
}
