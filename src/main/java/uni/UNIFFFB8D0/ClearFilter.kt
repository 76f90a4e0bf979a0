/*
 * Takes no argument and passes the captured search and group refs to gen_clearFilter_fn.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class ClearFilter (val search: Ref<String>, val group: Ref<Number>): () -> Unit {
	override fun invoke() {
		gen_clearFilter_fn(search, group)
	}
}
