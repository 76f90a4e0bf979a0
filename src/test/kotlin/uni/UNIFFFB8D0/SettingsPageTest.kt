package uni.UNIFFFB8D0

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone

// The settings page (pageIndex 4): house details, thresholds, alerts, the log and the time line,
// against the backend stand-in (admin, viewer) and on the local demo data (nogateway).
@RunWith(RobolectricTestRunner::class)
class SettingsPageTest : AppTest() {
    // Logs in and opens 管理 in the page switcher.
    private fun open(account: String) {
        login(account)
        app.tap(Regex("\\[(\\d+)] 管理\n").findAll(app.screen()).last().groupValues[1].toInt())
        app.waitSeconds(0.1)
    }

    private fun lines() = app.screen().lines()

    // The first numbered element after the line that holds [text].
    private fun after(text: String): Int {
        val rest = lines().dropWhile { !it.contains(text) }.drop(1)
        return Regex("\\[(\\d+)]").find(rest.first { it.contains("[") })!!.groupValues[1].toInt()
    }

    private fun has(text: String) = app.screen().contains(text)

    private fun pick(current: String, option: String) {
        app.tap(app.find(current))
        app.tap(app.find(option))
    }

    private fun save(button: String, toast: String) {
        app.tap(app.find(button))
        assertEquals(toast, app.toasts.last())
    }

