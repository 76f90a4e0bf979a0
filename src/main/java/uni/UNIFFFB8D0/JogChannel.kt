/*
 * One-argument callback that passes a channel number and the bound operate function to a static
 * GenComponentsDemoPage helper.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class JogChannel : FunctionReferenceImpl, Function1<Number, Unit> {
    private val operate: KFunction<Unit>
    override fun invoke(channel: Number) {
        // The channel is forwarded without checks, so any range handling is left to the helper.
        GenComponentsDemoPage.`setup$lambda$112$gen_jogChannel_fn`(operate, channel)
    }
    constructor(operate: KFunction<Unit>) : super(1, Intrinsics.Kotlin::class.java, "gen_jogChannel_fn", "setup\$lambda\$112\$gen_jogChannel_fn(Lkotlin/reflect/KFunction;Ljava/lang/Number;)V", 0) {
        this.operate = operate
    }
}
