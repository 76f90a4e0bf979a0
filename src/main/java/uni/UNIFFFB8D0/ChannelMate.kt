/*
 * A stateless singleton that returns gen_channelMate_fn's result for a channel number.
 */
package uni.UNIFFFB8D0

internal object ChannelMate: (p1: Number) -> Number {
	override fun invoke(channel: Number): Number {
		return gen_channelMate_fn(channel)
	}
}
