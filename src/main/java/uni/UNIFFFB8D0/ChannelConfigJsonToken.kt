package uni.UNIFFFB8D0

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

/**
 * Gson TypeToken for type: UTSJSONObject
 */
public class ChannelConfigJsonToken: TypeToken<UTSJSONObject>()
