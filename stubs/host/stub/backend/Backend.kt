// Stand-in for the app's greenhouse backend: the server that holds the greenhouses, accounts,
// thresholds, alerts and automation rules, and commands the field gateways and their 16 relay
// channels. It answers the /api/v1 endpoints the app calls from in-memory state; sensor and
// weather readings are a simple simulation computed from the clock, not measurements.
//
// Seed accounts (account / password: permissions):
//   admin     / admin123     : every permission; greenhouse gh-001 (gateways GW-2401 online, GW-2402 offline)
//   viewer    / viewer123    : read only (devices:read, thresholds:read, alerts:read, operations:read,
//                              greenhouses:read, rules:read, weather:read); greenhouse gh-001
//   nogateway / nogateway123 : every permission; greenhouse gh-002, which has no gateway, so the app's
//                              pages fall back to their local demo data
// Five failed logins for one account within 10 minutes answer 429 until the window has passed.
package stub.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin

object Backend {
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private var port = -1
    private val lock = Any()
    private var state = State(System.currentTimeMillis())
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    /** Serves on 127.0.0.1:[port]; does nothing when already serving on that port. */
    @Synchronized
    fun start(port: Int) {
        if (server != null && this.port == port) return
        stop()
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        val pool = Executors.newFixedThreadPool(4) { Thread(it, "backend").apply { isDaemon = true } }
        http.executor = pool
        http.createContext("/") { exchange(it) }
        http.start()
        server = http
        executor = pool
        this.port = port
    }

    /** Puts every account, token, device, rule, alert and log back to the seed. */
    fun reset() {
        synchronized(lock) { state = State(System.currentTimeMillis()) }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
        port = -1
    }

    private fun exchange(ex: HttpExchange) {
        var headers = emptyMap<String, String>()
        val (status, body) = try {
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            synchronized(lock) { state.route(ex.requestMethod, ex.requestURI.rawPath, ex.requestURI.rawQuery, ex.requestHeaders.getFirst("Authorization"), ex.requestHeaders.getFirst("Idempotency-Key"), text) }
        } catch (f: Fail) {
            if (f.retryAfter > 0) headers = mapOf("Retry-After" to f.retryAfter.toString())
            f.status to obj("code" to f.code, "message" to f.message).apply { if (f.retryAfter > 0) addProperty("retry_after_seconds", f.retryAfter) }
        } catch (e: Exception) {
            500 to obj("code" to "INTERNAL", "message" to e.toString())
        }
        headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        if (body == null) {
            ex.sendResponseHeaders(204, -1)
        } else {
            val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.write(bytes)
        }
        ex.close()
    }
}

private class Fail(val status: Int, val code: String, message: String, val retryAfter: Long = 0) : Exception(message)

private class Account(val id: String, val account: String, val password: String, val displayName: String, val permissions: List<String>, val greenhouses: List<String>)

private class Greenhouse(val id: String, var name: String, var crop: String, var area: String, var description: String, var updatedAt: Long)

private class Channel(val channel: Int, var name: String, val group: String, var wired: Boolean, var interlock: Int, var maxRun: Int, var state: Int, var runUntil: Long = 0)

private class Gateway(val sn: String, val name: String, val gid: String, val version: String, val online: Boolean, val csq: Int, val channels: List<Channel>, var revision: Int = 1)

private class Operation(val id: String, val gid: String, val at: Long, val actor: String, val kind: String, val target: String, val text: String, var result: String)

private class Command(val id: String, val sn: String, val accountId: String, val key: String, val action: String, val channels: List<Int>, val createdAt: Long, val operation: Operation) {
    var status = "queued"
    var updatedAt = createdAt
    var results = JsonArray()
}

private class Alert(val id: String, val gid: String, val metric: String, var text: String, var count: Int, val firstAt: Long, var lastAt: Long, var recoveredAt: Long? = null, var confirmedAt: Long? = null, var confirmedBy: String? = null)

private class Threshold(val metric: String, var lower: Double, var upper: Double)

/** A simulated quantity: base + amp * daily sine (peak 14:00 local) + smooth noise. */
private class Metric(val key: String, val name: String, val unit: String, val base: Double, val amp: Double, val noise: Double, val decimals: Int)

private class Station(val id: String, val gid: String, val name: String, val region: String)

private const val MINUTE = 60_000L
private const val HOUR = 3_600_000L
private const val MAX_FAILED_LOGINS = 5
private const val LOGIN_WINDOW = 10 * MINUTE

private val ALL_PERMISSIONS = listOf("devices:read", "devices:control", "thresholds:read", "thresholds:write", "alerts:read", "alerts:confirm", "operations:read", "greenhouses:read", "greenhouses:write", "rules:read", "rules:write", "weather:read")
private val READ_PERMISSIONS = ALL_PERMISSIONS.filter { it.endsWith(":read") }

/** The 17 live metric keys the app asks for, in its order. */
private val METRICS = listOf(
    Metric("air_temperature_c", "空气温度", "℃", 24.0, 5.0, 0.4, 1),
    Metric("air_humidity_pct", "空气湿度", "%", 68.0, -12.0, 1.5, 1),
    Metric("light_lux", "光照强度", "lx", 22000.0, 16000.0, 800.0, 0),
    Metric("soil_moisture_pct", "土壤含水率", "%", 55.0, -4.0, 0.5, 1),
    Metric("co2_ppm", "二氧化碳", "ppm", 900.0, -250.0, 20.0, 0),
    Metric("soil_temperature_c", "土壤温度", "℃", 21.0, 2.0, 0.2, 1),
    Metric("dissolved_oxygen_mgl", "溶解氧", "mg/L", 7.5, 0.5, 0.1, 2),
    Metric("solution_level_pct", "营养液液位", "%", 72.0, 0.0, 0.5, 1),
    Metric("soil_ec_mscm", "土壤电导率", "mS/cm", 1.2, 0.1, 0.03, 2),
    Metric("liquid_fertilizer_level_pct", "液肥液位", "%", 64.0, 0.0, 0.3, 1),
    Metric("solid_fertilizer_level_pct", "固肥余量", "%", 48.0, 0.0, 0.2, 1),
    Metric("water_temperature_c", "水温", "℃", 19.0, 1.5, 0.2, 1),
    Metric("acidity_ph", "酸碱度", "pH", 6.5, 0.1, 0.05, 2),
    Metric("water_conductivity_ms_cm", "水电导率", "mS/cm", 1.6, 0.1, 0.03, 2),
    Metric("water_supply_pressure_bar", "供水压力", "bar", 2.4, 0.2, 0.05, 2),
    Metric("flow_rate_lpm", "流量", "L/min", 12.0, 3.0, 0.5, 1),
    Metric("total_irrigation_l", "累计灌溉量", "L", 0.0, 0.0, 0.0, 0)
)
private const val NO_SENSOR = "dissolved_oxygen_mgl"
private const val STALE_SENSOR = "solution_level_pct"

