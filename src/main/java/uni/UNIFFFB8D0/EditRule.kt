/*
 * Binds four reactive Refs to a static GenComponentsDemoPage helper, so a DemoRule is the only
 * call argument. The helper receives the caller's own Ref instances, so anything it writes through
 * them is seen there.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class EditRule : FunctionReferenceImpl, Function1<DemoRule, Unit> {
    private val selectedRule: Ref<String>
    private val ruleDraft: Ref<DemoRule>
    private val ruleValue: Ref<String>
    private val editing: Ref<Boolean>
    override fun invoke(rule: DemoRule) {
        GenComponentsDemoPage.`setup$lambda$112$gen_editRule_fn`(selectedRule, ruleDraft, ruleValue, editing, rule)
    }
    /**
     * selectedRule and ruleValue are both Ref<String>. Swapping them here would still compile but
     * would feed the helper the wrong one.
     */
    constructor(selectedRule: Ref<String>, ruleDraft: Ref<DemoRule>, ruleValue: Ref<String>, editing: Ref<Boolean>) : super(1, Intrinsics.Kotlin::class.java, "gen_editRule_fn", "setup\$lambda\$112\$gen_editRule_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Luni/UNIFFFB8D0/DemoRule;)V", 0) {
        this.selectedRule = selectedRule
        this.ruleDraft = ruleDraft
        this.ruleValue = ruleValue
        this.editing = editing
    }
}
