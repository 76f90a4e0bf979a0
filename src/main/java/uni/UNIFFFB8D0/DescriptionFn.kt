/*
 * Maps a rule object to a String. It forwards the rule, both captured arrays and the field
 * function reference to GenComponentsServerRules, passing metricNames before metricKeys.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.reflect.KFunction

internal class DescriptionFn(private val metricNames: UTSArray<String>, private val metricKeys: UTSArray<String>, private val field: KFunction<String>): (rule: UTSJSONObject) -> String {
  override fun invoke(rule: UTSJSONObject): String {
    return GenComponentsServerRules.`setup$lambda$24$gen_description_fn`(this.metricNames, this.metricKeys, this.field, rule)
  }
}
