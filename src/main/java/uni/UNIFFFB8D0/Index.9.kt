package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.*
import io.dcloud.uts.gson.reflect.TypeToken
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions

private val authBaseUrl = defaultAuthBaseUrl()

private val gatewaySN = ref("")

val keys__1 = utsArrayOf("air_temperature_c", "air_humidity_pct", "light_lux", "soil_moisture_pct", "co2_ppm", "soil_temperature_c", "dissolved_oxygen_mgl", "solution_level_pct", "soil_ec_mscm", "liquid_fertilizer_level_pct", "solid_fertilizer_level_pct", "water_temperature_c", "acidity_ph", "water_conductivity_ms_cm", "water_supply_pressure_bar", "flow_rate_lpm", "total_irrigation_l");

var house__1 = "";

var revision__1: Number = 0

private val liveResolved = ref(false)
private val liveMode = ref(true)
private val liveError = ref(false)
val liveSource = ref("加载中")
val liveGateway = ref("")

val liveValues = ref(keys__1.map<Number>({ it: String -> Double.NaN}) as UTSArray<Number>)

val liveStates = ref(keys__1.map<String>({ it: String -> "等待数据"}) as UTSArray<String>)

val liveSeries = ref(keys__1.map<UTSArray<Number>>({ it: String -> utsArrayOf<Number>()}) as UTSArray<UTSArray<Number>>)

val liveTimes = ref(utsArrayOf<String>())
val liveSources = ref(keys__1.map<String>({ it: String -> "实测"}) as UTSArray<String>)

val liveConnect = ref(keys__1.map<UTSArray<Number>>({ it: String -> utsArrayOf<Number>()}) as UTSArray<UTSArray<Number>>)

val liveBreaks = ref(keys__1.map<UTSArray<Number>>({ it: String -> utsArrayOf<Number>()}) as UTSArray<UTSArray<Number>>)

val liveSteps = ref(keys__1.map<Number>({ it: String -> 99}) as UTSArray<Number>)
val liveHouseID = ref("")

var lastSession__1 = ""

var selectedSN = ""
var busy__1 = false

