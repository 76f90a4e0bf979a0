/*
 * Packages the page's threshold-saving routine as a no-argument callable. It captures the low and
 * high draft arrays, the page data, helper functions and the error ref, and forwards them
 * unchanged on each invocation.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * The arity of 0 and the signature string must stay in step with the target method's parameter
 * list. Adding or reordering a captured value means updating the constructor, the signature and
 * the call together.
 */
internal class SaveThresholdsAction(private val lowDraft: Ref<UTSArray<String>>, private val highDraft: Ref<UTSArray<String>>, private val data: Ref<DemoData>, private val toast: KFunction<Unit>, private val numeric: KFunction<Number>, private val refreshManaged: KFunction<Unit>, private val stopOutputs: KFunction<Unit>, private val error: Ref<String>, private val props: GenComponentsDemoPage) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_saveThresholds_fn", "setup\$lambda\$112\$gen_saveThresholds_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Luni/UNIFFFB8D0/GenComponentsDemoPage;)V", 0), () -> Unit {
    override fun invoke() {
        // lowDraft and highDraft are passed as refs, so the target reads whatever per-channel
        // strings were typed in up to this moment.
        GenComponentsDemoPage.`setup$lambda$112$gen_saveThresholds_fn`(lowDraft, highDraft, data, toast, numeric, refreshManaged, stopOutputs, error, props)
    }
}
