/*
 * Forwards a rule id to gen_deleteRule_fn with the captured data and error refs, the page props,
 * and the stopOutputs and toast functions.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class DeleteRule (val data: Ref<DemoData>, val stopOutputs: KFunction<Unit>, val error: Ref<String>, val props: GenComponentsDemoPage, val toast: KFunction<Unit>): (p1: String) -> Unit {
	override fun invoke(id: String) {
		gen_deleteRule_fn(data, stopOutputs, error, props, toast, id)
	}
}
