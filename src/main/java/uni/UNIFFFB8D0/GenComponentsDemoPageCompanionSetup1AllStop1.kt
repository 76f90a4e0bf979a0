/*
 * No-argument callback that holds two functions, two refs and the page, and passes them in that
 * order to a GenComponentsDemoPage helper each time it runs.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class GenComponentsDemoPageCompanionSetup1AllStop1(private val toast: KFunction<Unit>, private val stopOutputs: KFunction<Unit>, private val data: Ref<DemoData>, private val error: Ref<String>, private val props: GenComponentsDemoPage) : () -> Unit {
    override fun invoke() {
        GenComponentsDemoPage.`setup$lambda$112$gen_allStop_fn`(toast, stopOutputs, data, error, props);
    }
}
