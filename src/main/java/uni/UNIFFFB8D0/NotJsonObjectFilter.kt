/*
 * Predicate that returns true for any value that is not a UTSJSONObject.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSJSONObject

object NotJsonObjectFilter : Function1<Any?, Boolean> {
	override fun invoke(o: Any?): Boolean {
		// Null is not a UTSJSONObject, so null input returns true.
		return o !is UTSJSONObject
	}
}
