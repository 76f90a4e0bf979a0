/*
 * Reactive record for one alert, with an id, metric, text, confirmation time, an optional time and
 * a count. __v_create hands out a DemoAlertReactiveObject proxy over this same instance.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class DemoAlert(@JsonNotNull open var id: String, @JsonNotNull open var metric: Number, @JsonNotNull open var text: String, @JsonNotNull open var confirmedAt: String, open var at: String? = null, @JsonNotNull open var count: Number) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DemoAlertReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
