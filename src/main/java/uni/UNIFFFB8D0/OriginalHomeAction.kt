/*
 * Zero-argument callback that holds a leave function and passes it to the page's static
 * originalHome routine each time it is invoked.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class OriginalHomeAction(private val leave: KFunction<Unit>): FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_originalHome_fn", "setup\$lambda\$112\$gen_originalHome_fn(Lkotlin/reflect/KFunction;)V", 0), () -> Unit {
    override fun invoke() {
        GenComponentsDemoPage.`setup$lambda$112$gen_originalHome_fn`(leave)
    }
}
