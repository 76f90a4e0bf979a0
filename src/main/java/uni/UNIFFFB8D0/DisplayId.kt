/*
 * Exposes a stateless static helper that turns a Number into a String. As an object, one shared
 * instance serves every caller.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal object DisplayId : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_displayId_fn", "setup\$lambda\$112\$gen_displayId_fn(Ljava/lang/Number;)Ljava/lang/String;", 0), Function1<Number, String> {
    override fun invoke(value: Number): String = GenComponentsDemoPage.`setup$lambda$112$gen_displayId_fn`(value)
}
