/*
 * Subclassing TypeToken keeps the generic type UTSArray<UTSJSONObject> available at runtime.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

class GetArrayWithTypeToken6 : TypeToken<UTSArray<UTSJSONObject>>()