/** A metric of the rules and thresholds, fed by a live key or the weather station's wind_speed; no source = no sensor. */
private class RuleMetric(val key: String, val name: String, val unit: String, val source: String?)

/** The 13 metrics of the app's rules and thresholds, in its order. */
private val RULE_METRICS = listOf(
    RuleMetric("temperature", "空气温度", "℃", "air_temperature_c"), RuleMetric("humidity", "空气湿度", "%", "air_humidity_pct"),
    RuleMetric("sunlight", "光照强度", "lx", "light_lux"), RuleMetric("co2", "二氧化碳", "ppm", "co2_ppm"), RuleMetric("wind", "风速", "m/s", "wind_speed"),
    RuleMetric("nitrogen", "氮", "mg/kg", null), RuleMetric("phosphorus", "磷", "mg/kg", null), RuleMetric("potassium", "钾", "mg/kg", null),
    RuleMetric("ammonia", "氨气", "ppm", null), RuleMetric("soil_temperature", "土壤温度", "℃", "soil_temperature_c"),
    RuleMetric("soil_moisture", "土壤含水率", "%", "soil_moisture_pct"), RuleMetric("soil_conductivity", "电导率", "mS/cm", "soil_ec_mscm"),
    RuleMetric("soil_ph", "pH", "", "acidity_ph")
)

private val ELEMENTS = listOf(
    Metric("temp", "气温", "℃", 18.0, 7.0, 0.5, 1),
    Metric("humidity", "湿度", "%", 55.0, -15.0, 2.0, 0),
    Metric("wind_speed", "风速", "m/s", 3.2, 1.8, 1.2, 1),
    Metric("wind_dir", "风向", "", 0.0, 0.0, 0.0, 0),
    Metric("rain", "降雨量", "mm", 0.0, 0.0, 1.5, 1)
)
private val DIRECTIONS = listOf("北", "东北", "东", "东南", "南", "西南", "西", "西北")

private val ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
private fun iso(ms: Long?): String? = ms?.let { ISO.format(Instant.ofEpochMilli(it)) }

private fun round(v: Double, decimals: Int): Double = 10.0.pow(decimals).let { Math.rint(v * it) / it }

/** A repeatable pseudo-random number in [-1, 1] for a seed and a time slot (SplitMix64). */
private fun noise(seed: String, slot: Long): Double {
    var z = ((seed.hashCode().toLong() shl 32) + slot) * -0x61c8864680b583ebL
    z = (z xor (z ushr 30)) * -0x40a7b892e31b1a47L
    z = (z xor (z ushr 27)) * -0x6b2fb644ecceee15L
    z = z xor (z ushr 31)
    return (z ushr 11) * (1.0 / (1L shl 53)) * 2 - 1
}

/** Hour of the day at the greenhouse (UTC+8). */
private fun hourOfDay(t: Long): Double = ((t + 8 * HOUR) % (24 * HOUR)) / HOUR.toDouble()

private fun simulate(m: Metric, seed: String, t: Long): Double {
    if (m.key == "total_irrigation_l") return round(35.0 * hourOfDay(t), 0)
    val daily = sin(2 * PI * (hourOfDay(t) - 8) / 24)
    val f = (t % MINUTE) / MINUTE.toDouble()
    val n = noise(seed + m.key, t / MINUTE) * (1 - f) + noise(seed + m.key, t / MINUTE + 1) * f
    val v = round(m.base + m.amp * daily + m.noise * n, m.decimals)
    return if (m.key in setOf("light_lux", "wind_speed", "rain")) max(0.0, v) else v
}

private fun obj(vararg kv: Pair<String, Any?>): JsonObject = JsonObject().apply { kv.forEach { (k, v) -> add(k, json(v)) } }

private fun json(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Double -> if (v.isNaN() || v.isInfinite()) JsonNull.INSTANCE else if (v == Math.rint(v) && abs(v) < 1e15) JsonPrimitive(v.toLong()) else JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Iterable<*> -> JsonArray().apply { v.forEach { add(json(it)) } }
    else -> JsonPrimitive(v.toString())
}

private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString
private fun JsonObject.num(key: String): Double? = get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asDouble
private fun JsonObject.bool(key: String): Boolean? = get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isBoolean }?.asBoolean
private fun Double.isWhole() = !isNaN() && !isInfinite() && this == Math.rint(this)

private fun invalid(message: String): Nothing = throw Fail(422, "VALIDATION_FAILED", message)
private fun notFound(what: String): Nothing = throw Fail(404, "NOT_FOUND", "$what 不存在")

private class State(val seededAt: Long) {
    val random = SecureRandom()
    val accounts = listOf(
        Account("u-1", "admin", "admin123", "管理员", ALL_PERMISSIONS, listOf("gh-001")),
        Account("u-2", "viewer", "viewer123", "访客", READ_PERMISSIONS, listOf("gh-001")),
        Account("u-3", "nogateway", "nogateway123", "新棚管理员", ALL_PERMISSIONS, listOf("gh-002"))
    )
    val tokens = HashMap<String, Account>()
    val failedLogins = HashMap<String, MutableList<Long>>()
    val greenhouses = listOf(
        Greenhouse("gh-001", "1号智慧大棚", "番茄", "甘肃·武威", "以番茄种植为主，关注温湿光环境与设备协同管护。", seededAt - 24 * HOUR),
        Greenhouse("gh-002", "2号试验大棚", "黄瓜", "甘肃·张掖", "新建试验棚，网关尚未接入。", seededAt - 24 * HOUR)
    )
    val gateways = listOf(
        Gateway("GW-2401", "1号棚网关", "gh-001", "1.4.2", true, 23, seedChannels()),
        Gateway("GW-2402", "2号棚网关", "gh-001", "1.3.9", false, 0, seedChannels())
    )
    val thresholds = HashMap<String, MutableList<Threshold>>()
    val alerts = ArrayList<Alert>()
    val operations = ArrayList<Operation>()
    val commands = ArrayList<Command>()
    val rules = ArrayList<JsonObject>()
    val stations = listOf(Station("WS-01", "gh-001", "棚外气象站", "东区"))
    var nextId = 100
    val defaults = obj("hysteresis" to 1, "sustain_seconds" to 60, "min_interval_seconds" to 300, "freshness_seconds" to 300, "run_seconds" to 600, "override_seconds" to 1800, "comparator" to "gt", "action" to "open", "recovery_action" to "close")

