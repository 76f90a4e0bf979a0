/*
 * Binds the page's high-value input handler to the high-draft array ref. It exposes the handler as
 * a two-argument callable taking a channel number and an input event.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Arity 2 corresponds to the channel and event parameters. The captured ref is not counted because
 * the caller never supplies it.
 */
internal class SetHighAction(private val highDraft: Ref<UTSArray<String>>) : FunctionReferenceImpl(2, Intrinsics.Kotlin::class.java, "gen_setHigh_fn", "setup\$lambda\$112\$gen_setHigh_fn(Lio/dcloud/uniapp/vue/Ref;Ljava/lang/Number;Lio/dcloud/uniapp/runtime/UniInputEvent;)V", 0), (channel: Number, event: UniInputEvent) -> Unit {
    override fun invoke(p0: Number, p1: UniInputEvent) {
        // The ref comes first, then the channel and event, in the order the signature string lists
        // them.
        GenComponentsDemoPage.`setup$lambda$112$gen_setHigh_fn`(highDraft, p0, p1)
    }
}
