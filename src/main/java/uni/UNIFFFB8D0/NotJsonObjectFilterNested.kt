/*
 * Predicate that returns true for null and for every non-UTSJSONObject value.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSJSONObject

object NotJsonObjectFilterNested : Function1<Any?, Boolean> {
	override fun invoke(o: Any?): Boolean {
		return o !is UTSJSONObject
	}
}
