/*
 * Gson type token that keeps the generic type UTSArray<UTSJSONObject> available at runtime.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

class JsonObjectArrayToken : TypeToken<UTSArray<UTSJSONObject>>()
