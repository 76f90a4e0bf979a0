/*
 * Returns true for any value, null included, that is not a UTSJSONObject.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSJSONObject

object GenComponentsServerRulesReadLambda4NotJsonObjectAlt: Function1<Any?, Boolean> {
    override fun invoke(value: Any?): Boolean {
        return (value !is UTSJSONObject);
    }
}
