package uni.UNIFFFB8D0

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

/**
 * Gson TypeToken for type: UTSArray<UTSJSONObject>
 */
public class RefreshLiveJsonObjectArrayToken1: TypeToken<UTSArray<UTSJSONObject>>()
