/*
 * Renders a login screen as a Vue component: account and password fields, a show-password toggle,
 * an error line and a submit button laid over a background image, with branding above a card whose
 * position depends on window height. Typed input flows into refs, and submit validates them and
 * sends a password-login request through authRequest. Its callback clears the loading spinner and
 * either relaunches to the overview page when acceptSession accepts the data or maps the status to
 * an error message. On mount the window is measured twice and, if hasSession reports a stored
 * session, a session request may relaunch straight away. The shared flag active stops late
 * callbacks from touching state after unmount.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.extapi.getWindowInfo
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts._uM
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.rem
import io.dcloud.uts.setInterval
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString

@Suppress("DUPLICATED_MODIFIERS_IN_MASK_ERROR")
open class GenComponentsAuthPanel : io.dcloud.uniapp.vue.VueComponent {
	constructor(__ins: io.dcloud.uniapp.vue.ComponentInternalInstance) : super(__ins)
	/**
	 * Reads and writes the reset prop straight through the instance's $props map, so the property
	 * below has no storage of its own.
	 */
	private val resetDelegate: io.dcloud.uts.Map<kotlin.String, Any?> = `$props`
	/**
	 * The getter casts without a null check, so it relies on the declared default of false being
	 * present in $props.
	 */
	@Suppress("UNCHECKED_CAST", "USELESS_CAST")
	open var reset: kotlin.Boolean
		get() = resetDelegate.get("reset") as kotlin.Boolean
		set(value) {
			resetDelegate.put("reset", value)
		}
	@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
	companion object {
		/**
		 * Builds all reactive state, the handlers and the lifecycle hooks once per instance, then
		 * returns the render function that reads them.
		 */
		var setup = fun(__props: GenComponentsAuthPanel): Any {
			val __ins = getCurrentInstance()!!
			@Suppress("UNUSED_VARIABLE")
			val _ctx = __ins.proxy as GenComponentsAuthPanel
			@Suppress("UNUSED_VARIABLE")
			val _cache = __ins.renderCache
			val account: Ref<String> = ref("")
			val password: Ref<String> = ref("")
			val showPassword: Ref<Boolean> = ref(false)
			val error: Ref<String> = ref("")
			val loading: Ref<Boolean> = ref(false)
			val focus: Ref<Number> = ref(0)
			val spin: Ref<Number> = ref(0)
			val windowHeight: Ref<Number> = ref(800)
			// 组件卸载后置为 false，阻止迟到的回调继续更新界面
			var active = true
			// Holds the setInterval handle for the spinner; 0 means no interval is running, which
			// stopSpin checks.
			var spinTimer: Number = 0
			// Stays 0, so every "+ topOffset" below leaves the design positions unchanged.
			val topOffset: Number = 0
			// The 26 extra units match the error row: its 18 height plus 10 top margin, minus the
			// 2 that submit-after-error takes off the button's margin (18 to 16).
			val cardHeight = computed<Number>(fun(): Number {
				return if (error.value.length > 0) 330 else 304
			})
			// Clamps the design top of 410 between 246 and the lowest top that still leaves 16
			// below the card. At height 800 with no error, maxTop is 800-304-16=480, so the top is
			// 410. At 650 with an error, maxTop is 650-330-16=304, so the top is 304.
			val cardTop = computed<Number>(fun(): Number {
				val designTop = 410
				val minTop = 246
				val bottomInset = 16
				val maxTop = windowHeight.value - cardHeight.value - bottomInset
				return Math.max(minTop, Math.min(designTop + topOffset, maxTop))
			})
			val compact = computed<Boolean>(fun(): Boolean {
				// A card pushed above 360 switches the whole header to the smaller compact layout,
				// as in the 650-high example above (304 < 360).
				return cardTop.value < 360
			})
			val logoSize = computed<Number>(fun(): Number {
				return if (compact.value) 52 else 60
			})
			val logoTop = computed<Number>(fun(): Number {
				return (if (compact.value) 28 else 57) + topOffset
			})
			val brandTop = computed<Number>(fun(): Number {
				return (if (compact.value) 83 else 121) + topOffset
			})
			val brandSubTop = computed<Number>(fun(): Number {
				return (if (compact.value) 119 else 160) + topOffset
			})
			val artTop = computed<Number>(fun(): Number {
				// In compact mode the background image is lifted by 27 and shortened to 720 so it
				// stays behind the raised card.
				return if (compact.value) -27 else 0
			})
			val artHeight = computed<Number>(fun(): Number {
				return if (compact.value) 720 else 800
			})
			val stageHeight = computed<Number>(fun(): Number {
				// The stage grows past the window when the card is clamped at 246. For height 500:
				// max(500, 246+304+16) = 566, so the scroll-view can scroll to the card's bottom.
				return Math.max(windowHeight.value, cardTop.value + cardHeight.value + 16)
			})
			fun onAccount(event: UniInputEvent) {
				account.value = event.detail.value
			}
			fun onPassword(event: UniInputEvent) {
				password.value = event.detail.value
			}
			// Focus is cleared only if it still points at this field, so a blur from one field
			// that arrives after the other field took focus does not wipe the newer value.
			fun onBlur(target: Number) {
				if (numberEquals(focus.value, target)) focus.value = 0
			}
			fun stopSpin() {
				if (!numberEquals(spinTimer, 0)) {
					clearInterval(spinTimer)
					spinTimer = 0
				}
			}
			// Any running interval is stopped first, so repeated calls never leave two intervals
			// going. While loading, the angle steps 30 every 80 ms (0, 30 … 330, 0), a full turn
			// every 960 ms.
			fun setLoading(value: Boolean) {
				loading.value = value
				stopSpin()
				if (value) {
					spinTimer = setInterval(fun(){
						spin.value = (spin.value + 30) % 360
					}, 80)
				}
			}
			fun submit() {
				// Ignores taps while a request is in flight, so one press cannot send duplicate
				// logins.
				if (loading.value) return
				val trimmedAccount = account.value.trim()
				// Only the account is trimmed; the password is checked and sent exactly as typed.
				if (trimmedAccount.length == 0 || password.value.length == 0) {
					error.value = "请输入账号和密码"
					return
				}
				setLoading(true)
				error.value = ""
				authRequest("password-login", _uO(
					"account" to trimmedAccount,
					"password" to password.value
				), fun(status, data){
					// The callback may arrive after unmount, and returning here keeps it from
					// restarting or changing state then.
					if (!active) return
					setLoading(false)
					// A 200 status is not enough: acceptSession must also accept the data before
					// the password is cleared and the page relaunched.
					if (numberEquals(status, 200) && acceptSession(data)) {
						password.value = ""
						reLaunch(ReLaunchOptions(
							url = "/pages/demo/overview"
						))
						return
					}
					// Status 429 gives the rate-limit message, 0 or any status of 500 and up gives
					// the retry message, and everything else, including a 200 whose data was
					// rejected, gives the wrong-credentials message.
					error.value = if (numberEquals(status, 429)) "操作频繁，请稍后再试" else if (numberEquals(status, 0) || status >= 500) "服务暂不可用，请重试" else "账号或密码不正确"
				})
			}
			fun measure() {
				val info = getWindowInfo()
				// A zero or negative height is ignored, and the 800 default or last good value is
				// kept.
				if (info.windowHeight > 0) windowHeight.value = info.windowHeight
			}
			onMounted(fun(){
				measure()
				// Measures once more after 300 ms in case the first reading was taken too early;
				// the active check skips it if the component has already gone.
				setTimeout(fun(){
					if (active) measure()
				}, 300)
				if (hasSession()) {
					authRequest("session", _uO(), fun(status, data){
						if (active && numberEquals(status, 200)) reLaunch(ReLaunchOptions(
							url = "/pages/demo/overview"
						))
					})
				}
			})
			// Marks the instance inactive for pending callbacks, stops the spinner interval and
			// drops the typed password.
			onUnmounted(fun(){
				active = false
				stopSpin()
				password.value = ""
			})
			return fun(): Any? {
				// Patch flags mark what may change on each node: 4 is style, 8 is the listed
				// props, 2 is class, 1 is text and 40 is props plus hydration. The inputs are
				// bound one way, with value from the refs and updates through onInput.
				return _cE("scroll-view", _uM("class" to "auth-page", "scroll-y" to "", "show-scrollbar" to false), _uA(_cE("view", _uM("class" to "stage", "style" to _nS(_uM("height" to stageHeight.value + "px"))), _uA(_cE("image", _uM("class" to "art", "src" to "/static/login/login-bg.jpg", "mode" to "aspectFill", "style" to _nS(_uM("top" to artTop.value + "px", "height" to artHeight.value + "px"))), null, 4 /* STYLE */), _cE("view", _uM("class" to "logo-row", "style" to _nS(_uM("top" to logoTop.value + "px"))), _uA(_cE("image", _uM("class" to "logo", "src" to "/static/brand/logo-large.png", "mode" to "aspectFit", "style" to _nS(_uM("width" to logoSize.value + "px", "height" to logoSize.value + "px"))), null, 4 /* STYLE */)), 4 /* STYLE */), _cE("text", _uM("class" to "brand", "style" to _nS(_uM("top" to brandTop.value + "px", "fontSize" to (if (compact.value) 27 else 30) + "px", "lineHeight" to (if (compact.value) 36 else 40) + "px"))), "示例品牌", 4 /* STYLE */), _cE("text", _uM("class" to "brand-sub", "style" to _nS(_uM("top" to brandSubTop.value + "px", "fontSize" to (if (compact.value) 13 else 14) + "px", "lineHeight" to (if (compact.value) 20 else 22) + "px"))), "智慧物联网", 4 /* STYLE */), _cE("view", _uM("class" to "card", "style" to _nS(_uM("top" to cardTop.value + "px"))), _uA(_cE("text", _uM("class" to "title"), "欢迎登录"), _cE("view", _uM("class" to _nC(_uA(
					"field",
					_uM("field-focus" to numberEquals(focus.value, 1))
				))), _uA(_cE("image", _uM("class" to "field-icon", "src" to if (numberEquals(focus.value, 1)) "/static/login/user-active.png" else "/static/login/user.png"), null, 8 /* PROPS */, _uA(
					"src"
				)), _cE("input", _uM("class" to "input", "value" to account.value, "placeholder" to "请输入账号", "placeholder-style" to "color:#64786E", "maxlength" to 64, "adjust-position" to true, "onInput" to ::onAccount, "onFocus" to fun(){
					focus.value = 1
				}, "onBlur" to fun(){
					onBlur(1)
				}), null, 40 /* PROPS, NEED_HYDRATION */, _uA(
					"value",
					"onFocus",
					"onBlur"
				))), 2 /* CLASS */), _cE("view", _uM("class" to _nC(_uA(
					"field field-gap",
					_uM("field-focus" to numberEquals(focus.value, 2))
				))), _uA(_cE("image", _uM("class" to "field-icon", "src" to if (numberEquals(focus.value, 2)) "/static/login/lock-active.png" else "/static/login/lock.png"), null, 8 /* PROPS */, _uA(
					"src"
				)), _cE("input", _uM("class" to "input", "value" to password.value, "placeholder" to "请输入密码", "placeholder-style" to "color:#64786E", "password" to !showPassword.value, "maxlength" to 72, "adjust-position" to true, "onInput" to ::onPassword, "onFocus" to fun(){
					focus.value = 2
				}, "onBlur" to fun(){
					onBlur(2)
				}), null, 40 /* PROPS, NEED_HYDRATION */, _uA(
					"value",
					"password",
					"onFocus",
					"onBlur"
				)), _cE("view", _uM("class" to "eye", "onClick" to fun(){
					showPassword.value = !showPassword.value
				}), _uA(_cE("image", _uM("class" to "eye-icon", "src" to if (showPassword.value) "/static/login/eye-off.png" else "/static/login/eye.png"), null, 8 /* PROPS */, _uA(
					"src"
				))), 8 /* PROPS */, _uA(
					"onClick"
				))), 2 /* CLASS */), if (error.value.length > 0) {
					// Shown only while error is non-empty. Otherwise a v-if comment node takes its
					// place so the siblings keep their positions.
					_cE("view", _uM("key" to 0, "class" to "error"), _uA(_cE("image", _uM("class" to "error-icon", "src" to "/static/login/alert.png")), _cE("text", _uM("class" to "error-text"), _tD(error.value), 1 /* TEXT */)))
				} else {
					_cC("v-if", true)
				}
				, _cE("view", _uM("class" to _nC(_uA(
					"submit",
					_uM(
						"submit-busy" to loading.value,
						"submit-after-error" to (error.value.length > 0)
					)
				)), "onClick" to ::submit), _uA(if (isTrue(loading.value)) {
					// The rotation angle comes from spin, which the setLoading interval advances,
					// so the loader turns only while loading is true.
					_cE("image", _uM("key" to 0, "class" to "submit-loader", "src" to "/static/login/loader.png", "style" to _nS(_uM("transform" to "rotate(" + spin.value.toString(10) + "deg)"))), null, 4 /* STYLE */)
				} else {
					_cC("v-if", true)
				}
				, _cE("text", _uM("class" to "submit-text"), _tD(if (loading.value) "登录中…" else "登录"), 1 /* TEXT */)), 2 /* CLASS */), _cE("text", _uM("class" to "hint"), "账号密码登录 · 短信登录与找回密码暂未开放")), 4 /* STYLE */)), 4 /* STYLE */)))
			}
		}
		/**
		 * Built once on first access by normalising the single style sheet that styles0 returns.
		 */
		val styles: io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, kotlin.Any>>> by lazy {
			_nCS(_uA(
				styles0
			))
		}
		val styles0: io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, kotlin.Any>>>
			get() {
				return _uM("auth-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f1f6f2")), "stage" to _pS(_uM("position" to "relative", "width" to "100%")), "art" to _pS(_uM("position" to "absolute", "left" to 0, "width" to "100%")), "logo-row" to _pS(_uM("position" to "absolute", "left" to 0, "right" to 0, "alignItems" to "center")), "brand" to _pS(_uM("position" to "absolute", "left" to 0, "right" to 0, "textAlign" to "center", "fontWeight" to "bold", "color" to "#153f32")), "brand-sub" to _pS(_uM("position" to "absolute", "left" to 0, "right" to 0, "textAlign" to "center", "color" to "#476456")), "card" to _pS(_uM("position" to "absolute", "left" to 20, "right" to 20, "paddingTop" to 23, "paddingRight" to 21, "paddingBottom" to 19, "paddingLeft" to 21, "backgroundColor" to "#ffffff", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e3ebe4", "borderRightColor" to "#e3ebe4", "borderBottomColor" to "#e3ebe4", "borderLeftColor" to "#e3ebe4", "borderTopLeftRadius" to 24, "borderTopRightRadius" to 24, "borderBottomRightRadius" to 24, "borderBottomLeftRadius" to 24, "boxShadow" to "0 6px 16px rgba(31, 76, 58, 0.115)")), "title" to _pS(_uM("fontSize" to 24, "lineHeight" to "32px", "fontWeight" to "bold", "color" to "#1d382d", "marginBottom" to 16)), "field" to _pS(_uM("height" to 50, "flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#f6f9f7", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#d9e4dc", "borderRightColor" to "#d9e4dc", "borderBottomColor" to "#d9e4dc", "borderLeftColor" to "#d9e4dc", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12)), "field-gap" to _pS(_uM("marginTop" to 12)), "field-focus" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopColor" to "#1f6b4f", "borderRightColor" to "#1f6b4f", "borderBottomColor" to "#1f6b4f", "borderLeftColor" to "#1f6b4f")), "field-icon" to _pS(_uM("width" to 24, "height" to 24, "marginLeft" to 10)), "input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 48, "marginLeft" to 8, "fontSize" to 15, "color" to "#1d382d")), "eye" to _pS(_uM("width" to 47, "height" to 48, "alignItems" to "center", "justifyContent" to "center")), "eye-icon" to _pS(_uM("width" to 24, "height" to 24)), "error" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to 18, "marginTop" to 10)), "error-icon" to _pS(_uM("width" to 14, "height" to 14, "marginRight" to 6)), "error-text" to _pS(_uM("fontSize" to 13, "lineHeight" to "18px", "color" to "#c8402f")), "submit" to _pS(_uM("height" to 48, "marginTop" to 18, "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#1f6b4f", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12)), "submit-after-error" to _pS(_uM("marginTop" to 16)), "submit-busy" to _pS(_uM("backgroundColor" to "#527f6d")), "submit-loader" to _pS(_uM("width" to 16, "height" to 16, "marginRight" to 8)), "submit-text" to _pS(_uM("fontSize" to 16, "lineHeight" to "22px", "fontWeight" to "bold", "color" to "#ffffff")), "hint" to _pS(_uM("marginTop" to 16, "textAlign" to "center", "fontSize" to 11.5, "lineHeight" to "18px", "color" to "#5a7064")))
			}
		var inheritAttrs: kotlin.Boolean = true
		var inject: io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, Any?>> = _uM()
		var emits: io.dcloud.uts.Map<String, Any?> = _uM()
		/**
		 * Declares reset as a Boolean prop that defaults to false; the reset property above reads
		 * it from $props.
		 */
		var props: io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, Any?>> = _nP(_uM("reset" to _uM("type" to "Boolean", "default" to false)))
		/**
		 * Lists reset as a prop whose incoming value needs casting to its declared type.
		 */
		var propsNeedCastKeys: UTSArray<String> = _uA(
			"reset"
		)
		var components: io.dcloud.uts.Map<String, CreateVueComponent> = _uM()
	}
}
