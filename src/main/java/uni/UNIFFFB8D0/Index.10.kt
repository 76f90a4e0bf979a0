package uni.UNIFFFB8D0

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.Math
import io.dcloud.uts.NaN
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.isFinite
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.replaceAll
import io.dcloud.uts.toFixed
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.ghDemoExport.saveCsv

private lateinit var units: UTSArray<String>

private lateinit var decimals: UTSArray<Number>

private val liveResolved = ref(false)

private val liveMode = ref(false)

private val liveError = ref(false)

private val liveName = ref("")

private val liveSource = ref("未启用后端服务")

private val liveGateway = ref("")

private val liveValues = ref<UTSArray<Number>>(UTSArray())

private val liveStates = ref<UTSArray<String>>(UTSArray())

private val liveSeries = ref<UTSArray<UTSArray<Number>>>(UTSArray())

private val liveTimes = ref<UTSArray<String>>(UTSArray())

private val liveSources = ref<UTSArray<String>>(UTSArray())

private val liveConnect = ref<UTSArray<UTSArray<Number>>>(UTSArray())

private val liveBreaks = ref<UTSArray<UTSArray<Number>>>(UTSArray())

private val liveSteps = ref<UTSArray<Number>>(UTSArray())

private val liveHouseID = ref("")

private lateinit var keys__1: UTSArray<String>

private lateinit var house__1: String

fun liveValue(index: Number): String {
	// Outside live mode the slot shows nothing rather than the "no data" text.
	if (!liveMode.value) {
		return ""

	}
	return if (isFinite(liveValues.value[index])) {
		// The index also selects the decimal places, so decimals must have an entry for every
		// value index.
		liveValues.value[index].toFixed(decimals[index]!!.toInt())
	} else {
		"暂无数据"
	}
}

fun liveState(index: Number): String {
	// An update error overrides every per-index state.
	if (liveError.value) {
		return "数据暂时无法更新"

	}
	return liveStates.value[index] ?: "暂无数据"
}

fun field__1(v: String): String {
	// Every field is quoted and inner quotes are doubled, so commas, quotes and line breaks inside
	// a value stay in one cell. For example, a"b becomes "a""b".
	return "\"" + v.replaceAll("\"", "\"\"") + "\""
}

fun liveCsv(names: UTSArray<String>, units: UTSArray<String>): String {
	// The leading byte order mark lets spreadsheet programs detect the file as UTF-8, so the
	// Chinese headers read correctly.
	var csv = "\uFEFF" + field__1("采样时间")
	for (i in 0 until (keys__1.length.toInt())) {
		csv += ("," + field__1(names[i] + "（" + units[i] + "）"))
	}
	csv += ("," + field__1("数据性质") + "\r\n")
	for (i in 0 until (liveTimes.value.length.toInt())) {
		var realGap = false
		var noPoint = true
		// realGap is set if any series has a break at this sample, but the row is skipped only if
		// every series is a bridged missing value.
		for (s in 0 until (keys__1.length.toInt())) {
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
			csv += field__1(liveTimes.value[i])
			// Adds one empty field per series plus one for the data-source column, so the break
			// row has as many columns as the header.
			for (s in 0 until ((keys__1.length + 1).toInt())) {
				csv += ("," + field__1(""))
			}
			csv += "\r\n"
		}
		// When every series is a bridged gap here, the row is left out, though any break row above
		// is still written.
		if (noPoint) {
			continue
		}
		csv += field__1(liveTimes.value[i])
		for (s in 0 until (keys__1.length.toInt())) {
			val v = liveSeries.value[s]!![i]
			csv += ("," + if (isFinite(v)) {
				field__1(v.toString(10))
			} else {
				""
			})
		}
		// Any source value other than "simulated" or "real" leaves the last column empty.
		csv += ("," + field__1(if (liveSources.value[i] == "simulated") {
			"模拟数据"
		} else if (liveSources.value[i] == "real") {
			"实测"
		} else {
			""
		}) + "\r\n")
	}
	return csv
}

val drawingInput = UTSArray<UTSArray<Number>>()

val drawingFlags = UTSArray<UTSArray<Number>>()

val drawingCache = UTSArray<UTSArray<Number>>()

// The drawn values are only recomputed when the series or its connect flags have changed
fun liveDrawing(index: Number): UTSArray<Number> {
	if (index >= liveSeries.value.length) {
		return UTSArray()

	}
	// The three caches grow together, so each index past the old end gets empty slots before it is
	// read.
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
	// Inputs are compared by reference, so changing a cached array in place does not trigger a
	// recompute; a new array must be assigned.
	if (drawingInput[index] !== values || drawingFlags[index] !== connected) {
		var hasConnectedGap = false
		var i: Number = 0
		while (i < values.length && i < connected.length) {
			if (!isFinite(values[i]) && numberEquals(connected[i], 1)) {
				hasConnectedGap = true
			}
			i++
		}
		// Without a bridged gap the series array itself is cached and returned, not a copy.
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
 * Returns an empty string when the rule is valid. Otherwise it returns the message for the first
 * check that fails, in the order below.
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
		// A missing time field defaults to -1, so it always fails the range check.
		val v = r.getNumber(key) ?: -1
		// The first three keys (sustain, min interval, run) may be 0; freshness and override must
		// be at least 1. All must be whole numbers up to 86400 seconds.
		if (!isFinite(v) || !numberEquals(Math.floor(v), v) || v < (if (i < 3) 0 else 1) || v > 86400) {
			return "时间须为有效整数，范围不超过86400秒"
		}
	}
	// A missing threshold or hysteresis becomes NaN and is rejected by the finiteness check.
	val threshold = r.getNumber("threshold") ?: NaN
	val hysteresis = r.getNumber("hysteresis") ?: NaN
	if (!isFinite(threshold) || !isFinite(hysteresis) || hysteresis < 0) {
		return "请填写有效阈值，回差不能小于0"
	}
	if (r.getString("action") == "open" || (r.getString("kind") == "environment" && r.getString("recovery_action") == "open")) {
		// run_seconds may be 0 under the range rule, but any open action, including an environment
		// rule that recovers by opening, needs a positive run time.
		if ((r.getNumber("run_seconds") ?: 0) <= 0) {
			return "开启类动作必须填写运行时长"
		}
	}
	// Only two-digit 24-hour times pass. "09:30" and "23:59" are accepted; "9:30" and "24:00" are
	// rejected.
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

fun exportCsv(name: String, text: String) {
	// Only the "saved" and "failed" results show a toast; any other result is ignored silently.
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