    init {
        gateways[0].channels[0].state = 1
        val limits = listOf(18.0 to 32.0, 40.0 to 85.0, 12000.0 to 35000.0, 400.0 to 1500.0, 0.0 to 6.0, 40.0 to 180.0, 10.0 to 80.0, 70.0 to 240.0,
            0.0 to 0.5, 15.0 to 28.0, 30.0 to 80.0, 0.5 to 2.5, 5.5 to 7.5)
        for (gid in listOf("gh-001", "gh-002")) thresholds[gid] = RULE_METRICS.mapIndexed { i, m -> Threshold(m.key, limits[i].first, limits[i].second) }.toMutableList()
        alerts += Alert("al-001", "gh-001", "temperature", "空气温度高于上限 32 ℃，当前 35.2 ℃", 3, seededAt - 3 * HOUR, seededAt - 20 * MINUTE)
        alerts += Alert("al-002", "gh-001", "soil_moisture", "土壤含水率低于下限 30 %", 1, seededAt - 30 * HOUR, seededAt - 29 * HOUR, seededAt - 28 * HOUR, seededAt - 28 * HOUR, "管理员")
        alerts += Alert("al-003", "gh-001", "wind", "棚外风速超过上限，当前 6.2 m/s", 2, seededAt - 5 * HOUR, seededAt - 4 * HOUR, null, seededAt - 4 * HOUR, "管理员")
        operations += Operation("op-001", "gh-001", seededAt - 26 * HOUR, "管理员", "thresholds", "gh-001", "更新阈值：空气温度 18–32 ℃", "succeeded")
        operations += Operation("op-002", "gh-001", seededAt - 28 * HOUR, "管理员", "alert_confirm", "al-002", "确认告警：土壤含水率低于下限 30 %", "succeeded")
        operations += Operation("op-003", "gh-001", seededAt - 4 * HOUR, "管理员", "alert_confirm", "al-003", "确认告警：棚外风速超过上限", "succeeded")
        operations += Operation("op-004", "gh-001", seededAt - 2 * HOUR, "高温通风", "command", "GW-2401", "开启 CH01", "succeeded")
        operations += Operation("op-005", "gh-001", seededAt - 90 * MINUTE, "管理员", "command", "GW-2402", "停止 CH07", "failed")
        fun rule(id: String, sn: String, name: String, kind: String, metric: String, comparator: String, threshold: Int, time: String, channel: Int, action: String, run: Int, enabled: Boolean, lastResult: String = "", lastRun: Long? = null) {
            rules += obj("id" to id, "greenhouse_id" to "gh-001", "sn" to sn, "name" to name, "kind" to kind, "metric" to metric, "comparator" to comparator,
                "threshold" to threshold, "hysteresis" to 1, "sustain_seconds" to 120, "min_interval_seconds" to 600, "freshness_seconds" to 300,
                "run_seconds" to run, "override_seconds" to 1800, "time_of_day" to time, "channel" to channel, "action" to action,
                "recovery_action" to (if (action == "open") "close" else "open"), "enabled" to enabled, "last_result" to lastResult, "last_run_at" to iso(lastRun))
        }
        rule("r-001", "GW-2401", "高温通风", "environment", "temperature", "gt", 30, "08:00", 1, "open", 900, true, "confirmed", seededAt - 2 * HOUR)
        rule("r-002", "GW-2401", "晨间灌溉", "daily", "temperature", "gt", 30, "07:00", 8, "open", 600, true)
        rule("r-003", "GW-2401", "傍晚补光", "daily", "temperature", "gt", 30, "18:00", 11, "open", 3600, false)
        rule("r-004", "GW-2401", "低温关风口", "environment", "temperature", "lt", 12, "08:00", 16, "open", 120, true, "conflict", seededAt - 10 * HOUR)
        rule("r-005", "GW-2401", "高湿排风", "environment", "humidity", "gt", 85, "08:00", 5, "open", 900, true)
        rule("r-006", "GW-2401", "强光遮阳", "environment", "sunlight", "gt", 35000, "08:00", 13, "open", 120, true, "confirmed", seededAt - 26 * HOUR)
        rule("r-007", "GW-2401", "弱光收幕", "environment", "sunlight", "lt", 8000, "08:00", 14, "open", 120, true)
        rule("r-008", "GW-2401", "二氧化碳过高通风", "environment", "co2", "gt", 1500, "08:00", 6, "open", 600, false)
        rule("r-009", "GW-2401", "土壤偏干滴灌", "environment", "soil_moisture", "lt", 30, "08:00", 8, "open", 600, true, "failed", seededAt - 30 * HOUR)
        rule("r-010", "GW-2401", "午间喷雾", "daily", "temperature", "gt", 30, "12:30", 7, "open", 300, false)
        rule("r-011", "GW-2401", "大风关风口", "environment", "wind", "gt", 10, "08:00", 16, "open", 120, true)
        rule("r-012", "GW-2401", "夜间停环流", "daily", "temperature", "gt", 30, "22:00", 6, "close", 600, true, "confirmed", seededAt - 20 * HOUR)
        rule("r-013", "GW-2402", "2号棚高温通风", "environment", "temperature", "gt", 31, "08:00", 1, "open", 900, true)
    }

    fun seedChannels(): List<Channel> {
        val names = listOf("东通风机", "西通风机", "北通风机", "南通风机", "湿帘风机", "环流风机", "雾化喷淋", "滴灌阀", "供水泵", "施肥泵", "东补光灯", "西补光灯", "遮阳幕展开", "遮阳幕收起", "顶部风口开", "顶部风口关")
        return names.mapIndexed { i, name ->
            val group = if (i < 6) "通风" else if (i < 10) "灌溉" else if (i < 12) "补光" else "遮阳"
            val maxRun = if (i < 6) 1800 else if (i < 10) 600 else if (i < 12) 0 else 120
            val interlock = if (i >= 12) (if (i % 2 == 0) i + 2 else i) else 0
            Channel(i + 1, name, group, i != 11, interlock, maxRun, 0)
        }
    }

