/*
 * Parameterless callback that hands the bound leave function to a static GenComponentsDemoPage
 * helper.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class HandleLogout : FunctionReferenceImpl, Function0<Unit> {
    private val leave: KFunction<Unit>
    override fun invoke() {
        GenComponentsDemoPage.`setup$lambda$112$gen_handleLogout_fn`(leave)
    }
    /**
     * Only the reference is stored here, so leave runs only if the helper calls it.
     */
    constructor(leave: KFunction<Unit>) : super(0, Intrinsics.Kotlin::class.java, "gen_handleLogout_fn", "setup\$lambda\$112\$gen_handleLogout_fn(Lkotlin/reflect/KFunction;)V", 0) {
        this.leave = leave
    }
}
