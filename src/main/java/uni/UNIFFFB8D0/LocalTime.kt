/*
 * Stateless singleton that exposes a static GenComponentsDemoPage helper mapping one String, named
 * iso, to another. The wrapper does no parsing or checks.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal object LocalTime : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_localTime_fn", "setup\$lambda\$112\$gen_localTime_fn(Ljava/lang/String;)Ljava/lang/String;", 0), Function1<String, String> {
    override fun invoke(iso: String): String = GenComponentsDemoPage.`setup$lambda$112$gen_localTime_fn`(iso)
}
