/*
 * Zero-argument callback that binds the shared demo data ref and the log page ref, and forwards
 * both to the page's static next-logs routine on each call.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class NextLogsAction(private val data: Ref<DemoData>, private val logPage: Ref<Number>): FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_nextLogs_fn", "setup\$lambda\$112\$gen_nextLogs_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;)V", 0), () -> Unit {
    override fun invoke() {
        GenComponentsDemoPage.`setup$lambda$112$gen_nextLogs_fn`(data, logPage)
    }
}
