/*
 * Holds the shared state and helpers behind the greenhouse pages: relay control of one gateway's
 * 16 channels, live metric monitoring with curve simplification and CSV export, the management
 * screen, a locally stored demo data set, and the registration of components, routes and app
 * config. Each refresh function reads the session token through loadSession, chains GET requests
 * through the get, call or request helpers against authBaseUrl, and publishes the results into Vue
 * refs that the pages render. Revision counters and busy flags are captured before each request
 * chain, so replies that arrive after a gateway switch, a session change or an abandoned refresh
 * are dropped instead of overwriting newer state. main must register the routes and app config
 * before it mounts the root app.
 */
package uni.UNIFFFB8D0

import com.belsaren.greenhousehub.BuildConfig
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.request as uni_request
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.UniApp
import io.dcloud.uniapp.framework.UniPageMeta
import io.dcloud.uniapp.framework.UniPageRoute
import io.dcloud.uniapp.framework.__uniConfig
import io.dcloud.uniapp.framework.__uniRoutes
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.uniApp
import io.dcloud.uniapp.runtime.UniNativeApp
import io.dcloud.uniapp.vue.CreateVueAppComponent
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueApp
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue.createSSRApp
import io.dcloud.uniapp.vue.enableStyleIsolation
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.*
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.NaN
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSNumber
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.and
import io.dcloud.uts.charAt
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uts.inc
import io.dcloud.uts.isFinite
import io.dcloud.uts.isTruthy
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.or
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.replaceAll
import io.dcloud.uts.split
import io.dcloud.uts.times
import io.dcloud.uts.toFixed
import io.dcloud.uts.toString
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.ghDemoExport.saveCsv

// Shared state for the pages: flags, component handles, and the reactive refs
// used by the device, gateway, monitoring and management screens.

private var busy : Boolean = false
/**
 * Registers the root app component with type "app" and its styles; createApp hands it to
 * createSSRApp, and the second function builds a GenApp for each framework instance.
 */
private val GenAppClass = CreateVueAppComponent(GenApp::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "app", name = "", styles = GenApp.styles)
}, fun(instance): GenApp {
    return GenApp(instance)
})
/**
 * Per-channel result texts shown on modern firmware, indexed by channel number minus 1;
 * refreshControls pads it to 16 entries before writing, sendControl blanks the entries it
 * dispatches, and clearControlFeedback empties it.
 */
private var relayFeedback : UTSArray<String> = utsArrayOf()
/**
 * Generation counter raised by clearControlFeedback and by each sendControl; a command reply
 * records its id only if the generation it captured is still current, so a reply to an earlier
 * send, or one from before a reset, is not tracked.
 */
private var feedbackEpoch : Number = 0
/**
 * Id of the latest accepted command; only the completion of this command writes controlFeedback
 * during polling.
 */
private var latestCommandId : String = ""
/**
 * Gateway serial captured by channelConfig when an edit begins; configureControl refuses to save
 * once it no longer equals sn.
 */
private var editSN : String = "";
/**
 * Deep copy of config taken by channelConfig; configureControl sends it as the expected state when
 * it has 16 entries and falls back to config otherwise.
 */
private var editBaseline : UTSArray<UTSJSONObject> = utsArrayOf()
/**
 * Bumped on gateway switch, session change and each configureControl call; request chains capture
 * it and discard their replies once it has moved.
 */
private var configRevision : Number = 0
/**
 * Idempotency key shared by repeated stop-all sends; empty means the next stop-all takes a fresh
 * request id as its key.
 */
private var stopKey : String = ""
/**
 * Serial of the gateway the control requests address; while it is empty, refreshControls lists
 * devices and picks one before loading channels.
 */
private var sn : String = "";
/**
 * The channel configuration objects last loaded or saved; the control refs are only rebuilt from
 * it when exactly 16 arrive.
 */
private var config : UTSArray<UTSJSONObject> = utsArrayOf()
/**
 * Command replies still awaiting a final status; each channel load polls every entry by id and
 * drops it once it is neither queued nor executing.
 */
private var pending : UTSArray<UTSJSONObject> = utsArrayOf()
/**
 * Session token seen by the previous refreshControls; when loadSession returns anything else, the
 * control state and the gateway list are reset.
 */
private var lastSession : String = "@"
/**
 * Series array that liveDrawing last used for each index, compared by identity to decide whether
 * its cached result is still valid.
 */
private val drawingInput : UTSArray<UTSArray<Number>> = utsArrayOf()
/**
 * Connect-flag array that liveDrawing last used for each index, compared by identity in the same
 * way.
 */
private val drawingFlags : UTSArray<UTSArray<Number>> = utsArrayOf()
/**
 * Values liveDrawing last returned for each index: either the series itself or a copy with its
 * connected gaps filled in.
 */
private val drawingCache : UTSArray<UTSArray<Number>> = utsArrayOf()

/**
 * True while the server reports the last command as queued or executing, or any channel message
 * reads "下发中"; sendControl refuses every action except stop-all while it holds.
 */
val controlDispatching = ref(false)
/**
 * Replaced by the command_status text each time the channels load.
 */
val controlStatus = ref("请验证管理员密码")
/**
 * Set once the control screen has an answer: channels loaded, no devices:read permission, or an
 * empty device list.
 */
val controlResolved = ref(false)
/**
 * True once channel data for the current gateway has loaded; a later failed channel read marks the
 * gateway offline only while this holds.
 */
val controlMode = ref(false)
/**
 * Mirrors whether the session permissions include devices:control; sendControl and
 * configureControl check it before anything else.
 */
val canControl = ref(false)
val controlOnline = ref(false)
val controlGroups = ref(utsArrayOf<String>("A", "B"))
/**
 * Reported relay state per channel, padded to 16 entries with -1 for channels the gateway did not
 * report.
 */
val controlReadStates = ref(utsArrayOf<Number>(0, 0))
val gatewayTemperature = ref("暂无数据")
val gatewayVoltage = ref("暂无数据")
val gatewayVoltageStatus = ref("暂无数据")
/**
 * True only for undervoltage or overvoltage, so a missing or unrecognised status raises no
 * warning.
 */
val gatewayVoltageWarning = ref(false)

// 把继电器执行结果的状态与原因转换为提示文字。
fun relayResult(status : String, reason : String): String {
	// Any status not handled below, such as "confirmed", yields an empty string, which callers
	// treat as no feedback, so the channel keeps its other state text.
	if (status == "acknowledged") return "设备已回执"
	if (status == "state_matched") return "设备状态已一致"
	// An empty reason falls back to a generic refusal text.
	if (status == "failed") return "失败：" + (if (reason.length > 0) reason else "设备拒绝执行")
	if (status == "unknown") return "结果未知，可重新查询"
	return ""
}

// 某项读数距今超过 90 秒未更新则标记「未更新」；无时间戳时不标记。
fun readingAge(times : UTSJSONObject, key : String): String {
	val text = times.getString(key) ?: ""
	if (text.length > 0) {
		// A timestamp that Date cannot parse gives NaN, and NaN never exceeds the limit, so such a
		// reading is not marked. Example: a reading stamped 120 s ago gives an age of 120000 ms,
		// above 90000, so the stale suffix is added.
		val age = Date.now() - Date(text).getTime()
		if (age > 90_000) return "（未更新）"
	}
	return ""
}

/**
 * Fills the four gateway reading refs from one device object whose "latest" field holds a JSON
 * string of readings and whose internal_reading_times maps each reading key to its timestamp; a
 * missing latest is parsed as an empty object.
 */
fun updateReadings(device : UTSJSONObject) {
	val latest = JSON.parse<UTSJSONObject>(device.getString("latest") ?: "{}") ?: UTSJSONObject()
	val times = (device.get("internal_reading_times") as UTSJSONObject?) ?: UTSJSONObject()
	// 用可空数字接收，区分「无数字」与合法的 0；为空时显示「暂无数据」。
	val temperature = latest.getNumber("chip_temperature")
	val voltage = latest.getNumber("module_voltage_mv")
	val status = latest.getString("voltage_status") ?: ""
	gatewayTemperature.value = if (temperature == null) "暂无数据" else temperature.toString(10) + " ℃" + readingAge(times, "chip_temperature")
	gatewayVoltage.value = if (voltage == null) "暂无数据" else voltage.toString(10) + " mV" + readingAge(times, "module_voltage_mv")
	// An unrecognised status shows "未知" only when a voltage_status timestamp exists, otherwise
	// "暂无数据"; for example an empty status with a timestamp gives "未知", followed by the stale
	// suffix when that timestamp is older than 90 s.
	gatewayVoltageStatus.value = (if (status == "normal") "正常" else if (status == "undervoltage") "欠压" else if (status == "overvoltage") "过压" else if (times.getString("voltage_status") != null) "未知" else "暂无数据") + readingAge(times, "voltage_status")
	gatewayVoltageWarning.value = status == "undervoltage" || status == "overvoltage"
}

typealias ChannelConfig = UTSJSONObject
typealias Gateway = UTSJSONObject

/**
 * -1 means no gateway has been chosen; otherwise an index into gatewayItems.
 */
val gatewayIndex: Ref<Number> = ref<Number>(-1);
val controlSimulated: Ref<Boolean> = ref<Boolean>(true);
val controlGatewayInfo: Ref<String> = ref<String>("");
val gatewaySN: Ref<String> = ref<String>("");
/**
 * Display names parallel to gatewayItems, at the same indices.
 */
val gatewayNames: Ref<UTSArray<String>> = ref<UTSArray<String>>(UTSArray<String>(0));
val gatewayItems: Ref<UTSArray<Gateway>> = ref<UTSArray<Gateway>>(UTSArray<Gateway>(0));

/**
 * Resets everything tied to earlier commands and readings. Raising feedbackEpoch makes any command
 * reply still in flight skip recording its id, and emptying pending stops the polling of earlier
 * commands. selectGateway and refreshControls call it when the gateway or session changes.
 */
fun clearControlFeedback() {
    feedbackEpoch++;
    latestCommandId = "";
    controlFeedback.value = "";
    relayFeedback = UTSArray<String>(0);
    controlModern.value = false;
    gatewayTemperature.value = "暂无数据";
    gatewayVoltage.value = "暂无数据";
    gatewayVoltageStatus.value = "暂无数据";
    gatewayVoltageWarning.value = false;
    pending = UTSArray<UTSJSONObject>(0);
    controlBusy.value = UTSArray<Number>(0);
}

/**
 * Formats a timestamp in local time as year-month-day hours:minutes, padding each part to two
 * digits and adding 1 to the zero-based month; an empty or unparsable value gives "暂无回复".
 */
fun localReply(value: String): String {
    if (value.length == 0) {
        return "暂无回复";
    }
    val date = Date(value);
    if (isNaN(date.getTime())) {
        return "暂无回复";
    }
    return "${date.getFullYear().toString(10)}-${(date.getMonth() + 1).toString(10).padStart(2, "0")}-${date.getDate().toString(10).padStart(2, "0")} ${date.getHours().toString(10).padStart(2, "0")}:${date.getMinutes().toString(10).padStart(2, "0")}";
}