    fun newId(prefix: String) = prefix + "-" + (++nextId)

    // ---- request routing ----

    fun route(method: String, rawPath: String, rawQuery: String?, authorization: String?, idempotencyKey: String?, text: String): Pair<Int, JsonObject?> {
        val now = System.currentTimeMillis()
        advance(now)
        if (!rawPath.startsWith("/api/v1/")) notFound("接口")
        val s = rawPath.removePrefix("/api/v1/").split("/").map { URLDecoder.decode(it, "UTF-8") }
        val q = (rawQuery ?: "").split("&").filter { it.contains("=") }.associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val body = if (method == "GET" || text.isBlank()) JsonObject() else try {
            JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject ?: throw Fail(400, "BAD_REQUEST", "请求体必须是 JSON 对象")
        } catch (e: com.google.gson.JsonParseException) {
            throw Fail(400, "BAD_REQUEST", "请求体不是有效的 JSON")
        }
        if (method == "POST" && s == listOf("auth", "password-login")) return login(body, now)
        val token = authorization?.removePrefix("Bearer ")?.trim() ?: ""
        val me = tokens[token] ?: throw Fail(401, "UNAUTHORIZED", "未登录或登录已失效")
        val route = "$method ${s.size} ${s[0]}" + (if (s.size > 2) " " + s[2] else "")
        return when {
            method == "GET" && s == listOf("auth", "session") -> 200 to obj("account" to accountJson(me), "permissions" to me.permissions)
            method == "POST" && s == listOf("auth", "logout") -> { tokens.remove(token); 204 to null }
            route == "GET 1 devices" -> 200 to page(gatewaysOf(me).map { deviceJson(it, now) }, q, 20)
            route == "GET 3 devices channels" -> 200 to channelsJson(gateway(me, s[1], "devices:read"), now)
            route == "PATCH 3 devices channels" -> 200 to configure(me, gateway(me, s[1], "devices:control"), body, now)
            route == "POST 3 devices commands" -> 200 to command(me, gateway(me, s[1], "devices:control"), body, idempotencyKey ?: "", now)
            route == "GET 4 devices commands" -> {
                val gw = gateway(me, s[1], "devices:read")
                200 to commandJson(commands.find { it.id == s[3] && it.sn == gw.sn } ?: notFound("指令"))
            }
            route == "PATCH 2 greenhouses" -> 200 to patchGreenhouse(me, greenhouse(me, s[1], "greenhouses:write"), body, now)
            route == "GET 3 greenhouses dashboard" -> 200 to dashboard(greenhouse(me, s[1], "greenhouses:read"), now)
            route == "GET 4 greenhouses metrics" && s[3] == "series" -> 200 to metricSeries(greenhouse(me, s[1], "greenhouses:read"), q, now)
            route == "GET 3 greenhouses thresholds" -> 200 to obj("items" to thresholdsJson(greenhouse(me, s[1], "thresholds:read"), now))
            route == "PUT 3 greenhouses thresholds" -> 200 to putThresholds(me, greenhouse(me, s[1], "thresholds:write"), body, now)
            route == "GET 3 greenhouses alerts" -> {
                val gh = greenhouse(me, s[1], "alerts:read")
                200 to page(alerts.filter { it.gid == gh.id }.sortedByDescending { it.lastAt }.map { alertJson(it) }, q, 20)
            }
            route == "GET 3 greenhouses operations" -> {
                val gh = greenhouse(me, s[1], "operations:read")
                200 to page(operations.filter { it.gid == gh.id }.sortedByDescending { it.at }.map { operationJson(it) }, q, 20)
            }
            route == "GET 3 greenhouses rules" -> 200 to listRules(me, greenhouse(me, s[1], "rules:read"), q, now)
            route == "POST 3 greenhouses rules" -> 201 to saveRule(me, greenhouse(me, s[1], "rules:write"), null, body, now)
            route == "PATCH 4 greenhouses rules" -> {
                val gh = greenhouse(me, s[1], "rules:write")
                200 to saveRule(me, gh, rules.find { it.str("id") == s[3] && it.str("greenhouse_id") == gh.id } ?: notFound("策略"), body, now)
            }
            route == "DELETE 4 greenhouses rules" -> {
                val gh = greenhouse(me, s[1], "rules:write")
                val rule = rules.find { it.str("id") == s[3] && it.str("greenhouse_id") == gh.id } ?: notFound("策略")
                rules.remove(rule)
                log(gh.id, me.displayName, "rule", rule.str("id")!!, "删除策略：" + rule.str("name"), "succeeded", now)
                204 to null
            }
            route == "GET 3 greenhouses weather-stations" -> 200 to weather(greenhouse(me, s[1], "weather:read"), now)
            route == "GET 5 greenhouses weather-stations" && s[4] == "series" -> 200 to weatherSeries(greenhouse(me, s[1], "weather:read"), s[3], q, now)
            route == "POST 3 alerts confirm" -> 200 to confirmAlert(me, s[1], now)
            else -> notFound("接口")
        }
    }

    fun requirePermission(me: Account, permission: String) {
        if (permission !in me.permissions) throw Fail(403, "FORBIDDEN", "当前账号没有权限：$permission")
    }

    fun gatewaysOf(me: Account) = gateways.filter { it.gid in me.greenhouses }

    fun gateway(me: Account, sn: String, permission: String): Gateway {
        requirePermission(me, permission)
        return gatewaysOf(me).find { it.sn == sn } ?: notFound("网关")
    }

    fun greenhouse(me: Account, id: String, permission: String): Greenhouse {
        requirePermission(me, permission)
        return greenhouses.find { it.id == id && it.id in me.greenhouses } ?: notFound("大棚")
    }

