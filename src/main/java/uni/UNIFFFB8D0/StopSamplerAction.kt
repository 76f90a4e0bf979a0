/*
 * Wraps the page's sampler-stop routine as a no-argument callable bound to the shared sampler box.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref

/**
 * Here Ref is kotlin.jvm.internal.Ref, not the Vue Ref used in other files. The sampler box is the
 * one StartSamplerAction also holds.
 */
internal class StopSamplerAction(private val sampler: Ref.ObjectRef<Number>) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_stopSampler_fn", "setup\$lambda\$112\$gen_stopSampler_fn(Lkotlin/jvm/internal/Ref\$ObjectRef;)V", 0), () -> Unit {
    override fun invoke() {
        GenComponentsDemoPage.`setup$lambda$112$gen_stopSampler_fn`(sampler)
    }
}
