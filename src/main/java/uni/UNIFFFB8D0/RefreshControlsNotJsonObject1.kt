/*
 * Returns true for null and for any value that is not a UTSJSONObject.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSJSONObject

public val RefreshControlsNotJsonObject1 = fun(it: Any?): Boolean {
    return !(it is UTSJSONObject)
}