    fun page(items: List<JsonObject>, q: Map<String, String>, defaultSize: Int): JsonObject {
        val size = (q["page_size"]?.toIntOrNull() ?: defaultSize).coerceIn(1, 100)
        val page = (q["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return obj("items" to items.drop((page - 1) * size).take(size), "total" to items.size, "page" to page, "page_size" to size)
    }

    fun log(gid: String, actor: String, kind: String, target: String, text: String, result: String, now: Long) =
        Operation(newId("op"), gid, now, actor, kind, target, text, result).also { operations += it }

    // ---- auth ----

    fun login(body: JsonObject, now: Long): Pair<Int, JsonObject> {
        val account = body.str("account")?.trim() ?: ""
        val password = body.str("password") ?: ""
        if (account.isEmpty() || account.length > 64 || password.isEmpty() || password.length > 72) throw Fail(400, "BAD_REQUEST", "请输入账号和密码")
        val failures = failedLogins.getOrPut(account) { mutableListOf() }
        failures.removeIf { now - it >= LOGIN_WINDOW }
        if (failures.size >= MAX_FAILED_LOGINS) throw Fail(429, "RATE_LIMITED", "操作频繁，请稍后再试", (failures.first() + LOGIN_WINDOW - now + 999) / 1000)
        val user = accounts.find { it.account == account && it.password == password }
        if (user == null) {
            failures += now
            throw Fail(401, "INVALID_CREDENTIALS", "账号或密码不正确")
        }
        failures.clear()
        val token = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        tokens[token] = user
        return 200 to obj("access_token" to token, "token_type" to "Bearer", "account" to accountJson(user), "permissions" to user.permissions)
    }

    fun accountJson(a: Account) = obj("id" to a.id, "account" to a.account, "display_name" to a.displayName, "greenhouse_ids" to a.greenhouses)

    // ---- gateways, channels and commands ----

    /** Moves commands along (queued → executing → final) and ends timed runs. */
    fun advance(now: Long) {
        for (c in commands) {
            if (c.status == "queued" && now - c.createdAt >= 400) { c.status = "executing"; c.updatedAt = now }
            if (c.status == "executing" && now - c.createdAt >= 1200) finish(c, now)
        }
        for (gw in gateways) for (ch in gw.channels) if (ch.runUntil in 1..now) { ch.state = 0; ch.runUntil = 0 }
    }

    fun finish(c: Command, now: Long) {
        val gw = gateways.first { it.sn == c.sn }
        val modern = gw.version.split(".").let { it[0].toInt() > 1 || (it[0].toInt() == 1 && it[1].toInt() >= 4) }
        for (n in c.channels) {
            val ch = gw.channels[n - 1]
            val partner = gw.channels.getOrNull(ch.interlock - 1)?.takeIf { it.interlock == ch.channel }
            val failure = when {
                c.action == "stop_all" || c.action == "query" -> null
                !ch.wired -> "通道未启用"
                (c.action == "open" || c.action == "jog") && partner != null && partner.state == 1 -> "互锁通道运行中"
                else -> null
            }
            if (failure == null) when (c.action) {
                "open" -> { ch.state = 1; ch.runUntil = if (ch.maxRun > 0) now + ch.maxRun * 1000L else 0 }
                "jog" -> { ch.state = 1; ch.runUntil = now + 2000 }
                "close", "stop_all" -> { ch.state = 0; ch.runUntil = 0 }
            }
            val status = if (failure != null) "failed" else if (c.action == "query" && modern) "state_matched" else "confirmed"
            c.results.add(obj("channel" to n, "status" to status, "message" to (failure ?: "")))
        }
        val ok = c.results.count { it.asJsonObject.str("status") != "failed" }
        c.status = if (ok == c.channels.size) "succeeded" else if (ok > 0) "partial" else "failed"
        c.updatedAt = now
        c.operation.result = c.status
    }

    fun deviceJson(gw: Gateway, now: Long): JsonObject {
        val t = if (gw.online) now - now % (15 * 1000) else seededAt - 2 * HOUR
        val chip = round(41.5 + 1.5 * noise(gw.sn + "chip", t / MINUTE), 1)
        val mv = Math.rint(3820 + 40 * noise(gw.sn + "mv", t / MINUTE))
        val latest = obj("chip_temperature" to chip, "module_voltage_mv" to mv, "voltage_status" to if (mv < 3500) "undervoltage" else if (mv > 4200) "overvoltage" else "normal")
        return obj("sn" to gw.sn, "name" to gw.name, "greenhouse_id" to gw.gid, "version" to gw.version, "simulated" to false, "online" to gw.online,
            "csq" to gw.csq, "last_reply_at" to iso(t), "latest" to latest.toString(),
            "internal_reading_times" to obj("chip_temperature" to iso(t), "module_voltage_mv" to iso(t), "voltage_status" to iso(t)))
    }

    fun itemsJson(gw: Gateway) = gw.channels.map {
        obj("channel" to it.channel, "name" to it.name, "group" to it.group, "wiring_confirmed" to it.wired, "interlock" to it.interlock, "max_run_seconds" to it.maxRun)
    }

    fun channelsJson(gw: Gateway, now: Long): JsonObject {
        val mine = commands.filter { it.sn == gw.sn }
        val messages = JsonObject()
        mine.filter { it.status == "queued" || it.status == "executing" }.forEach { c -> c.channels.forEach { messages.addProperty((it - 1).toString(), "下发中") } }
        val device = deviceJson(gw, now)
        return obj("sn" to gw.sn, "items" to itemsJson(gw), "revision" to gw.revision, "version" to gw.version, "simulated" to false, "online" to gw.online,
            "last_reply_at" to device.get("last_reply_at"), "csq" to gw.csq, "command_status" to (mine.lastOrNull()?.status ?: ""),
            "states" to gw.channels.map { if (gw.online) it.state else -1 }, "messages" to messages)
    }

    /** PATCH channels: optimistic lock on `expected`, then names, enabled flags, run limits and mutual interlocks. */
    fun configure(me: Account, gw: Gateway, body: JsonObject, now: Long): JsonObject {
        val items = body.get("items")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.takeIf { e -> e.isJsonObject }?.asJsonObject ?: invalid("items 须为对象数组") }
        val expected = body.get("expected")?.takeIf { it.isJsonArray }?.asJsonArray
        if (items == null || items.size != 16 || expected == null || expected.size() != 16) invalid("items 与 expected 须各含 16 路")
        val current = itemsJson(gw)
        val same = current.indices.all { i ->
            val e = expected[i].takeIf { it.isJsonObject }?.asJsonObject ?: return@all false
            current[i].entrySet().all { (k, v) -> val x = e.get(k); x != null && x.isJsonPrimitive && (if (v.asJsonPrimitive.isNumber) x.asJsonPrimitive.isNumber && x.asDouble == v.asDouble else x == v) }
        }
        if (!same) throw Fail(409, "CONFIG_CONFLICT", "通道配置已被修改，请刷新后重试")
        val names = items.map { it.str("name")?.trim()?.takeIf { n -> n.isNotEmpty() && n.length <= 32 } ?: invalid("通道名称须为 1–32 字") }
        val enabled = items.mapIndexed { i, it -> it.bool("enabled") ?: it.bool("wiring_confirmed") ?: gw.channels[i].wired }
        val maxRuns = items.map { it.num("max_run_seconds")?.takeIf { v -> v.isWhole() && v in 0.0..86400.0 }?.toInt() ?: invalid("最长运行时间须为 0–86400 的整数秒") }
        val interlocks = items.map { it.num("interlock")?.takeIf { v -> v.isWhole() && v in 0.0..16.0 }?.toInt() ?: invalid("互锁通道须为 0–16") }
        interlocks.forEachIndexed { i, p -> if (p == i + 1 || (p > 0 && interlocks[p - 1] != i + 1)) invalid("第${i + 1}路的互锁须成对且不能指向自身") }
        val changed = gw.channels.filter { ch -> val i = ch.channel - 1; ch.name != names[i] || ch.wired != enabled[i] || ch.maxRun != maxRuns[i] || ch.interlock != interlocks[i] }
        gw.channels.forEachIndexed { i, ch -> ch.name = names[i]; ch.wired = enabled[i]; ch.maxRun = maxRuns[i]; ch.interlock = interlocks[i]; if (!ch.wired) { ch.state = 0; ch.runUntil = 0 } }
        gw.revision++
        log(gw.gid, me.displayName, "channel_config", gw.sn, "修改通道配置：" + changed.joinToString("、") { "CH%02d %s".format(it.channel, it.name) }.ifEmpty { "无变化" }, "succeeded", now)
        return obj("items" to itemsJson(gw), "revision" to gw.revision)
    }

    fun command(me: Account, gw: Gateway, body: JsonObject, key: String, now: Long): JsonObject {
        commands.find { key.isNotEmpty() && it.key == key && it.accountId == me.id }?.let { return commandJson(it) }
        if (!gw.online) throw Fail(409, "GATEWAY_OFFLINE", "网关离线")
        val action = body.str("action")?.takeIf { it in setOf("open", "close", "query", "jog", "stop_all") } ?: invalid("action 须为 open/close/query/jog/stop_all")
        val list = body.get("channels")?.takeIf { it.isJsonArray }?.asJsonArray ?: invalid("channels 须为数组")
        val given = list.map { e -> e.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asDouble?.takeIf { it.isWhole() && it in 1.0..16.0 }?.toInt() ?: invalid("通道须为 1–16") }.distinct()
        val channels = if (action == "stop_all") (1..16).toList() else given.ifEmpty { invalid("请选择通道") }
        val verb = mapOf("open" to "开启", "close" to "停止", "query" to "查询状态", "jog" to "点动", "stop_all" to "全部停止")[action]!!
        val op = log(gw.gid, me.displayName, "command", gw.sn, verb + (if (action == "stop_all") "" else " " + channels.joinToString("、") { "CH%02d".format(it) }), "queued", now)
        val c = Command(newId("cmd"), gw.sn, me.id, key, action, channels, now, op)
        commands += c
        return commandJson(c)
    }

    fun commandJson(c: Command) = obj("id" to c.id, "sn" to c.sn, "action" to c.action, "status" to c.status, "channels" to json(c.channels).toString(),
        "results" to c.results.toString(), "created_at" to iso(c.createdAt), "updated_at" to iso(c.updatedAt))

    // ---- greenhouse, metrics, thresholds, alerts ----

    fun greenhouseJson(g: Greenhouse) = obj("id" to g.id, "name" to g.name, "crop" to g.crop, "area" to g.area, "description" to g.description, "updated_at" to iso(g.updatedAt))

    fun patchGreenhouse(me: Account, g: Greenhouse, body: JsonObject, now: Long): JsonObject {
        val fields = listOf("name", "crop", "area", "description")
        for (f in fields) if (body.has(f) && body.str(f) == null) invalid("$f 须为字符串")
        for (f in listOf("name", "crop", "area")) body.str(f)?.let { if (it.trim().isEmpty() || it.length > 64) invalid("$f 须为 1–64 字") }
        body.str("description")?.let { if (it.length > 500) invalid("description 不能超过 500 字") }
        g.name = body.str("name")?.trim() ?: g.name
        g.crop = body.str("crop")?.trim() ?: g.crop
        g.area = body.str("area")?.trim() ?: g.area
        g.description = body.str("description") ?: g.description
        g.updatedAt = now
        log(g.id, me.displayName, "greenhouse", g.id, "修改大棚信息：" + g.name, "succeeded", now)
        return greenhouseJson(g)
    }

    fun hasSensors(gid: String) = gateways.any { it.gid == gid && it.online }

    /** A live key's reading at time t, or null: no gateway, no sensor, or (the stale sensor) nothing since it stopped. */
    fun reading(gid: String, key: String, t: Long): Double? {
        val m = METRICS.find { it.key == key } ?: return null
        if (!hasSensors(gid) || key == NO_SENSOR || (key == STALE_SENSOR && t > seededAt - 45 * MINUTE)) return null
        return simulate(m, gid, t)
    }

    fun freshness(gid: String, key: String) = if (!hasSensors(gid) || key == NO_SENSOR || METRICS.none { it.key == key }) "no_data" else if (key == STALE_SENSOR) "stale" else "fresh"

    fun latest(gid: String, key: String, now: Long) = reading(gid, key, if (key == STALE_SENSOR) seededAt - 45 * MINUTE else now)

    /** Value and freshness of a rule/threshold metric (or a live key) from whatever feeds it. */
    fun current(gid: String, metric: String, now: Long): Pair<Double?, String> {
        val source = RULE_METRICS.find { it.key == metric }?.let { it.source ?: return null to "no_data" } ?: metric
        if (source != "wind_speed") return latest(gid, source, now) to freshness(gid, source)
        val st = stations.find { it.gid == gid } ?: return null to "no_data"
        return element(st, source, now) as Double to "fresh"
    }

    fun label(metric: String) = RULE_METRICS.find { it.key == metric }?.let { it.name to it.unit } ?: METRICS.find { it.key == metric }?.let { it.name to it.unit } ?: (metric to "")

    fun dashboard(g: Greenhouse, now: Long) = obj(
        "greenhouse_id" to g.id, "greenhouse" to greenhouseJson(g),
        "gateways" to gateways.filter { it.gid == g.id }.map {
            obj("sn" to it.sn, "name" to it.name, "online" to it.online, "csq" to it.csq, "version" to it.version, "last_reply_at" to deviceJson(it, now).get("last_reply_at"), "address" to 1, "interval_seconds" to 60)
        },
        "metrics" to METRICS.map { m ->
            obj("metric" to m.key, "name" to m.name, "unit" to m.unit, "value" to latest(g.id, m.key, now), "freshness" to freshness(g.id, m.key), "source" to "real",
                "observed_at" to iso(if (freshness(g.id, m.key) == "no_data") null else if (m.key == STALE_SENSOR) seededAt - 45 * MINUTE else now - now % MINUTE))
        }
    )

    fun range(q: Map<String, String>): Int = q["range"]?.toIntOrNull()?.takeIf { it in 1..8760 } ?: invalid("range 须为 1–8760 的整数小时")

    /** 241 points evenly over the range, on a grid shared by every metric so parallel requests line up. */
    fun metricSeries(g: Greenhouse, q: Map<String, String>, now: Long): JsonObject {
        val key = q["metric"]?.takeIf { k -> METRICS.any { it.key == k } } ?: notFound("指标")
        val hours = range(q)
        val step = hours * HOUR / 240
        val end = now / step * step
        val points = (0..240).map { i -> val t = end - (240 - i) * step; obj("time" to iso(t), "value" to reading(g.id, key, t)) }
        return obj("metric" to key, "range" to hours, "start_at" to iso(end - 240 * step), "end_at" to iso(end), "points" to points)
    }

    fun thresholdsJson(g: Greenhouse, now: Long) = thresholds.getOrPut(g.id) { mutableListOf() }.map { t ->
        val (value, freshness) = current(g.id, t.metric, now)
        obj("metric" to t.metric, "name" to label(t.metric).first, "unit" to label(t.metric).second, "lower" to t.lower, "upper" to t.upper, "value" to value, "freshness" to freshness)
    }

    fun putThresholds(me: Account, g: Greenhouse, body: JsonObject, now: Long): JsonObject {
        val items = body.get("items")?.takeIf { it.isJsonArray }?.asJsonArray ?: invalid("items 须为数组")
        val parsed = items.map { e ->
            val o = e.takeIf { it.isJsonObject }?.asJsonObject ?: invalid("阈值项须为对象")
            val metric = o.str("metric")?.takeIf { Regex("[A-Za-z0-9_]{1,64}").matches(it) } ?: invalid("metric 无效")
            val lower = o.num("lower")?.takeIf { it.isFinite() } ?: invalid("$metric 的下限无效")
            val upper = o.num("upper")?.takeIf { it.isFinite() } ?: invalid("$metric 的上限无效")
            if (lower > upper) invalid("$metric 的下限不能高于上限")
            Threshold(metric, lower, upper)
        }
        val list = thresholds.getOrPut(g.id) { mutableListOf() }
        for (t in parsed) list.find { it.metric == t.metric }?.let { it.lower = t.lower; it.upper = t.upper } ?: list.add(t)
        if (parsed.isNotEmpty()) {
            log(g.id, me.displayName, "thresholds", g.id, "更新阈值：" + parsed.joinToString("、") { t ->
                "${label(t.metric).first} ${json(t.lower)}–${json(t.upper)} ${label(t.metric).second}".trim()
            }, "succeeded", now)
            evaluateAlerts(g.id, now)
        }
        return obj("items" to thresholdsJson(g, now))
    }

    /** Opens, counts or recovers alerts from the thresholds against the current readings. */
    fun evaluateAlerts(gid: String, now: Long) {
        for (t in thresholds[gid] ?: return) {
            val (v, freshness) = current(gid, t.metric, now)
            if (v == null || freshness != "fresh") continue
            val (name, unit) = label(t.metric)
            val open = alerts.find { it.gid == gid && it.metric == t.metric && it.recoveredAt == null }
            val text = if (v > t.upper) "${name}高于上限 ${json(t.upper)} $unit，当前 ${json(v)} $unit" else if (v < t.lower) "${name}低于下限 ${json(t.lower)} $unit，当前 ${json(v)} $unit" else null
            when {
                text == null -> open?.recoveredAt = now
                open != null -> { open.text = text; open.count++; open.lastAt = now }
                else -> alerts += Alert(newId("al"), gid, t.metric, text, 1, now, now)
            }
        }
    }

    fun alertJson(a: Alert) = obj("id" to a.id, "greenhouse_id" to a.gid, "metric" to a.metric, "text" to a.text, "count" to a.count, "first_at" to iso(a.firstAt),
        "last_at" to iso(a.lastAt), "recovered_at" to iso(a.recoveredAt), "confirmed_at" to iso(a.confirmedAt), "confirmed_by" to a.confirmedBy)

    fun confirmAlert(me: Account, id: String, now: Long): JsonObject {
        requirePermission(me, "alerts:confirm")
        val a = alerts.find { it.id == id && it.gid in me.greenhouses } ?: notFound("告警")
        if (a.confirmedAt == null) {
            a.confirmedAt = now
            a.confirmedBy = me.displayName
            log(a.gid, me.displayName, "alert_confirm", a.id, "确认告警：" + a.text, "succeeded", now)
        }
        return alertJson(a)
    }

    fun operationJson(o: Operation) = obj("id" to o.id, "greenhouse_id" to o.gid, "at" to iso(o.at), "actor" to o.actor, "kind" to o.kind, "target" to o.target, "text" to o.text, "result" to o.result)

    // ---- automation rules ----

    fun availableMetrics(gid: String, now: Long) = RULE_METRICS.filter { current(gid, it.key, now).second == "fresh" }.map { it.key }

    fun automationRefusal(me: Account, gw: Gateway?): String? = when {
        gw == null -> "未选择网关"
        !gw.online -> "网关离线，自动策略暂停"
        "devices:control" !in me.permissions -> "当前账号没有设备控制权限"
        else -> null
    }

    fun ruleJson(r: JsonObject): JsonObject {
        val gw = gateways.find { it.sn == r.str("sn") }
        return r.deepCopy().apply {
            addProperty("channel_name", gw?.channels?.getOrNull((r.num("channel") ?: 0.0).toInt() - 1)?.name ?: "")
            addProperty("suspended", r.bool("enabled") == true && gw?.online != true)
        }
    }

    fun listRules(me: Account, g: Greenhouse, q: Map<String, String>, now: Long): JsonObject {
        val sn = q["sn"] ?: ""
        val gw = gateways.find { it.sn == sn && it.gid == g.id }
        val reason = automationRefusal(me, gw)
        val mine = rules.filter { it.str("greenhouse_id") == g.id && (sn.isEmpty() || it.str("sn") == sn) }.sortedBy { it.str("id") }
        return page(mine.map { ruleJson(it) }, q, 10).apply {
            add("defaults", defaults.deepCopy())
            addProperty("automation_allowed", reason == null)
            addProperty("automation_reason", reason ?: "")
            add("available_metrics", json(availableMetrics(g.id, now)))
            add("available_channels", json(gw?.channels?.filter { it.wired }?.map { obj("channel" to it.channel, "name" to it.name) } ?: emptyList<JsonObject>()))
        }
    }

    /** Create (rule == null) or update: the body is merged onto the rule and the whole result validated. */
    fun saveRule(me: Account, g: Greenhouse, rule: JsonObject?, body: JsonObject, now: Long): JsonObject {
        val r = rule?.deepCopy() ?: defaults.deepCopy().apply { addProperty("enabled", false); addProperty("last_result", ""); add("last_run_at", JsonNull.INSTANCE) }
        val keys = listOf("name", "sn", "channel", "kind", "action", "recovery_action", "enabled", "metric", "comparator", "threshold", "hysteresis",
            "sustain_seconds", "min_interval_seconds", "freshness_seconds", "run_seconds", "override_seconds", "time_of_day")
        for (k in keys) body.get(k)?.let { r.add(k, it) }
        val name = r.str("name")?.trim() ?: ""
        if (name.isEmpty() || name.codePointCount(0, name.length) > 80) invalid("请输入1至80字策略名称")
        r.addProperty("name", name)
        val gw = gateways.find { it.sn == r.str("sn") && it.gid == g.id } ?: invalid("网关不属于该大棚")
        val channel = r.num("channel")?.takeIf { it.isWhole() && it in 1.0..16.0 }?.toInt() ?: invalid("请选择有效通道")
        if (!gw.channels[channel - 1].wired) invalid("通道未启用")
        val kind = r.str("kind")?.takeIf { it == "environment" || it == "daily" } ?: invalid("kind 须为 environment 或 daily")
        if (r.str("action") !in setOf("open", "close") || r.str("recovery_action") !in setOf("open", "close")) invalid("动作须为 open 或 close")
        if (r.str("comparator") !in setOf("gt", "lt")) invalid("comparator 须为 gt 或 lt")
        val metric = r.str("metric")?.takeIf { m -> RULE_METRICS.any { it.key == m } } ?: invalid("指标无效")
        if (kind == "environment" && metric !in availableMetrics(g.id, now)) invalid("该指标暂无数据")
        listOf("sustain_seconds", "min_interval_seconds", "run_seconds", "freshness_seconds", "override_seconds").forEachIndexed { i, k ->
            if (r.num(k)?.takeIf { it.isWhole() && it >= (if (i < 3) 0.0 else 1.0) && it <= 86400.0 } == null) invalid("时间须为有效整数，范围不超过86400秒")
        }
        if (r.num("threshold")?.isFinite() != true || (r.num("hysteresis")?.takeIf { it.isFinite() && it >= 0 } == null)) invalid("请填写有效阈值，回差不能小于0")
        if ((r.str("action") == "open" || (kind == "environment" && r.str("recovery_action") == "open")) && r.num("run_seconds")!! <= 0) invalid("开启类动作必须填写运行时长")
        if (kind == "daily" && !Regex("([01]\\d|2[0-3]):[0-5]\\d").matches(r.str("time_of_day") ?: "")) invalid("请输入00:00至23:59的执行时刻")
        val enabled = r.bool("enabled") ?: invalid("enabled 须为布尔值")
        if (enabled && rule?.bool("enabled") != true) automationRefusal(me, gw)?.let { throw Fail(409, "AUTOMATION_NOT_ALLOWED", it) }
        val saved = if (rule == null) r.apply { addProperty("id", newId("r")); addProperty("greenhouse_id", g.id) } else r
        if (rule == null) rules += saved else rules[rules.indexOf(rule)] = saved
        val what = if (rule == null) "新建策略" else if (body.keySet() == setOf("enabled")) (if (enabled) "启用策略" else "停用策略") else "修改策略"
        log(g.id, me.displayName, "rule", saved.str("id")!!, "$what：$name", "succeeded", now)
        return ruleJson(saved)
    }

    // ---- weather stations ----

    fun element(station: Station, code: String, t: Long): Any? {
        if (code == "wind_dir") return DIRECTIONS[((noise(station.id + "dir", t / (30 * MINUTE)) + 1) * 4).toInt().coerceIn(0, 7)]
        val e = ELEMENTS.find { it.key == code } ?: return null
        return simulate(e, station.id, t).let { if (code == "rain") round(max(0.0, it - 1.0), 1) else it }
    }

    fun weather(g: Greenhouse, now: Long): JsonObject {
        val observed = now - now % MINUTE
        return obj(
            "stations" to stations.filter { it.gid == g.id }.map { st ->
                obj("device_id" to st.id, "greenhouse_id" to st.gid, "name" to st.name, "region" to st.region, "observed_at" to iso(observed), "freshness" to "fresh",
                    "readings" to JsonObject().apply { ELEMENTS.forEach { add(it.key, json(element(st, it.key, observed))) } })
            },
            "elements" to ELEMENTS.map { obj("code" to it.key, "name" to it.name, "unit" to it.unit) }
        )
    }

    /** One point every 10 minutes from start_at to end_at (range * 6 + 1 points). */
    fun weatherSeries(g: Greenhouse, id: String, q: Map<String, String>, now: Long): JsonObject {
        val st = stations.find { it.id == id && it.gid == g.id } ?: notFound("气象站")
        val code = q["element"]?.takeIf { c -> ELEMENTS.any { it.key == c } } ?: notFound("气象要素")
        val hours = range(q)
        val end = now - now % (10 * MINUTE)
        val start = end - hours * HOUR
        val points = (0..hours * 6).map { i -> val t = start + i * 10 * MINUTE; obj("at" to iso(t), "value" to element(st, code, t)) }
        return obj("device_id" to st.id, "element" to code, "start_at" to iso(start), "end_at" to iso(end), "points" to points)
    }
}