/**
 * Switches the control screen to another gateway; an out-of-range index is ignored. Clearing sn
 * while setting gatewaySN makes the next refreshControls list devices again and pick the one with
 * this serial, and bumping configRevision drops replies still in flight for the previous gateway.
 */
fun selectGateway(index: Number) {
    if (index < 0 || index >= gatewayItems.value.length) {
        return;
    }
    clearControlFeedback();
    controlGatewayInfo.value = "";
    controlDispatching.value = false;
    gatewayIndex.value = index;
    gatewaySN.value = gatewayItems.value[index].getString("sn") ?: "";
    sn = "";
    configRevision++;
    controlMode.value = false;
    controlResolved.value = false;
    pending = UTSArray<UTSJSONObject>(0);
    controlBusy.value = UTSArray<Number>(0);
}

/**
 * Starts editing one channel: records the current sn in editSN, deep copies all of config into
 * editBaseline, and returns the entry of that copy at index rather than the object held by config.
 * index must be below config.length.
 */
fun channelConfig(index: Number): ChannelConfig {
    editSN = sn;
    // deep copy of the current config via a JSON round trip
    editBaseline = config.map<ChannelConfig>(fun(item): ChannelConfig {
        return JSON.parse<UTSJSONObject>(JSON.stringify(item))!!;
    });
    return editBaseline[index];
}

/**
 * GET helper for the control flow. It reports 200 with the body only when the status is 200 and
 * the body is a JSON object; another status is passed through with an empty object, while a body
 * of another type or a network failure reports 0, so callers treat anything but 200 as failure.
 */
fun get(path: String, done: (code: Number, data: UTSJSONObject) -> Unit) {
    val options = RequestOptions<Any>(url = "${authBaseUrl}/api/v1" + path, method = "GET", header = _uO("Authorization" to "Bearer ${loadSession()}"), timeout = 10000, success = fun(response: RequestSuccess<Any>) {
        if (!numberEquals(response.statusCode, 200)) {
            done(response.statusCode, UTSJSONObject());
            return;
        }
        try {
            done(200, response.data!! as UTSJSONObject);
        } catch (e: Throwable) {
            done(0, UTSJSONObject());
        }
    }, fail = fun(_res: RequestFail) {
        done(0, UTSJSONObject());
    });
    // The type token gives the network listener the type to decode the response into.
    val type = object : TypeToken<Any>() {}.type;
    val name = object : TypeToken<Any>() {}.rawType.name;
    NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, type, name));
}

// The device control refresh flow, which reads the session, the device channels and
// the command results, and updates the control state refs from them.
// The functions it calls:
//   fun loadSession(): String
//   fun displayChannelState(online: Boolean, enabled: Boolean, busy: Boolean, message: String, state: Number): String
//   fun relayResult(status: String, reason: String): String
//   fun updateReadings(device: UTSJSONObject)
//   fun clearControlFeedback()
//   fun localReply(value: String): String
//   fun get(path: String, done: (Number, UTSJSONObject) -> Unit)

private var reading = false
/**
 * Runs at most one chain at a time, guarded by reading: session permissions, then the device list
 * when no gateway is chosen, then the channel load, which fans out into the readings lookup and
 * one poll per pending command. accept is asked on every reply so a page that no longer wants
 * results can stop them, and configRevision guards the channel stage and everything below it.
 */
