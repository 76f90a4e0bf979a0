/*
 * Renders a greenhouse dashboard page that shows only a placeholder until a session check calls
 * back, then switches to a scrolling layout. The layout has a header, four environment metrics,
 * three device switches, a temperature bar chart and an alert card. setup runs once per page
 * instance. It creates reactive flags, registers an onShow hook that clears authReady and hands
 * guardHome a callback that sets it, and returns a render closure that picks one of two trees on
 * every render. Three device refs back the switches, and their change handlers invert the ref and
 * then show a toast. Every metric, chart height and alert text is literal in the tree rather than
 * read from state, and the styles come from the companion's styles0 table, converted once and
 * lazily.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page class for the dashboard; it carries no fields of its own, so all behaviour and per-page
 * state comes from the companion's setup closure and style tables.
 */
open class GenPagesIndexIndex : Page {
    /**
     * Forwards both arguments unchanged to Page; nothing else is initialised here, so any state a
     * maintainer adds must live in the refs created by setup.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    /**
     * Shared by every instance of this page: the setup function, the style tables and the
     * component options are single objects, and most are declared var, so reassigning one affects
     * all instances.
     */
    companion object {
        /**
         * Reads nothing from __props; each call creates fresh refs, so two instances of the page
         * never share auth or switch state, and it returns the render closure that reads those
         * refs.
         */
        var setup: (__props: GenPagesIndexIndex) -> Any? = fun(__props: GenPagesIndexIndex): Any? {
            // The !! throws if there is no current instance, so setup must only be invoked while
            // an instance is being set up, never from a callback or later lifecycle point.
            val __ins = getCurrentInstance()!!
            // The cast throws if the proxy is not this page type.
            val _ctx = __ins.proxy as GenPagesIndexIndex
            val _cache = __ins.renderCache
            // Bound as the onClick of the logout text in the dashboard tree; it calls logout with
            // no arguments and does nothing else on this page, so authReady is not changed here.
            val handleLogout: (() -> Unit) = fun(){
                logout()
            }
            // Decides which tree renders: false gives the placeholder keyed 1, true gives the
            // dashboard keyed 0; it starts false so the first render never shows the dashboard.
            var authReady = ref(false)
            // onShow fires each time the page becomes visible, not only on first display, so the
            // session check is repeated whenever the user returns to this page.
            onShow(fun(){
                // Cleared before the guard runs so a page coming back into view shows the
                // placeholder again instead of the previous dashboard until guardHome calls back.
                authReady.value = false
                // The dashboard appears only if guardHome invokes this callback; if it never does,
                // the placeholder stays, and nothing here ever sets authReady back to true on its
                // own.
                guardHome(fun(){
                    authReady.value = true
                }
                )
            }
            )
            // Initial states are fan on, irrigation off and shade on; these refs are not touched
            // by onShow, so a toggled state survives the page being hidden and shown again within
            // the same instance.
            val circulating = ref(true)
            val watering = ref(false)
            val shading = ref(true)
            // The toast title is the device name followed by one of two fixed status words picked
            // by enabled, so enabled true gives the first word and false the second; icon "none"
            // shows the text without an icon.
            val showDeviceToast = fun(deviceName: String, enabled: Boolean){
                // Called after the ref is already flipped, so the title always reports the state
                // the switch has just moved to.
                showToast(
                    ShowToastOptions(
                        title = "${deviceName}已${if (enabled) {
                            "开启"
                        }
                        else {
                            "关闭"
                        }
                        }",
                        icon = "none"
                    )
                )
            }
            // Ignores any event argument and inverts the stored value instead. Example:
            // circulating starts true, so the first change sets it false and the toast shows the
            // fan name with the second status word.
            val onCirculatingChange: (() -> Unit) = fun(){
                // Flipping first matters: the toast on the next line reads circulating.value, so
                // swapping the two lines would report the old state.
                circulating.value = !circulating.value
                showDeviceToast("循环风机", circulating.value)
            }
            // Same pattern as the fan handler, but watering starts false, so the first change
            // turns it true and the toast shows the first status word.
            val onWateringChange: (() -> Unit) = fun(){
                watering.value = !watering.value
                showDeviceToast("滴灌系统", watering.value)
            }
            // Same pattern; shading starts true like the fan, so its first change switches it off.
            val onShadingChange: (() -> Unit) = fun(){
                shading.value = !shading.value
                showDeviceToast("遮阳帘", shading.value)
            }
            // This closure is the page's render function; because it reads authReady and the three
            // device refs through unref, a change to any of them triggers a re-render.
            return fun(): Any? {
                // Resolves the built-in switch component by name on every render; the three device
                // rows all use this one result, and nothing registers it in the components map
                // below.
                val _component_switch = resolveComponent("switch")
                // 会话校验通过前只显示占位内容
                return if (isTrue(unref(authReady))) {
                    // The two branches carry different keys, 0 here and 1 on the placeholder, so
                    // when authReady flips the renderer replaces one tree with the other instead
                    // of patching it. Each switch's checked value is taken from its ref at render
                    // time.
                    _cE("scroll-view", _uM("key" to 0, "class" to "page", "scroll-y" to ""), _uA(
                        _cE("view", _uM("class" to "hero"), _uA(
                            _cE("view", _uM("class" to "hero-top"), _uA(
                                _cE("view", null, _uA(
                                    _cE("text", _uM("class" to "eyebrow"), "GREENHOUSE HUB"),
                                    _cE("text", _uM("class" to "hero-title"), "一号温室")
                                )),
                                _cE("view", _uM("class" to "online-pill"), _uA(
                                    _cE("view", _uM("class" to "online-dot")),
                                    _cE("text", _uM("class" to "online-text"), "运行正常")
                                ))
                            )),
                            _cE("text", _uM("class" to "hero-subtitle"), "温室与设备指标为演示数据"),
                            _cE("text", _uM(
                                "class" to "hero-subtitle",
                                "onClick" to handleLogout
                            ), "退出登录"),
                            _cE("view", _uM("class" to "weather-row"), _uA(
                                _cE("text", _uM("class" to "weather-main"), "26.4°C"),
                                _cE("view", _uM("class" to "weather-separator")),
                                _cE("view", null, _uA(
                                    _cE("text", _uM("class" to "weather-label"), "室外天气"),
                                    _cE("text", _uM("class" to "weather-value"), "晴 · 23°C")
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-heading"), _uA(
                                _cE("text", _uM("class" to "section-title"), "实时环境"),
                                _cE("text", _uM("class" to "section-note"), "刚刚更新")
                            )),
                            _cE("view", _uM("class" to "metric-grid"), _uA(
                                _cE("view", _uM("class" to "metric-card metric-green"), _uA(
                                    _cE("text", _uM("class" to "metric-icon"), "温"),
                                    _cE("text", _uM("class" to "metric-value"), "26.4°C"),
                                    _cE("text", _uM("class" to "metric-label"), "空气温度"),
                                    _cE("text", _uM("class" to "metric-state state-good"), "适宜")
                                )),
                                _cE("view", _uM("class" to "metric-card metric-blue"), _uA(
                                    _cE("text", _uM("class" to "metric-icon icon-blue"), "湿"),
                                    _cE("text", _uM("class" to "metric-value"), "68%"),
                                    _cE("text", _uM("class" to "metric-label"), "空气湿度"),
                                    _cE("text", _uM("class" to "metric-state state-good"), "适宜")
                                )),
                                _cE("view", _uM("class" to "metric-card metric-amber"), _uA(
                                    _cE("text", _uM("class" to "metric-icon icon-amber"), "光"),
                                    _cE("text", _uM("class" to "metric-value"), "18.6k"),
                                    _cE("text", _uM("class" to "metric-label"), "光照 Lux"),
                                    _cE("text", _uM("class" to "metric-state state-watch"), "偏低")
                                )),
                                _cE("view", _uM("class" to "metric-card metric-purple"), _uA(
                                    _cE("text", _uM("class" to "metric-icon icon-purple"), "碳"),
                                    _cE("text", _uM("class" to "metric-value"), "742"),
                                    _cE("text", _uM("class" to "metric-label"), "CO₂ ppm"),
                                    _cE("text", _uM("class" to "metric-state state-good"), "适宜")
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-heading"), _uA(
                                _cE("text", _uM("class" to "section-title"), "设备控制"),
                                _cE("text", _uM("class" to "section-note"), "自动策略开启")
                            )),
                            _cE("view", _uM("class" to "device-panel"), _uA(
                                _cE("view", _uM("class" to "device-row"), _uA(
                                    _cE("view", _uM("class" to "device-symbol symbol-blue"), _uA(
                                        _cE("text", _uM("class" to "device-symbol-text"), "风")
                                    )),
                                    _cE("view", _uM("class" to "device-copy"), _uA(
                                        _cE("text", _uM("class" to "device-name"), "循环风机"),
                                        _cE("text", _uM("class" to "device-detail"), "已运行 42 分钟")
                                    )),
                                    _cV(_component_switch, _uM(
                                        "checked" to unref(circulating),
                                        "color" to "#21a179",
                                        "onChange" to onCirculatingChange
                                    ), null, 8, _uA(
                                        "checked"
                                    ))
                                )),
                                _cE("view", _uM("class" to "divider")),
                                _cE("view", _uM("class" to "device-row"), _uA(
                                    _cE("view", _uM("class" to "device-symbol symbol-green"), _uA(
                                        _cE("text", _uM("class" to "device-symbol-text"), "灌")
                                    )),
                                    _cE("view", _uM("class" to "device-copy"), _uA(
                                        _cE("text", _uM("class" to "device-name"), "滴灌系统"),
                                        _cE("text", _uM("class" to "device-detail"), "下次计划 14:30")
                                    )),
                                    _cV(_component_switch, _uM(
                                        "checked" to unref(watering),
                                        "color" to "#21a179",
                                        "onChange" to onWateringChange
                                    ), null, 8, _uA(
                                        "checked"
                                    ))
                                )),
                                _cE("view", _uM("class" to "divider")),
                                _cE("view", _uM("class" to "device-row"), _uA(
                                    _cE("view", _uM("class" to "device-symbol symbol-amber"), _uA(
                                        _cE("text", _uM("class" to "device-symbol-text"), "帘")
                                    )),
                                    _cE("view", _uM("class" to "device-copy"), _uA(
                                        _cE("text", _uM("class" to "device-name"), "遮阳帘"),
                                        _cE("text", _uM("class" to "device-detail"), "当前开度 35%")
                                    )),
                                    _cV(_component_switch, _uM(
                                        "checked" to unref(shading),
                                        "color" to "#21a179",
                                        "onChange" to onShadingChange
                                    ), null, 8, _uA(
                                        "checked"
                                    ))
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-heading"), _uA(
                                _cE("text", _uM("class" to "section-title"), "今日温度趋势"),
                                _cE("text", _uM("class" to "section-note"), "18°C — 29°C")
                            )),
                            _cE("view", _uM("class" to "chart-card"), _uA(
                                _cE("view", _uM("class" to "chart-bars"), _uA(
                                    _cE("view", _uM("class" to "bar-column"), _uA(
                                        _cE("view", _uM(
                                            "class" to "bar",
                                            "style" to _nS(_uM("height" to "34px"))
                                        ), null, 4),
                                        _cE("text", _uM("class" to "bar-label"), "06")
                                    )),
                                    _cE("view", _uM("class" to "bar-column"), _uA(
                                        _cE("view", _uM(
                                            "class" to "bar",
                                            "style" to _nS(_uM("height" to "48px"))
                                        ), null, 4),
                                        _cE("text", _uM("class" to "bar-label"), "09")
                                    )),
                                    _cE("view", _uM("class" to "bar-column"), _uA(
                                        _cE("view", _uM(
                                            "class" to "bar bar-hot",
                                            "style" to _nS(_uM("height" to "76px"))
                                        ), null, 4),
                                        _cE("text", _uM("class" to "bar-label"), "12")
                                    )),
                                    _cE("view", _uM("class" to "bar-column"), _uA(
                                        _cE("view", _uM(
                                            "class" to "bar bar-current",
                                            "style" to _nS(_uM("height" to "64px"))
                                        ), null, 4),
                                        _cE("text", _uM("class" to "bar-label"), "现在")
                                    )),
                                    _cE("view", _uM("class" to "bar-column"), _uA(
                                        _cE("view", _uM(
                                            "class" to "bar",
                                            "style" to _nS(_uM("height" to "52px"))
                                        ), null, 4),
                                        _cE("text", _uM("class" to "bar-label"), "18")
                                    )),
                                    _cE("view", _uM("class" to "bar-column"), _uA(
                                        _cE("view", _uM(
                                            "class" to "bar",
                                            "style" to _nS(_uM("height" to "40px"))
                                        ), null, 4),
                                        _cE("text", _uM("class" to "bar-label"), "21")
                                    ))
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "section bottom-section"), _uA(
                            _cE("view", _uM("class" to "section-heading"), _uA(
                                _cE("text", _uM("class" to "section-title"), "最新告警"),
                                _cE("text", _uM("class" to "section-link"), "查看全部")
                            )),
                            _cE("view", _uM("class" to "alert-card"), _uA(
                                _cE("view", _uM("class" to "alert-mark")),
                                _cE("view", _uM("class" to "alert-copy"), _uA(
                                    _cE("text", _uM("class" to "alert-title"), "东区光照低于策略阈值"),
                                    _cE("text", _uM("class" to "alert-detail"), "系统已自动调整补光灯 · 10 分钟前")
                                ))
                            ))
                        ))
                    ))
                } else {
                    // Placeholder shown while authReady is false; it holds a single text node with
                    // no handlers or switches, so no device state can change before the session
                    // check calls back.
                    _cE("view", _uM("key" to 1), _uA(
                        _cE("text", null, "正在验证会话…")
                    ))
                }
            }
        }
        /**
         * Computed on first access and then reused. Since styles0 is a getter that builds a new
         * map each time, this lazy value is the single converted copy every instance shares.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            // styles0 is read exactly once here, wrapped in a one-element array.
            _nCS(_uA(styles0))
        }
        /**
         * A getter with no backing field, so every read allocates the whole table again; only the
         * lazy styles above caches a result.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Layout numbers: metric-card is 48.5% wide under a wrapping space-between row, so
                // two cards fit per row with 3% left as the gap, and four cards give two rows. The
                // divider starts 52 in, which is the 40-wide device-symbol plus device-copy's 12
                // left margin, so the line begins under the device text. Variant classes such as
                // metric-blue or icon-amber only override colours, so elements carry the base
                // class and the variant together. device-symbol-text holds a base entry plus
                // entries keyed by the ancestor classes symbol-green and symbol-amber, so the
                // glyph colour follows the box around it.
                return _uM(
                    "page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f3f7f4")),
                    "hero" to _pS(_uM("backgroundColor" to "#123c2f", "paddingTop" to 28, "paddingRight" to 20, "paddingBottom" to 24, "paddingLeft" to 20)),
                    "hero-top" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")),
                    "weather-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginTop" to 22, "backgroundColor" to "#1a493a", "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14, "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16)),
                    "section-heading" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")),
                    "device-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to 14, "paddingRight" to 0, "paddingBottom" to 14, "paddingLeft" to 0)),
                    "chart-bars" to _pS(_uM("flexDirection" to "row", "height" to 112, "alignItems" to "flex-end", "justifyContent" to "space-around")),
                    "alert-card" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#fffaf0", "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14, "paddingTop" to 14, "paddingRight" to 14, "paddingBottom" to 14, "paddingLeft" to 14, "marginTop" to 12, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopColor" to "#f2dfb7", "borderRightColor" to "#f2dfb7", "borderBottomColor" to "#f2dfb7", "borderLeftColor" to "#f2dfb7")),
                    "eyebrow" to _pS(_uM("fontSize" to 11, "letterSpacing" to 2, "color" to "#85d6b9", "marginBottom" to 6)),
                    "hero-title" to _pS(_uM("fontSize" to 28, "fontWeight" to 700, "color" to "#ffffff")),
                    "hero-subtitle" to _pS(_uM("fontSize" to 13, "color" to "#b8d1c8", "marginTop" to 6)),
                    "online-pill" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#245744", "borderTopLeftRadius" to 18, "borderTopRightRadius" to 18, "borderBottomRightRadius" to 18, "borderBottomLeftRadius" to 18, "paddingTop" to 8, "paddingRight" to 11, "paddingBottom" to 8, "paddingLeft" to 11)),
                    "online-dot" to _pS(_uM("width" to 7, "height" to 7, "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4, "backgroundColor" to "#65e6b6", "marginRight" to 6)),
                    "online-text" to _pS(_uM("fontSize" to 12, "color" to "#dff8ef")),
                    "weather-main" to _pS(_uM("fontSize" to 28, "fontWeight" to 600, "color" to "#ffffff")),
                    "weather-separator" to _pS(_uM("width" to 1, "height" to 36, "backgroundColor" to "#467061", "marginTop" to 0, "marginRight" to 18, "marginBottom" to 0, "marginLeft" to 18)),
                    "weather-label" to _pS(_uM("fontSize" to 12, "color" to "#a7c4ba")),
                    "weather-value" to _pS(_uM("fontSize" to 14, "color" to "#ffffff", "marginTop" to 4)),
                    "section" to _pS(_uM("paddingTop" to 22, "paddingRight" to 16, "paddingBottom" to 0, "paddingLeft" to 16)),
                    "section-title" to _pS(_uM("fontSize" to 18, "fontWeight" to 600, "color" to "#18352b")),
                    "section-note" to _pS(_uM("fontSize" to 12, "color" to "#789087")),
                    "section-link" to _pS(_uM("fontSize" to 12, "color" to "#16815f")),
                    "metric-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "space-between", "marginTop" to 12)),
                    "metric-card" to _pS(_uM("width" to "48.5%", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14, "paddingTop" to 14, "paddingRight" to 14, "paddingBottom" to 14, "paddingLeft" to 14, "marginBottom" to 10, "borderLeftWidth" to 3, "borderLeftColor" to "#21a179")),
                    "metric-blue" to _pS(_uM("borderLeftColor" to "#368bc5")),
                    "metric-amber" to _pS(_uM("borderLeftColor" to "#e4a23a")),
                    "metric-purple" to _pS(_uM("borderLeftColor" to "#8164ba")),
                    "metric-icon" to _pS(_uM("width" to 30, "height" to 30, "lineHeight" to "30px", "textAlign" to "center", "borderTopLeftRadius" to 9, "borderTopRightRadius" to 9, "borderBottomRightRadius" to 9, "borderBottomLeftRadius" to 9, "fontSize" to 13, "color" to "#16815f", "backgroundColor" to "#e2f5ed", "marginBottom" to 12)),
                    "icon-blue" to _pS(_uM("color" to "#2878ae", "backgroundColor" to "#e5f2fa")),
                    "icon-amber" to _pS(_uM("color" to "#b97817", "backgroundColor" to "#fff2d9")),
                    "icon-purple" to _pS(_uM("color" to "#6848a5", "backgroundColor" to "#eee8fa")),
                    "metric-value" to _pS(_uM("fontSize" to 22, "fontWeight" to 600, "color" to "#17372c")),
                    "metric-label" to _pS(_uM("fontSize" to 12, "color" to "#81928b", "marginTop" to 3)),
                    "metric-state" to _pS(_uM("fontSize" to 11, "marginTop" to 10)),
                    "state-good" to _pS(_uM("color" to "#16815f")),
                    "state-watch" to _pS(_uM("color" to "#c47b0c")),
                    "device-panel" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14, "marginTop" to 12, "paddingTop" to 0, "paddingRight" to 14, "paddingBottom" to 0, "paddingLeft" to 14)),
                    "chart-card" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14, "marginTop" to 12, "paddingTop" to 18, "paddingRight" to 12, "paddingBottom" to 12, "paddingLeft" to 12)),
                    "device-symbol" to _pS(_uM("width" to 40, "height" to 40, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#e8f4fb")),
                    "symbol-green" to _pS(_uM("backgroundColor" to "#e1f4eb")),
                    "symbol-amber" to _pS(_uM("backgroundColor" to "#fff0d7")),
                    "device-symbol-text" to _uM("" to _uM("fontSize" to 14, "fontWeight" to 600, "color" to "#2878ae"), ".symbol-green " to _uM("color" to "#16815f"), ".symbol-amber " to _uM("color" to "#b97817")),
                    "device-copy" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to 12)),
                    "device-name" to _pS(_uM("fontSize" to 15, "fontWeight" to 500, "color" to "#1b362d")),
                    "device-detail" to _pS(_uM("fontSize" to 12, "color" to "#82918c", "marginTop" to 4)),
                    "divider" to _pS(_uM("height" to 1, "backgroundColor" to "#edf1ef", "marginLeft" to 52)),
                    "bar-column" to _pS(_uM("alignItems" to "center", "justifyContent" to "flex-end", "height" to 100)),
                    "bar" to _pS(_uM("width" to 20, "borderTopLeftRadius" to 6, "borderTopRightRadius" to 6, "borderBottomRightRadius" to 2, "borderBottomLeftRadius" to 2, "backgroundColor" to "#b8daca")),
                    "bar-hot" to _pS(_uM("backgroundColor" to "#f0c46e")),
                    "bar-current" to _pS(_uM("backgroundColor" to "#21a179")),
                    "bar-label" to _pS(_uM("fontSize" to 10, "color" to "#899991", "marginTop" to 7)),
                    "bottom-section" to _pS(_uM("paddingBottom" to 28)),
                    "alert-mark" to _pS(_uM("width" to 9, "height" to 9, "borderTopLeftRadius" to 5, "borderTopRightRadius" to 5, "borderBottomRightRadius" to 5, "borderBottomLeftRadius" to 5, "backgroundColor" to "#e4a23a", "marginRight" to 12)),
                    "alert-copy" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "alert-title" to _pS(_uM("fontSize" to 14, "fontWeight" to 500, "color" to "#5c4824")),
                    "alert-detail" to _pS(_uM("fontSize" to 11, "color" to "#9a835d", "marginTop" to 4))
                )
            }
        /**
         * With inheritAttrs true, attributes passed to this page that are not declared props fall
         * through to its root node.
         */
        var inheritAttrs = true
        /**
         * The page injects nothing; this map is empty.
         */
        var inject: Map<String, Map<String, Any>> = _uM()
        /**
         * No events are declared; the only interactions are the local handlers bound inside the
         * render tree.
         */
        var emits: Map<String, Any?> = _uM()
        /**
         * Built from an empty map, so the page declares no props, which matches setup never
         * reading __props.
         */
        var props = _nP(_uM())
        /**
         * Empty because there are no props that need casting.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA()
        /**
         * Empty because the switch is resolved by name at render time rather than registered here.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
