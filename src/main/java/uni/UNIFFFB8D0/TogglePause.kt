package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

// Function reference that forwards to the page's generated togglePause handler.
@Suppress("USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER", "UNCHECKED_CAST", "UNUSED_VARIABLE", "DEPRECATION_ERROR")
internal class TogglePause(private val paused: Ref<Boolean>, private val startSampler: KFunction<Unit>): () -> Unit {
    /**
     * Takes no argument; passes paused, then startSampler, in the handler's parameter order.
     */
    override fun invoke(): Unit = GenComponentsDemoPage.`setup$lambda$112$gen_togglePause_fn`(paused, startSampler)
}