fun refreshControls(accept: () -> Boolean) {
    val s = loadSession()
    // A session change resets the control state before the busy guard, so it takes effect even
    // while an older chain is still in flight.
    if (s != lastSession) {
        clearControlFeedback()
        configRevision++
        sn = ""
        stopKey = ""
        pending = UTSArray()
        controlBusy.value = UTSArray()
        controlResolved.value = false
        controlMode.value = false
        canControl.value = false
        // The previous account's gateways are not offered to this one.
        gatewayItems.value = UTSArray()
        gatewayNames.value = UTSArray()
        gatewayIndex.value = -1
        gatewaySN.value = ""
        lastSession = s
    }
    // reading is cleared on every early exit of the session and device replies, and by the channel
    // reply as soon as it arrives, before any of its own checks.
    if (reading) return
    reading = true
    val loadChannels = fun(){
        // Captured once per load; the channel reply and every nested reply compare it with
        // configRevision.
        val revision = configRevision
        get("/devices/" + sn + "/channels", fun(number, body){
            reading = false
            if (!accept() || !numberEquals(revision, configRevision)) return
            if (!numberEquals(number, 200)) {
                if (controlMode.value) controlOnline.value = false
                return
            }
            val array1 = body.getArray<UTSJSONObject>("items")
            config = if (array1 == null) {
                UTSArray()
            } else {
                array1
            }
            // Any channel count other than 16 leaves the previous channel refs untouched.
            if (!numberEquals(config.length, 16)) return
            // Modern firmware is version 1.4 or later in major.minor.patch form with no leading
            // zeros: "1.4.0" and "2.0.3" match, "1.3.9" and "1.04.0" do not. It switches on the
            // relay feedback texts and the gateway readings lookup.
            controlModern.value = UTSRegExp("^(1\\.([4-9]|[1-9][0-9]+)|([2-9]|[1-9][0-9]+)\\.(0|[1-9][0-9]*))\\.(0|[1-9][0-9]*)$", "").test(body.getString("version") ?: "")
            // Readings come from the device list, matched by sn; this reply is handled
            // independently of the rest of the channel processing.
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
            // Summary line made of the online flag, last reply time, firmware version and signal
            // strength, with fallback texts for missing fields.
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
            val reportedStates = if (states == null) {
                UTSArray<Number>()
            } else {
                states
            }
            // Example: reported states [1, 0] become [1, 0, -1, …, -1], always 16 entries.
            val paddedStates = UTSArray<Number>()
            var number: Number = 0
            while(number < 16){
                paddedStates.push(if (number < reportedStates.length) reportedStates.get(number) else -1)
                number++
            }
            controlReadStates.value = paddedStates
            // Messages are keyed by zero-based channel index written as decimal text, "0" to "15".
            val messages = (body.get("messages") ?: _uO()) as UTSJSONObject
            var dispatching = controlStatus.value == "queued" || controlStatus.value == "executing"
            number = 0
            while(number < 16){
                if (messages.getString(number.toString(10)) == "下发中") dispatching = true
                number++
            }
            controlDispatching.value = dispatching
            // State text per channel, first match wins: on modern firmware a busy or dispatching
            // channel waits for a receipt, then a stored relay feedback text, then "未知" for an
            // unreported state; otherwise displayChannelState decides from online, wiring, busy,
            // message and reported state.
            controlStates.value = config.map(fun(_chan, index): String {
                if (controlModern.value && (controlBusy.value.includes(index) || messages.getString(index.toString(10)) == "下发中")) return "等待设备回执"
                if (controlModern.value && index < relayFeedback.length && relayFeedback.get(index).length > 0) return relayFeedback.get(index)
                if (controlModern.value && numberEquals(paddedStates.get(index), -1)) return "未知"
                return displayChannelState(controlOnline.value, _chan.getBoolean("wiring_confirmed") == true, controlBusy.value.includes(index), messages.getString(index.toString(10)) ?: "", if (index < reportedStates.length) reportedStates.get(index) else -1)
            })
            number = 0
            // Each pending command is polled by id; its reply is dropped after a revision change,
            // just like the channel reply.
            while(number < pending.length){
                val s = pending.get(number).getString("id") ?: ""
                get("/devices/" + sn + "/commands/" + s, fun(number, body): Unit {
                    if (!accept() || !numberEquals(number, 200) || !numberEquals(revision, configRevision)) return
                    val status = body.getString("status") ?: ""
                    // A command still queued or executing stays in pending and is polled again on
                    // the next refresh.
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
                        // Result channel numbers are 1-based; a missing one defaults to 1, which
                        // is index 0.
                        val channel = array3.get(number).getNumber("channel") ?: 1
                        val index = channel - 1
                        var result = array3.get(number).getString("status") ?: ""
                        if (controlModern.value && index >= 0 && index < 16) {
                            // An unconfirmed result of a query is shown as unknown. Example:
                            // {channel: 3, status: "failed", message: ""} sets index 2 to
                            // "失败：设备拒绝执行" in both relayFeedback and controlStates.
                            if (result == "unconfirmed" && body.getString("action") == "query") result = "unknown"
                            val feedback = relayResult(result, array3.get(number).getString("message") ?: "")
                            if (feedback.length > 0) {
                                while(relayFeedback.length < 16){
                                    relayFeedback.push("")
                                }
                                relayFeedback.set(index, feedback)
                                controlStates.value.set(index, feedback)
                            }
                        } else if (result != "confirmed") {
                            // On older firmware only non-confirmed results replace the state,
                            // using the result message or "未确认".
                            controlStates.value.set(index, array3.get(number).getString("message") ?: "未确认")
                        }
                        // Every result removes its channel index from controlBusy, whatever its
                        // status.
                        controlBusy.value = controlBusy.value.filter(fun(busy): Boolean {
                            return !numberEquals(busy, index)
                        })
                        number++
                    }
                    // Only the latest command writes the summary; a partial result lists the
                    // channels that were not confirmed, such as "部分成功，未成功：第2路、第5路", and any other
                    // final status clears the text.
                    if (s == latestCommandId) controlFeedback.value = if (status == "partial") "部分成功，未成功：" + array3.filter(fun(it): Boolean {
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
        canControl.value = array2.includes("devices:control")
        if (!array2.includes("devices:read")) {
            controlResolved.value = true
            reading = false
            return
        }
        // A gateway already chosen skips the device list and loads its channels directly.
        if (sn.length > 0) {
            loadChannels()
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
            if (numberEquals(array2.length, 0)) {
                controlResolved.value = true
                reading = false
                return
            }
            // Picks the device whose serial equals gatewaySN, or else the first one; gatewayIndex
            // is only updated on a match.
            gatewayItems.value = array2
            gatewayNames.value = array2.map(fun(it): String {
                return it.getString("name") ?: ""
            })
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
            loadChannels()
        })
    })
}

// Device control: sending relay commands, applying channel configuration, validating integer input,
// and the fixed metric tables.
val metricNames = _uA(
    "空气温度",
    "空气湿度",
    "光照强度",
    "二氧化碳",
    "风速",
    "氮",
    "磷",
    "钾",
    "氨气",
    "土壤温度",
    "土壤含水率",
    "电导率",
    "pH"
)
/**
 * Units, one per entry of metricNames at the same index; makeCsv pairs them in its header.
 */
val units = _uA(
    "℃",
    "%",
    "lux",
    "ppm",
    "m/s",
    "mg/kg",
    "mg/kg",
    "mg/kg",
    "ppm",
    "℃",
    "%",
    "μS/cm",
    ""
)
/**
 * Centre value per metric for sample, indexed like metricNames; amplitudes give the swing around
 * it and decimals the rounding.
 */
val bases = _uA<Number>(26, 68, 25000, 950, 1.8, 110, 45, 150, 0.2, 22, 55, 1200, 6.5)
val amplitudes = _uA<Number>(6, 16, 15000, 350, 1.6, 40, 20, 50, 0.1, 4, 12, 450, 0.4)
val decimals = _uA<Number>(1, 1, 0, 0, 1, 0, 0, 0, 2, 1, 1, 0, 1)
/**
 * A single trailing slash is removed so the "/api/v1" paths join with exactly one slash.
 */
val authBaseUrl: String = (BuildConfig.API_BASE_URL).replace(Regex("/\$"), "")

/**
 * Per-channel refs indexed 0 to 15, rebuilt together from config by refreshControls and
 * configureControl.
 */
val controlNames = ref(_uA<String>())
val controlEnabled = ref(_uA<Boolean>())
val controlDurations = ref(_uA<Number>())
val controlPairs = ref(_uA<Number>())

val controlStates = ref(_uA<String>())

/**
 * Zero-based indices of channels awaiting a result; sendControl adds them, while fail and the
 * command poll remove them.
 */
val controlBusy = ref(_uA<Number>())

/**
 * Text summarising the outcome of the latest command; cleared on each send.
 */
val controlFeedback = ref("")
val controlModern = ref(false)

/**
 * Example: i = 0 gives "CH01", i = 8 gives "CH09", i = 9 gives "CH10"; the padding test is done on
 * the zero-based index.
 */
fun channelId(i: Number): String {
    return "CH" + (if (i < 9) "0" else "") + (i + 1).toString(10)
}

/**
 * Marks every given channel as failed and releases it: on modern firmware the result becomes
 * unknown, otherwise the text depends on whether the gateway is online. Then message is shown as a
 * toast. Every send that gets no usable reply ends here.
 */
fun fail(indices: UTSArray<Number>, message: String = "操作未确认，请刷新查看") {
    for (index in indices) {
        controlStates.value[index] = (if(controlModern.value) "结果未知，可重新查询" else if(controlOnline.value) "未确认，请刷新查看" else "离线不可操作")
    }
    controlBusy.value = (controlBusy.value).filter(fun (item: Number): Boolean {
        return !indices.includes(item)
    })
    uni_showToast(ShowToastOptions(
        title = message,
        icon = "none"
    ))
}

/**
 * Posts a relay command for the given zero-based channel indices. action is one of the displayed
 * labels, mapped to an API action; stop-all always covers all 16 channels and skips the online,
 * busy and dispatching checks that gate every other action.
 */
fun sendControl(indices: UTSArray<Number>, action: String) {
    if (!canControl.value) {
        uni_showToast(ShowToastOptions(
            title = "当前账号没有控制权限",
            icon = "none"
        ))
        return
    }
    val isStopAll = action == "全部停止"
    if (!isStopAll && (!controlOnline.value || controlBusy.value.length > 0 || controlDispatching.value)) {
        return
    }
    val generation = feedbackEpoch + 1
    feedbackEpoch = generation
    latestCommandId = ""
    controlFeedback.value = ""
    val dispatched = if (isStopAll) _uA<Number>(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15) else indices
    // Dispatched channels become busy at once, so refreshControls shows them as waiting until a
    // result arrives.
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
    // The channels field is built from indices converted to 1-based numbers: [0, 3] becomes [1,
    // 4].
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
            // A reply after a gateway switch, session change or configureControl call is ignored
            // entirely, so the channels keep the state this send gave them.
            if (!numberEquals(sessionRevision, configRevision)) return
            // The stop-all key is released once any HTTP reply arrives; a network failure keeps
            // it, so a retried stop-all reuses the same key.
            if (isStopAll) stopKey = ""
            if (numberEquals(response.statusCode, 200)) {
                try {
                    // Only the current generation records the command for polling; an older reply
                    // is dropped silently.
                    if (numberEquals(generation, feedbackEpoch)) {
                        val result = response.data as UTSJSONObject
                        latestCommandId = result.getString("id") ?: ""
                        pending.push(result)
                    }
                } catch (e: Throwable) {
                    // A 200 reply whose body is not an object counts as a failed send.
                    fail(dispatched)
                }
            } else {
                var result = _uO()
                try {
                    result = response.data as UTSJSONObject
                } catch (e: Throwable) {
                }
                // A gateway-offline error marks all channels and the gateway offline, then fail
                // rewrites the dispatched channels with its own text.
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
            // A network failure is reported only while the revision is unchanged.
            if (numberEquals(sessionRevision, configRevision)) {
                fail(dispatched)
            }
        }

    ))
}

/**
 * Saves one channel's settings by PATCHing all 16 items together with the expected state, so the
 * server can tell whether the data changed since the edit began. It calls done(false) without a
 * request if control is not allowed or the edit started on another gateway. interlock is a 1-based
 * channel number, or 0 for none, and must not exceed 16.
 */
fun configureControl(index: Number, name: String, enabled: Boolean, seconds: Number, interlock: Number, done: (Boolean) -> Unit) {
    if (!canControl.value || editSN != sn) {
        done(false)
        return
    }
    // Raising the revision discards in-flight channel loads and command replies, so they cannot
    // overwrite the outcome of this save.
    configRevision++
    val expected = if (numberEquals(editBaseline.length, 16)) editBaseline else config
    val items = expected.map(fun (item: UTSJSONObject): UTSJSONObject {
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
    // Example: saving channel 3 (index 2) with interlock 5 first clears any other channel pointing
    // at 3; if channel 5 was paired with 7, channel 7's interlock is cleared; finally channel 5 is
    // set to point back at 3.
    if (interlock > 0) {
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
            // The save counts as applied only when the server returns 16 items and the edited one
            // shows the requested name, wiring_confirmed equal to enabled, and the requested run
            // time; the interlock is not compared.
            if (numberEquals(returned.length, 16) && returned[index].getString("name") == name && returned[index].getBoolean("wiring_confirmed") == enabled && numberEquals(returned[index].getNumber("max_run_seconds"), seconds)) {
                // Only names, enablement, pairs and durations are rebuilt here; states and groups
                // wait for the next refreshControls.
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
 * Checks a text field meant to hold a non-negative integer within the inclusive range. Blank input
 * counts as valid, and any sign, decimal point or other non-digit makes it invalid. Examples with
 * 1 to 3600: " 30 " passes, "0" fails the range, "-5" and "1.5" fail, "" passes.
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

/**
 * Storage key for the demo data; the same key with "-recovery" appended holds a copy of content
 * readData could not use.
 */
private val storageKey = "III-Careful-smart-greenhouse-demo-v1";

/**
 * Set by readData when it falls back to the seed because stored content was unusable or
 * unreadable.
 */
var recoveryNotice = "";

// Management screen state: loading the session, gateway and greenhouse data, saving
// thresholds, house details and alert confirmation, plus alert focus handling.

// Management mode state
val managementMode = ref(false);

/**
 * Set when any request of the management chain fails; cleared once session, devices and dashboard
 * have succeeded.
 */
val managementError = ref(false);

val managementHouse = ref<UTSJSONObject>(UTSJSONObject());

val managementThresholds = ref<UTSArray<UTSJSONObject>>(UTSArray<UTSJSONObject>());

/**
 * All alerts as display objects; managementActiveAlerts holds those without a recovery time.
 */
val managementAlerts = ref<UTSArray<DemoAlert>>(UTSArray<DemoAlert>());

val managementActiveAlerts = ref<UTSArray<DemoAlert>>(UTSArray<DemoAlert>());

val managementOperations = ref<UTSArray<UTSJSONObject>>(UTSArray<UTSJSONObject>());

val managementGateway = ref<UTSJSONObject>(UTSJSONObject());

val managementPermissions = ref<UTSArray<String>>(utsArrayOf("taskId"));

// Metric ids of the server's thresholds, in the order of metricNames (the metric values of
// GenComponentsServerRules); saveManagementThresholds sends lows[i] and highs[i] as keys[i].
val keys: UTSArray<String> = utsArrayOf("temperature", "humidity", "sunlight", "co2", "wind", "nitrogen", "phosphorus", "potassium", "ammonia", "soil_temperature", "soil_moisture", "soil_conductivity", "soil_ph");

/**
 * Gateway serial the management data was loaded for.
 */
private var selected : String = "";
/**
 * Session token the management data was loaded for.
 */
private var identity : String = "";
/**
 * Greenhouse id of the chosen device; the save and confirm calls address it.
 */
private var house : String = "";
private var revision: Number = 0    // 切换账号或网关时递增,旧请求响应以此识别并丢弃

/**
 * Maps a metric index to one of four groups: 0 to 5 give 1, 6 to 9 give 2, 10 and 11 give 3, 12
 * and above give 4.
 */
fun groupIndex(i: Number): Number {
	if (i < 6) {
		return 1;
	};
	return if (i < 10) 2 else if (i < 12) 3 else 4;
}

/**
 * A new rule takes the current time in milliseconds as its id; every other field starts at a fixed
 * default that seedData overrides per rule.
 */
fun newRule(): DemoRule {
	return DemoRule(Date.now().toString(10), "", "环境条件", 0, ">", 30, "08:00", 0, "开启", true);
}

/**
 * Builds the initial demo data: 16 device names, 13 low and 13 high limits aligned with
 * metricNames, three rules with fixed ids (the third disabled), one wind alert and no logs. The
 * fixed ids replace the time-based ones newRule gives.
 */
fun seedData(): DemoData {
	val rule1 = newRule();
	rule1.id = "s1";
	rule1.name = "高温通风";
	val rule2 = newRule();
	rule2.id = "s2";
	rule2.name = "晨间灌溉";
	rule2.kind = "每日定时";
	rule2.time = "07:00";
	rule2.channel = 7;
	val rule3 = newRule();
	rule3.id = "s3";
	rule3.name = "傍晚补光";
	rule3.kind = "每日定时";
	rule3.time = "18:00";
	rule3.channel = 10;
	rule3.enabled = false;
	return DemoData(1, 0, "1号智慧大棚", "番茄", "甘肃·武威", "以番茄种植为主，关注温湿光环境与设备协同管护。", utsArrayOf("东通风机", "西通风机", "北通风机", "南通风机", "湿帘风机", "环流风机", "雾化喷淋", "滴灌阀", "供水泵", "施肥泵", "东补光灯", "西补光灯", "遮阳幕展开", "遮阳幕收起", "顶部风口开", "顶部风口关"), utsArrayOf(18, 40, 12000, 400, 0, 40, 10, 70, 0, -40, 0, 0, 0), utsArrayOf(32, 85, 35000, 1500, 6, 180, 80, 240, 0.5, 80, 100, 20000, 14), utsArrayOf(rule1, rule2, rule3), utsArrayOf(DemoAlert("wind", 4, "棚外风速超过上限，当前 6.2 m/s，请关注环境变化。", "", Date().toISOString(), 1)), UTSArray<DemoLog>());
}

/**
 * Loads the demo data from storage; empty storage returns a fresh seed without writing it. Stored
 * content is kept only if every check passes: 16 non-blank names, limit arrays of 9 or 13 finite
 * pairs with low not above high, non-empty house, crop and area, rules with valid name, channel 0
 * to 15, metric, HH:mm time, kind and action, alerts with valid metric and text, logs with text
 * and time. Anything else is copied to the recovery key, at most 524288 characters, and replaced
 * by a seed.
 */
fun readData(): DemoData {
	try {
		val text = uni_getStorageSync(storageKey) as String;
		if (text.length == 0) {
			return seedData();
		};
		val parsed = JSON.parse<DemoData>(text);
		if (parsed != null && numberEquals(parsed.schemaVersion, 1) && numberEquals(parsed.names.length, 16) && numberEquals(parsed.lows.length, parsed.highs.length) && (numberEquals(parsed.lows.length, 9) || numberEquals(parsed.lows.length, metricNames.length)) && parsed.houseName.length > 0 && parsed.crop.length > 0 && parsed.area.length > 0 && parsed.rules.length >= 0 && parsed.alerts.length >= 0 && parsed.logs.length >= 0) {
			var ok = true;
			var index = 0;
			while (index < parsed.lows.length) {
				if (!isFinite(parsed.lows[index]) || !isFinite(parsed.highs[index]) || parsed.lows[index] > parsed.highs[index]) {
					ok = false;
				}
				index += 1;
			}
			index = 0;
			while (index < parsed.names.length) {
				if (parsed.names[index].trim().length == 0) {
					ok = false;
				}
				index += 1;
			}
			index = 0;
			while (index < parsed.rules.length) {
				val rule = parsed.rules[index];
				if (rule.name.trim().length == 0 || rule.channel < 0 || rule.channel > 15 || rule.metric < 0 || rule.metric >= metricNames.length || !isFinite(rule.value) || !UTSRegExp("^([01]\\d|2[0-3]):[0-5]\\d$", "").test(rule.time) || (rule.kind != "环境条件" && rule.kind != "每日定时") || (rule.action != "开启" && rule.action != "停止")) {
					ok = false;
				}
				index += 1;
			}
			index = 0;
			while (index < parsed.alerts.length) {
				val alert = parsed.alerts[index];
				if (alert.metric < 0 || alert.metric >= metricNames.length || alert.text.length == 0 || alert.confirmedAt.length < 0) {
					ok = false;
				}
				index += 1;
			}
			index = 0;
			while (index < parsed.logs.length) {
				if (parsed.logs[index].text.length == 0 || parsed.logs[index].at.length == 0) {
					ok = false;
				}
				index += 1;
			};
			if (ok) {
				// Ranges stored for 9 metrics are extended to the full set.
				if (numberEquals(parsed.lows.length, 9)) {
					// Four ranges are appended, taking a 9-metric array to the 13 of metricNames.
					parsed.lows.push(-40, 0, 0, 0);
					parsed.highs.push(80, 100, 20000, 14);
				};
				return parsed;
			}
		};
		// Keep a copy of the unusable content before it is replaced.
		uni_setStorageSync(storageKey + "-recovery", text.substring(0, Math.min(text.length, 524288)));
	}
	 catch (readError: Throwable) {
	};
	// Also reached when reading throws, for instance when the stored value is not a string; in
	// that case no recovery copy is made.
	recoveryNotice = "已重新载入示例内容。";
	val seed = seedData();
	try {
		// A failed write is ignored; the seed is still returned and used.
		uni_setStorageSync(storageKey, JSON.stringify(seed));
	}
	 catch (saveError: Throwable) {
	};
	return seed;
}

/**
 * Deep copy through a JSON round trip, so callers can edit the result without touching the
 * original.
 */
fun copyData(data: DemoData): DemoData {
	return JSON.parse<DemoData>(JSON.stringify(data))!!;
}

/**
 * Records a change: raises the revision, prepends a log entry (channel -1 when none applies),
 * keeps the newest 500 entries, then saves. The result is true only if reading the key back
 * returns exactly the saved text. value is modified even when saving fails.
 */
fun writeData(value: DemoData, text: String, channel: Number = -1): Boolean {
	value.revision += 1;
	value.logs.unshift(DemoLog(Date().toISOString(), text, channel));
	if (value.logs.length > 500) {
		value.logs.splice(500);
	};
	try {
		val saved = JSON.stringify(value);
		uni_setStorageSync(storageKey, saved);
		return (uni_getStorageSync(storageKey) as String) == saved;
	} catch (saveError: Throwable) {
		return false;
	}
}

/**
 * Synthetic reading for sample index i: a sine with a period of 120 samples, phase-shifted by the
 * metric index in radians, clamped at 0 and rounded to the metric's decimals. Example: metric 0 at
 * i = 30 gives 26 + 6 × sin(π/2) = 32.
 */
fun sample(i: Number, metric: Number): Number {
	return parseFloat((Math.max(0, bases[metric] + amplitudes[metric] * Math.sin(2 * Math.PI * i / 120 + metric))).toFixed(decimals[metric].toInt()));
}

// Quotes a CSV cell; a leading =, +, - or @ gets a ' so spreadsheets keep it as text.
fun field(text: String): String {
	var safe = text;
	if (safe.startsWith("=") || safe.startsWith("+") || safe.startsWith("-") || safe.startsWith("@")) {
		safe = "'" + safe;
	};
	// Quotes are doubled inside the wrapping quotes: a"b becomes "a""b", and a cell "-5" is
	// written as "'-5".
	return "\"" + safe.split("\"").join("\"\"") + "\"";
}

/**
 * Builds a demo CSV of the first 9 metrics: a byte order mark, a header row, then 241 rows ending
 * at anchor and spaced hours / 240 apart, each marked as sample data. Example: hours = 24 gives a
 * row every 360000 ms, that is six minutes.
 */
fun makeCsv(hours: Number, anchor: Number): String {
	var text = field("采样时间");
	var index = 0;
	while (index < 9) {
		text += "," + field(metricNames[index] + "（" + units[index] + "）");
		index += 1;
	};
	// The byte order mark lets spreadsheet programs detect UTF-8; rows end in CRLF.
	text = "\uFEFF" + text + "," + field("数据性质") + "\r\n";
	var item = 0;
	while (item <= 240) {
		// Row item lies 240 - item steps before anchor, so the last row, item 240, is anchor
		// itself.
		text += field(Date(anchor - (240 - item) * hours * 3600000 / 240).toISOString());
		var metric = 0;
		while (metric < 9) {
			text += "," + field(sample(item, metric).toString(10));
			metric += 1;
		};
		text += "," + field("示例数据") + "\r\n";
		item += 1;
	};
	return text;
}

/**
 * Same local year-month-day hours:minutes layout as localReply, padded by keeping the last two
 * characters; there is no check for an unparsable value.
 */
fun alertTime(value: String): String {
	val date = Date(value);
					return date.fullYear.toString(10) + "-" + ("0" + (date.month + 1).toString(10)).slice(-2) + "-" + ("0" + date.date.toString(10)).slice(-2) + " " + ("0" + date.hours.toString(10)).slice(-2) + ":" + ("0" + date.minutes.toString(10)).slice(-2);
}

/**
 * Request helper for the management screen. Unlike get, it passes the status and body through for
 * any status as long as the body is a JSON object; a body of another type or a network failure
 * reports 0 with an empty object.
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

/**
 * Loads the management screen as a chain: session permissions, device list, greenhouse dashboard,
 * then thresholds, alerts and operations, each only if permitted. accept lets the page cancel, and
 * loaded runs once when the whole chain ends while it is still current.
 */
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
    // The reset above runs even while a load is in flight. That load then fails current(), so it
    // never calls loaded, and this call returns early. The caller must refresh again after busy
    // clears.
    if (busy) {
        return
    }
    // Every exit path of the chain below calls done exactly once, which clears busy again.
    busy = true
    val snapshot = revision
    // Responses only count while the caller still wants them and no reset happened in between.
    fun current(): Boolean {
        return accept() && numberEquals(snapshot, revision)
    }
    fun done() {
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
        // Permissions are stored for the save and confirm calls, which check them before sending.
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
            // The device matching the selected serial wins; with no match the first device is
            // used.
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
            // Later dashboard, sub-request and save calls all address this greenhouse id.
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
                        // Keeps the dashboard gateway entry matching the chosen device; without a
                        // match the previous value stays.
                        if (gateways[index].getString("sn") == device.getString("sn")) {
                            managementGateway.value = gateways[index]
                        }
                        index++
                    }
                }
                // Paths and the permission each one needs, paired by index.
                val paths = _uA<String>("thresholds", "alerts?page_size=100", "operations?page_size=100")
                val permissions = _uA<String>("thresholds:read", "alerts:read", "operations:read")
                // Three sub-requests; loading finishes once every one of them has returned or been skipped.
                // Skipped and answered requests both count down, so done fires once, when the last
                // one ends. For example, with only alerts:read, two are skipped, pending is 1, and
                // done fires on the alerts reply.
                var pending: Number = 3
                // Cleared just before the sub-requests, so the flag reflects only their outcomes;
                // one failure does not stop the others from applying.
                // The error is cleared only after session, devices and dashboard succeeded. Any
                // failing sub-request sets it again.
                managementError.value = false
                var index: Number = 0
                while (index < 3) {
                    if (!managementPermissions.value.includes(permissions[index])) {
                        pending--
                        if (numberEquals(pending, 0)) {
                            done()
                        }
                        index++
                        continue
                    }
                    // slot keeps this request's index for its reply, because index keeps advancing
                    // in the loop.
                    val slot = index
                    call("/greenhouses/" + house + "/" + paths[index], "GET", _uO(), fun(status, data) {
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
                                // Alert text carries count, recovery state and confirmation details
                                val parsed = UTSArray<DemoAlert>()
                                val active = UTSArray<DemoAlert>()
                                var itemIndex: Number = 0
                                while (itemIndex < items.length) {
                                    val item = items[itemIndex]
                                    val confirmedAt = item.getString("confirmed_at") ?: ""
                                    val recoveredAt = item.getString("recovered_at") ?: ""
                                    // Every server alert gets metric 0; its text reads like
                                    // "<text> · 3次 · 持续中", or "已恢复 · <time>" once recovered,
                                    // followed by " · 已确认 · <confirmed_by> · <time>" when
                                    // confirmed. A missing count is taken as 1.
                                    val alertItem = DemoAlert(
                                        item.getString("id") ?: "",
                                        0,
                                        (item.getString("text") ?: "") + " · " + (item.getNumber("count") ?: 1).toString(10) + "次 · " + (if (recoveredAt.length > 0) "已恢复 · " + alertTime(recoveredAt) else "持续中") + (if (confirmedAt.length > 0) " · 已确认 · " + (item.getString("confirmed_by") ?: "") + " · " + alertTime(confirmedAt) else ""),
                                        confirmedAt,
                                        item.getString("first_at") ?: "",
                                        item.getNumber("count") ?: 1
                                    )
                                    parsed.push(alertItem)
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

/**
 * Sends all 13 limits at once, keyed by keys; lows and highs must hold at least 13 entries, and
 * text that parseFloat cannot read becomes NaN. It targets the greenhouse from the last
 * refreshManagement and calls done(true) only on status 200.
 */
fun saveManagementThresholds(lows: UTSArray<String>, highs: UTSArray<String>, done: (Boolean) -> Unit) {
    if (!managementPermissions.value.includes("thresholds:write")) {
        done(false)
        return
    }
    val saved = UTSArray<UTSJSONObject>()
    var index: Number = 0
    while (index < keys.length) {
        saved.push(_uO(
            "metric" to keys[index],
            "lower" to parseFloat(lows[index]),
            "upper" to parseFloat(highs[index])
        ))
        index++
    }
    call("/greenhouses/" + house + "/thresholds", "PUT", _uO(
        "items" to saved
    ), fun(status: Number, response: UTSJSONObject) {
        done(numberEquals(status, 200))
    })
}

/**
 * Patches name, crop, area and description; on 200 the response body replaces managementHouse, so
 * the screen shows what the server stored.
 */
fun saveManagementHouse(name: String, crop: String, area: String, description: String, done: ((Boolean) -> Unit)) {
    if (!managementPermissions.value.includes("greenhouses:write")) {
        done(false)
        return
    }
    call(("/greenhouses/" + house), "PATCH", _uO("name" to name, "crop" to crop, "area" to area, "description" to description), fun(status: Number, body: UTSJSONObject) {
        if (numberEquals(status, 200)) {
            managementHouse.value = body
        }
        done(numberEquals(status, 200))
    })
}

/**
 * Confirms one alert; the alert lists are not reloaded here, so a refresh is needed before the
 * confirmation shows.
 */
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
    // Example: value 35 with limits 18 and 32 and fresh data gives "偏高"; a value equal to a limit
    // counts as normal.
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

/**
 * Pending request to focus the alerts section, set by requestAlertFocus and drained by
 * takeAlertFocus.
 */
private var focusRequested : Boolean = false
// One-shot request to focus the alerts section: getter, setter, request and drain.
fun getFocusRequested(): Boolean { return focusRequested }
fun setFocusRequested(value: Boolean) { focusRequested = value }
fun requestAlertFocus() {
    focusRequested = true
}
/**
 * Returns the flag and clears it, so only the first caller after a request sees true.
 */
fun takeAlertFocus(): Boolean {
    val shouldFocus = focusRequested
    focusRequested = false
    return shouldFocus
}

/**
 * True once the monitoring screen has a result: data published, an empty device list, or a 403
 * from the device list.
 */
val liveResolved: Ref<Boolean> = ref(false)

/**
 * True when the dashboard reports any gateway online; liveValue shows nothing while it is false.
 */
val liveMode: Ref<Boolean> = ref(false)

/**
 * Set by a failed dashboard or device-list request and cleared when a full set of series is
 * published; liveState shows an error text while it is set.
 */
val liveError: Ref<Boolean> = ref(false)

val liveName: Ref<String> = ref("")

// Builds drawing commands: [0, x, y] starts a run, [1, c1x, c1y, c2x, c2y, x, y] is a cubic curve, [2, x, y] is a lone point.
fun curvePath(
  values: UTSArray<Number>,
  width: Number,
  height: Number,
  breaks: UTSArray<Number> = utsArrayOf(),
  observedStep: Number = 0
): UTSArray<UTSArray<Number>> {
  // Values map into a width by height box with 5 px margins at top and bottom; non-finite values
  // and break flags split them into runs. A positive observedStep is taken as the data resolution,
  // otherwise the smallest nonzero difference between finite neighbours is used.
  var step = observedStep
  val commands = utsArrayOf<UTSArray<Number>>()
  var minimum: Number = Infinity; var maximum: Number = -Infinity
  for (i in values.indices) if (values[i].isFinite()) { minimum = Math.min(minimum, values[i]); maximum = Math.max(maximum, values[i]) }
  // With no finite value at all the command list stays empty.
  if (numberEquals(minimum, Infinity)) return commands
  // A flat series uses span 1 so the division stays finite; all its points then sit on the bottom
  // line at height - 5.
  val span = if (numberEquals(maximum, minimum)) 1 else maximum - minimum
  if (observedStep <= 0) step = Infinity
  if (observedStep <= 0) for (scan in 1 until values.size) if (values[scan].isFinite() && values[scan - 1].isFinite()) {
    val difference = Math.abs(values[scan] - values[scan - 1])
    if (difference > 1e-8) step = Math.min(step, difference)
  }
  // Smallest deviation a point needs to be kept as an anchor
  val minimumSide = if (numberEquals(step, Infinity)) 2.4 else Math.max(2.4, step / span * (height - 10))
  // Indices spread evenly across the width and a single value is centred; y maps the minimum to
  // height - 5 and the maximum to 5, for example 105 and 5 at height 110.
  fun x(index: Number): Number = if (values.size == 1) width / 2 else index * width / (values.size - 1)
  fun y(index: Number): Number = (height - 5) - (values[index] - minimum) / span * (height - 10)
  var start = 0
  while (start < values.size) {
    while (start < values.size && !values[start].isFinite()) start += 1
    if (start == values.size) break
    var end = start
    // A run grows while the next value is finite and not flagged as a break; a break flag at index
    // k starts a new run at k.
    while (end + 1 < values.size && values[end + 1].isFinite() && (end + 1 >= breaks.size || !numberEquals(breaks[end + 1], 1))) end += 1
    // A run of one point becomes a lone-point command.
    if (start == end) { commands.push(utsArrayOf<Number>(2, x(start), y(start))); start = end + 1; continue }
    var maximumIndex = start
    var minimumIndex = start
    for (segmentIndex in start .. end) { if (values[segmentIndex] > values[maximumIndex]) maximumIndex = segmentIndex; if (values[segmentIndex] < values[minimumIndex]) minimumIndex = segmentIndex  }
    // First, last, highest and lowest points are kept; duplicates are harmless, since a range
    // whose ends are equal or adjacent is skipped below.
    val breakpoints = utsArrayOf<Number>(start, end, maximumIndex, minimumIndex)
    // Turning points of the run are always kept
    var direction = 0
    // Flat steps are skipped, so for values 1, 3, 3, 2 the change of direction is detected at the
    // last 3 and index 2 is kept.
    for (index in start + 1 .. end) { val delta = values[index] - values[index - 1]
      if (numberEquals(delta, 0)) continue
      val next = if (delta > 0) 1 else -1
      if (direction != 0 && next != direction) breakpoints.push(index - 1)
      direction = next             }
    breakpoints.sort { a, b -> a - b }
    val visible = utsArrayOf<Number>()
    for (index in start .. end) visible.push(0)
    for (index in 0 until breakpoints.size) visible[breakpoints[index] - start] = 1
    // Between kept points, recursively keep the point farthest from the chord
    for (index in 0 until breakpoints.size - 1) {
      val pending = utsArrayOf(utsArrayOf(breakpoints[index], breakpoints[index + 1]))
      while (pending.size > 0) {
        val range = pending.pop()!!
        // Ends that are equal or adjacent leave no point in between to test.
        if (range[1] <= range[0] + 1) continue
        val deltaX = x(range[1]) - x(range[0])
        val deltaY = y(range[1]) - y(range[0])
        val length = Math.sqrt(deltaX * deltaX + deltaY * deltaY)
        var bestIndex: Number = -1
        var bestDistance = minimumSide
        var candidate: Number = range[0] + 1
        while (candidate < range[1]) {
          // Perpendicular distance in pixels from the candidate to the line through the range
          // ends; the farthest point beyond minimumSide is kept and both halves around it are
          // examined next.
          val distance = Math.abs(deltaY * x(candidate) - deltaX * y(candidate) + x(range[1]) * y(range[0]) - y(range[1]) * x(range[0])) / length
          if (distance > bestDistance) { bestDistance = distance; bestIndex = candidate }
          candidate++
        }
        // No point far enough from the chord: the range is drawn as a single curve.
        if (bestIndex < 0) continue
        visible[bestIndex - start] = 1
        pending.push(utsArrayOf<Number>(range[0], bestIndex)); pending.push(utsArrayOf<Number>(bestIndex, range[1]))
      }
    }
    val anchors = utsArrayOf<Number>(); for (index in start .. end) if (numberEquals(visible[index - start], 1)) anchors.push(index)
    // Slopes between consecutive anchors, in pixel units.
    val slopes = utsArrayOf<Number>(); for (index in 0 until anchors.size - 1) {
      val left = anchors[index]; val right = anchors[index + 1]; slopes.push((y(right) - y(left)) / (x(right) - x(left))) }
    // Monotone tangents: zero at extrema, harmonic mean of neighbouring slopes otherwise
    val tangents = utsArrayOf<Number>(slopes[0])
    for (index in 1 until slopes.size) {
      val previous = slopes[index - 1]; val current = slopes[index]
      // Example: slopes 2 and 6 give 2 × 12 / 8 = 3; slopes 2 and -1 give 0, so the curve does not
      // overshoot the extremum. The end tangents reuse the first and last slopes.
      tangents.push(if (previous * current <= 0) 0 else 2 * previous * current / (previous + current)) }
    tangents.push(slopes[slopes.size - 1])
    commands.push(utsArrayOf<Number>(0, x(start), y(start)))
    for (index in 0 until anchors.size - 1) {
      // Control points sit a third of the horizontal gap from each anchor along its tangent, which
      // is the cubic Hermite segment with those end tangents.
      val left = anchors[index]; val right = anchors[index + 1]; val offset = (x(right) - x(left)) / 3
      commands.push(utsArrayOf<Number>(1, x(left) + offset, y(left) + tangents[index] * offset,
        x(right) - offset, y(right) - tangents[index + 1] * offset, x(right), y(right))) }
    start = end + 1
  }
  return commands
}

// Fills gaps between finite values linearly when every missing index is marked as connected
fun drawingValues(values: UTSArray<Number>, connect: UTSArray<Number>): UTSArray<Number> {
  // Example: values [2, NaN, NaN, 8] with connect [0, 1, 1, 0] give [2, 4, 6, 8]; if either gap
  // index lacks flag 1, both stay NaN. Leading and trailing gaps are never filled, and the input
  // is not modified.
  val drawing = utsArrayOf<Number>()
  for (index in values.indices) drawing.push(values[index])
  var previous = -1
  for (current in values.indices)
    if (values[current].isFinite()) {
      if (previous >= 0 && current > previous + 1) {
        var connected = true
        for (index in previous + 1 until current) if (index >= connect.size || !numberEquals(connect[index], 1)) connected = false
        if (connected) for (index in previous + 1 until current)
          drawing[index] = values[previous] + (values[current] - values[previous]) * (index - previous) / (current - previous)                    }
      previous = current                }
  return drawing
}

/**
 * Metric ids requested from the server, 17 in all; liveNames, liveUnits, liveDecimals and every
 * live ref array are indexed the same way.
 */
val liveKeys = utsArrayOf("air_temperature_c", "air_humidity_pct", "light_lux", "soil_moisture_pct", "co2_ppm", "soil_temperature_c", "dissolved_oxygen_mgl", "solution_level_pct", "soil_ec_mscm", "liquid_fertilizer_level_pct", "solid_fertilizer_level_pct", "water_temperature_c", "acidity_ph", "water_conductivity_ms_cm", "water_supply_pressure_bar", "flow_rate_lpm", "total_irrigation_l");

/**
 * Names, units and decimal places of the live metrics, one entry per key of liveKeys at the same
 * index.
 */
val liveNames = utsArrayOf("空气温度", "空气湿度", "光照强度", "土壤含水率", "二氧化碳", "土壤温度", "溶解氧", "营养液液位", "土壤电导率", "液体肥液位", "固体肥料位", "水温", "pH", "水体电导率", "供水压力", "流量", "累计灌溉量");

val liveUnits = utsArrayOf("℃", "%", "lux", "%", "ppm", "℃", "mg/L", "%", "mS/cm", "%", "%", "℃", "", "mS/cm", "bar", "L/min", "L");

val liveDecimals = utsArrayOf<Number>(1, 1, 0, 1, 0, 1, 2, 0, 2, 0, 0, 1, 2, 2, 2, 1, 0);

/**
 * Greenhouse id the live data comes from; while it is empty, refreshLive looks it up from the
 * device list first.
 */
var liveHouse = "";

/**
 * Bumped on gateway or session change; each refresh chain compares its captured value with it and
 * drops replies once it differs.
 */
var liveRevision: Number = 0

val liveSource = ref("加载中")
val liveGateway = ref("")

/**
 * NaN until loaded, so liveValue shows the no-data text.
 */
val liveValues = ref(liveKeys.map<Number>({ it: String -> Double.NaN}))

val liveStates = ref(liveKeys.map<String>({ it: String -> "等待数据"}))

val liveSeries = ref(liveKeys.map<UTSArray<Number>>({ it: String -> utsArrayOf<Number>()}))

val liveTimes = ref(utsArrayOf<String>())
val liveSources = ref(liveKeys.map<String>({ it: String -> "实测"}))

val liveConnect = ref(liveKeys.map<UTSArray<Number>>({ it: String -> utsArrayOf<Number>()}))

val liveBreaks = ref(liveKeys.map<UTSArray<Number>>({ it: String -> utsArrayOf<Number>()}))

/**
 * Placeholder per metric until the first load replaces each with that series' point count, or 0
 * when its request failed.
 */
val liveSteps = ref(liveKeys.map<Number>({ it: String -> 99}))
val liveHouseID = ref("")

var liveSession = ""

/**
 * Gateway serial the live data belongs to; compared with gatewaySN on each refresh.
 */
var selectedSN = ""
/**
 * True while a refresh chain runs; refreshLive returns early meanwhile.
 */
var liveBusy = false

/**
 * Sequence number of refresh chains; finish clears liveBusy only for the chain that is still the
 * newest.
 */
var readID: Number = 0
/**
 * Same contract as get: 200 with a JSON object body, otherwise the status, or 0, with an empty
 * object.
 */
fun request(path: String, done: (status: Number, data: UTSJSONObject) -> Unit) {
	val opts = RequestOptions<Any>(url = "${authBaseUrl}/api/v1${path}", header = _uO(
		"Authorization" to "Bearer ${loadSession()}"
	), method = "GET", timeout = 10000, success = fun(response){
		if (!numberEquals(response.statusCode, 200)) {
			done(response.statusCode, _uO())
			return
		}
		try {
			val parsed = response.data as UTSJSONObject
			done(200, parsed)
		}
		catch (e: Throwable) {
			done(0, _uO())
		}
	}
	, fail = fun(error){
		done(0, _uO())
	}
	)
	val type = object : TypeToken<Any>() {}.type
	val name = object : TypeToken<Any>() {}.rawType.name
	NetworkManager.getInstance().request(opts, RequestNetworkListener<Any>(opts, type, name))
}

/**
 * Loads the monitoring screen for the chosen gateway: finds its greenhouse from the device list
 * when unknown, reads the dashboard for current values, then issues one series request per metric
 * over the last hours. Results are published together only after every series request has
 * answered, and only while the revision and accept still hold.
 */
fun refreshLive(hours: Number, accept: () -> Boolean) {
	// A gateway or session change clears the greenhouse and bumps the revision before the busy
	// check, so a chain still in flight drops its replies.
	if (selectedSN != gatewaySN.value) {
		selectedSN = gatewaySN.value
		liveHouse = ""
		liveHouseID.value = ""
		liveMode.value = false
		liveResolved.value = false
		liveRevision++
	}
	val session = loadSession()
	if (session != liveSession) {
		liveSession = session
		liveHouse = ""
		liveHouseID.value = ""
		liveMode.value = false
		liveResolved.value = false
		liveRevision++
	}
	if (liveBusy) {
		return
	}
	liveBusy = true
	val startedRevision = liveRevision
	readID++
	val requestID = readID
	val current = fun(): Boolean {
		return accept() && numberEquals(startedRevision, liveRevision)
	}
	val finish = fun(){
		if (numberEquals(requestID, readID)) {
			liveBusy = false
		}
	}
	val loadMetrics = fun(){
		request("/greenhouses/${liveHouse}/dashboard", fun(status, summary){
			if (!current()) {
				finish()
				return
			}
			if (!numberEquals(status, 200)) {
				liveError.value = true
				finish()
				return
			}
			val items = summary.getArray<UTSJSONObject>("metrics") ?: utsArrayOf<UTSJSONObject>()
			val values = utsArrayOf<Number>()
			val states = utsArrayOf<String>()
			var source = "实测"
			var i: Number = 0
			while(i < liveKeys.length){
				val metric: UTSJSONObject = items.find(fun(item: UTSJSONObject): Boolean {
					return (item.getString("metric")) == liveKeys[i]
				}
				) ?: _uO()
				// A metric missing from the dashboard gets NaN and "暂无数据"; any freshness other
				// than stale or no_data counts as normal.
				values.push(metric.getNumber("value") ?: NaN)
				val freshness = metric.getString("freshness") ?: "no_data"
				states.push(if (freshness == "stale") {
					"数据已过期"
				}
				 else if (freshness != "no_data") {
					"正常"
				}
				 else {
					"暂无数据"
				})
				// A single simulated metric marks the whole screen as simulated.
				if (metric.getString("source") == "simulated") {
					source = "模拟数据"
				}
				i++
			}
			val deviceItems = summary.getArray<UTSJSONObject>("gateways") ?: utsArrayOf<UTSJSONObject>()
			var online = false
			var csq = "暂无数据"
			var device: Number = 0
			// Online if any gateway is; the signal strength is taken from the first gateway only.
			while(device < deviceItems.length){
				if (deviceItems[device].getBoolean("online") == true) {
					online = true
				}
				if (numberEquals(device, 0)) {
					csq = (deviceItems[device].getNumber("csq") ?: NaN).toString(10)
				}
				device++
			}
			val steps = utsArrayOf<Number>()
			var stepIndex: Number = 0
			while(stepIndex < liveKeys.length){
				steps.push(0)
				stepIndex++
			}
			val series = utsArrayOf<UTSArray<Number>>()
			val connect = utsArrayOf<UTSArray<Number>>()
			val breaks = utsArrayOf<UTSArray<Number>>()
			var seriesIndex: Number = 0
			while(seriesIndex < liveKeys.length){
				series.push(utsArrayOf<Number>())
				connect.push(utsArrayOf<Number>())
				breaks.push(utsArrayOf<Number>())
				seriesIndex++
			}
			val times = utsArrayOf<String>()
			val sources = utsArrayOf<String>()
			// Counts down as series replies arrive; the last reply publishes.
			var pending: Number = liveKeys.length
			var stopped = false
			// All series requests run at once; the last reply publishes the results.
			var index: Number = 0
			while(index < liveKeys.length){
				val path = "/greenhouses/${liveHouse}/metrics/series?metric=${liveKeys[index]}&range=${hours.toString(10)}"
				val metricIndex = index
				request(path, fun(seriesStatus, seriesData){
					// After one stale reply sets stopped, later replies are ignored, so finish
					// runs only once for the chain.
					if (stopped) {
						return
					}
					pending = pending - 1
					if (!current()) {
						stopped = true
						finish()
						return
					}
					// A failed series leaves that metric's arrays empty and its step at 0; the
					// other metrics still publish.
					if (numberEquals(seriesStatus, 200)) {
						val points = seriesData.getArray<UTSJSONObject>("points") ?: utsArrayOf<UTSJSONObject>()
						var point: Number = 0
						while(point < points.length){
							val value = points[point].getNumber("value")
							// Every series stays aligned with the time axis: a gap is NaN, neither
							// bridged nor a break. Points [5, null, 7] give series [5, NaN, 7],
							// connect [0, 0, 0], breaks [0, 0, 0].
							series[metricIndex].push(value ?: NaN)
							connect[metricIndex].push(0)
							breaks[metricIndex].push(0)
							// The time axis is built from the first metric's points alone.
							if (numberEquals(metricIndex, 0)) {
								times.push(points[point].getString("time") ?: "")
							}
							point++
						}
						steps[metricIndex] = points.length
					}
					if (pending > 0) {
						return
					}
					// One source code per sample row, as liveCsv reads them.
					var key: Number = 0
					// Every row gets the same source code, derived from the dashboard's overall
					// source.
					while(key < times.length){
						sources.push(if (source == "模拟数据") "simulated" else "real")
						key++
					}
					// All refs are updated together, so the page never mixes old and new series.
					liveValues.value = values
					liveStates.value = states
					liveSeries.value = series
					liveTimes.value = times
					liveSources.value = sources
					liveConnect.value = connect
					liveBreaks.value = breaks
					liveSteps.value = steps
					liveSource.value = source
					liveGateway.value = csq
					liveMode.value = online
					liveHouseID.value = summary.getString("greenhouse_id") ?: liveHouse
					liveResolved.value = true
					liveError.value = false
					finish()
				}
				)
				index++
			}
		}
		)
	}
	if (liveHouse.length > 0) {
		loadMetrics()
		return
	}
	request("/devices?page_size=100", fun(status, page){
		if (!current()) {
			finish()
			return
		}
		if (!numberEquals(status, 200)) {
			liveError.value = true
			// A 403 also marks the screen resolved; other failures leave it unresolved.
			if (numberEquals(status, 403)) {
				liveResolved.value = true
			}
			finish()
			return
		}
		val items = page.getArray<UTSJSONObject>("items") ?: utsArrayOf<UTSJSONObject>()
		if (numberEquals(items.length, 0)) {
			liveResolved.value = true
			finish()
			return
		}
		// The device matching gatewaySN wins; with no match the first device is used.
		var found = items[0]
		var index: Number = 0
		while(index < items.length){
			if (items[index].getString("sn") == gatewaySN.value) {
				found = items[index]
			}
			index++
		}
		liveHouse = found.getString("greenhouse_id") ?: ""
		// With no gateway chosen yet the first device stands in for it, so the gateway list later
		// naming that device is no gateway switch.
		if (selectedSN.length == 0) {
			selectedSN = found.getString("sn") ?: ""
		}
		// A device without a greenhouse ends the chain without publishing anything.
		if (liveHouse.length == 0) {
			finish()
			return
		}
		loadMetrics()
	}
	)
}

/**
 * Empty while liveMode is false; otherwise the value rounded to its metric's decimals, such as
 * 23.456 with 1 decimal giving "23.5", or the no-data text for NaN.
 */
fun liveValue(index: Number): String {
	if (!liveMode.value) {
		return ""

	}
	return if (isFinite(liveValues.value[index])) {
		// The index also selects the decimal places, so liveDecimals must have an entry for every
		// value index.
		liveValues.value[index].toFixed(liveDecimals[index]!!.toInt())
	} else {
		"暂无数据"
	}
}

/**
 * An error hides every per-metric state behind one message; a missing entry falls back to the
 * no-data text.
 */
fun liveState(index: Number): String {
	if (liveError.value) {
		return "数据暂时无法更新"

	}
	return liveStates.value[index] ?: "暂无数据"
}

/**
 * Quotes one CSV cell, doubling inner quotes; unlike field it adds no prefix before a leading
 * sign.
 */
fun liveCsvField(v: String): String {
	return "\"" + v.replaceAll("\"", "\"\"") + "\""
}

/**
 * Builds the monitoring export: a byte order mark, a header from names and units (at least 17
 * entries each), then one row per entry of liveTimes with each metric's value, blank when
 * non-finite, plus the source label. A sample where any series has a break flag is preceded by a
 * row holding only its time, and a sample where every series is a connected gap is left out.
 */
fun liveCsv(names: UTSArray<String>, units: UTSArray<String>): String {
	var csv = "\uFEFF" + liveCsvField("采样时间")
	for (i in 0 until (liveKeys.length.toInt())) {
		csv += ("," + liveCsvField(names[i] + "（" + units[i] + "）"))
	}
	csv += ("," + liveCsvField("数据性质") + "\r\n")
	for (i in 0 until (liveTimes.value.length.toInt())) {
		var realGap = false
		var noPoint = true
		for (s in 0 until (liveKeys.length.toInt())) {
			if (s < liveBreaks.value.length && i < liveBreaks.value[s]!!.length && numberEquals(liveBreaks.value[s]!![i], 1)) {
				realGap = true
			}
			// A missing value that is bridged by a connect flag does not count as a point of its own
			val pending = !isFinite(liveSeries.value[s]!![i]) && s < liveConnect.value.length && i < liveConnect.value[s]!!.length && numberEquals(liveConnect.value[s]!![i], 1)
			if (!pending) {
				noPoint = false
			}
		}
		// A break before the sample is written as an empty row
		if (realGap) {
			csv += liveCsvField(liveTimes.value[i])
			// 17 metric cells plus the source cell, all empty.
			for (s in 0 until ((liveKeys.length + 1).toInt())) {
				csv += ("," + liveCsvField(""))
			}
			csv += "\r\n"
		}
		if (noPoint) {
			continue
		}
		csv += liveCsvField(liveTimes.value[i])
		for (s in 0 until (liveKeys.length.toInt())) {
			val v = liveSeries.value[s]!![i]
			csv += ("," + if (isFinite(v)) {
				liveCsvField(v.toString(10))
			} else {
				""
			})
		}
		// Source codes map back to labels; anything else is written as an empty quoted cell.
		csv += ("," + liveCsvField(if (liveSources.value[i] == "simulated") {
			"模拟数据"
		} else if (liveSources.value[i] == "real") {
			"实测"
		} else {
			""
		}) + "\r\n")
	}
	return csv
}

// The drawn values are only recomputed when the series or its connect flags have changed
fun liveDrawing(index: Number): UTSArray<Number> {
	// An index beyond the series count gets an empty array.
	if (index >= liveSeries.value.length) {
		return UTSArray()

	}
	// The caches grow on demand so every index below the series count has a slot.
	while (drawingCache.length <= index) {
		drawingInput.push(UTSArray())
		drawingFlags.push(UTSArray())
		drawingCache.push(UTSArray())
	}
	val values = liveSeries.value[index]!!
	val connected = if (index < liveConnect.value.length) {
		liveConnect.value[index]!!
	} else {
		UTSArray<Number>()
	}
	// Identity comparison: a newly published array invalidates the cache, but a change made inside
	// the same array would not.
	if (drawingInput[index] !== values || drawingFlags[index] !== connected) {
		var hasConnectedGap = false
		var i: Number = 0
		while (i < values.length && i < connected.length) {
			if (!isFinite(values[i]) && numberEquals(connected[i], 1)) {
				hasConnectedGap = true
			}
			i++
		}
		// Without a connected gap the series itself is returned, not a copy.
		drawingCache[index] = if (hasConnectedGap) {
			drawingValues(values, connected)
		} else {
			values
		}
		drawingInput[index] = values
		drawingFlags[index] = connected
	}
	return drawingCache[index]!!
}

/**
 * Registers the live curve component: its options come from the component's static members, and
 * each instance is built from the framework instance; the component registrations below follow the
 * same pattern.
 */
val GenComponentsLiveCurveClass = CreateVueComponent(GenComponentsLiveCurve::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(type = "component", name = "", inheritAttrs = GenComponentsLiveCurve.inheritAttrs, inject = GenComponentsLiveCurve.inject, props = GenComponentsLiveCurve.props, propsNeedCastKeys = GenComponentsLiveCurve.propsNeedCastKeys, emits = GenComponentsLiveCurve.emits, components = GenComponentsLiveCurve.components, styles = GenComponentsLiveCurve.styles)
}, fun(instance, renderer): GenComponentsLiveCurve {
	return GenComponentsLiveCurve(instance)
})

val GenComponentsDemoCurveClass = CreateVueComponent(GenComponentsDemoCurve::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(type = "component", name = "", inheritAttrs = GenComponentsDemoCurve.inheritAttrs, inject = GenComponentsDemoCurve.inject, props = GenComponentsDemoCurve.props, propsNeedCastKeys = GenComponentsDemoCurve.propsNeedCastKeys, emits = GenComponentsDemoCurve.emits, components = GenComponentsDemoCurve.components, styles = GenComponentsDemoCurve.styles)
}, fun(instance, renderer): GenComponentsDemoCurve {
	return GenComponentsDemoCurve(instance)
})

val GenComponentsDemoPickerClass = CreateVueComponent(GenComponentsDemoPicker::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(type = "component", name = "", inheritAttrs = GenComponentsDemoPicker.inheritAttrs, inject = GenComponentsDemoPicker.inject, props = GenComponentsDemoPicker.props, propsNeedCastKeys = GenComponentsDemoPicker.propsNeedCastKeys, emits = GenComponentsDemoPicker.emits, components = GenComponentsDemoPicker.components, styles = GenComponentsDemoPicker.styles)
}, fun(instance, renderer): GenComponentsDemoPicker {
	return GenComponentsDemoPicker(instance)
})

val GenComponentsWeatherStationsClass = CreateVueComponent(GenComponentsWeatherStations::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(type = "component", name = "", inheritAttrs = GenComponentsWeatherStations.inheritAttrs, inject = GenComponentsWeatherStations.inject, props = GenComponentsWeatherStations.props, propsNeedCastKeys = GenComponentsWeatherStations.propsNeedCastKeys, emits = GenComponentsWeatherStations.emits, components = GenComponentsWeatherStations.components, styles = GenComponentsWeatherStations.styles)
}, fun(instance, renderer): GenComponentsWeatherStations {
	return GenComponentsWeatherStations(instance)
})

/**
 * Checks a server rule and returns the first error message, or an empty string when valid. The
 * name is measured with UTSArray.from, the channel must be an integer from 1 to 16, and the
 * thresholds must be finite.
 */
fun validateServerRule(r: UTSJSONObject): String {
	val name = r.getString("name") ?: ""
	if (name.trim().isEmpty() || (UTSArray.from(name).length > 80)) {
		return "请输入1至80字策略名称"
	}
	val channel = r.getNumber("channel") ?: 0
	if (channel < 1 || channel > 16 || !numberEquals(Math.floor(channel), channel)) {
		return "请选择有效通道"
	}
	val timeKeys = _uA("sustain_seconds", "min_interval_seconds", "run_seconds", "freshness_seconds", "override_seconds")
	for (i in 0 until (timeKeys.length.toInt())) {
		val key = timeKeys[i]
		val v = r.getNumber(key) ?: -1
		// The first three time fields allow 0, the last two need at least 1, all must be integers
		// up to 86400; a missing field reads as -1 and fails. Example: override_seconds 0 is
		// rejected, run_seconds 0 passes here.
		if (!isFinite(v) || !numberEquals(Math.floor(v), v) || v < (if (i < 3) 0 else 1) || v > 86400) {
			return "时间须为有效整数，范围不超过86400秒"
		}
	}
	val threshold = r.getNumber("threshold") ?: NaN
	val hysteresis = r.getNumber("hysteresis") ?: NaN
	if (!isFinite(threshold) || !isFinite(hysteresis) || hysteresis < 0) {
		return "请填写有效阈值，回差不能小于0"
	}
	// An open action, or an environment rule that recovers with open, needs a positive run time
	// even though 0 passed the range check above.
	if (r.getString("action") == "open" || (r.getString("kind") == "environment" && r.getString("recovery_action") == "open")) {
		if ((r.getNumber("run_seconds") ?: 0) <= 0) {
			return "开启类动作必须填写运行时长"
		}
	}
	if (r.getString("kind") == "daily" && !UTSRegExp("^([01]\\d|2[0-3]):[0-5]\\d$", "").test(r.getString("time_of_day") ?: "")) {
		return "请输入00:00至23:59的执行时刻"
	}
	return ""
}

val GenComponentsServerRulesClass = CreateVueComponent(GenComponentsServerRules::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(type = "component", name = "", inheritAttrs = GenComponentsServerRules.inheritAttrs, inject = GenComponentsServerRules.inject, props = GenComponentsServerRules.props, propsNeedCastKeys = GenComponentsServerRules.propsNeedCastKeys, emits = GenComponentsServerRules.emits, components = GenComponentsServerRules.components, styles = GenComponentsServerRules.styles)
}, fun(instance, renderer): GenComponentsServerRules {
	return GenComponentsServerRules(instance)
})

/**
 * Hands the text to saveCsv and shows a toast for "saved" or "failed"; any other status from its
 * callback shows nothing.
 */
fun exportCsv(name: String, text: String) {
	saveCsv(name, text) {
		if (it == "saved") {
			showToast(ShowToastOptions(title = "文件已生成", icon = "none"))
		}
		if (it == "failed") {
			showToast(ShowToastOptions(title = "导出未完成，请重试。", icon = "none"))
		}
	}
}

val GenComponentsDemoPageClass = CreateVueComponent(GenComponentsDemoPage::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(type = "component", name = "", inheritAttrs = GenComponentsDemoPage.inheritAttrs, inject = GenComponentsDemoPage.inject, props = GenComponentsDemoPage.props, propsNeedCastKeys = GenComponentsDemoPage.propsNeedCastKeys, emits = GenComponentsDemoPage.emits, components = GenComponentsDemoPage.components, styles = GenComponentsDemoPage.styles)
}, fun(instance, renderer): GenComponentsDemoPage {
	return GenComponentsDemoPage(instance)
})

/**
 * Page registrations also pass the renderer to the page constructor, while the component
 * registrations ignore it.
 */
val GenPagesDemoOverviewClass = CreateVueComponent(GenPagesDemoOverview::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesDemoOverview.inheritAttrs, inject = GenPagesDemoOverview.inject, props = GenPagesDemoOverview.props, propsNeedCastKeys = GenPagesDemoOverview.propsNeedCastKeys, emits = GenPagesDemoOverview.emits, components = GenPagesDemoOverview.components, styles = GenPagesDemoOverview.styles)
}, fun(instance, renderer): GenPagesDemoOverview {
	return GenPagesDemoOverview(instance, renderer)
})

val GenPagesDemoDevicesClass = CreateVueComponent(GenPagesDemoDevices::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesDemoDevices.inheritAttrs, inject = GenPagesDemoDevices.inject, props = GenPagesDemoDevices.props, propsNeedCastKeys = GenPagesDemoDevices.propsNeedCastKeys, emits = GenPagesDemoDevices.emits, components = GenPagesDemoDevices.components, styles = GenPagesDemoDevices.styles)
}, fun(instance, renderer): GenPagesDemoDevices {
	return GenPagesDemoDevices(instance, renderer)
})

