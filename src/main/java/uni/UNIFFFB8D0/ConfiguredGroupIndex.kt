/*
 * A stateless singleton that returns gen_configuredGroupIndex_fn's result for a group count.
 */
package uni.UNIFFFB8D0

internal object ConfiguredGroupIndex: (p1: Number) -> Number {
	override fun invoke(groupCount: Number): Number {
		return gen_configuredGroupIndex_fn(groupCount)
	}
}
