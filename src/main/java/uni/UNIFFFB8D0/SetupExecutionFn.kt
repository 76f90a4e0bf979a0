/*
 * Stateless: turns an error object into a string through the component's execution helper.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSJSONObject

internal object SetupExecutionFn: Function1<UTSJSONObject, String> {
    override operator fun invoke(error: UTSJSONObject): String {
        return GenComponentsServerRules.`setup$lambda$29$gen_execution_fn`(error)
    }
}
