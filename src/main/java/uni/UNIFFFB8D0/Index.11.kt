package uni.UNIFFFB8D0

import io.dcloud.uniapp.framework.UniApp
import io.dcloud.uniapp.framework.UniPageMeta
import io.dcloud.uniapp.framework.UniPageRoute
import io.dcloud.uniapp.framework.__uniConfig
import io.dcloud.uniapp.framework.__uniRoutes
import io.dcloud.uniapp.framework.uniApp
import io.dcloud.uniapp.runtime.UniNativeApp
import io.dcloud.uniapp.vue.CreateVueAppComponent
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueApp
import io.dcloud.uniapp.vue.createSSRApp
import io.dcloud.uniapp.vue.enableStyleIsolation
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uM
import io.dcloud.uts._uO

/**
 * Every lateinit class here must be assigned before main or createApp reads it, or the read throws
 * UninitializedPropertyAccessException.
 */
private lateinit var GenAppClass: CreateVueAppComponent;
private lateinit var GenPagesAuthLoginClass: CreateVueComponent;
private lateinit var GenPagesAuthResetPasswordClass: CreateVueComponent;
private lateinit var GenPagesIndexIndexClass: CreateVueComponent;
private lateinit var GenPagesDemoOverviewClass: CreateVueComponent;
private lateinit var GenPagesDemoDevicesClass: CreateVueComponent;
private lateinit var GenPagesDemoMonitorClass: CreateVueComponent;
private lateinit var GenPagesDemoStrategiesClass: CreateVueComponent;
lateinit var GenPagesDemoSettingsClass: CreateVueComponent;
// Launch page: the entry page and its style
val __uniLaunchPage: Map<String, Any> = _uM("url" to "pages/auth/login", "style" to _uM("navigationStyle" to "custom", "navigationBarTitleText" to "登录", "navigationBarBackgroundColor" to "#f1f6f2", "navigationBarTextStyle" to "black", "backgroundColor" to "#f1f6f2"))
fun createApp(): UTSJSONObject {
    // main reads the "app" key back and casts it to VueApp, so the key name must stay in step.
    return _uO("app" to createSSRApp(GenAppClass));
}
fun main(app: UniNativeApp) {
    enableStyleIsolation();
    // Routes and config are filled in before mount, so they are already set when the app mounts.
    definePageRoutes();
    defineAppConfig();
    (createApp()["app"] as VueApp).mount(app, GenUniApp() as UniApp);
}
fun definePageRoutes() {
    // Login is the only route with isQuit = true; its path and style match __uniLaunchPage and
    // entryPagePath, so change all three together.
    __uniRoutes.push(arrayOf(UniPageRoute(path = "pages/auth/login", component = GenPagesAuthLoginClass, meta = UniPageMeta(isQuit = true), style = _uM("navigationStyle" to "custom", "navigationBarTitleText" to "登录", "navigationBarBackgroundColor" to "#f1f6f2", "navigationBarTextStyle" to "black", "backgroundColor" to "#f1f6f2"))));
    __uniRoutes.push(arrayOf(UniPageRoute(path = "pages/auth/reset-password", component = GenPagesAuthResetPasswordClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "找回密码", "navigationBarBackgroundColor" to "#e5f2fa", "navigationBarTextStyle" to "black"))));
    __uniRoutes.push(arrayOf(UniPageRoute(path = "pages/index/index", component = GenPagesIndexIndexClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationBarTitleText" to "青禾农场"))));
    __uniRoutes.push(arrayOf(UniPageRoute(path = "pages/demo/overview", component = GenPagesDemoOverviewClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationStyle" to "custom", "navigationBarTextStyle" to "black", "navigationBarBackgroundColor" to "#f3f5f0", "navigationBarTitleText" to "大棚总览"))));
    __uniRoutes.push(arrayOf(UniPageRoute(path = "pages/demo/devices", component = GenPagesDemoDevicesClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationStyle" to "custom", "navigationBarTextStyle" to "black", "navigationBarBackgroundColor" to "#f3f5f0", "navigationBarTitleText" to "设备控制"))));
    __uniRoutes.push(arrayOf(UniPageRoute(path = "pages/demo/monitor", component = GenPagesDemoMonitorClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationStyle" to "custom", "navigationBarTextStyle" to "black", "navigationBarBackgroundColor" to "#f3f5f0", "navigationBarTitleText" to "环境监测"))));
    __uniRoutes.push(arrayOf(UniPageRoute(path = "pages/demo/strategies", component = GenPagesDemoStrategiesClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationStyle" to "custom", "navigationBarTextStyle" to "black", "navigationBarBackgroundColor" to "#f3f5f0", "navigationBarTitleText" to "智能策略"))));
    __uniRoutes.push(arrayOf(UniPageRoute(path = "pages/demo/settings", component = GenPagesDemoSettingsClass, meta = UniPageMeta(isQuit = false), style = _uM("navigationStyle" to "custom", "navigationBarTextStyle" to "black", "navigationBarBackgroundColor" to "#f3f5f0", "navigationBarTitleText" to "系统管理"))));
}
fun defineAppConfig() {
    // Unlike the route paths and the launch URL, this path starts with a slash.
    __uniConfig.entryPagePath = "/pages/auth/login";
    __uniConfig.globalStyle = _uM("navigationBarTextStyle" to "white", "navigationBarTitleText" to "青禾农场", "navigationBarBackgroundColor" to "#123C2F", "backgroundColor" to "#F3F7F4");
    __uniConfig.getTabBarConfig = fun(): Map<String, Any>? {
        return null;
    }
    ;
    // getTabBarConfig always returns null, so tabBar is null.
    __uniConfig.tabBar = __uniConfig.getTabBarConfig.invoke() as Map<String, Any>?;
    __uniConfig.conditionUrl = "";
    __uniConfig.uniIdRouter = _uM();
    // ready is set last, after every other config field is assigned.
    __uniConfig.ready = true;
}
/**
 * The cast throws ClassCastException if uniApp is not a GenUniApp; main mounts a GenUniApp
 * instance.
 */
fun getApp(): GenUniApp {
    return uniApp as GenUniApp;
}
