package uni.UNIFFFB8D0

import io.dcloud.uts.UTSJSONObject

// Reference to the logResult handler defined in GenComponentsDemoPage's setup
internal object LogResultFn : Function1<UTSJSONObject, String> {
    /**
     * Holds no state, so one shared object serves every call.
     */
    override fun invoke(result: UTSJSONObject): String {
        return GenComponentsDemoPage.setupLambda112GenLogResultFn(result)
    }
}