    // What the backend holds now, read with the app's session.
    private fun backend(path: String): JsonObject {
        val c = URL("$authBaseUrl/api/v1$path").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    private fun threshold(metric: String) = backend("/greenhouses/gh-001/thresholds").getAsJsonArray("items")
        .map { it.asJsonObject }.first { it.get("metric").asString == metric }.let { it.get("lower").asDouble to it.get("upper").asDouble }

    @Test
    fun houseDetailsSaveToTheServer() {
        open("admin")
        assertTrue(has("已连接管理服务"))
        app.input(after("大棚名称"), "东区番茄棚")
        app.input(after("作物"), "樱桃番茄")
        save("保存大棚信息", "大棚信息已保存")
        val house = backend("/greenhouses/gh-001/dashboard").getAsJsonObject("greenhouse")
        assertEquals("东区番茄棚", house.get("name").asString)
        assertEquals("樱桃番茄", house.get("crop").asString)
    }

    @Test
    fun houseDetailsSaveToDemoData() {
        // After an account with a server greenhouse, the form starts from the demo data again.
        open("admin")
        app.tap(app.find("退出登录"))
        open("nogateway")
        assertTrue(has("未连接管理服务"))
        assertTrue(has("input \"1号智慧大棚\""))
        app.input(after("大棚名称"), "试验棚")
        save("保存大棚信息", "大棚信息已保存")
        app.tap(app.find("重新载入"))
        assertTrue(has("input \"试验棚\""))
    }

    @Test
    fun thresholdsSaveToTheServerUnderItsMetricIds() {
        open("admin")
        pick("空气温度", "空气湿度")
        app.input(after("下限"), "45")
        app.input(after("上限"), "90")
        // A poll whose live readings have changed leaves the unsaved edits as they are.
        val readings = backend("/greenhouses/gh-001/thresholds").toString()
        val deadline = System.currentTimeMillis() + 10_000
        while (backend("/greenhouses/gh-001/thresholds").toString() == readings && System.currentTimeMillis() < deadline) Thread.sleep(100)
        app.waitSeconds(3.0)
        save("保存阈值", "阈值已保存")
        // Unknown ids would be added as new entries beside the 13 the backend knows.
        assertEquals(13, backend("/greenhouses/gh-001/thresholds").getAsJsonArray("items").size())
        assertEquals(45.0 to 90.0, threshold("humidity"))
        assertEquals(18.0 to 32.0, threshold("temperature"))
        assertTrue(has("空气湿度  45 ~ 90"))
    }

    @Test
    fun thresholdsSaveToDemoData() {
        open("nogateway")
        pick("空气温度", "空气湿度")
        app.input(after("下限"), "45")
        app.input(after("上限"), "90")
        save("保存阈值", "阈值已保存")
        app.tap(app.find("重新载入"))
        assertTrue(has("空气湿度  45 ~ 90"))
    }

    @Test
    fun alertConfirmsOnTheServer() {
        open("admin")
        pick("全部告警", "未确认")
        assertFalse(has("当前 6.2 m/s"))
        save("button 确认", "告警已确认")
        assertTrue(has("暂无告警"))
        pick("未确认", "已确认")
        assertTrue(has("空气温度高于上限 32 ℃，当前 35.2 ℃ · 3次 · 持续中 · 已确认 · 管理员"))
    }

    @Test
    fun alertConfirmsOnDemoData() {
        open("nogateway")
        save("button 确认", "告警已确认")
        assertTrue(has("已确认 · "))
        pick("全部告警", "未确认")
        assertTrue(has("暂无告警"))
        app.tap(app.find("重新载入"))
        assertTrue(has("暂无告警"))
    }

    @Test
    fun logPagesOnTheServer() {
        open("admin")
        // Five seeded operations and six saves: eleven rows, two pages, the oldest alone on the second.
        repeat(6) { save("保存大棚信息", "大棚信息已保存") }
        val oldest = "管理员 · 确认告警：土壤含水率低于下限 30 % · 成功"
        assertTrue(has("第 1 / 2 页"))
        assertFalse(has(oldest))
        app.tap(app.find("下一页"))
        assertTrue(has("第 2 / 2 页"))
        assertTrue(has(oldest))
        app.tap(app.find("上一页"))
        assertTrue(has("第 1 / 2 页"))
        assertFalse(has(oldest))
    }

    @Test
    fun logPagesOnDemoData() {
        open("nogateway")
        save("保存阈值", "阈值已保存")
        repeat(10) { save("保存大棚信息", "大棚信息已保存") }
        assertTrue(has("第 1 / 2 页"))
        assertFalse(has("更新环境阈值"))
        app.tap(app.find("下一页"))
        assertTrue(has("第 2 / 2 页"))
        assertTrue(has("更新环境阈值"))
        app.tap(app.find("上一页"))
        assertFalse(has("更新环境阈值"))
    }

    @Test
    fun syncTimeShowsTheDevicesLocalTime() {
        val zone = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
            open("nogateway")
            // The device moves to UTC+8 after the page has drawn its time line.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
            val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
            val before = format.format(ZonedDateTime.now())
            val timeLine = { lines()[lines().indexOfFirst { it.contains("系统时间") } + 1].trim() }
            assertTrue(timeLine() != before)
            save("同步时间", "已同步为本机时间")
            assertTrue(timeLine() == before || timeLine() == format.format(ZonedDateTime.now()))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun thresholdsRefuseReversedOrNonNumericPairs() {
        open("admin")
        val refused = "空气温度：请填写数字，且下限不高于上限"
        app.input(after("下限"), "40")
        save("保存阈值", refused)
        app.input(after("下限"), "12abc")
        save("保存阈值", refused)
        assertEquals(18.0 to 32.0, threshold("temperature"))
        assertEquals(5, backend("/greenhouses/gh-001/operations").get("total").asInt)
    }

    @Test
    fun readOnlyAccountsSavesAreRefused() {
        open("viewer")
        assertTrue(has("已连接管理服务"))
        app.input(after("大棚名称"), "访客改名")
        save("保存大棚信息", "保存失败，请检查权限或网络")
        save("保存阈值", "阈值未保存，请检查权限或网络")
        save("button 确认", "确认失败，请检查权限或网络")
        assertEquals("1号智慧大棚", backend("/greenhouses/gh-001/dashboard").getAsJsonObject("greenhouse").get("name").asString)
        assertEquals(5, backend("/greenhouses/gh-001/operations").get("total").asInt)
    }

    @Test
    fun managementAnswerAfterAGatewaySwitchIsDropped() {
        open("admin")
        assertTrue(has("已连接管理服务"))
        app.tap(app.find("1号棚网关"))
        // Every driver action waits for the answers, so the load that is still out during the
        // switch is started here; it was asked for gateway GW-2401.
        var loaded = 0
        refreshManagement({ true }, { loaded++ })
        app.tap(app.find("2号棚网关"))
        assertEquals(0, loaded)
        assertTrue(has("未连接管理服务"))
        // The next poll loads the greenhouse again for the new gateway.
        app.waitSeconds(3.0)
        assertTrue(has("已连接管理服务"))
    }
}
