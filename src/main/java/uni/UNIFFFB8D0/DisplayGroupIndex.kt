/*
 * Binds configuredGroupIndex to a static GenComponentsDemoPage helper, producing a Function1 that
 * maps one Number index to another Number.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class DisplayGroupIndex : FunctionReferenceImpl, Function1<Number, Number> {
    private val configuredGroupIndex: KFunction<Number>
    /**
     * The result comes only from the helper. This wrapper adds no caching, so each call computes
     * it again.
     */
    override fun invoke(index: Number): Number = GenComponentsDemoPage.`setup$lambda$112$gen_displayGroupIndex_fn`(configuredGroupIndex, index)
    constructor(configuredGroupIndex: KFunction<Number>) : super(1, Intrinsics.Kotlin::class.java, "gen_displayGroupIndex_fn", "setup\$lambda\$112\$gen_displayGroupIndex_fn(Lkotlin/reflect/KFunction;Ljava/lang/Number;)Ljava/lang/Number;", 0) {
        this.configuredGroupIndex = configuredGroupIndex
    }
}