val GenPagesDemoMonitorClass = CreateVueComponent(GenPagesDemoMonitor::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesDemoMonitor.inheritAttrs, inject = GenPagesDemoMonitor.inject, props = GenPagesDemoMonitor.props, propsNeedCastKeys = GenPagesDemoMonitor.propsNeedCastKeys, emits = GenPagesDemoMonitor.emits, components = GenPagesDemoMonitor.components, styles = GenPagesDemoMonitor.styles)
}, fun(instance, renderer): GenPagesDemoMonitor {
	return GenPagesDemoMonitor(instance, renderer)
})

val GenPagesDemoStrategiesClass = CreateVueComponent(GenPagesDemoStrategies::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesDemoStrategies.inheritAttrs, inject = GenPagesDemoStrategies.inject, props = GenPagesDemoStrategies.props, propsNeedCastKeys = GenPagesDemoStrategies.propsNeedCastKeys, emits = GenPagesDemoStrategies.emits, components = GenPagesDemoStrategies.components, styles = GenPagesDemoStrategies.styles)
}, fun(instance, renderer): GenPagesDemoStrategies {
	return GenPagesDemoStrategies(instance, renderer)
})

val GenComponentsAuthPanelClass = CreateVueComponent(GenComponentsAuthPanel::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(type = "component", name = "", inheritAttrs = GenComponentsAuthPanel.inheritAttrs, inject = GenComponentsAuthPanel.inject, props = GenComponentsAuthPanel.props, propsNeedCastKeys = GenComponentsAuthPanel.propsNeedCastKeys, emits = GenComponentsAuthPanel.emits, components = GenComponentsAuthPanel.components, styles = GenComponentsAuthPanel.styles)
}, fun(instance, renderer): GenComponentsAuthPanel {
	return GenComponentsAuthPanel(instance)
})

