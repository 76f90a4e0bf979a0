/*
 * Wraps the page's time-sync routine as a no-argument callable. It captures the displayed-time
 * ref, the localTime function producing a string, and the toast function.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * localTime and toast are held as KFunction values and passed through uncalled, leaving it to the
 * target whether and when to invoke them.
 */
internal class SyncTimeAction(private val displayTime: Ref<String>, private val localTime: KFunction<String>, private val toast: KFunction<Unit>) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_syncTime_fn", "setup\$lambda\$112\$gen_syncTime_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;)V", 0), () -> Unit {
    override fun invoke() {
        // The display ref goes first, matching the signature string.
        GenComponentsDemoPage.`setup$lambda$112$gen_syncTime_fn`(displayTime, localTime, toast)
    }
}
