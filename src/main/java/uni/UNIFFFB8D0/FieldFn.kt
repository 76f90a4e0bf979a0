/*
 * Stateless singleton that returns a String for a rule and key by passing both to
 * GenComponentsServerRules.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSJSONObject

internal object FieldFn: (rule: UTSJSONObject, key: String) -> String {
  override fun invoke(rule: UTSJSONObject, key: String): String {
    return GenComponentsServerRules.`setup$lambda$24$gen_field_fn`(rule, key)
  }
}
