/*
 * Gson type token that keeps the UTSArray<UTSJSONObject> element type available at runtime by
 * subclassing.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

class GenComponentsServerRulesReadLambda4JsonObjectArrayType: TypeToken<UTSArray<UTSJSONObject>>() {
}
