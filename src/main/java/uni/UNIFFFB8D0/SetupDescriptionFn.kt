/*
 * Turns a rule object into a string. It passes the object, the metric name and key arrays and a
 * field reader to the component's description helper.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.reflect.KFunction

internal class SetupDescriptionFn: Function1<UTSJSONObject, String> {
    /**
     * Plain arrays rather than Refs. The same two array objects are handed to the helper on every
     * call.
     */
    private var metricNames: UTSArray<String>
    private var metricKeys: UTSArray<String>
    /**
     * A function reference taking and returning strings, forwarded for the helper to use.
     */
    private var field: KFunction<String>
    constructor(metricNames: UTSArray<String>, metricKeys: UTSArray<String>, field: KFunction<String>) {
        this.metricNames = metricNames
        this.metricKeys = metricKeys
        this.field = field
    }
    override operator fun invoke(item: UTSJSONObject): String {
        return GenComponentsServerRules.`setup$lambda$29$gen_description_fn`(metricNames, metricKeys, field, item)
    }
}
