package uni.UNIFFFB8D0

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.backend.Backend
import stub.host.Driver

// The start, the login panel, the reset page and the home page, as the launcher runs them.
@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTest() {
    // The first numbered element after the line that holds [text].
    private fun after(text: String): Int {
        val lines = app.screen().lines()
        val from = lines.indexOfFirst { it.contains(text) }
        return Regex("\\[(\\d+)]").find(lines.drop(from + 1).first { it.contains("[") })!!.groupValues[1].toInt()
    }

    @Test
    fun launchesOnLoginAndBackTwiceExits() {
        assertEquals("pages/auth/login", app.route)
        app.back()
        assertTrue(app.toasts.contains("再按一次退出应用"))
        app.waitSeconds(3.0)
        app.back()
        assertFalse(app.exited)
        app.back()
        assertTrue(app.exited)
    }

    @Test
    fun loginChecksTheFieldsAndTheCredentials() {
        app.tap(app.find("登录"))
        assertEquals("pages/auth/login", app.route)
        assertTrue(app.screen(), app.screen().contains("请输入账号和密码"))
        login("admin", "wrong-pass")
        assertTrue(app.screen().contains("账号或密码不正确"))
        login("admin", "admin123")
        assertEquals("pages/demo/overview", app.route)
    }

    @Test
    fun passwordIsMaskedUntilShown() {
        app.input(app.find("请输入密码"), "secret1")
        assertFalse(app.screen().contains("secret1"))
        app.tap(app.find("eye.png"))
        assertTrue(app.screen().contains("secret1"))
        app.tap(app.find("eye-off.png"))
        assertFalse(app.screen().contains("secret1"))
    }

    @Test
    fun storedSessionIsEncryptedAndSkipsTheLogin() {
        login("admin", "admin123")
        val stored = RuntimeEnvironment.getApplication().getSharedPreferences("uni-storage", 0).all.values.joinToString()
        assertTrue(token.isNotEmpty())
        assertFalse(stored.contains(token))
        token = ""
        app = Driver.start()
        assertEquals("pages/demo/overview", app.route)
    }

    @Test
    fun loginReportsRateLimitAndServiceDown() {
        repeat(5) { login("viewer", "bad-pass") }
        login("viewer", "viewer123")
        assertTrue(app.screen().contains("操作频繁，请稍后再试"))
        Backend.stop()
        try {
            login("admin", "admin123")
            assertTrue(app.screen().contains("服务暂不可用，请重试"))
            assertEquals("pages/auth/login", app.route)
        } finally {
            Driver.start()
        }
    }

    @Test
    fun resetPageShowsTheAuthPanel() {
        navigateTo(NavigateToOptions(url = "/pages/auth/reset-password"))
        app.settle()
        assertEquals("pages/auth/reset-password", app.route)
        assertTrue(app.screen().contains("找回密码暂未开放"))
        assertTrue(app.screen().contains("请输入账号"))
    }

    @Test
    fun homePageGuardsTogglesAndLogsOut() {
        navigateTo(NavigateToOptions(url = "/pages/index/index"))
        app.settle()
        assertEquals("pages/auth/login", app.route)
        login("admin", "admin123")
        navigateTo(NavigateToOptions(url = "/pages/index/index"))
        app.settle()
        assertTrue(app.screen(), app.screen().contains("一号温室"))
        app.tap(after("滴灌系统"))
        assertTrue(app.toasts.contains("滴灌系统已开启"))
        app.tap(after("遮阳帘"))
        assertTrue(app.toasts.contains("遮阳帘已关闭"))
        app.tap(after("滴灌系统"))
        assertTrue(app.toasts.contains("滴灌系统已关闭"))
        app.tap(app.find("退出登录"))
        assertEquals("pages/auth/login", app.route)
        assertEquals("", token)
    }
}
