/*
 * Wraps one DemoLog held in __v_raw, so that its at, text and channel fields are read through _tRG
 * and written through __v_canSet, the raw object and _tRS. It follows the same pattern
 * DemoDataReactiveObject uses for DemoData.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class DemoLogReactiveObject(
    override var __v_raw: DemoLog,
    override var __v_isReadonly: Boolean,
    override var __v_isShallow: Boolean,
    override var __v_skip: Boolean
) : DemoLog(
    __v_raw.at,
    __v_raw.text,
    __v_raw.channel,
), IUTSReactive<DemoLog> {
    /**
     * Clones share __v_raw, so only the flags differ between them.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DemoLogReactiveObject {
        return DemoLogReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var at: String
        get() = _tRG(__v_raw, "at", __v_raw.at, __v_isReadonly, __v_isShallow)
        set(value) {
            // A refused write returns early, leaving __v_raw.at unchanged and skipping _tRS.
            if (!__v_canSet("at")) {
                return
            }
            val old = __v_raw.at
            __v_raw.at = value
            _tRS(__v_raw, "at", old, value)
        }
    override var text: String
        get() = _tRG(__v_raw, "text", __v_raw.text, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("text")) {
                return
            }
            val old = __v_raw.text
            __v_raw.text = value
            _tRS(__v_raw, "text", old, value)
        }
    override var channel: Number
        get() = _tRG(__v_raw, "channel", __v_raw.channel, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("channel")) {
                return
            }
            val old = __v_raw.channel
            __v_raw.channel = value
            _tRS(__v_raw, "channel", old, value)
        }
}
