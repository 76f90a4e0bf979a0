/*
 * Forwards each numeric event to gen_changeRuleKind_fn, along with the captured ruleDraft ref and
 * the ruleKinds array.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

internal class ChangeRuleKind (val ruleDraft: Ref<DemoRule>, val ruleKinds: UTSArray<String>): (p1: Number) -> Unit {
	override fun invoke(event: Number) {
		gen_changeRuleKind_fn(ruleDraft, ruleKinds, event)
	}
}
