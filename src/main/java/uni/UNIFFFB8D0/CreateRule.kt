/*
 * Takes no argument and passes the captured selectedRule, ruleDraft, ruleValue and editing refs to
 * gen_createRule_fn.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class CreateRule (val selectedRule: Ref<String>, val ruleDraft: Ref<DemoRule>, val ruleValue: Ref<String>, val editing: Ref<Boolean>): () -> Unit {
	override fun invoke() {
		gen_createRule_fn(selectedRule, ruleDraft, ruleValue, editing)
	}
}
