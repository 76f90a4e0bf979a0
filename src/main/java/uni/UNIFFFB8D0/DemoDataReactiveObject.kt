/*
 * Wraps one DemoData, held in __v_raw, so that each overridden field is read and written on that
 * raw object rather than on this instance. Each getter hands the raw object, the key, the raw
 * value and the readonly and shallow flags to _tRG and returns its result. Each setter asks
 * __v_canSet first, then stores into __v_raw and passes the key with the old and new values to
 * _tRS. __v_clone makes more wrappers over the same raw object.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * The superclass is built from the raw object's current values, but the overrides below never read
 * those stored copies.
 */
class DemoDataReactiveObject(
    override var __v_raw: DemoData,
    override var __v_isReadonly: Boolean,
    override var __v_isShallow: Boolean,
    override var __v_skip: Boolean
) : DemoData(
    __v_raw.schemaVersion,
    __v_raw.revision,
    __v_raw.houseName,
    __v_raw.crop,
    __v_raw.area,
    __v_raw.description,
    __v_raw.names,
    __v_raw.lows,
    __v_raw.highs,
    __v_raw.rules,
    __v_raw.alerts,
    __v_raw.logs,
), IUTSReactive<DemoData> {
    /**
     * Passes the same __v_raw, not a copy, so a write through the clone changes what this wrapper
     * reads; only the three flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DemoDataReactiveObject {
        return DemoDataReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * __v_skip is not passed to _tRG, which gets only the readonly and shallow flags.
     */
    override var schemaVersion: Number
        get() = _tRG(__v_raw, "schemaVersion", __v_raw.schemaVersion, __v_isReadonly, __v_isShallow)
        set(value) {
            // A refused write returns silently: __v_raw keeps its value and _tRS is not called.
            if (!__v_canSet("schemaVersion")) {
                return
            }
            // Taken before the assignment below; read afterwards it would equal the new value, and
            // _tRS would get the same value twice.
            val old = __v_raw.schemaVersion
            __v_raw.schemaVersion = value
            // Runs only once __v_raw already holds the new value.
            _tRS(__v_raw, "schemaVersion", old, value)
        }
    override var revision: Number
        get() = _tRG(__v_raw, "revision", __v_raw.revision, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("revision")) {
                return
            }
            val old = __v_raw.revision
            __v_raw.revision = value
            _tRS(__v_raw, "revision", old, value)
        }
    override var houseName: String
        get() = _tRG(__v_raw, "houseName", __v_raw.houseName, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("houseName")) {
                return
            }
            val old = __v_raw.houseName
            __v_raw.houseName = value
            _tRS(__v_raw, "houseName", old, value)
        }
    override var crop: String
        get() = _tRG(__v_raw, "crop", __v_raw.crop, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("crop")) {
                return
            }
            val old = __v_raw.crop
            __v_raw.crop = value
            _tRS(__v_raw, "crop", old, value)
        }
    override var area: String
        get() = _tRG(__v_raw, "area", __v_raw.area, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("area")) {
                return
            }
            val old = __v_raw.area
            __v_raw.area = value
            _tRS(__v_raw, "area", old, value)
        }
    /**
     * The only nullable field here; a null is stored and passed to _tRS like any other value.
     */
    override var description: String?
        get() = _tRG(__v_raw, "description", __v_raw.description, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("description")) {
                return
            }
            val old = __v_raw.description
            __v_raw.description = value
            _tRS(__v_raw, "description", old, value)
        }
    /**
     * Assigning replaces the whole array reference on __v_raw; changing elements inside the array
     * does not pass through this setter.
     */
    override var names: UTSArray<String>
        get() = _tRG(__v_raw, "names", __v_raw.names, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("names")) {
                return
            }
            val old = __v_raw.names
            __v_raw.names = value
            _tRS(__v_raw, "names", old, value)
        }
    override var lows: UTSArray<Number>
        get() = _tRG(__v_raw, "lows", __v_raw.lows, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("lows")) {
                return
            }
            val old = __v_raw.lows
            __v_raw.lows = value
            _tRS(__v_raw, "lows", old, value)
        }
    override var highs: UTSArray<Number>
        get() = _tRG(__v_raw, "highs", __v_raw.highs, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("highs")) {
                return
            }
            val old = __v_raw.highs
            __v_raw.highs = value
            _tRS(__v_raw, "highs", old, value)
        }
    override var rules: UTSArray<DemoRule>
        get() = _tRG(__v_raw, "rules", __v_raw.rules, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("rules")) {
                return
            }
            val old = __v_raw.rules
            __v_raw.rules = value
            _tRS(__v_raw, "rules", old, value)
        }
    override var alerts: UTSArray<DemoAlert>
        get() = _tRG(__v_raw, "alerts", __v_raw.alerts, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("alerts")) {
                return
            }
            val old = __v_raw.alerts
            __v_raw.alerts = value
            _tRS(__v_raw, "alerts", old, value)
        }
    /**
     * Like every field above, logs keeps the same setter order: check with __v_canSet, capture the
     * old value, store it, then report to _tRS.
     */
    override var logs: UTSArray<DemoLog>
        get() = _tRG(__v_raw, "logs", __v_raw.logs, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("logs")) {
                return
            }
            val old = __v_raw.logs
            __v_raw.logs = value
            _tRS(__v_raw, "logs", old, value)
        }
}
