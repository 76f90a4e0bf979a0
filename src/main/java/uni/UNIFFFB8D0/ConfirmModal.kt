/*
 * Takes no argument and hands all fourteen captured values to gen_confirmModal_fn, in the order
 * they are declared.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

internal class ConfirmModal (val modalKind: Ref<String>, val selected: Ref<UTSArray<Number>>, val operate: KFunction<Unit>, val modalAction: Ref<String>, val modalName: Ref<String>, val toast: KFunction<Unit>, val configSeconds: Ref<String>, val configPeer: Ref<String>, val modalChannel: Ref<Number>, val configEnabled: Ref<Boolean>, val data: Ref<DemoData>, val stopOutputs: KFunction<Unit>, val error: Ref<String>, val props: GenComponentsDemoPage): () -> Unit {
	override fun invoke() {
		// Keep this order in step with gen_confirmModal_fn's parameters. The six Ref<String>
		// values (modalKind, modalAction, modalName, configSeconds, configPeer and error) could be
		// swapped without a compile error.
		gen_confirmModal_fn(modalKind, selected, operate, modalAction, modalName, toast, configSeconds, configPeer, modalChannel, configEnabled, data, stopOutputs, error, props)
	}
}
