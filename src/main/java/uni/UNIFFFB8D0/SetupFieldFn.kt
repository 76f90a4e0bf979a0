/*
 * Stateless: returns the string the field helper produces for a given item and key name.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSJSONObject

internal object SetupFieldFn: Function2<UTSJSONObject, String, String> {
    override operator fun invoke(item: UTSJSONObject, key: String): String {
        return GenComponentsServerRules.`setup$lambda$29$gen_field_fn`(item, key)
    }
}
