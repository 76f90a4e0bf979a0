/*
 * Wraps the page's output-stopping routine as a no-argument callable holding the clearGroup
 * function and the states ref.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * states is a reactive ref, so any change the target makes to it is seen by the page's other
 * readers of that ref.
 */
internal class StopOutputsAction(private val clearGroup: KFunction<Unit>, private val states: Ref<UTSArray<String>>) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_stopOutputs_fn", "setup\$lambda\$112\$gen_stopOutputs_fn(Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;)V", 0), () -> Unit {
    override fun invoke() {
        // Both captured values are forwarded in signature order.
        GenComponentsDemoPage.`setup$lambda$112$gen_stopOutputs_fn`(clearGroup, states)
    }
}
