/*
 * Wraps a DemoRule in a reactive proxy whose ten properties read and write the wrapped raw object
 * instead of their own storage. Each setter first asks __v_canSet whether the write is allowed. It
 * then stores the value into __v_raw and reports the field key with the old and new values to
 * _tRS. Each getter returns whatever _tRG yields for the current raw value together with the
 * readonly and shallow flags. Clones made by __v_clone share the same raw object, so a write
 * through any of them is seen by all of them.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass constructor receives a copy of the raw fields, but every property is overridden
 * to go through __v_raw, so reads and writes never use those inherited copies.
 */
class DemoRuleReactiveObject(
    override var __v_raw: DemoRule,
    override var __v_isReadonly: Boolean,
    override var __v_isShallow: Boolean,
    override var __v_skip: Boolean
) : DemoRule(__v_raw.id, __v_raw.name, __v_raw.kind, __v_raw.metric, __v_raw.op, __v_raw.value, __v_raw.time, __v_raw.channel, __v_raw.action, __v_raw.enabled), IUTSReactive<DemoRule> {
    /**
     * Passes the same __v_raw rather than a copy, so a readonly or shallow clone and this object
     * are views of one shared DemoRule, and only the three flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DemoRuleReactiveObject {
        return DemoRuleReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        set(value) {
            // When __v_canSet refuses the key, the setter returns before touching __v_raw, so the
            // write is silently dropped and _tRS is not called.
            if (!this.__v_canSet<DemoRuleReactiveObject, String>(DemoRuleReactiveObject::id.name)) {
                return
            }
            // The old value must be read before the assignment so that _tRS receives both, e.g.
            // changing id from "a" to "b" reports old "a" and new "b".
            val oldValue = this.__v_raw.id;
            this.__v_raw.id = value;
            // The string key passed here has to match the property name checked by __v_canSet
            // above, or the write would be reported under a different field.
            _tRS(this.__v_raw, "id", oldValue, value);
        }
        get() {
            // Returns the result of _tRG, not the raw field itself, and passes this wrapper's
            // readonly and shallow flags along with the current raw value.
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
    override var name: String
        set(value) {
            if (!this.__v_canSet<DemoRuleReactiveObject, String>(DemoRuleReactiveObject::name.name)) {
                return
            }
            val oldValue = this.__v_raw.name;
            this.__v_raw.name = value;
            _tRS(this.__v_raw, "name", oldValue, value);
        }
        get() {
            return _tRG(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow)
        }
    override var kind: String
        set(value) {
            if (!this.__v_canSet<DemoRuleReactiveObject, String>(DemoRuleReactiveObject::kind.name)) {
                return
            }
            val oldValue = this.__v_raw.kind;
            this.__v_raw.kind = value;
            _tRS(this.__v_raw, "kind", oldValue, value);
        }
        get() {
            return _tRG(this.__v_raw, "kind", this.__v_raw.kind, this.__v_isReadonly, this.__v_isShallow)
        }
    override var metric: Number
        set(value) {
            if (!this.__v_canSet<DemoRuleReactiveObject, Number>(DemoRuleReactiveObject::metric.name)) {
                return
            }
            val oldValue = this.__v_raw.metric;
            this.__v_raw.metric = value;
            _tRS(this.__v_raw, "metric", oldValue, value);
        }
        get() {
            return _tRG(this.__v_raw, "metric", this.__v_raw.metric, this.__v_isReadonly, this.__v_isShallow)
        }
    override var op: String
        set(value) {
            if (!this.__v_canSet<DemoRuleReactiveObject, String>(DemoRuleReactiveObject::op.name)) {
                return
            }
            val oldValue = this.__v_raw.op;
            this.__v_raw.op = value;
            _tRS(this.__v_raw, "op", oldValue, value);
        }
        get() {
            return _tRG(this.__v_raw, "op", this.__v_raw.op, this.__v_isReadonly, this.__v_isShallow)
        }
    override var value: Number
        set(value) {
            if (!this.__v_canSet<DemoRuleReactiveObject, Number>(DemoRuleReactiveObject::value.name)) {
                return
            }
            val oldValue = this.__v_raw.value;
            this.__v_raw.value = value;
            _tRS(this.__v_raw, "value", oldValue, value);
        }
        get() {
            return _tRG(this.__v_raw, "value", this.__v_raw.value, this.__v_isReadonly, this.__v_isShallow)
        }
    override var time: String
        set(value) {
            if (!this.__v_canSet<DemoRuleReactiveObject, String>(DemoRuleReactiveObject::time.name)) {
                return
            }
            val oldValue = this.__v_raw.time;
            this.__v_raw.time = value;
            _tRS(this.__v_raw, "time", oldValue, value);
        }
        get() {
            return _tRG(this.__v_raw, "time", this.__v_raw.time, this.__v_isReadonly, this.__v_isShallow)
        }
    override var channel: Number
        set(value) {
            if (!this.__v_canSet<DemoRuleReactiveObject, Number>(DemoRuleReactiveObject::channel.name)) {
                return
            }
            val oldValue = this.__v_raw.channel;
            this.__v_raw.channel = value;
            _tRS(this.__v_raw, "channel", oldValue, value);
        }
        get() {
            return _tRG(this.__v_raw, "channel", this.__v_raw.channel, this.__v_isReadonly, this.__v_isShallow)
        }
    override var action: String
        set(value) {
            if (!this.__v_canSet<DemoRuleReactiveObject, String>(DemoRuleReactiveObject::action.name)) {
                return
            }
            val oldValue = this.__v_raw.action;
            this.__v_raw.action = value;
            _tRS(this.__v_raw, "action", oldValue, value);
        }
        get() {
            return _tRG(this.__v_raw, "action", this.__v_raw.action, this.__v_isReadonly, this.__v_isShallow)
        }
    override var enabled: Boolean
        set(value) {
            if (!this.__v_canSet<DemoRuleReactiveObject, Boolean>(DemoRuleReactiveObject::enabled.name)) {
                return
            }
            // Follows the same order as id: the write is gated by its own property name, the old
            // value is captured, the new one is stored, and then both are reported, so toggling
            // false to true passes old false and new true.
            val oldValue = this.__v_raw.enabled;
            this.__v_raw.enabled = value;
            _tRS(this.__v_raw, "enabled", oldValue, value);
        }
        get() {
            // Like every getter here, this reads __v_raw at call time, so a change made through a
            // clone that shares the raw object shows up here too.
            return _tRG(this.__v_raw, "enabled", this.__v_raw.enabled, this.__v_isReadonly, this.__v_isShallow)
        }
}
