/*
 * Accepts only values that are not UTSJSONObject instances, so null passes.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSJSONObject

object GetArrayWithTypeFilter8 : Function1<Any?, Boolean> {
  override fun invoke(it: Any?): Boolean {
    return it !is UTSJSONObject
  }
}
