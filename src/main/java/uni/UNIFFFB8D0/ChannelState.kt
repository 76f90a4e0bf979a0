/*
 * Returns gen_channelState_fn's string for a channel, given the captured ref that holds the states
 * array.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

internal class ChannelState (val states: Ref<UTSArray<String>>): (p1: Number) -> String {
	override fun invoke(channel: Number): String {
		return gen_channelState_fn(states, channel)
	}
}