val GenPagesAuthLoginClass = CreateVueComponent(GenPagesAuthLogin::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesAuthLogin.inheritAttrs, inject = GenPagesAuthLogin.inject, props = GenPagesAuthLogin.props, propsNeedCastKeys = GenPagesAuthLogin.propsNeedCastKeys, emits = GenPagesAuthLogin.emits, components = GenPagesAuthLogin.components, styles = GenPagesAuthLogin.styles)
}, fun(instance, renderer): GenPagesAuthLogin {
	return GenPagesAuthLogin(instance, renderer)
})

val GenPagesAuthResetPasswordClass = CreateVueComponent(GenPagesAuthResetPassword::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesAuthResetPassword.inheritAttrs, inject = GenPagesAuthResetPassword.inject, props = GenPagesAuthResetPassword.props, propsNeedCastKeys = GenPagesAuthResetPassword.propsNeedCastKeys, emits = GenPagesAuthResetPassword.emits, components = GenPagesAuthResetPassword.components, styles = GenPagesAuthResetPassword.styles)
}, fun(instance, renderer): GenPagesAuthResetPassword {
	return GenPagesAuthResetPassword(instance, renderer)
})

val GenPagesIndexIndexClass = CreateVueComponent(GenPagesIndexIndex::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesIndexIndex.inheritAttrs, inject = GenPagesIndexIndex.inject, props = GenPagesIndexIndex.props, propsNeedCastKeys = GenPagesIndexIndex.propsNeedCastKeys, emits = GenPagesIndexIndex.emits, components = GenPagesIndexIndex.components, styles = GenPagesIndexIndex.styles)
}, fun(instance, renderer): GenPagesIndexIndex {
	return GenPagesIndexIndex(instance, renderer)
})

