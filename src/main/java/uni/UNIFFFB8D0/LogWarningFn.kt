package uni.UNIFFFB8D0

import io.dcloud.uts.UTSJSONObject

// Reference to the logWarning handler defined in GenComponentsDemoPage's setup
internal object LogWarningFn : Function1<UTSJSONObject, Boolean> {
    /**
     * Holds no state and returns whatever the page handler returns.
     */
    override fun invoke(warning: UTSJSONObject): Boolean {
        return GenComponentsDemoPage.setupLambda112GenLogWarningFn(warning)
    }
}
