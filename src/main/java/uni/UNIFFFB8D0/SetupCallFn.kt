/*
 * A stateless function object that hands a name, key, data object and result callback to the
 * component's call helper.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSJSONObject

internal object SetupCallFn: Function4<String, String, UTSJSONObject, (code: Number, res: UTSJSONObject) -> Unit, Unit> {
    override operator fun invoke(name: String, key: String, data: UTSJSONObject, onResult: (code: Number, res: UTSJSONObject) -> Unit): Unit {
        return GenComponentsServerRules.`setup$lambda$29$gen_call_fn`(name, key, data, onResult)
    }
}
