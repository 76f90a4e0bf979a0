/*
 * Packs two reactive values, two function values and the page object into a callback that takes
 * one string.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

// Function reference that forwards to the page's generated toggleRule handler.
@Suppress("USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER", "UNCHECKED_CAST", "UNUSED_VARIABLE", "DEPRECATION_ERROR")
internal class ToggleRule(private val `data`: Ref<DemoData>, private val stopOutputs: KFunction<Unit>, private val `error`: Ref<String>, private val props: GenComponentsDemoPage, private val toast: KFunction<Unit>): (String) -> Unit {
    /**
     * Forwards the five captured values in declaration order, then the string, to a static handler
     * on GenComponentsDemoPage.
     */
    override fun invoke(p0: String): Unit = GenComponentsDemoPage.`setup$lambda$112$gen_toggleRule_fn`(`data`, stopOutputs, `error`, props, toast, p0)
}
