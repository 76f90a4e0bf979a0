package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.*
import io.dcloud.uts.gson.reflect.TypeToken
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

typealias ChannelConfig = UTSJSONObject
typealias Gateway = UTSJSONObject

var reading = false;
private val authBaseUrl: String = "";
private val controlDispatching: Ref<Boolean> = ref<Boolean>(false);
private val controlResolved: Ref<Boolean> = ref<Boolean>(false);
private val controlMode: Ref<Boolean> = ref<Boolean>(false);
private val controlBusy: Ref<UTSArray<Number>> = ref<UTSArray<Number>>(UTSArray<Number>(0));
private val controlFeedback: Ref<String> = ref<String>("");
private val controlModern: Ref<Boolean> = ref<Boolean>(false);
private val gatewayTemperature: Ref<String> = ref<String>("暂无数据");
private val gatewayVoltage: Ref<String> = ref<String>("暂无数据");
private val gatewayVoltageStatus: Ref<String> = ref<String>("暂无数据");
private val gatewayVoltageWarning: Ref<Boolean> = ref<Boolean>(false);
private var relayFeedback = UTSArray<String>(0);
var feedbackEpoch: Number = 0;
var latestFeedback = "";
val gatewayIndex: Ref<Number> = ref<Number>(-1);
val controlSimulated: Ref<Boolean> = ref<Boolean>(true);
val controlGatewayInfo: Ref<String> = ref<String>("");
val gatewaySN: Ref<String> = ref<String>("");
val gatewayNames: Ref<UTSArray<String>> = ref<UTSArray<String>>(UTSArray<String>(0));
val gatewayItems: Ref<UTSArray<Gateway>> = ref<UTSArray<Gateway>>(UTSArray<Gateway>(0));
val controlEnabled: Ref<UTSArray<Boolean>> = ref<UTSArray<Boolean>>(UTSArray<Boolean>(4, { true }));
val controlDurations: Ref<UTSArray<Number>> = ref<UTSArray<Number>>(UTSArray<Number>(4, { 1 }));
val controlPairs: Ref<UTSArray<Number>> = ref<UTSArray<Number>>(UTSArray<Number>(0));
var editSN: String = "";
var editBaseline: UTSArray<ChannelConfig> = UTSArray<ChannelConfig>(0);
var configRevision: Number = 0;
var stopKey = "";
var sn = "";
var config: UTSArray<ChannelConfig> = UTSArray<ChannelConfig>(0);
var pending: UTSArray<UTSJSONObject> = UTSArray<UTSJSONObject>(0);
var lastSession = "";

/**
 * Resets all per-gateway feedback and readings to their empty defaults; the epoch increments on
 * every reset, so a value read before it no longer matches.
 */
fun clearControlFeedback() {
    feedbackEpoch++;
    latestFeedback = "";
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
 * Formats a parseable date string as local "yyyy-MM-dd HH:mm"; empty or unparseable input gives
 * the no-reply text.
 */
fun localReply(value: String): String {
    if (value.length == 0) {
        return "暂无回复";
    }
    val date = Date(value);
    if (isNaN(date.getTime())) {
        return "暂无回复";
    }
    // getMonth is zero-based, hence the +1.
    return "${date.getFullYear().toString(10)}-${(date.getMonth() + 1).toString(10).padStart(2, "0")}-${date.getDate().toString(10).padStart(2, "0")} ${date.getHours().toString(10).padStart(2, "0")}:${date.getMinutes().toString(10).padStart(2, "0")}";
}

fun selectGateway(index: Number) {
    // Out-of-range indexes are ignored and leave the current selection and state untouched.
    if (index < 0 || index >= gatewayItems.value.length) {
        return;
    }
    clearControlFeedback();
    controlGatewayInfo.value = "";
    controlDispatching.value = false;
    gatewayIndex.value = index;
    gatewaySN.value = gatewayItems.value[index].getString("sn") ?: "";
    // Clears the loaded serial and bumps the revision so config tied to the previous gateway is
    // treated as stale.
    sn = "";
    configRevision++;
    controlMode.value = false;
    controlResolved.value = false;
    pending = UTSArray<UTSJSONObject>(0);
    controlBusy.value = UTSArray<Number>(0);
}

fun channelConfig(index: Number): ChannelConfig {
    // Records which serial the baseline was copied from; the index is not range-checked.
    editSN = sn;
    // deep copy of the current config via a JSON round trip
    editBaseline = config.map<ChannelConfig>(fun(item): ChannelConfig {
        return JSON.parse<UTSJSONObject>(JSON.stringify(item))!!;
    });
    return editBaseline[index];
}

/**
 * The done code is 200 with the body on success, the HTTP status with an empty object on other
 * statuses, and 0 when the request fails or the body is not a JSON object.
 */
fun get(path: String, done: (code: Number, data: UTSJSONObject) -> Unit) {
    // Timeout is 10000 ms.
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
    val type = object : TypeToken<Any>() {}.type;
    val name = object : TypeToken<Any>() {}.rawType.name;
    NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, type, name));
}
