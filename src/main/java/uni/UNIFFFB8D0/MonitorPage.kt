/*
 * Parameterless callback that passes the bound navigate function to a static GenComponentsDemoPage
 * helper.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class MonitorPage : FunctionReferenceImpl, Function0<Unit> {
    private val navigate: KFunction<Unit>
    override fun invoke() {
        GenComponentsDemoPage.`setup$lambda$112$gen_monitorPage_fn`(navigate)
    }
    /**
     * Arity 0 matches Function0. Each MonitorPage instance is tied to the one navigate reference
     * given here.
     */
    constructor(navigate: KFunction<Unit>) : super(0, Intrinsics.Kotlin::class.java, "gen_monitorPage_fn", "setup\$lambda\$112\$gen_monitorPage_fn(Lkotlin/reflect/KFunction;)V", 0) {
        this.navigate = navigate
    }
}
