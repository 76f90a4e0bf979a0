/*
 * Number-taking callback that hands the rule-draft ref, the captured ruleActions array and the
 * received number to a GenComponentsDemoPage helper.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

internal class GenComponentsDemoPageCompanionSetup1ChangeRuleAction1(private val ruleDraft: Ref<DemoRule>, private val ruleActions: UTSArray<String>) : (value: Number) -> Unit {
    override fun invoke(value: Number) {
        GenComponentsDemoPage.`setup$lambda$112$gen_changeRuleAction_fn`(ruleDraft, ruleActions, value);
    }
}
