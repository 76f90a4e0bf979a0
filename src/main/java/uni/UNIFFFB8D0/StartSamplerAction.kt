/*
 * Packages the page's sampler-start routine as a no-argument callable. It captures the stop
 * function, the paused flag, the page instance, lifecycle and sampler boxes, the active flag, the
 * anchor, the range table with its index ref, and the management function. It forwards all of
 * these so the target can coordinate the sampler with the rest of the page.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * rangeHours is held directly rather than in a Ref. Each call therefore receives the same array
 * object fixed at construction, while rangeIndex is a ref read at call time. sampler and lifecycle
 * are Kotlin boxes shared with the sampler-stop and show callables.
 */
internal class StartSamplerAction(private val stopSampler: KFunction<Unit>, private val paused: Ref<Boolean>, private val props: GenComponentsDemoPage, private val lifecycle: kotlin.jvm.internal.Ref.ObjectRef<Number>, private val sampler: kotlin.jvm.internal.Ref.ObjectRef<Number>, private val active: kotlin.jvm.internal.Ref.BooleanRef, private val anchor: Ref<Number>, private val rangeHours: UTSArray<Number>, private val rangeIndex: Ref<Number>, private val applyManagement: KFunction<Unit>) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_startSampler_fn", "setup\$lambda\$112\$gen_startSampler_fn(Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Luni/UNIFFFB8D0/GenComponentsDemoPage;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$BooleanRef;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uts/UTSArray;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;)V", 0), () -> Unit {
    override fun invoke() {
        // Ten arguments go in the order given by the signature string, and none is supplied by the
        // caller.
        GenComponentsDemoPage.`setup$lambda$112$gen_startSampler_fn`(stopSampler, paused, props, lifecycle, sampler, active, anchor, rangeHours, rangeIndex, applyManagement)
    }
}
