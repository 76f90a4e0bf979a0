/*
 * Stateless singleton that adapts a four-argument function type, passing method, target, body and
 * the done callback unchanged to GenComponentsServerRules.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSJSONObject

internal object CallFn: (method: String, target: String, body: UTSJSONObject, done: (Number, UTSJSONObject) -> Unit) -> Unit {
  override fun invoke(method: String, target: String, body: UTSJSONObject, done: (Number, UTSJSONObject) -> Unit) {
    return GenComponentsServerRules.`setup$lambda$24$gen_call_fn`(method, target, body, done)
  }
}
