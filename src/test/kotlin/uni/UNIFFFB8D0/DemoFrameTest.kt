package uni.UNIFFFB8D0

import android.os.Looper
import com.belsaren.greenhousehub.BuildConfig
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.host.UniHost
import io.dcloud.uts.JSON
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.Backend
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

// The demo pages' frame, their show/leave lifecycle and the overview, as the launcher runs them.
@RunWith(RobolectricTestRunner::class)
class DemoFrameTest : AppTest() {
    // Logs in and lets the page load (its data is read 50 ms after the session check).
    private fun loginAndLoad(account: String, password: String) {
        login(account, password)
        app.waitSeconds(0.1)
    }

    // The page switcher's entry [i]: the last five numbered elements.
    private fun tab(i: Int): Int = Regex("\\[(\\d+)]").findAll(app.screen()).last().groupValues[1].toInt() - 4 + i

    private fun title(): String = app.screen().lines()[1]

    // Value, unit and state of the metric card named [name].
    private fun card(name: String): List<String> {
        val lines = app.screen().lines().map { it.trim() }
        val at = lines.indexOf(name)
        return lines.subList(at + 1, at + 4)
    }

    // Another client renames greenhouse gh-001 on the backend.
    private fun renameHouse(name: String) {
        val request = HttpRequest.newBuilder(URI(BuildConfig.API_BASE_URL + "/api/v1/greenhouses/gh-001"))
            .header("Authorization", "Bearer $token").header("Content-Type", "application/json")
            .method("PATCH", HttpRequest.BodyPublishers.ofString("{\"name\":\"$name\"}")).build()
        assertEquals(200, HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).statusCode())
    }

    // Runs the app task by task up to the next poll, which leaves its requests unanswered.
    private fun startPoll() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(1000) { if (UniHost.requestsInFlight == 0) looper.runOneTask() }
        assertTrue(UniHost.requestsInFlight > 0)
    }

    @Test
    fun overviewShowsTheHouseAndLiveMetricsFromTheBackend() {
        loginAndLoad("admin", "admin123")
        assertEquals("大棚总览", title())
        assertTrue(app.screen(), app.screen().contains("实时环境"))
        assertTrue(app.screen().contains("空气温度高于上限 32 ℃"))
        assertTrue(card("空气温度").toString(), Regex("\\d+\\.\\d").matches(card("空气温度")[0]) && card("空气温度")[2] == "正常")
        assertEquals(listOf("暂无数据", "mg/L", "暂无数据"), card("溶解氧"))
        assertEquals("数据已过期", card("营养液液位")[2])
        renameHouse("试验温室")
        app.waitSeconds(3.0)
        assertTrue(app.screen().contains("试验温室"))
    }

    @Test
    fun overviewRunsOnDemoDataWithoutAGateway() {
        loginAndLoad("nogateway", "nogateway123")
        assertTrue(app.screen(), app.screen().contains("环境概况（示例数据）"))
        assertTrue(app.screen().contains("1号智慧大棚"))
        assertTrue(app.screen().contains("棚外风速超过上限"))
        assertEquals(listOf("26", "℃", "正常"), card("空气温度"))
        assertEquals(listOf("38639", "lux", "偏高"), card("光照强度"))
    }

    @Test
    fun switcherVisitsAllFivePages() {
        loginAndLoad("admin", "admin123")
        val pages = listOf(1 to "设备控制", 2 to "环境监测", 3 to "智能策略", 4 to "系统管理", 0 to "大棚总览")
        val routes = listOf("overview", "devices", "monitor", "strategies", "settings")
        for ((i, name) in pages) {
            app.tap(tab(i))
            app.waitSeconds(0.1)
            assertEquals("pages/demo/" + routes[i], app.route)
            assertEquals(name, title())
        }
    }

    @Test
    fun gatewayPickerSwitchesAndDropsTheOldGatewaysAnswer() {
        loginAndLoad("admin", "admin123")
        assertTrue(app.screen(), app.screen().contains("实时环境"))
        app.tap(app.find("1号棚网关"))
        startPoll()
        app.tap(app.find("2号棚网关"))
        // The poll's live answers were for GW-2401: they are dropped until GW-2402's poll.
        assertFalse(app.screen(), app.screen().contains("实时环境"))
        app.waitSeconds(3.0)
        assertTrue(app.screen(), app.screen().contains("实时环境"))
        app.tap(tab(1))
        app.waitSeconds(0.1)
        assertTrue(app.screen(), app.screen().contains("2号棚网关"))
        assertTrue(app.screen().contains("固件 1.3.9"))
        assertTrue(app.screen().contains("网关离线，暂不可操作"))
    }

    @Test
    fun reloadReadsTheStoreAndNoticesARecoveryOnce() {
        loginAndLoad("nogateway", "nogateway123")
        val stored = seedData()
        stored.houseName = "2号棚"
        setStorageSync(demoStorageKey, JSON.stringify(stored))
        app.tap(app.find("重新载入"))
        assertTrue(app.screen(), app.screen().contains("2号棚"))
        setStorageSync(demoStorageKey, "{broken")
        app.tap(app.find("重新载入"))
        assertTrue(app.screen(), app.screen().contains("已重新载入示例内容。"))
        assertTrue(app.screen().contains("1号智慧大棚"))
        app.tap(app.find("重新载入"))
        assertFalse(app.screen().contains("已重新载入示例内容。"))
    }

    @Test
    fun originalHomeLinkOpensTheHomePage() {
        loginAndLoad("admin", "admin123")
        app.tap(app.find("原始首页"))
        assertEquals("pages/index/index", app.route)
        assertTrue(app.screen(), app.screen().contains("一号温室"))
    }

    @Test
    fun logOutEndsTheSessionAndTheNextAccountSeesOnlyItsOwn() {
        loginAndLoad("admin", "admin123")
        assertTrue(app.screen().contains("1号棚网关"))
        app.tap(app.find("退出登录"))
        assertEquals("pages/auth/login", app.route)
        assertEquals("", token)
        loginAndLoad("nogateway", "nogateway123")
        assertTrue(app.screen(), app.screen().contains("环境概况（示例数据）"))
        assertFalse(app.screen().contains("1号棚网关"))
    }

    @Test
    fun openAlertsLandsOnTheSettingsAlerts() {
        loginAndLoad("admin", "admin123")
        app.tap(app.find("查看告警"))
        app.waitSeconds(0.1)
        assertEquals("pages/demo/settings", app.route)
        assertTrue(app.screen(), app.screen().contains("已定位到告警记录"))
        assertTrue(app.screen().contains("空气温度高于上限 32 ℃"))
    }

    @Test
    fun backgroundLeavesAndDropsThePollInFlightForegroundShows() {
        loginAndLoad("admin", "admin123")
        renameHouse("试验温室")
        // The poll's answers are still on their way when the app goes to the background.
        startPoll()
        app.background()
        app.waitSeconds(6.0)
        assertFalse(app.screen(), app.screen().contains("试验温室"))
        assertTrue(app.screen().contains("1号智慧大棚"))
        app.foreground()
        assertTrue(app.screen(), app.screen().contains("试验温室"))
    }

    @Test
    fun sessionGateSendsToLoginUnlessTheCheckCannotReachTheServer() {
        navigateTo(NavigateToOptions(url = "/pages/demo/devices"))
        app.settle()
        assertEquals("pages/auth/login", app.route)
        loginAndLoad("admin", "admin123")
        Backend.stop()
        try {
            app.tap(tab(1))
            assertEquals("pages/demo/devices", app.route)
            assertTrue(app.screen(), app.screen().contains("正在验证登录…"))
            assertTrue(app.toasts.contains("验证登录失败，请检查网络后重试"))
        } finally {
            Backend.start(URI(BuildConfig.API_BASE_URL).port)
        }
        // The server no longer knows the session.
        Backend.reset()
        app.tap(tab(2))
        assertEquals("pages/auth/login", app.route)
        assertEquals("", token)
    }
}
