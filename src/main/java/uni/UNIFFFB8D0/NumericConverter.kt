/*
 * Stateless singleton function that turns a String into a Number by delegating to the page's
 * static numeric routine.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal object NumericConverter: FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_numeric_fn", "setup\$lambda\$112\$gen_numeric_fn(Ljava/lang/String;)Ljava/lang/Number;", 0), (String) -> Number {
    override fun invoke(text: String): Number {
        return GenComponentsDemoPage.`setup$lambda$112$gen_numeric_fn`(text)
    }
}
