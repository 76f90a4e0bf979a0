/*
 * Forwards an id string to gen_confirmAlert_fn with the captured data and error refs, the page
 * props, and the toast, refreshManaged and stopOutputs functions.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class ConfirmAlert (val data: Ref<DemoData>, val toast: KFunction<Unit>, val refreshManaged: KFunction<Unit>, val stopOutputs: KFunction<Unit>, val error: Ref<String>, val props: GenComponentsDemoPage): (p1: String) -> Unit {
	override fun invoke(id: String) {
		gen_confirmAlert_fn(data, toast, refreshManaged, stopOutputs, error, props, id)
	}
}
