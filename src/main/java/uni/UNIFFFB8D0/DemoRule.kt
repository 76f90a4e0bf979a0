/*
 * Holds one rule as ten JsonNotNull fields, with enabled defaulting to false when the constructor
 * is called without it; __v_create passes this instance to DemoRuleReactiveObject with the given
 * flags.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class DemoRule (
    id: String,
    name: String,
    kind: String,
    metric: Number,
    op: String,
    value: Number,
    time: String,
    channel: Number,
    action: String,
    enabled: Boolean = false,
) : UTSReactiveObject() {
    @JsonNotNull
    open var id: String = id
    @JsonNotNull
    open var name: String = name
    @JsonNotNull
    open var kind: String = kind
    @JsonNotNull
    open var metric: Number = metric
    @JsonNotNull
    open var op: String = op
    @JsonNotNull
    open var value: Number = value
    @JsonNotNull
    open var time: String = time
    @JsonNotNull
    open var channel: Number = channel
    @JsonNotNull
    open var action: String = action
    /**
     * Starts as false unless the caller passes true.
     */
    @JsonNotNull
    open var enabled: Boolean = enabled
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DemoRuleReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
