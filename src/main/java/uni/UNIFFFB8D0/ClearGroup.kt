/*
 * Passes a group number to gen_clearGroup_fn along with the captured versions, waitTimers and
 * jogTimers arrays, so every call works on the same three arrays.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSArray

internal class ClearGroup (val versions: UTSArray<Number>, val waitTimers: UTSArray<Number>, val jogTimers: UTSArray<Number>): (p1: Number) -> Unit {
	override fun invoke(group: Number) {
		gen_clearGroup_fn(versions, waitTimers, jogTimers, group)
	}
}
