/*
 * Binds configuredGroupIndex to a static GenComponentsDemoPage helper, giving a Function1 from a
 * raw numeric index to a String.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class DisplayGroup : FunctionReferenceImpl, Function1<Number, String> {
    private val configuredGroupIndex: KFunction<Number>
    /**
     * The raw index is passed through untouched, and any lookup through configuredGroupIndex
     * happens inside the helper.
     */
    override fun invoke(rawIndex: Number): String = GenComponentsDemoPage.`setup$lambda$112$gen_displayGroup_fn`(configuredGroupIndex, rawIndex)
    constructor(configuredGroupIndex: KFunction<Number>) : super(1, Intrinsics.Kotlin::class.java, "gen_displayGroup_fn", "setup\$lambda\$112\$gen_displayGroup_fn(Lkotlin/reflect/KFunction;Ljava/lang/Number;)Ljava/lang/String;", 0) {
        this.configuredGroupIndex = configuredGroupIndex
    }
}
