/*
 * Same type token as JsonObjectArrayToken, for UTSArray<UTSJSONObject> at runtime.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

class JsonObjectArrayTokenNested : TypeToken<UTSArray<UTSJSONObject>>()
