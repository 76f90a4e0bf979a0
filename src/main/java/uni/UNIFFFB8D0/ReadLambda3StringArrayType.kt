/*
 * Subclassing TypeToken keeps the UTSArray<String> type argument readable at runtime for typed
 * parsing.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class ReadLambda3StringArrayType : TypeToken<UTSArray<String>>()
