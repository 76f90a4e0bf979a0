/*
 * Returns gen_channelName_fn's string for a channel, using the captured data ref.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class ChannelName (val data: Ref<DemoData>): (p1: Number) -> String {
	override fun invoke(channel: Number): String {
		return gen_channelName_fn(data, channel)
	}
}
