/*
 * Gson type token that keeps the UTSArray<String> element type at runtime despite erasure.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class GenComponentsServerRulesReadLambda3StringArrayType: TypeToken<UTSArray<String>>() {
}
