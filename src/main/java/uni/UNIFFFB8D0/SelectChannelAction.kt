/*
 * Binds the page's channel-selection routine to the shared selection ref and exposes it as a
 * one-argument callable taking a channel number.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Arity 1 and the Number parameter in the signature string match the (channel: Number) -> Unit
 * interface this class implements.
 */
internal class SelectChannelAction(private val selected: Ref<UTSArray<Number>>) : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_selectChannel_fn", "setup\$lambda\$112\$gen_selectChannel_fn(Lio/dcloud/uniapp/vue/Ref;Ljava/lang/Number;)V", 0), (channel: Number) -> Unit {
    override fun invoke(p0: Number) {
        // The caller's channel number goes after the captured ref, matching the target's parameter
        // order.
        GenComponentsDemoPage.`setup$lambda$112$gen_selectChannel_fn`(selected, p0)
    }
}
