/*
 * Stateless singleton that exposes a static GenComponentsDemoPage helper turning a Number into a
 * String, usable wherever Function1<Number, String> is expected.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal object LiveValue : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_liveValue_fn", "setup\$lambda\$112\$gen_liveValue_fn(Ljava/lang/Number;)Ljava/lang/String;", 0), Function1<Number, String> {
    override fun invoke(value: Number): String = GenComponentsDemoPage.`setup$lambda$112$gen_liveValue_fn`(value)
}
