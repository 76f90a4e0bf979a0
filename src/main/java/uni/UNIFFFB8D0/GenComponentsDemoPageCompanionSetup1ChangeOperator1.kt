/*
 * Number-taking callback that passes the rule-draft ref, the captured operators array and the
 * received number to a GenComponentsDemoPage helper.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

internal class GenComponentsDemoPageCompanionSetup1ChangeOperator1(private val ruleDraft: Ref<DemoRule>, private val operators: UTSArray<String>) : (value: Number) -> Unit {
    override fun invoke(value: Number) {
        GenComponentsDemoPage.`setup$lambda$112$gen_changeOperator_fn`(ruleDraft, operators, value);
    }
}