val GenPagesDemoSettingsClass = CreateVueComponent(GenPagesDemoSettings::class.java, fun(): VueComponentOptions {
	return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesDemoSettings.inheritAttrs, inject = GenPagesDemoSettings.inject, props = GenPagesDemoSettings.props, propsNeedCastKeys = GenPagesDemoSettings.propsNeedCastKeys, emits = GenPagesDemoSettings.emits, components = GenPagesDemoSettings.components, styles = GenPagesDemoSettings.styles)
}, fun(instance, renderer): GenPagesDemoSettings {
	return GenPagesDemoSettings(instance, renderer)
})

// Launch page: the entry page and its style
val __uniLaunchPage: Map<String, Any> = _uM("url" to "pages/auth/login", "style" to _uM("navigationStyle" to "custom", "navigationBarTitleText" to "登录", "navigationBarBackgroundColor" to "#f1f6f2", "navigationBarTextStyle" to "black", "backgroundColor" to "#f1f6f2"))
/**
 * Wraps the root app created from GenAppClass in an object under the key "app", which main reads
 * back.
 */
fun createApp(): UTSJSONObject {
    return _uO("app" to createSSRApp(GenAppClass));
}
/**
 * Style isolation, routes and app config are all set up before the root app is mounted onto the
 * native app.
 */
