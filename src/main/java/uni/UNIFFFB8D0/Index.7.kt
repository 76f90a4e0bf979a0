package uni.UNIFFFB8D0

import io.dcloud.uts.*
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

/**
 * Calls `done` once per request; transport failures and unreadable bodies both arrive as status 0
 * with an empty object.
 */
fun call(path: String, method: String, data: UTSJSONObject, done: (Number, UTSJSONObject) -> Unit) {
    val options = RequestOptions<Any>(
        url = "$authBaseUrl/api/v1$path",
        data = data,
        header = _uO(
            "Authorization" to "Bearer " + loadSession(),
            "Content-Type" to "application/json"
        ),
        method = method,
        timeout = 10000,
        success = fun(res: RequestSuccess<Any>) {
            try {
                // A body that is not a JSON object fails this cast and is reported like a network
                // failure, as status 0 with an empty object.
                done(res.statusCode, res.data as UTSJSONObject)
            } catch (__error: Throwable) {
                done(0, _uO())
            }
        },
        fail = fun(err: RequestFail) {
            done(0, _uO())
        }
    )
    NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, UTSAndroid.getGenericType<Any>(), UTSAndroid.getGenericClassName<Any>()))
}

fun refreshManagement(accept: () -> Boolean, loaded: () -> Unit) {
    // A new session or another gateway invalidates everything loaded so far.
    if (identity != loadSession() || selected != gatewaySN.value) {
        identity = loadSession()
        selected = gatewaySN.value
        house = ""
        revision++
        managementMode.value = false
        managementHouse.value = UTSJSONObject()
        managementThresholds.value = UTSArray()
        managementAlerts.value = UTSArray()
        managementActiveAlerts.value = UTSArray()
        managementOperations.value = UTSArray()
        managementGateway.value = UTSJSONObject()
    }
    // A call made while a load is running is dropped, after the reset above has already cleared
    // the state.
    if (busy) {
        return
    }
    busy = true
    val snapshot = revision
    // Responses only count while the caller still wants them and no reset happened in between.
    fun current(): Boolean {
        // Both `refreshManagement` and the reset bump `revision`, so a callback from an older load
        // fails this check even if a newer load is in flight.
        return accept() && numberEquals(snapshot, revision)
    }
    fun done() {
        // Runs on every exit path, stale ones included; otherwise `busy` would stay set and every
        // later refresh would return early.
        busy = false
        if (current()) {
            loaded()
        }
    }
    call("/auth/session", "GET", _uO(), fun(status, data) {
        if (!current()) {
            done()
            return
        }
        if (!numberEquals(status, 200)) {
            managementError.value = true
            done()
            return
        }
        managementPermissions.value = data.getArray<String>("permissions") ?: UTSArray()
        call("/devices?page_size=100", "GET", _uO(), fun(deviceStatus, deviceData) {
            if (!current()) {
                done()
                return
            }
            if (!numberEquals(deviceStatus, 200)) {
                managementError.value = true
                done()
                return
            }
            val devices = deviceData.getArray<UTSJSONObject>("items") ?: UTSArray()
            if (numberEquals(devices.length, 0)) {
                managementMode.value = false
                done()
                return
            }
            // Without a device whose `sn` matches the selected gateway, the first device is used;
            // with several matches, the last wins.
            var device = devices[0]
            run {
                var index: Number = 0
                while (index < devices.length) {
                    if (devices[index].getString("sn") == selected) {
                        device = devices[index]
                    }
                    index++
                }
            }
            house = device.getString("greenhouse_id") ?: ""
            managementMode.value = true
            call("/greenhouses/" + house + "/dashboard", "GET", _uO(), fun(dashboardStatus, dashboard) {
                if (!current()) {
                    done()
                    return
                }
                if (!numberEquals(dashboardStatus, 200)) {
                    managementError.value = true
                    done()
                    return
                }
                managementHouse.value = dashboard["greenhouse"] as UTSJSONObject? ?: UTSJSONObject()
                val gateways = dashboard.getArray<UTSJSONObject>("gateways") ?: UTSArray()
                run {
                    var index: Number = 0
                    while (index < gateways.length) {
                        // Last match wins; with no match `managementGateway` keeps its earlier
                        // value.
                        if (gateways[index].getString("sn") == device.getString("sn")) {
                            managementGateway.value = gateways[index]
                        }
                        index++
                    }
                }
                val paths = _uA<String>("thresholds", "alerts?page_size=100", "operations?page_size=100")
                val permissions = _uA<String>("thresholds:read", "alerts:read", "operations:read")
                // Three sub-requests; loading finishes once every one of them has returned or been skipped.
                var pending: Number = 3
                // Cleared just before the sub-requests, so the flag reflects only their outcomes;
                // one failure does not stop the others from applying.
                managementError.value = false
                var index: Number = 0
                while (index < 3) {
                    // A request skipped for lack of permission counts as returned; if all three
                    // are skipped, `done` runs here.
                    if (!managementPermissions.value.includes(permissions[index])) {
                        pending--
                        if (numberEquals(pending, 0)) {
                            done()
                        }
                        index++
                        continue
                    }
                    // Copies the loop index; the callbacks run after the loop, when `index` has
                    // already reached 3.
                    val slot = index
                    call("/greenhouses/" + house + "/" + paths[index], "GET", _uO(), fun(status, data) {
                        // A stale response still counts down, so `busy` is released once the last
                        // sub-request returns.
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
                            val items = data.getArray<UTSJSONObject>("items") ?: UTSArray()
                            if (numberEquals(slot, 0)) {
                                managementThresholds.value = items
                            }
                            if (numberEquals(slot, 1)) {
                                val parsed = UTSArray<DemoAlert>()
                                val active = UTSArray<DemoAlert>()
                                var itemIndex: Number = 0
                                while (itemIndex < items.length) {
                                    val item = items[itemIndex]
                                    val confirmedAt = item.getString("confirmed_at") ?: ""
                                    val recoveredAt = item.getString("recovered_at") ?: ""
                                    // For example, text "高温", count 3, not recovered and not
                                    // confirmed gives "高温 · 3次 · 持续中"; a missing count reads as 1.
                                    val alertItem = DemoAlert(
                                        item.getString("id") ?: "",
                                        0,
                                        (item.getString("text") ?: "") + " · " + (item.getNumber("count") ?: 1).toString(10) + "次 · " + (if (recoveredAt.length > 0) "已恢复 · " + alertTime(recoveredAt) else "持续中") + (if (confirmedAt.length > 0) " · 已确认 · " + (item.getString("confirmed_by") ?: "") + " · " + alertTime(confirmedAt) else ""),
                                        confirmedAt,
                                        item.getString("first_at") ?: "",
                                        item.getNumber("count") ?: 1
                                    )
                                    parsed.push(alertItem)
                                    // Only alerts without `recovered_at` are active; recovered
                                    // ones still appear in the full list.
                                    if (recoveredAt.length == 0) {
                                        active.push(alertItem)
                                    }
                                    itemIndex++
                                }
                                managementAlerts.value = parsed
                                managementActiveAlerts.value = active
                            }
                            if (numberEquals(slot, 2)) {
                                managementOperations.value = items
                            }
                        }
                        pending--
                        if (numberEquals(pending, 0)) {
                            done()
                        }
                    })
                    index++
                }
            })
        })
    })
}

fun saveManagementThresholds(lows: UTSArray<String>, highs: UTSArray<String>, done: (Boolean) -> Unit) {
    // Without write permission no request is sent and the save reports failure.
    if (!managementPermissions.value.includes("thresholds:write")) {
        done(false)
        return
    }
    val saved = UTSArray<UTSJSONObject>()
    var index: Number = 0
    // `lows` and `highs` are read by the same index as `keys`, so each needs at least
    // `keys.length` entries.
    while (index < keys.length) {
        saved.push(_uO(
            "metric" to keys[index],
            "lower" to parseFloat(lows[index]),
            "upper" to parseFloat(highs[index])
        ))
        index++
    }
    // Targets the greenhouse found by the last `refreshManagement`; `house` is empty before a load
    // finds a device.
    call("/greenhouses/" + house + "/thresholds", "PUT", _uO(
        "items" to saved
    ), fun(status: Number, response: UTSJSONObject) {
        done(numberEquals(status, 200))
    })
}
