/*
 * Reactive proxy over a DemoAlert held in __v_raw, where each property reads and writes the raw
 * object instead of its own inherited fields. Reads pass the raw value through _tRG with the
 * readonly and shallow flags. Writes are first checked with __v_canSet, then stored on the raw
 * object, then reported to _tRS with the old and new value.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The raw values handed to the superclass constructor are only a starting copy, because the
 * overridden properties below never read those inherited fields.
 */
class DemoAlertReactiveObject(override var __v_raw: DemoAlert, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : DemoAlert(__v_raw.id, __v_raw.metric, __v_raw.text, __v_raw.confirmedAt, __v_raw.at, __v_raw.count), IUTSReactive<DemoAlert> {
    /**
     * The clone shares the same __v_raw, so proxies with different flags still see and change one
     * underlying object.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DemoAlertReactiveObject {
        return DemoAlertReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When the write is refused, the setter returns silently, so the raw object keeps its
            // value and _tRS is not called.
            if (!__v_canSet("id")) {
                return
            }
            // The old value is captured before the write so that _tRS gets both values; for
            // example, changing id from "a" to "b" reports old "a" and new "b".
            val old = __v_raw.id
            __v_raw.id = value
            _tRS(__v_raw, "id", old, value)
        }
    override var metric: Number
        get() {
            return _tRG(__v_raw, "metric", __v_raw.metric, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("metric")) {
                return
            }
            val old = __v_raw.metric
            __v_raw.metric = value
            _tRS(__v_raw, "metric", old, value)
        }
    override var text: String
        get() {
            return _tRG(__v_raw, "text", __v_raw.text, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("text")) {
                return
            }
            val old = __v_raw.text
            __v_raw.text = value
            _tRS(__v_raw, "text", old, value)
        }
    override var confirmedAt: String
        get() {
            return _tRG(__v_raw, "confirmedAt", __v_raw.confirmedAt, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("confirmedAt")) {
                return
            }
            val old = __v_raw.confirmedAt
            __v_raw.confirmedAt = value
            _tRS(__v_raw, "confirmedAt", old, value)
        }
    override var at: String?
        get() {
            return _tRG(__v_raw, "at", __v_raw.at, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("at")) {
                return
            }
            val old = __v_raw.at
            __v_raw.at = value
            _tRS(__v_raw, "at", old, value)
        }
    override var count: Number
        get() {
            return _tRG(__v_raw, "count", __v_raw.count, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("count")) {
                return
            }
            val old = __v_raw.count
            __v_raw.count = value
            _tRS(__v_raw, "count", old, value)
        }
}
