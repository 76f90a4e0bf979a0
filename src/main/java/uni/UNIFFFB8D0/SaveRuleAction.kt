/*
 * Packages the page's rule-saving routine as a no-argument callable. It holds every ref and
 * function that routine needs, so a UI handler can fire it without passing anything.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * Arity 0 in the FunctionReferenceImpl constructor matches the () -> Unit interface. The name and
 * JVM signature string describe the static target on GenComponentsDemoPage, and this reference
 * reports them when inspected reflectively.
 */
internal class SaveRuleAction(private val ruleDraft: Ref<DemoRule>, private val toast: KFunction<Unit>, private val ruleValue: Ref<String>, private val numeric: KFunction<Number>, private val data: Ref<DemoData>, private val editing: Ref<Boolean>, private val stopOutputs: KFunction<Unit>, private val error: Ref<String>, private val props: GenComponentsDemoPage) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_saveRule_fn", "setup\$lambda\$112\$gen_saveRule_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Luni/UNIFFFB8D0/GenComponentsDemoPage;)V", 0), () -> Unit {
    override fun invoke() {
        // Arguments go in constructor order, which must match the parameter order in the signature
        // string. Because the Ref objects themselves are passed, each call sees their current
        // contents rather than the values present at construction.
        GenComponentsDemoPage.`setup$lambda$112$gen_saveRule_fn`(ruleDraft, toast, ruleValue, numeric, data, editing, stopOutputs, error, props)
    }
}
