package uni.UNIFFFB8D0

import org.junit.Before
import stub.backend.Backend
import stub.host.Driver

// What the app's tests share: the app started as the launcher starts it, on a freshly seeded
// backend stand-in and with no session left from an earlier test, and the login form.
abstract class AppTest {
    protected lateinit var app: Driver
    // The app's own storage key for the demo data, read rather than repeated.
    protected val demoStorageKey = Class.forName("uni.UNIFFFB8D0.IndexKt").getDeclaredField("storageKey").let { it.isAccessible = true; it.get(null) as String }

    @Before
    fun start() {
        token = ""
        app = Driver.start()
        Backend.reset()
    }

    // Fills in the login form and sends it; every seed password is the account name + "123".
    protected fun login(account: String, password: String = account + "123") {
        app.input(app.find("请输入账号"), account)
        app.input(app.find("请输入密码"), password)
        app.tap(app.find("登录"))
    }
}
