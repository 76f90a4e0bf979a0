package uni.UNIFFFB8D0

import io.dcloud.uniapp.extapi.request as uni_request
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.charAt
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// Device control: sending relay commands, applying channel configuration, validating integer input,
// and the fixed metric tables.
val metricNames = _uA(
    "电压",
    "电流",
    "有功功率",
    "无功功率",
    "视在功率",
    "功率因数",
    "频率",
    "累计电量"
)
val units = _uA(
    "V",
    "A",
    "W",
    "Var",
    "VA",
    "-",
    "Hz",
    "kWh"
)
/**
 * These tables run parallel to metricNames, one entry per metric at the same index.
 */
val bases = _uA<Number>(230, 0.09, 0, 0, 0, 0, 49.95, 0)
val amplitudes = _uA<Number>(10, 0.8, 8, 5, 5, 0.08, 0.12, 0.03)
val decimals = _uA<Number>(1, 3, 1, 1, 1, 3, 2, 3)
val groups = _uA(
    "电源参数",
    "电源参数",
    "电能指标",
    "电能指标",
    "电能指标",
    "电能指标",
    "电源参数",
    "电能指标"
)
val storageKey = "session"
/**
 * Removes one trailing slash so appended paths do not start with a double slash.
 */
val authBaseUrl: String = (BuildConfig.API_BASE_URL).replace(Regex("/\$"), "")

var config = _uA<UTSJSONObject>()

val controlNames = ref(_uA<String>())
val controlEnabled = ref(_uA<Boolean>())
val controlDurations = ref(_uA<Number>())
val controlPairs = ref(_uA<Number>())

var editSN = ""

var editBaseline = _uA<UTSJSONObject>()

var configRevision: Number = 0

val controlStates = ref(_uA<String>())

val controlBusy = ref(_uA<Number>())

val controlFeedback = ref("")
val controlModern = ref(false)

var latestFeedback = ""

var relayFeedback = _uA<String>()

var feedbackEpoch: Number = 0

val controlDispatching = ref(false)

var pending = _uA<UTSJSONObject>()

var stopKey = ""

fun channelId(i: Number): String {
    // Zero-based index to a two-digit label: 0 gives "CH01", 9 gives "CH10".
    return "CH" + (if (i < 9) "0" else "") + (i + 1).toString(10)
}

fun fail(indices: UTSArray<Number>, message: String = "操作未确认，请刷新查看") {
    for (index in indices) {
        controlStates.value[index] = (if(controlModern.value) "结果未知，可重新查询" else if(controlOnline.value) "未确认，请刷新查看" else "离线不可操作")
    }
    // Only the listed indices leave the busy set; other channels stay busy.
    controlBusy.value = (controlBusy.value).filter(fun (item: Number): Boolean {
        return !indices.includes(item)
    })
    uni_showToast(ShowToastOptions(
        title = message,
        icon = "none"
    ))
}

fun sendControl(indices: UTSArray<Number>, action: String) {
    if (!canControl.value) {
        uni_showToast(ShowToastOptions(
            title = "当前账号没有控制权限",
            icon = "none"
        ))
        return
    }
    val isStopAll = action == "全部停止"
    // Stop-all skips the online, busy and dispatching checks so it can always be sent.
    if (!isStopAll && (!controlOnline.value || controlBusy.value.length > 0 || controlDispatching.value)) {
        return
    }
    val generation = feedbackEpoch + 1
    feedbackEpoch = generation
    latestFeedback = ""
    controlFeedback.value = ""
    // Stop-all marks all 16 channels busy, whatever indices were passed.
    val dispatched = if (isStopAll) _uA<Number>(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15) else indices
    controlBusy.value = (controlBusy.value).concat(dispatched)
    for (dispatchedIndex in dispatched) {
        if (dispatchedIndex < relayFeedback.length) relayFeedback[dispatchedIndex] = ""
        controlStates.value[dispatchedIndex] = (if(controlModern.value) "等待设备回执" else "下发中")
    }
    val sessionRevision = configRevision
    val requestId = newRequestId()
    // Stop-all keeps reusing one idempotency key until a response for it arrives.
    val idempotencyKey = if (isStopAll) {
        if (stopKey.length == 0) {
            stopKey = requestId
            requestId
        } else stopKey
    } else requestId
    val body = _uO(
        "action" to (if(isStopAll) "stop_all" else if(action=="开启") "open" else if(action=="停止") "close" else if(action=="查询状态") "query" else "jog"),
        "channels" to indices.map(fun (number: Number): Number {
            return number + 1
        })
    )
    uni_request<Any>(RequestOptions(
        url = authBaseUrl + "/api/v1/devices/" + sn + "/commands",
        method = "POST",
        timeout = 10000,
        header = _uO(
            "Authorization" to "Bearer " + loadSession(),
            "Idempotency-Key" to idempotencyKey,
            "Content-Type" to "application/json"
        ),
        data = body,
        success = fun (response: RequestSuccess<Any>){
            // Drops any response that arrives after a channel configuration change bumped
            // configRevision, so older commands cannot update state or fail channels.
            if (!numberEquals(sessionRevision, configRevision)) return
            // Any response clears the stop-all key, so the next stop-all gets a fresh key; a
            // failed request keeps it for retries.
            if (isStopAll) stopKey = ""
            if (numberEquals(response.statusCode, 200)) {
                try {
                    // Only the newest dispatch records feedback; a response to an earlier dispatch
                    // is ignored here.
                    if (numberEquals(generation, feedbackEpoch)) {
                        val result = response.data as UTSJSONObject
                        latestFeedback = result.getString("id") ?: ""
                        pending.push(result)
                    }
                } catch (e: Throwable) {
                    fail(dispatched)
                }
            } else {
                // A body that is not a JSON object leaves an empty result, which falls through to
                // the generic failure.
                var result = _uO()
                try {
                    result = response.data as UTSJSONObject
                } catch (e: Throwable) {
                }
                // A gateway-offline reply marks every channel offline, not only the dispatched
                // ones.
                if (result.getString("code") == "GATEWAY_OFFLINE") {
                    controlOnline.value = false
                    controlStates.value = controlStates.value.map(fun (state: String): String {
                        return "离线不可操作"
                    })
                    fail(dispatched, "网关离线，请等待连接恢复")
                } else {
                    fail(dispatched)
                }
            }
        }
,
        fail = fun (error: RequestFail){
            if (numberEquals(sessionRevision, configRevision)) {
                fail(dispatched)
            }
        }

    ))
}

