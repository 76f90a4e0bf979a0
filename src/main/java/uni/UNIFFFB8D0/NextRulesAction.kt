/*
 * Zero-argument callback that binds the demo data ref and the rule page ref, and forwards both to
 * the page's static next-rules routine on each call.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class NextRulesAction(private val data: Ref<DemoData>, private val rulePage: Ref<Number>): FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_nextRules_fn", "setup\$lambda\$112\$gen_nextRules_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;)V", 0), () -> Unit {
    override fun invoke() {
        GenComponentsDemoPage.`setup$lambda$112$gen_nextRules_fn`(data, rulePage)
    }
}
