/*
 * Zero-argument callback bound to the log page ref. Invoking it forwards that ref to the page's
 * static previous-logs routine.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class PreviousLogsAction(private val logPage: Ref<Number>): FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_previousLogs_fn", "setup\$lambda\$112\$gen_previousLogs_fn(Lio/dcloud/uniapp/vue/Ref;)V", 0), () -> Unit {
    override fun invoke() {
        GenComponentsDemoPage.`setup$lambda$112$gen_previousLogs_fn`(logPage)
    }
}
