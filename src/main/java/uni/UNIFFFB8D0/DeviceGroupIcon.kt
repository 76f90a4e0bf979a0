/*
 * Adapts a static GenComponentsDemoPage helper into a Function1 that turns a numeric index into a
 * String. The icon array and the index resolver are bound once, at construction.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class DeviceGroupIcon : FunctionReferenceImpl, Function1<Number, String> {
    private val groupIcons: UTSArray<String>
    /**
     * This is passed to the helper as a reference and is not called here.
     */
    private val configuredGroupIndex: KFunction<Number>
    override fun invoke(rawIndex: Number): String = GenComponentsDemoPage.`setup$lambda$112$gen_deviceGroupIcon_fn`(groupIcons, configuredGroupIndex, rawIndex)
    /**
     * Arity 1 matches Function1. FunctionReferenceImpl also reports the helper's name and
     * signature to reflective callers.
     */
    constructor(groupIcons: UTSArray<String>, configuredGroupIndex: KFunction<Number>) : super(1, Intrinsics.Kotlin::class.java, "gen_deviceGroupIcon_fn", "setup\$lambda\$112\$gen_deviceGroupIcon_fn(Lio/dcloud/uts/UTSArray;Lkotlin/reflect/KFunction;Ljava/lang/Number;)Ljava/lang/String;", 0) {
        this.groupIcons = groupIcons
        this.configuredGroupIndex = configuredGroupIndex
    }
}
