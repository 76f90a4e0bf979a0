/*
 * Holds three JsonNotNull fields, at, text and channel; __v_create hands this instance itself, not
 * a copy, to a new DemoLogReactiveObject with the given flags.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class DemoLog (
    at: String,
    text: String,
    channel: Number,
) : UTSReactiveObject() {
    @JsonNotNull
    open var at: String = at
    @JsonNotNull
    open var text: String = text
    @JsonNotNull
    open var channel: Number = channel
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DemoLogReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
