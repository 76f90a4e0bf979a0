/*
 * Zero-argument reload callback. It captures the demo data ref, the notice and error text refs, a
 * draft-initialising function, the page, and the rule draft, value, selection and editing refs. It
 * forwards all nine to the page's static reload routine.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class ReloadAction(private val data: Ref<DemoData>, private val notice: Ref<String>, private val error: Ref<String>, private val initDrafts: KFunction<Unit>, private val page: GenComponentsDemoPage, private val ruleDraft: Ref<DemoRule>, private val ruleValue: Ref<String>, private val selectedRule: Ref<String>, private val editing: Ref<Boolean>): FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_reload_fn", "setup\$lambda\$112\$gen_reload_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Luni/UNIFFFB8D0/GenComponentsDemoPage;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;)V", 0), () -> Unit {
    override fun invoke() {
        // The arguments follow the constructor order, and that order has to match the signature
        // string given to the base.
        GenComponentsDemoPage.`setup$lambda$112$gen_reload_fn`(data, notice, error, initDrafts, page, ruleDraft, ruleValue, selectedRule, editing)
    }
}
