/*
 * Packages the page's show routine as a no-argument callable. It mixes reactive Vue refs (loading,
 * authorized) with plain Kotlin boxes for lifecycle state, timers and flags, and passes all of
 * them plus the reload and sampler-start functions on every call.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * lifecycle, mounted, active, initialized and loadTimer are kotlin.jvm.internal.Ref boxes with a
 * mutable element field. Writes the target makes to them are therefore visible to every other
 * callable holding the same box, without triggering Vue reactivity.
 */
internal class ShowAction(private val loading: Ref<Boolean>, private val lifecycle: kotlin.jvm.internal.Ref.ObjectRef<Number>, private val mounted: kotlin.jvm.internal.Ref.BooleanRef, private val authorized: Ref<Boolean>, private val active: kotlin.jvm.internal.Ref.BooleanRef, private val initialized: kotlin.jvm.internal.Ref.BooleanRef, private val reload: KFunction<Unit>, private val loadTimer: kotlin.jvm.internal.Ref.ObjectRef<Number>, private val startSampler: KFunction<Unit>) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_show_fn", "setup\$lambda\$112\$gen_show_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$BooleanRef;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$BooleanRef;Lkotlin/jvm/internal/Ref\$BooleanRef;Lkotlin/reflect/KFunction;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/reflect/KFunction;)V", 0), () -> Unit {
    override fun invoke() {
        // The argument order must match the signature string exactly, with the boxes and Vue refs
        // interleaved as listed there.
        GenComponentsDemoPage.`setup$lambda$112$gen_show_fn`(loading, lifecycle, mounted, authorized, active, initialized, reload, loadTimer, startSampler)
    }
}
