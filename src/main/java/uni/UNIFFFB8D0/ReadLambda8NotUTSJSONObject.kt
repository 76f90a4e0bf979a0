/*
 * Predicate that is true for any value that is not a UTSJSONObject, null included.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSJSONObject

object ReadLambda8NotUTSJSONObject : (Any?) -> Boolean {
  override fun invoke(value: Any?): Boolean {
    return value !is UTSJSONObject
  }
}
