/*
 * Binds the page's low-value input handler to the low-draft array ref. It exposes the handler as a
 * two-argument callable taking a channel number and an input event.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Arity 2 counts only the caller-supplied channel and event. lowDraft is fixed at construction and
 * shared with every other holder of that ref.
 */
internal class SetLowAction(private val lowDraft: Ref<UTSArray<String>>) : FunctionReferenceImpl(2, Intrinsics.Kotlin::class.java, "gen_setLow_fn", "setup\$lambda\$112\$gen_setLow_fn(Lio/dcloud/uniapp/vue/Ref;Ljava/lang/Number;Lio/dcloud/uniapp/runtime/UniInputEvent;)V", 0), (channel: Number, event: UniInputEvent) -> Unit {
    override fun invoke(p0: Number, p1: UniInputEvent) {
        // The ref comes first, then the channel and event, in the order the signature string lists
        // them.
        GenComponentsDemoPage.`setup$lambda$112$gen_setLow_fn`(lowDraft, p0, p1)
    }
}
