/*
 * Same check as NotJsonObjectFilter: true unless the value is a UTSJSONObject.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSJSONObject

object NotJsonObjectFilterOuter : Function1<Any?, Boolean> {
	override fun invoke(o: Any?): Boolean {
		return o !is UTSJSONObject
	}
}
