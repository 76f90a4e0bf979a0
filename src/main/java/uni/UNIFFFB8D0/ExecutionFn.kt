/*
 * Stateless singleton that turns an execution object into a String by delegating to
 * GenComponentsServerRules.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSJSONObject

internal object ExecutionFn: (execution: UTSJSONObject) -> String {
  override fun invoke(execution: UTSJSONObject): String {
    return GenComponentsServerRules.`setup$lambda$24$gen_execution_fn`(execution)
  }
}
