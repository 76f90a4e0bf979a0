package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString

// The device control refresh flow, which reads the session, the device channels and
// the command results, and updates the control state refs from them.
// Declared elsewhere in this file:
//   fun loadSession(): String
//   fun displayChannelState(online: Boolean, enabled: Boolean, busy: Boolean, message: String, state: Number): String
//   fun relayResult(status: String, reason: String): String
//   fun updateReadings(device: UTSJSONObject)
//   fun clearControlFeedback()
//   fun localReply(value: String): String
//   fun get(path: String, done: (Number, UTSJSONObject) -> Unit)

private var reading = false
private lateinit var controlDispatching: Ref<Boolean>
private lateinit var controlStatus: Ref<String>
private lateinit var controlResolved: Ref<Boolean>
private lateinit var controlMode: Ref<Boolean>
private lateinit var canControl: Ref<Boolean>
private lateinit var controlOnline: Ref<Boolean>
private lateinit var controlGroups: Ref<UTSArray<String>>
private lateinit var controlNames: Ref<UTSArray<String>>
private lateinit var controlStates: Ref<UTSArray<String>>
private lateinit var controlBusy: Ref<UTSArray<Number>>
private lateinit var controlReadStates: Ref<UTSArray<Number>>
private lateinit var controlFeedback: Ref<String>
private lateinit var controlModern: Ref<Boolean>
private lateinit var relayFeedback: UTSArray<String>
private lateinit var latestFeedback: String
private lateinit var gatewayIndex: Ref<Number>
private lateinit var controlSimulated: Ref<Boolean>
private lateinit var controlGatewayInfo: Ref<String>
private lateinit var gatewaySN: Ref<String>
private lateinit var gatewayNames: Ref<UTSArray<String>>
private lateinit var gatewayItems: Ref<UTSArray<UTSJSONObject>>
private lateinit var controlEnabled: Ref<UTSArray<Boolean>>
private lateinit var controlDurations: Ref<UTSArray<Number>>
private lateinit var controlPairs: Ref<UTSArray<Number>>
private lateinit var configRevision: Number
private lateinit var stopKey: String
private lateinit var sn: String
private lateinit var config: UTSArray<UTSJSONObject>
private lateinit var pending: UTSArray<UTSJSONObject>
private lateinit var lastSession: String
fun refreshControls(accept: () -> Boolean) {
    val s = loadSession()
    if (s != lastSession) {
        clearControlFeedback()
        // Bumping the revision makes callbacks still in flight from the previous session drop
        // their results, because each compares its captured revision with this one.
        configRevision++
        sn = ""
        stopKey = ""
        pending = UTSArray()
        controlBusy.value = UTSArray()
        controlResolved.value = false
        controlMode.value = false
        canControl.value = false
        lastSession = s
    }
    // Refreshes never overlap: every path that stops the chain before the channels reply must
    // clear reading again, or later refreshes return here forever.
    if (reading) return
    reading = true
    val function = fun(){
        // Captured before the request so that a reply arriving after a session change is ignored.
        val revision = configRevision
        get("/devices/" + sn + "/channels", fun(number, body){
            // Cleared on any reply, before the checks. The readings and command fetches below run
            // without holding reading.
            reading = false
            if (!accept() || !numberEquals(revision, configRevision)) return
            if (!numberEquals(number, 200)) {
                // A failed read marks the control offline only when a configuration was already
                // shown.
                if (controlMode.value) controlOnline.value = false
                return
            }
            val array1 = body.getArray<UTSJSONObject>("items")
            config = if (array1 == null) {
                UTSArray()
            } else {
                array1
            }
            // Only a 16-channel configuration is used. Any other count stops before the refs
            // change.
            if (!numberEquals(config.length, 16)) return
            // True only for a version of 1.4.0 or later in strict x.y.z form without leading
            // zeros. For example "1.4.0" and "2.0.3" match, while "1.3.9", "01.4.0" and a missing
            // version do not.
            controlModern.value = UTSRegExp("^(1\\.([4-9]|[1-9][0-9]+)|([2-9]|[1-9][0-9]+)\\.(0|[1-9][0-9]*))\\.(0|[1-9][0-9]*)$", "").test(body.getString("version") ?: "")
            // Readings come from the device list, matched by serial number. Nothing is updated if
            // the device is absent.
            if (controlModern.value) get("/devices?page_size=100", fun(number, body){
                if (!numberEquals(number, 200) || !numberEquals(revision, configRevision) || !accept()) return
                val array1 = body.getArray<UTSJSONObject>("items")
                for (device in (if (array1 == null) {
                    UTSArray<UTSJSONObject>()
                } else {
                    array1
                })){
                    if (device.getString("sn") == sn) {
                        updateReadings(device)
                        break
                    }
                }
            })
            controlSimulated.value = body.getBoolean("simulated") == true
            controlEnabled.value = config.map(fun(it): Boolean {
                return it.getBoolean("wiring_confirmed") == true
            })
            controlPairs.value = config.map(fun(it): Number {
                return it.getNumber("interlock") ?: 0
            })
            controlDurations.value = config.map(fun(it): Number {
                return it.getNumber("max_run_seconds") ?: 0
            })
            controlGatewayInfo.value = (if (body.getBoolean("online") == true) "在线" else "离线") + " · 最后回复 " + localReply(body.getString("last_reply_at") ?: "") + " · 固件 " + (body.getString("version") ?: "暂无信息") + " · 信号 " + (body.getNumber("csq")?.toString(10) ?: "暂无信息")
            controlStatus.value = body.getString("command_status") ?: ""
            controlResolved.value = true
            controlMode.value = true
            controlOnline.value = body.getBoolean("online") == true
            controlGroups.value = config.map(fun(it): String {
                return it.getString("group") ?: ""
            })
            controlNames.value = config.map(fun(it): String {
                return it.getString("name") ?: ""
            })
            val states = body.getArray<Number>("states")
            val array2 = if (states == null) {
                UTSArray<Number>()
            } else {
                states
            }
            val array3 = UTSArray<Number>()
            var number: Number = 0
            // Pads the states to 16 entries, with -1 for unknown. For example, [1, 0] becomes [1,
            // 0, -1, …, -1].
            while(number < 16){
                array3.push(if (number < array2.length) array2.get(number) else -1)
                number++
            }
            controlReadStates.value = array3
            val object1 = (body.get("messages") ?: _uO()) as UTSJSONObject
            var flag = controlStatus.value == "queued" || controlStatus.value == "executing"
            number = 0
            while(number < 16){
                // Message keys are channel indexes "0" to "15". Any one still dispatching marks
                // the whole control as dispatching.
                if (object1.getString(number.toString(10)) == "下发中") flag = true
                number++
            }
            controlDispatching.value = flag
            // With modern firmware the order of precedence is: awaiting receipt, then stored relay
            // feedback, then "未知" for state -1. Only after these is the shared state text used.
            controlStates.value = config.map(fun(_chan, index): String {
                if (controlModern.value && (controlBusy.value.includes(index) || object1.getString(index.toString(10)) == "下发中")) return "等待设备回执"
                if (controlModern.value && index < relayFeedback.length && relayFeedback.get(index).length > 0) return relayFeedback.get(index)
                if (controlModern.value && numberEquals(array3.get(index), -1)) return "未知"
                return displayChannelState(controlOnline.value, _chan.getBoolean("wiring_confirmed") == true, controlBusy.value.includes(index), object1.getString(index.toString(10)) ?: "", if (index < array2.length) array2.get(index) else -1)
            })
            number = 0
            while(number < pending.length){
                // Declared per iteration, so each command callback removes only its own id from
                // pending.
                val s = pending.get(number).getString("id") ?: ""
                get("/devices/" + sn + "/commands/" + s, fun(number, body): Unit {
                    if (!accept() || !numberEquals(number, 200) || !numberEquals(revision, configRevision)) return
                    val status = body.getString("status") ?: ""
                    // Commands still in progress stay pending and busy, and the next refresh polls
                    // them again.
                    if (status == "queued" || status == "executing") return
                    var text = body.getString("channels") ?: "[]"
                    val array = JSON.parse<UTSArray<Number>>(text)
                    val array1 = if (array == null) {
                        UTSArray<Number>()
                    } else {
                        array
                    }
                    var position: Number = 0
                    while(position < array1.length){
                        controlBusy.value = controlBusy.value.filter(fun(number): Boolean {
                            return !numberEquals(array1.get(position), number)
                        })
                        position++
                    }
                    text = body.getString("results") ?: "[]"
                    val array2 = JSON.parse<UTSArray<UTSJSONObject>>(text)
                    val array3 = if (array2 == null) {
                        UTSArray<UTSJSONObject>()
                    } else {
                        array2
                    }
                    var number: Number = 0
                    while(number < array3.length){
                        // Result channels are 1-based. A missing channel counts as channel 1,
                        // which is index 0.
                        val channel = array3.get(number).getNumber("channel") ?: 1
                        val index = channel - 1
                        var result = array3.get(number).getString("status") ?: ""
                        if (controlModern.value && index >= 0 && index < 16) {
                            // An unconfirmed query result is shown as unknown rather than as a
                            // failed switch.
                            if (result == "unconfirmed" && body.getString("action") == "query") result = "unknown"
                            val feedback = relayResult(result, array3.get(number).getString("message") ?: "")
                            if (feedback.length > 0) {
                                // Padded to 16 entries first, so set() at any index 0 to 15 has a
                                // slot.
                                while(relayFeedback.length < 16){
                                    relayFeedback.push("")
                                }
                                relayFeedback.set(index, feedback)
                                controlStates.value.set(index, feedback)
                            }
                        } else if (result != "confirmed") {
                            controlStates.value.set(index, array3.get(number).getString("message") ?: "未确认")
                        }
                        controlBusy.value = controlBusy.value.filter(fun(busy): Boolean {
                            return !numberEquals(busy, index)
                        })
                        number++
                    }
                    // Only the latest command updates the feedback. For example, failed channels 3
                    // and 5 give "部分成功，未成功：第3路、第5路". Any other final status clears the feedback.
                    if (s == latestFeedback) controlFeedback.value = if (status == "partial") "部分成功，未成功：" + array3.filter(fun(it): Boolean {
                        return it.getString("status") != "confirmed"
                    }).map(fun(it): String {
                        return "第" + (it.getNumber("channel") ?: 0).toString(10) + "路"
                    }).join("、") else ""
                    pending = pending.filter(fun(it): Boolean {
                        return it.getString("id") != s
                    })
                })
                number++
            }
        })
    }
    get("/auth/session", fun(number, body): Unit {
        if (!accept()) {
            reading = false
            return
        }
        if (!numberEquals(number, 200)) {
            reading = false
            return
        }
        val array1 = body.getArray<String>("permissions")
        val array2 = if (array1 == null) {
            UTSArray<String>()
        } else {
            array1
        }
        // Control permission is recorded even when reading is denied. Without devices:read the
        // flow resolves with no channels.
        canControl.value = array2.includes("devices:control")
        if (!array2.includes("devices:read")) {
            controlResolved.value = true
            reading = false
            return
        }
        // A known serial number skips the device list. It is cleared when the session changes.
        if (sn.length > 0) {
            function()
            return
        }
        get("/devices?page_size=100", fun(number, body): Unit {
            if (!accept() || !numberEquals(number, 200)) {
                reading = false
                return
            }
            val array1 = body.getArray<UTSJSONObject>("items")
            val array2 = if (array1 == null) {
                UTSArray<UTSJSONObject>()
            } else {
                array1
            }
            // An empty device list ends the refresh as resolved, with no gateway selected.
            if (numberEquals(array2.length, 0)) {
                controlResolved.value = true
                reading = false
                return
            }
            gatewayItems.value = array2
            gatewayNames.value = array2.map(fun(it): String {
                return it.getString("name") ?: ""
            })
            // Defaults to the first gateway and prefers the previously selected serial number. If
            // serial numbers repeat, the last match wins, and the index changes only on a match.
            var gateway = array2.get(0)
            var number: Number = 0
            while(number < array2.length){
                if (array2.get(number).getString("sn") == gatewaySN.value) {
                    gateway = array2.get(number)
                    gatewayIndex.value = number
                }
                number++
            }
            sn = gateway.getString("sn") ?: ""
            gatewaySN.value = sn
            function()
        })
    })
}
