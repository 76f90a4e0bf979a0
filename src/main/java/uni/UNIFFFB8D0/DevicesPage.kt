/*
 * Turns a static GenComponentsDemoPage helper into a parameterless callback bound to one navigate
 * function.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class DevicesPage : FunctionReferenceImpl, Function0<Unit> {
    private val navigate: KFunction<Unit>
    override fun invoke() {
        GenComponentsDemoPage.`setup$lambda$112$gen_devicesPage_fn`(navigate)
    }
    /**
     * Arity 0 matches Function0. The navigate reference is stored once and reused unchanged on
     * every invoke.
     */
    constructor(navigate: KFunction<Unit>) : super(0, Intrinsics.Kotlin::class.java, "gen_devicesPage_fn", "setup\$lambda\$112\$gen_devicesPage_fn(Lkotlin/reflect/KFunction;)V", 0) {
        this.navigate = navigate
    }
}