var readID: Number = 0
fun request(path: String, done: (status: Number, data: UTSJSONObject) -> Unit) {
	val opts = RequestOptions<Any>(url = "${authBaseUrl}/api/v1${path}", header = _uO(
		"Authorization" to "Bearer ${loadSession()}"
	), method = "GET", timeout = 10000, success = fun(response){
		// Callers get status 0 for transport or parse failures and the HTTP status otherwise,
		// always with an empty object on failure.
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

fun refreshLive(hours: Number, accept: () -> Boolean) {
	// A gateway switch drops the cached greenhouse and bumps the revision, so replies still in
	// flight for the old gateway fail current() and are discarded.
	if (selectedSN != gatewaySN.value) {
		selectedSN = gatewaySN.value
		house__1 = ""
		liveHouseID.value = ""
		liveMode.value = false
		liveResolved.value = false
		revision__1++
	}
	val session = loadSession()
	// A new session token invalidates the cached greenhouse and in-flight replies the same way as
	// a gateway switch.
	if (session != lastSession__1) {
		lastSession__1 = session
		house__1 = ""
		liveHouseID.value = ""
		liveMode.value = false
		liveResolved.value = false
		;revision__1++
	}
	// Only one refresh runs at a time; later calls return at once until finish() clears the flag.
	if (busy__1) {
		return
	}
	busy__1 = true
	val startedRevision = revision__1
	readID++
	val requestID = readID
	// A reply is applied only while the caller still accepts it and no reset has bumped the
	// revision since this refresh started.
	val current = fun(): Boolean {
		return accept() && numberEquals(startedRevision, revision__1)
	}
	val finish = fun(){
		if (numberEquals(requestID, readID)) {
			busy__1 = false
		}
	}
	val loadMetrics = fun(){
		request("/greenhouses/${house__1}/dashboard", fun(status, summary){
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
			while(i < keys__1.length){
				// A metric missing from the dashboard yields NaN and the no-data state.
				val metric: UTSJSONObject = items.find(fun(item: UTSJSONObject): Boolean {
					return (item.getString("metric")) == keys__1[i]
				}
				) ?: _uO()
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
				// One simulated metric marks the whole set as simulated.
				if (metric.getString("source") == "simulated") {
					source = "模拟数据"
				}
				i++
			}
			val deviceItems = summary.getArray<UTSJSONObject>("gateways") ?: utsArrayOf<UTSJSONObject>()
			var online = false
			var csq = "暂无数据"
			var device: Number = 0
			while(device < deviceItems.length){
				if (deviceItems[device].getBoolean("online") == true) {
					online = true
				}
				// Signal quality comes from the first gateway only; online is true if any gateway
				// is online.
				if (numberEquals(device, 0)) {
					csq = (deviceItems[device].getNumber("csq") ?: NaN).toString(10)
				}
				device++
			}
			val steps = utsArrayOf<Number>()
			var stepIndex: Number = 0
			while(stepIndex < keys__1.length){
				steps.push(0)
				stepIndex++
			}
			val series = utsArrayOf<UTSArray<Number>>()
			val connect = utsArrayOf<UTSArray<Number>>()
			val breaks = utsArrayOf<UTSArray<Number>>()
			var seriesIndex: Number = 0
			while(seriesIndex < keys__1.length){
				series.push(utsArrayOf<Number>())
				connect.push(utsArrayOf<Number>())
				breaks.push(utsArrayOf<Number>())
				seriesIndex++
			}
			val times = utsArrayOf<String>()
			val sources = utsArrayOf<String>()
			var pending: Number = keys__1.length
			var stopped = false
			// All series requests run at once; the last reply publishes the results.
			var index: Number = 0
			while(index < keys__1.length){
				val path = "/greenhouses/${house__1}/metrics/series?metric=${keys__1[index]}&range=${hours.toString(10)}"
				val metricIndex = index
				request(path, fun(seriesStatus, seriesData){
					// After one stale reply has called finish(), the remaining replies are ignored
					// so busy is not touched again.
					if (stopped) {
						return
					}
					// Failed series replies still count down, so the last reply publishes even if
					// some series stay empty.
					pending = pending - 1
					if (!current()) {
						stopped = true
						finish()
						return
					}
					if (numberEquals(seriesStatus, 200)) {
						val points = seriesData.getArray<UTSJSONObject>("points") ?: utsArrayOf<UTSJSONObject>()
						var point: Number = 0
						while(point < points.length){
							val value = points[point].getNumber("value")
							// Point indexes are split: connect holds indexes of present values,
							// aligned with series; breaks holds indexes of gaps. Points [5, null,
							// 7] give series [5, 7], connect [0, 2], breaks [1].
							if (value == null) {
								breaks[metricIndex].push(point)
							}
							 else {
								series[metricIndex].push(value)
								connect[metricIndex].push(point)
							}
							// Timestamps come from the first metric only; other series are indexed
							// against them.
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
					var key: Number = 0
					while(key < keys__1.length){
						sources.push(source)
						key++
					}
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
					liveHouseID.value = summary.getString("greenhouse_id") ?: house__1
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
	if (house__1.length > 0) {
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
			// Only a 403 marks the state resolved; other errors leave it unresolved.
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
		// Falls back to the first device when no serial matches; with several matches the last one
		// wins.
		var found = items[0]
		var index: Number = 0
		while(index < items.length){
			if (items[index].getString("sn") == gatewaySN.value) {
				found = items[index]
			}
			index++
		}
		house__1 = found.getString("greenhouse_id") ?: ""
		// A device without a greenhouse ends the refresh without setting resolved or error.
		if (house__1.length == 0) {
			finish()
			return
		}
		loadMetrics()
	}
	)
}
