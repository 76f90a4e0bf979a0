/*
 * One-argument callback that binds an operate function and, for each channel Number it receives,
 * calls the page's static open-channel routine with the function and the channel.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class OpenChannelAction(private val operate: KFunction<Unit>): FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_openChannel_fn", "setup\$lambda\$112\$gen_openChannel_fn(Lkotlin/reflect/KFunction;Ljava/lang/Number;)V", 0), (Number) -> Unit {
    override fun invoke(channel: Number) {
        GenComponentsDemoPage.`setup$lambda$112$gen_openChannel_fn`(operate, channel)
    }
}
