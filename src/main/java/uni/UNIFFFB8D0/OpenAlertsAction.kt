/*
 * Zero-argument callback that keeps the page, a Boolean alertFocus ref and a navigate function,
 * and passes all three to the page's static open-alerts routine each time it is invoked.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class OpenAlertsAction(private val page: GenComponentsDemoPage, private val alertFocus: Ref<Boolean>, private val navigate: KFunction<Unit>): FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_openAlerts_fn", "setup\$lambda\$112\$gen_openAlerts_fn(Luni/UNIFFFB8D0/GenComponentsDemoPage;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;)V", 0), () -> Unit {
    override fun invoke() {
        GenComponentsDemoPage.`setup$lambda$112$gen_openAlerts_fn`(page, alertFocus, navigate)
    }
}
