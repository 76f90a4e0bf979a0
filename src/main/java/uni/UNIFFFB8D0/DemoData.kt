/*
 * Reactive record of a demo dataset, holding a schema version, revision, house name, crop and
 * area, an optional description, arrays of names, lows and highs, and lists of DemoRule, DemoAlert
 * and DemoLog entries. Only description may be null, and __v_create wraps this instance in a
 * DemoDataReactiveObject.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class DemoData(@JsonNotNull open var schemaVersion: Number, @JsonNotNull open var revision: Number, @JsonNotNull open var houseName: String, @JsonNotNull open var crop: String, @JsonNotNull open var area: String, open var description: String? = null, @JsonNotNull open var names: UTSArray<String>, @JsonNotNull open var lows: UTSArray<Number>, @JsonNotNull open var highs: UTSArray<Number>, @JsonNotNull open var rules: UTSArray<DemoRule>, @JsonNotNull open var alerts: UTSArray<DemoAlert>, @JsonNotNull open var logs: UTSArray<DemoLog>) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DemoDataReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
