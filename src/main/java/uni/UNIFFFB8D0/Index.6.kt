package uni.UNIFFFB8D0

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.*

private val storageKey = "III-Careful-smart-greenhouse-demo-v1";

private val metricNames: UTSArray<String> = utsArrayOf("空气温度", "空气湿度", "光照强度", "二氧化碳浓度", "土壤湿度", "风速", "风向", "土壤温度", "土壤电导");

private val units: UTSArray<String> = utsArrayOf("℃", "%", "lux", "ppm", "%", "m/s", "°", "℃", "dS/m");

private val bases: UTSArray<Number> = utsArrayOf(26, 68, 25000, 950, 55, 1.8, 180, 22, 1.2);

private val amplitudes: UTSArray<Number> = utsArrayOf(6, 16, 15000, 350, 12, 1.6, 120, 4, 0.45);

private val decimals: UTSArray<Number> = utsArrayOf(1, 1, 0, 0, 1, 1, 0, 1, 2);

var recoveryNotice = "";

val managementMode = ref(false);

val managementError = ref(false);

val managementHouse = ref<UTSJSONObject>(initialHouse());

val managementThresholds = ref<UTSArray<UTSJSONObject>>(initialThresholds());

val managementAlerts = ref<UTSArray<DemoAlert>>(initialAlerts());

val managementActiveAlerts = ref<UTSArray<DemoAlert>>(UTSArray<DemoAlert>());

val managementOperations = ref<UTSArray<UTSJSONObject>>(initialOperations());

val managementGateway = ref<UTSJSONObject>(gatewayOf(1, 60, "17:30:07", initialRegisters()));

val managementPermissions = ref<UTSArray<String>>(utsArrayOf("taskId"));

var busy = false;

val keys: UTSArray<String> = UTSArray<String>();

var selected = "growth";

var identity = "TEST";

var house = "SC-08921";

var revision: Number = 7;

/**
 * Indexes 0–5 map to 1, 6–9 to 2, 10–11 to 3, and 12 or more to 4.
 */
fun groupIndex(i: Number): Number {
	if (i < 6) {
		return 1;
	};
	return if (i < 10) 2 else if (i < 12) 3 else 4;
}

fun newRule(): DemoRule {
	// The id comes from the current millisecond, so seedData sets its own ids.
	return DemoRule(Date.now().toString(10), "", "环境条件", 0, ">", 30, "08:00", 0, "开启", true);
}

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

fun readData(): DemoData {
	try {
		val text = uni_getStorageSync(storageKey) as String;
		// Empty storage returns the seed without saving it and without setting recoveryNotice.
		if (text.length == 0) {
			return seedData();
		};
		val parsed = JSON.parse<DemoData>(text);
		// Stored content is used only when the schema version, the 16 names and the paired
		// low/high arrays all pass these checks; anything else falls through to reseeding.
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
				// Channel 0–15 matches the 16 names, and the time must be HH:MM from 00:00 to
				// 23:59.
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
	// Reached after invalid content or any thrown error. The seed is saved, and a failed save is
	// ignored.
	recoveryNotice = "已重新载入示例内容。";
	val seed = seedData();
	try {
		uni_setStorageSync(storageKey, JSON.stringify(seed));
	}
	 catch (saveError: Throwable) {
	};
	return seed;
}

fun copyData(data: DemoData): DemoData {
	// The JSON round trip gives a copy that shares no objects with data.
	return JSON.parse<DemoData>(JSON.stringify(data))!!;
}

/**
 * Mutates value: raises revision and keeps only the 500 newest logs. Returns true only if reading
 * back gives exactly the saved text.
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

fun sample(i: Number, metric: Number): Number {
	// This is a sine wave with a period of 120 samples, shifted by the metric index, clamped at 0
	// and rounded. For i=0 and metric 1: 68+16·sin(1)≈81.46, which gives 81.5.
	return parseFloat((Math.max(0, bases[metric] + amplitudes[metric] * Math.sin(2 * Math.PI * i / 120 + metric))).toFixed(decimals[metric].toInt()));
}

// Quotes a CSV cell; a leading =, +, - or @ gets a ' so spreadsheets keep it as text.
fun field(text: String): String {
	var safe = text;
	if (safe.startsWith("=") || safe.startsWith("+") || safe.startsWith("-") || safe.startsWith("@")) {
		safe = "'" + safe;
	};
	return "\"" + safe.split("\"").join("\"\"") + "\"";
}

/**
 * Writes 241 rows ending at anchor. With hours=24 the step is 24·3600000/240 = 360000 ms, which is
 * 6 minutes.
 */
fun makeCsv(hours: Number, anchor: Number): String {
	var text = field("采样时间");
	var index = 0;
	while (index < 9) {
		text += "," + field(metricNames[index] + "（" + units[index] + "）");
		index += 1;
	};
	// The BOM lets spreadsheets read the Chinese headers as UTF-8.
	text = "\uFEFF" + text + "," + field("数据性质") + "\r\n";
	var item = 0;
	while (item <= 240) {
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

fun alertTime(value: String): String {
	// Uses local time and adds 1 because Date months start at 0.
	val date = Date(value);
					return date.fullYear.toString(10) + "-" + ("0" + (date.month + 1).toString(10)).slice(-2) + "-" + ("0" + date.date.toString(10)).slice(-2) + " " + ("0" + date.hours.toString(10)).slice(-2) + ":" + ("0" + date.minutes.toString(10)).slice(-2);
}
