/*
 * Packs a function value and a reactive string list into an object usable wherever a (Number) ->
 * Unit callback is expected.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

// Function reference that forwards to the page's generated toggleChannel handler.
@Suppress("USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER", "UNCHECKED_CAST", "UNUSED_VARIABLE", "DEPRECATION_ERROR")
internal class ToggleChannel(private val operate: KFunction<Unit>, private val states: Ref<UTSArray<String>>): (Number) -> Unit {
    /**
     * Passes the captured values first, then the number.
     */
    override fun invoke(p0: Number): Unit = GenComponentsDemoPage.`setup$lambda$112$gen_toggleChannel_fn`(operate, states, p0)
}