fun main(app: UniNativeApp) {
    enableStyleIsolation();
    definePageRoutes();
    defineAppConfig();
    (createApp()["app"] as VueApp).mount(app, GenUniApp() as UniApp);
}
/**
 * Route table in registration order; only the login page is marked isQuit, and its style matches
 * the launch page style.
 */
fun definePageRoutes() {
    __uniRoutes.push(arrayOf(UniPageRoute(path = "pages/auth/login", component = GenPagesAuthLoginClass, meta = UniPageMeta(isQuit = true), style = _uM("navigationStyle" to "custom", "navigationBarTitleText" to "登录", "navigationBarBackgroundColor" to "#f1f6f2", "navigationBarTextStyle" to "black", "backgroundColor" to "#f1f6f2"))));
    __uniRoutes.push(arrayOf(UniPageRoute(path = "pages/auth/reset-password", component = GenPagesAuthResetPasswordClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "找回密码", "navigationBarBackgroundColor" to "#e5f2fa", "navigationBarTextStyle" to "black"))));
    __uniRoutes.push(arrayOf(UniPageRoute(path = "pages/index/index", component = GenPagesIndexIndexClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "青禾农场"))));
    __uniRoutes.push(arrayOf(UniPageRoute(path = "pages/demo/overview", component = GenPagesDemoOverviewClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationStyle" to "custom", "navigationBarTextStyle" to "black", "navigationBarBackgroundColor" to "#f3f5f0", "navigationBarTitleText" to "大棚总览"))));
    __uniRoutes.push(arrayOf(UniPageRoute(path = "pages/demo/devices", component = GenPagesDemoDevicesClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationStyle" to "custom", "navigationBarTextStyle" to "black", "navigationBarBackgroundColor" to "#f3f5f0", "navigationBarTitleText" to "设备控制"))));
    __uniRoutes.push(arrayOf(UniPageRoute(path = "pages/demo/monitor", component = GenPagesDemoMonitorClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationStyle" to "custom", "navigationBarTextStyle" to "black", "navigationBarBackgroundColor" to "#f3f5f0", "navigationBarTitleText" to "环境监测"))));
    __uniRoutes.push(arrayOf(UniPageRoute(path = "pages/demo/strategies", component = GenPagesDemoStrategiesClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationStyle" to "custom", "navigationBarTextStyle" to "black", "navigationBarBackgroundColor" to "#f3f5f0", "navigationBarTitleText" to "智能策略"))));
    __uniRoutes.push(arrayOf(UniPageRoute(path = "pages/demo/settings", component = GenPagesDemoSettingsClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationStyle" to "custom", "navigationBarTextStyle" to "black", "navigationBarBackgroundColor" to "#f3f5f0", "navigationBarTitleText" to "系统管理"))));
}
/**
 * The entry page is login; getTabBarConfig returns null, so tabBar is null and no tab bar is
 * configured. ready is set last, after every other field.
 */
fun defineAppConfig() {
    __uniConfig.entryPagePath = "/pages/auth/login";
    __uniConfig.globalStyle = _uM("navigationBarTextStyle" to "white", "navigationBarTitleText" to "青禾农场", "navigationBarBackgroundColor" to "#123C2F", "backgroundColor" to "#F3F7F4");
    __uniConfig.getTabBarConfig = fun(): Map<String, Any>? {
        return null;
    }
    ;
    __uniConfig.tabBar = __uniConfig.getTabBarConfig.invoke() as Map<String, Any>?;
    __uniConfig.conditionUrl = "";
    __uniConfig.uniIdRouter = _uM();
    __uniConfig.ready = true;
}
/**
 * Casts the framework's current app to GenUniApp; the cast throws if it holds another type.
 */
fun getApp(): GenUniApp {
    return uniApp as GenUniApp;
}
