/*
 * Takes no argument and calls gen_deleteSelectedRule_fn with the captured selectedRule and editing
 * refs and the deleteRule and toast function references.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class DeleteSelectedRule (val selectedRule: Ref<String>, val deleteRule: KFunction<Unit>, val editing: Ref<Boolean>, val toast: KFunction<Unit>): () -> Unit {
	override fun invoke() {
		gen_deleteSelectedRule_fn(selectedRule, deleteRule, editing, toast)
	}
}
