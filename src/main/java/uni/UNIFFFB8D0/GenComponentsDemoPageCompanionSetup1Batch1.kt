/*
 * String-taking callback that forwards the selected numbers ref, the toast function, both modal
 * refs and the received string to a GenComponentsDemoPage helper.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

internal class GenComponentsDemoPageCompanionSetup1Batch1(private val selected: Ref<UTSArray<Number>>, private val toast: KFunction<Unit>, private val modalAction: Ref<String>, private val modalKind: Ref<String>) : (value: String) -> Unit {
    override fun invoke(value: String) {
        GenComponentsDemoPage.`setup$lambda$112$gen_batch_fn`(selected, toast, modalAction, modalKind, value);
    }
}
