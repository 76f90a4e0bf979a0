/*
 * Stateless singleton that turns a numeric duration into a String through a static
 * GenComponentsDemoPage helper, adding nothing beyond the call.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal object LiveState : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_liveState_fn", "setup\$lambda\$112\$gen_liveState_fn(Ljava/lang/Number;)Ljava/lang/String;", 0), Function1<Number, String> {
    override fun invoke(duration: Number): String = GenComponentsDemoPage.`setup$lambda$112$gen_liveState_fn`(duration)
}
