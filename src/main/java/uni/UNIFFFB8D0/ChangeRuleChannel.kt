/*
 * Forwards each numeric event, with the captured ruleDraft ref, to gen_changeRuleChannel_fn.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class ChangeRuleChannel (val ruleDraft: Ref<DemoRule>): (p1: Number) -> Unit {
	override fun invoke(event: Number) {
		gen_changeRuleChannel_fn(ruleDraft, event)
	}
}
