/*
 * Binds the data Ref and configuredGroupIndex to a static GenComponentsDemoPage helper, giving a
 * Function1 from an index to a Number.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class GroupCount : FunctionReferenceImpl, Function1<Number, Number> {
    private val data: Ref<DemoData>
    private val configuredGroupIndex: KFunction<Number>
    /**
     * The data Ref is passed whole, so the result reflects its value at call time. Two calls with
     * the same index can differ once data changes.
     */
    override fun invoke(index: Number): Number = GenComponentsDemoPage.`setup$lambda$112$gen_groupCount_fn`(data, configuredGroupIndex, index)
    constructor(data: Ref<DemoData>, configuredGroupIndex: KFunction<Number>) : super(1, Intrinsics.Kotlin::class.java, "gen_groupCount_fn", "setup\$lambda\$112\$gen_groupCount_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Ljava/lang/Number;)Ljava/lang/Number;", 0) {
        this.data = data
        this.configuredGroupIndex = configuredGroupIndex
    }
}