fun configureControl(index: Number, name: String, enabled: Boolean, seconds: Number, interlock: Number, done: (Boolean) -> Unit) {
    if (!canControl.value || editSN != sn) {
        done(false)
        return
    }
    // Bumping the revision makes in-flight command responses ignore themselves.
    configRevision++
    val expected = if (numberEquals(editBaseline.length, 16)) editBaseline else config
    val items = expected.map(fun (item: UTSJSONObject): UTSJSONObject {
        // The JSON round trip makes deep copies, so edits below leave expected untouched.
        return JSON.parse<UTSJSONObject>(JSON.stringify(item))!!
    })
    items[index].set("name", name)
    items[index].set("enabled", enabled)
    items[index].set("max_run_seconds", seconds)
    items[index].set("interlock", interlock)
    // Interlock pairs are mutual: drop any other channel that still points at this one.
    var peer: Number = 0
    while (peer < items.length) {
        if (!numberEquals(peer, index) && numberEquals(items[peer].getNumber("interlock"), index + 1)) {
            items[peer].set("interlock", 0)
        }
        peer++
    }
    if (interlock > 0) {
        // If the new partner was paired elsewhere, that channel is released first. E.g. index 2
        // gets interlock 5 while channel 5 points at 7: channel 7 becomes 0 and channel 5 becomes
        // 3.
        val oldPartner: Number = items[interlock - 1].getNumber("interlock") ?: 0
        if (oldPartner > 0 && !numberEquals(oldPartner, index + 1)) {
            items[oldPartner - 1].set("interlock", 0)
        }
        items[interlock - 1].set("interlock", index + 1)
    }
    uni_request<Any>(RequestOptions(
        url = authBaseUrl + "/api/v1/devices/" + sn + "/channels",
        method = "PATCH",
        timeout = 10000,
        header = _uO(
            "Authorization" to "Bearer " + loadSession(),
            "Content-Type" to "application/json"
        ),
        data = _uO(
            "items" to items,
            "expected" to expected
        ),
        success = fun (response: RequestSuccess<Any>){
            if (!numberEquals(response.statusCode, 200)) {
                done(false)
                return
            }
            val returned = (response.data as UTSJSONObject).getArray<UTSJSONObject>("items") ?: _uA<UTSJSONObject>()
            // Accepted only when all 16 items come back and the edited one echoes name, enabled
            // (as wiring_confirmed) and seconds; interlock is not compared.
            if (numberEquals(returned.length, 16) && returned[index].getString("name") == name && returned[index].getBoolean("wiring_confirmed") == enabled && numberEquals(returned[index].getNumber("max_run_seconds"), seconds)) {
                config = returned
                controlNames.value = (returned.map(fun (item: UTSJSONObject): String {
                    return item.getString("name") ?: ""
                }))
                controlEnabled.value = (returned.map(fun (item: UTSJSONObject): Boolean {
                    return item.getBoolean("wiring_confirmed") == true
                }))
                controlPairs.value = (returned.map(fun (item: UTSJSONObject): Number {
                    return item.getNumber("interlock") ?: 0
                }))
                controlDurations.value = (returned.map(fun (item: UTSJSONObject): Number {
                    return item.getNumber("max_run_seconds") ?: 0
                }))
                done(true)
            } else done(false)
        }
,
        fail = fun (error: RequestFail){
            done(false)
        }

    ))
}

/**
 * Blank input counts as valid. Only ASCII digits are allowed, so signs, decimals and inner spaces
 * fail. E.g. " 42 " with range 1..100 is true, "-1" is false.
 */
fun validConfigurationInteger(value: String, min: Number, max: Number): Boolean {
    val trimmed = value.trim().toString()
    if (trimmed.length == 0) return true
    var digit: Number = 0
    while (digit < trimmed.length) {
        val character = trimmed.charAt(digit)
        if (character < "0" || character > "9") return false
        digit++
    }
    val number = parseInt(trimmed)
    return number >= min && number <= max
}
