package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSNumber
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.inc
import io.dcloud.uts.isTruthy
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.toString

// Management screen state: loading the session, gateway and greenhouse data, saving
// thresholds, house details and alert confirmation, plus alert focus handling.

// Management mode state
private var busy = false
private var focusRequested = false
private val gatewaySN: Ref<String> = ref("")
private val managementMode = ref(false)
private val managementError = ref(false)
private val managementHouse = ref(UTSJSONObject())
private val managementThresholds = ref(UTSArray<UTSJSONObject>())
private val managementAlerts = ref(UTSArray<DemoAlert>())
private val managementActiveAlerts = ref(UTSArray<DemoAlert>())
private val managementOperations = ref(UTSArray<UTSJSONObject>())
private val managementGateway = ref(UTSJSONObject())
private val managementPermissions = ref(UTSArray<String>())

private val keys = UTSArray<String>()
private var selected: String? = null
private var identity: String? = null
private var house: String? = null
private var revision: Number = 0    // 切换账号或网关时递增,旧请求响应以此识别并丢弃

fun refreshManagement(accept: () -> Boolean, loaded: () -> Unit) {
    // 仅当真正换了 sn 或换了账号才清空
    if (identity != loadSession() || selected != gatewaySN.value) {
        identity = loadSession()
        selected = gatewaySN.value
        house = ""
        revision++
        managementMode.value = false
        managementHouse.value = _uO()
        managementThresholds.value = UTSArray<UTSJSONObject>()
        managementAlerts.value = UTSArray<DemoAlert>()
        managementActiveAlerts.value = UTSArray<DemoAlert>()
        managementOperations.value = UTSArray<UTSJSONObject>()
        managementGateway.value = _uO()
    }
    // The reset above runs even while a load is in flight. That load then fails current(), so it
    // never calls loaded, and this call returns early. The caller must refresh again after busy
    // clears.
    if (busy) {
        return
    }
    busy = true
    val mine = revision
    // A response is applied only if the caller still accepts it and no account or gateway switch
    // has bumped revision since this load began.
    val current = fun(): Boolean {
        return accept() && numberEquals(mine, revision)
    }
    // busy is always released, even for a stale load, but loaded only fires for the current one.
    val done = fun() {
        busy = false
        if (current()) {
            loaded()
        }
    }
    call("/auth/session", "GET", _uO(), fun(status: Number, body: UTSJSONObject) {
        if (!current()) {
            done()
            return
        }
        if (!numberEquals(status, 200)) {
            managementError.value = true
            done()
            return
        }
        managementPermissions.value = body.getArray<String>("permissions") ?: UTSArray<String>()
        call("/devices?page_size=100", "GET", _uO(), fun(status: Number, body: UTSJSONObject) {
            if (!current()) {
                done()
                return
            }
            if (!numberEquals(status, 200)) {
                managementError.value = true
                done()
                return
            }
            val devices = body.getArray<UTSJSONObject>("items") ?: UTSArray<UTSJSONObject>()
            if (numberEquals(devices.length, 0)) {
                managementMode.value = false
                done()
                return
            }
            // Falls back to the first device when none matches selected. If several match, the
            // last one wins.
            var dev = devices[0]
            var i: Number = 0
            while (i < devices.length) {
                if (devices[i].getString("sn") == selected) {
                    dev = devices[i]
                }
                i++
            }
            // house is kept so the later save calls target this greenhouse.
            house = dev.getString("greenhouse_id") ?: ""
            managementMode.value = true
            call(("/greenhouses/" + house) + "/dashboard", "GET", _uO(), fun(status: Number, body: UTSJSONObject) {
                if (!current()) {
                    done()
                    return
                }
                if (!numberEquals(status, 200)) {
                    managementError.value = true
                    done()
                    return
                }
                managementHouse.value = (body["greenhouse"] ?: _uO()) as UTSJSONObject
                val gateways = body.getArray<UTSJSONObject>("gateways") ?: UTSArray<UTSJSONObject>()
                var gi: Number = 0
                // If no gateway matches, managementGateway keeps its previous value within the
                // same account and gateway.
                while (gi < gateways.length) {
                    if (gateways[gi].getString("sn") == dev.getString("sn")) {
                        managementGateway.value = gateways[gi]
                    }
                    gi++
                }
                // paths and needs pair up by index, and that index becomes kind (0 thresholds, 1
                // alerts, 2 operations).
                val paths = _uA("thresholds", "alerts?page_size=100", "operations?page_size=100")
                val needs = _uA("thresholds:read", "alerts:read", "operations:read")
                // Skipped and answered requests both count down, so done fires once, when the last
                // one ends. For example, with only alerts:read, two are skipped, pending is 1, and
                // done fires on the alerts reply.
                var pending: Number = 3
                // The error is cleared only after session, devices and dashboard succeeded. Any
                // failing sub-request sets it again.
                managementError.value = false
                var i: Number = 0
                while (i < 3) {
                    if (!managementPermissions.value.includes(needs[i])) {
                        pending--
                        if (numberEquals(pending, 0)) {
                            done()
                        }
                        i++
                        continue
                    }
                    // kind is copied so each callback keeps its own index while i moves on.
                    val kind = i
                    call(("/greenhouses/" + house) + "/" + paths[i], "GET", _uO(), fun(status: Number, body: UTSJSONObject) {
                        // Stale replies still count down so busy is released.
                        if (!current()) {
                            pending--
                            if (numberEquals(pending, 0)) {
                                done()
                            }
                            return
                        }
                        if (!numberEquals(status, 200)) {
                            managementError.value = true
                        } else {
                            val items = body.getArray<UTSJSONObject>("items") ?: UTSArray<UTSJSONObject>()
                            if (numberEquals(kind, 0)) {
                                managementThresholds.value = items
                            }
                            if (numberEquals(kind, 1)) {
                                // Alert text carries count, recovery state and confirmation details
                                val alerts = UTSArray<DemoAlert>()
                                val active = UTSArray<DemoAlert>()
                                var ai: Number = 0
                                while (ai < items.length) {
                                    val item = items[ai]
                                    // For example, count 3, not recovered and not confirmed gives
                                    // "text · 3次 · 持续中". A missing count is shown and stored as 1.
                                    val confirmedAt = item.getString("confirmed_at") ?: ""
                                    val recoveredAt = item.getString("recovered_at") ?: ""
                                    val alert = DemoAlert(
                                        item.getString("id") ?: "",
                                        0,
                                        (item.getString("text") ?: "") + " · " + (item.getNumber("count") ?: 1).toString(10) + "次 · " + (if (recoveredAt.length > 0) "已恢复 · " + alertTime(recoveredAt) else "持续中") + (if (confirmedAt.length > 0) " · 已确认 · " + (item.getString("confirmed_by") ?: "") + " · " + alertTime(confirmedAt) else ""),
                                        confirmedAt,
                                        item.getString("first_at") ?: "",
                                        item.getNumber("count") ?: 1
                                    )
                                    alerts.push(alert)
                                    // Only alerts without recovered_at are active; confirmation
                                    // does not matter here.
                                    if (!(recoveredAt.length > 0)) {
                                        active.push(alert)
                                    }
                                    ai++
                                }
                                managementAlerts.value = alerts
                                managementActiveAlerts.value = active
                            }
                            if (numberEquals(kind, 2)) {
                                managementOperations.value = items
                            }
                        }
                        pending--
                        if (numberEquals(pending, 0)) {
                            done()
                        }
                    })
                    i++
                }
            })
        })
    })
}

