/*
 * Binds the page's channel-stop routine to the operate function and exposes it as a one-argument
 * callable taking a channel number.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * Arity 1 matches the single channel parameter.
 */
internal class StopChannelAction(private val operate: KFunction<Unit>) : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_stopChannel_fn", "setup\$lambda\$112\$gen_stopChannel_fn(Lkotlin/reflect/KFunction;Ljava/lang/Number;)V", 0), (channel: Number) -> Unit {
    override fun invoke(p0: Number) {
        // The captured operate function is passed before the caller's channel number.
        GenComponentsDemoPage.`setup$lambda$112$gen_stopChannel_fn`(operate, p0)
    }
}