fun saveManagementThresholds(lows: UTSArray<String>, highs: UTSArray<String>, done: ((Boolean) -> Unit)) {
    // The permission check is local: without it no request is sent and done gets false.
    if (!managementPermissions.value.includes("thresholds:write")) {
        done(false)
        return
    }
    val items = UTSArray<UTSJSONObject>()
    var i: Number = 0
    // Always sends exactly nine metrics, taking index 0..8 from keys, lows and highs in step. A
    // text that parseFloat cannot read is sent as NaN.
    while (i < 9) {
        items.push(_uO("metric" to keys[i], "lower" to parseFloat(lows[i]), "upper" to parseFloat(highs[i])))
        i++
    }
    call(("/greenhouses/" + house) + "/thresholds", "PUT", _uO("items" to items), fun(status: Number, body: UTSJSONObject) {
        done(numberEquals(status, 200))
    })
}

fun saveManagementHouse(name: String, crop: String, area: String, description: String, done: ((Boolean) -> Unit)) {
    if (!managementPermissions.value.includes("greenhouses:write")) {
        done(false)
        return
    }
    call(("/greenhouses/" + house), "PATCH", _uO("name" to name, "crop" to crop, "area" to area, "description" to description), fun(status: Number, body: UTSJSONObject) {
        if (numberEquals(status, 200)) {
            // The server's reply replaces the cached house only on 200.
            managementHouse.value = body
        }
        done(numberEquals(status, 200))
    })
}

fun confirmManagementAlert(id: String, done: ((Boolean) -> Unit)) {
    if (!managementPermissions.value.includes("alerts:confirm")) {
        done(false)
        return
    }
    call("/alerts/" + id + "/confirm", "POST", _uO(), fun(status: Number, body: UTSJSONObject) {
        done(numberEquals(status, 200))
    })
}

// no_data or a non-finite value first, then stale data, then plain in-/out-of-range
fun thresholdState(value: Number, freshness: String, lower: Number, upper: Number): String {
    // For example, 25 with bounds 18 and 30 and fresh data gives 正常. A value equal to a bound also
    // counts as 正常.
    return if (freshness == "no_data" || !isTruthy(UTSNumber.isFinite(value))) {
        "无数据"
    } else if (freshness == "stale") {
        "数据已过期"
    } else if (value < lower) {
        "偏低"
    } else if (value > upper) {
        "偏高"
    } else {
        "正常"
    }
}

// One-shot request to focus the alerts section: getter, setter, request and drain.
fun getFocusRequested(): Boolean { return focusRequested }
fun setFocusRequested(value: Boolean) { focusRequested = value }
fun requestAlertFocus() {
    focusRequested = true
}
/**
 * Returns true once per request; later calls return false until focus is requested again.
 */
fun takeAlertFocus(): Boolean {
    val shouldFocus = focusRequested
    focusRequested = false
    return shouldFocus
}
