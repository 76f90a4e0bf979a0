/*
 * Builds the greenhouse dashboard's five sections from one component: setup creates the per-page
 * refs, counters, handlers and a render function, and the companion also carries the style table
 * and the pageIndex prop. Control enters through onMounted, onPageShow, onPageHide and the
 * gh-demo-show and gh-demo-hide events, which all lead into show and leave. show waits for
 * guardHome, loads the stored demo data once, and then starts a 3-second sampler that calls
 * refreshControls, refreshLive and refreshManagement for the section on screen. Each action checks
 * controlMode, liveMode or managementMode, then either calls a backend helper or changes a copy of
 * the demo data and passes it to commit, which stores and logs it before showing it. A lifecycle
 * counter, the active flag and per-channel version numbers are shared by every timer and callback,
 * so work started before a leave, a later show or a newer command drops out instead of writing
 * stale state.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.extapi.`$off` as uni__off
import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.UniSwitchChangeEvent
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.onPageHide
import io.dcloud.uniapp.framework.onPageShow
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The demo dashboard behind the five demo pages. pageIndex picks the section shown: 0 overview,
 * 1 devices, 2 monitor, 3 strategies, 4 settings. Each section works on the local demo data and,
 * where the module has a server path, on the backend once its refresh has found a gateway.
 */
open class GenComponentsDemoPage : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }
    /**
     * Fixed per route. The render and many handlers compare it on every call, and it decides which
     * refreshers a sampler tick runs, where the alert card sits and whether the channel modal can
     * appear.
     */
    open var pageIndex: Number by `$props`
    /**
     * Shared by every instance: setup, the style table and the component options. All per-page
     * state is created inside setup, not here.
     */
    companion object {
        // Group 0 stands for all channels; 1 to 4 are the numbers groupIndex gives.
        val deviceGroups = _uA("全部", "通风", "灌溉", "补光", "遮阳")
        /**
         * Runs once per component instance. Every ref, counter and timer handle below is captured
         * by the closures that follow, and the lambda returned at the end is the render function,
         * which reads those refs again on each update.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsDemoPage) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _this = __ins.proxy as GenComponentsDemoPage
            val _cache = __ins.renderCache
            val props = __props
            // titles, tabs and paths are indexed by the same section number as pageIndex. navigate
            // passes an index straight into paths, so reordering one array without the others
            // would send a tab to another route.
            val titles = _uA("大棚总览", "设备控制", "环境监测", "智能策略", "系统管理")
            val tabs = _uA("总览", "设备", "监测", "策略", "管理")
            val paths = _uA("/pages/demo/overview", "/pages/demo/devices", "/pages/demo/monitor", "/pages/demo/strategies", "/pages/demo/settings")
            val rangeLabels = _uA("1 小时", "6 小时", "24 小时", "7 天")
            // Parallel to rangeLabels: rangeIndex selects from both, so index 3 shows "7 天" and
            // passes 168 hours (7 × 24) to the charts, the live refresh and the demo CSV export.
            val rangeHours = _uA<Number>(1, 6, 24, 168)
            // A rule stores its kind and action as these strings, and saveRule refuses any draft
            // whose kind or action is not one of them. The pickers convert between index and
            // string.
            val ruleKinds = _uA("环境条件", "每日定时")
            val operators = _uA(">", "<")
            val ruleActions = _uA("开启", "停止")
            // Picker order matters: shownAlerts treats 0 as all, 1 as unconfirmed and 2 as
            // confirmed.
            val alertFilters = _uA("全部告警", "未确认", "已确认")
            // Indexed like deviceGroups. Entry 0 is also the fallback icon for a channel whose
            // group is out of range.
            val groupIcons = _uA("/static/demo-icons/all.png", "/static/demo-icons/fan.png", "/static/demo-icons/water.png", "/static/demo-icons/light.png", "/static/demo-icons/shade.png")
            // Per-channel demo bookkeeping, changed in place: a version per channel makes timers of
            // an older command drop out.
            val versions = _uA<Number>()
            // Timeout handles per channel, with 0 meaning none. clearGroup cancels and zeroes them
            // before a new transition starts.
            val waitTimers = _uA<Number>()
            val jogTimers = _uA<Number>()
            val stopped = _uA<String>()
            // Fills all four arrays to 16 entries, so channel indexes 0 to 15 are valid in each.
            // Nothing later grows or shrinks versions or the two timer arrays.
            while (versions.length < 16) {
                versions.push(0)
                waitTimers.push(0)
                jogTimers.push(0)
                stopped.push("已停止")
            }
            // Starts from seedData so the first render has values. The first completed show
            // replaces it with readData; after that only reload and commit assign it.
            val data = ref<DemoData>(seedData())
            // notice and error are shown under the header whenever they are non-empty. commit
            // clears error after each successful write.
            val notice = ref("")
            val error = ref("")
            // True only from an authorized first show until the 50 ms load timer fires. While it
            // is true, the render shows the loading placeholder instead of any section.
            val loading = ref(false)
            // Content shows only after guardHome has verified the session.
            val authorized = ref(false)
            // Demo channel states as display strings: operate writes single entries and
            // stopOutputs replaces the whole array with stopped labels. In gateway mode
            // channelState does not read it.
            val states = ref<UTSArray<String>>(stopped)
            // Channels in a demo jog. A row shows the jog hint only while its channel is listed
            // here and its state still reads 点动中.
            val jogChannels = ref<UTSArray<Number>>(_uA())
            // Channel indexes picked for a batch, in the order they were ticked. Cleared on a
            // gateway change and when a batch is confirmed.
            val selected = ref<UTSArray<Number>>(_uA())
            val search = ref("")
            // 0 means no group filter; 1 to 4 follow deviceGroups.
            val group = ref<Number>(0)
            // "" closes the modal; "batch" confirms a batch action, "edit" edits one channel.
            val modalKind = ref("")
            // The action string that a confirmed batch passes to operate.
            val modalAction = ref("")
            val modalName = ref("")
            // Channel index the edit modal applies to. renameChannel sets it and confirmModal
            // reads it back.
            val modalChannel = ref<Number>(0)
            // Text drafts of the gateway channel settings. Only confirmModal parses them, and only
            // in gateway mode.
            val configEnabled = ref(true)
            val configSeconds = ref("")
            val configPeer = ref("")
            // Metric index of the single-curve chart and of the highlighted value card.
            val curve = ref<Number>(0)
            // Which of the first three metrics the overview overlay chart draws; all three are on
            // at start.
            val curveVisible = ref<UTSArray<Number>>(_uA(0, 1, 2))
            // Starts at 1, which is 6 hours in rangeHours.
            val rangeIndex = ref<Number>(1)
            // End time for the charts and the demo CSV. Each sampler tick moves it to now, which
            // changes the anchor prop of every curve component.
            val anchor = ref<Number>(Date.now())
            // When true, startSampler starts no interval, so charts and readings keep their last
            // values.
            val paused = ref(false)
            val ruleDraft = ref<DemoRule>(newRule())
            // The threshold is edited as text here and is parsed into the rule only by saveRule,
            // so an unparsable entry never reaches the draft.
            val ruleValue = ref("30")
            // Id of the highlighted rule, or "" for none. The editor title uses it to tell editing
            // from creating.
            val selectedRule = ref("")
            // Whether the rule editor card is shown.
            val editing = ref(false)
            // 0-based page of the rule list. The render clamps it, so a value past the last page
            // still shows the last page.
            val rulePage = ref<Number>(0)
            // House drafts bound to the settings inputs. initDrafts fills them from demo data and
            // applyManagement fills them from the server.
            val houseName = ref("")
            val crop = ref("")
            val area = ref("")
            val description = ref("")
            // Threshold drafts as strings, one pair per entry. Their indexes follow the demo lows
            // and highs, or keys when a server greenhouse is loaded.
            val lowDraft = ref<UTSArray<String>>(_uA())
            val highDraft = ref<UTSArray<String>>(_uA())
            // Index of the pair shown in the editor inputs. The inputs appear only while it is
            // below the length of lowDraft.
            val thresholdMetric = ref<Number>(0)
            val alertFilter = ref<Number>(0)
            // When true, the settings page puts the alert card first with a highlight border.
            val alertFocus = ref(false)
            val logPage = ref<Number>(0)
            // Text of the system time card. Only the mount and syncTime set it.
            val displayTime = ref("")
            // Bumped on every show and leave; callbacks started before compare it and drop out.
            var lifecycle: Number = 0
            // True from show until leave. Demo timers, sampler answers, the guardHome callback and
            // the load timer check it before changing anything.
            var active = false
            // Set by onMounted and cleared by onUnmounted. show does nothing without it, so a show
            // event before mount or after unmount is ignored.
            var mounted = false
            // Set once the first load has run. Later shows skip the 50 ms load and only restart
            // the sampler.
            var initialized = false
            // Handles of the load timeout and the sampler interval; 0 means none is pending.
            var loadTimer: Number = 0
            var sampler: Number = 0
            // The server values last copied into the drafts, so polling does not overwrite edits.
            var lastHouse = ""
            var lastThresholds = ""
            // Whether the drafts hold the demo data, as initDrafts copied it.
            var demoDrafts = false
            // Text-only toast. Every user message on this page goes through it.
            fun gen_toast_fn(message: String) {
                showToast(ShowToastOptions(title = message, icon = "none"))
            }
            val toast = ::gen_toast_fn
            // Empty ISO text gives an empty string, so a row without a time shows nothing and
            // alertTime is not called.
            fun gen_localTime_fn(iso: String): String {
                return if (iso.length == 0) "" else alertTime(iso)
            }
            val localTime = ::gen_localTime_fn
            // Accepts plain decimals only, so "12abc" or "" give NaN and are refused by callers.
            fun gen_numeric_fn(text: String): Number {
                val trimmed = text.trim()
                // Trimming comes first, so " 7 " gives 7, while ".5", "+3" and "1e3" fail the
                // pattern and give NaN.
                if (!UTSRegExp("^-?\\d+(\\.\\d+)?$", "").test(trimmed)) {
                    return NaN
                }
                return parseFloat(trimmed)
            }
            val numeric = ::gen_numeric_fn
            // Does nothing harmful when no interval runs: the handle is simply reset to 0.
            fun gen_stopSampler_fn() {
                if (!numberEquals(sampler, 0)) {
                    clearInterval(sampler)
                }
                sampler = 0
            }
            val stopSampler = ::gen_stopSampler_fn
            // Cancels the channel's pending transition timers and bumps its version. Example:
            // opening channel 3 while its version is 0 raises it to 1, and the open's closure
            // captures 1. A stop within 1 s raises it to 2 and cancels the open timer, so only the
            // stop's closure, holding 2, may write the state.
            fun gen_clearGroup_fn(index: Number) {
                if (!numberEquals(waitTimers[index], 0)) {
                    clearTimeout(waitTimers[index])
                }
                if (!numberEquals(jogTimers[index], 0)) {
                    clearTimeout(jogTimers[index])
                }
                waitTimers[index] = 0
                jogTimers[index] = 0
                versions[index] = versions[index] + 1
            }
            val clearGroup = ::gen_clearGroup_fn
            // Resets every demo channel: all timers are cancelled, all versions bumped, and a new
            // array of 已停止 labels is assigned. leave, a failed storage write and the demo 全部停止 all
            // use it.
            fun gen_stopOutputs_fn() {
                var i: Number = 0
                while (i < states.value.length) {
                    clearGroup(i)
                    i++
                }
                states.value = states.value.map(fun(_: String): String {
                    return "已停止"
                })
            }
            val stopOutputs = ::gen_stopOutputs_fn
            // Every change of the demo data goes through here: a copy is changed, logged and
            // stored, and only a stored copy replaces the shown data.
            fun gen_commit_fn(next: DemoData, text: String, channel: Number): Boolean {
                // writeData receives the candidate together with the log text and a channel, which
                // is -1 when no single channel is concerned. If it returns false, data keeps its
                // previous value, so the screen never shows a change that was not stored.
                if (writeData(next, text, channel)) {
                    data.value = next
                    error.value = ""
                    return true
                }
                // On failure every demo output is stopped and the caller gets false. Callers toast
                // or close their editors only when true comes back.
                error.value = "本地存储写入失败，已停止全部输出"
                stopOutputs()
                return false
            }
            val commit = ::gen_commit_fn
            // Copies the demo data into the house and threshold drafts. Clearing lastHouse and
            // lastThresholds makes the next server-mode applyManagement see both as changed, so it
            // overwrites these demo values with the server's.
            fun gen_initDrafts_fn() {
                demoDrafts = true
                lastHouse = ""
                lastThresholds = ""
                houseName.value = data.value.houseName
                crop.value = data.value.crop
                area.value = data.value.area
                // A missing description becomes an empty draft.
                description.value = data.value.description ?: ""
                lowDraft.value = data.value.lows.map(fun(value: Number): String {
                    return value.toString(10)
                })
                highDraft.value = data.value.highs.map(fun(value: Number): String {
                    return value.toString(10)
                })
            }
            val initDrafts = ::gen_initDrafts_fn
            // Bound to 重新载入 and also run by the first load. Server drafts are kept while a
            // management greenhouse is loaded. The rule editor is always reset to a new,
            // unselected draft and closed.
            fun gen_reload_fn() {
                data.value = readData()
                // readData sets the notice only when it had to reseed; it is shown once.
                notice.value = recoveryNotice
                recoveryNotice = ""
                error.value = ""
                if (!managementMode.value) {
                    initDrafts()
                }
                ruleDraft.value = newRule()
                // The threshold text is reset from the new draft so that the text and the draft
                // start equal.
                ruleValue.value = ruleDraft.value.value.toString(10)
                selectedRule.value = ""
                editing.value = false
            }
            val reload = ::gen_reload_fn
            // Copies the server's house and thresholds into the drafts when they changed since
            // the last copy. Thresholds follow the order of keys.
            fun gen_applyManagement_fn() {
                if (!managementMode.value) {
                    // No server greenhouse: drafts that hold server values, or none because the
                    // mode was still the previous session's at reload, start from the demo data.
                    if (!demoDrafts) {
                        initDrafts()
                    }
                    return
                }
                // Cleared here so that, if the server greenhouse later goes away, the branch above
                // refills the drafts from demo data.
                demoDrafts = false
                val house: UTSJSONObject = managementHouse.value
                val houseText = JSON.stringify(house)
                // A poll that returns the same house gives the same text, so a name being typed
                // survives. Any change on the server replaces all four house drafts at once,
                // including fields the user was editing.
                if (houseText != lastHouse) {
                    lastHouse = houseText
                    houseName.value = house.getString("name") ?: ""
                    crop.value = house.getString("crop") ?: ""
                    area.value = house.getString("area") ?: ""
                    description.value = house.getString("description") ?: ""
                }
                // Only what the drafts are filled from: each item also carries the live reading.
                val thresholdsText = JSON.stringify(managementThresholds.value.map(fun(entry: UTSJSONObject): UTSArray<Any?> {
                    return _uA(entry.getString("metric"), entry.getNumber("lower"), entry.getNumber("upper"))
                }))
                // Same rule as for the house: an unchanged server list leaves the threshold drafts
                // alone, and any change rebuilds both arrays.
                if (thresholdsText != lastThresholds) {
                    lastThresholds = thresholdsText
                    val lows = _uA<String>()
                    val highs = _uA<String>()
                    var i: Number = 0
                    // One pair per entry of keys, in that order, whatever order the server lists
                    // them in. A lower bound of 10 becomes "10". A metric the server lacks gets ""
                    // in both drafts, and saveThresholds refuses "" until both are filled.
                    while (i < keys.length) {
                        val key = keys[i]
                        val item = managementThresholds.value.find(fun(entry: UTSJSONObject): Boolean {
                            return entry.getString("metric") == key
                        })
                        lows.push(item?.getNumber("lower")?.toString(10) ?: "")
                        highs.push(item?.getNumber("upper")?.toString(10) ?: "")
                        i++
                    }
                    lowDraft.value = lows
                    highDraft.value = highs
                }
            }
            val applyManagement = ::gen_applyManagement_fn
            // Used after a successful save or alert confirm to fetch the new server values at
            // once. Its accept checks only active, not the lifecycle counter.
            fun gen_refreshManaged_fn() {
                refreshManagement(fun(): Boolean {
                    return active
                }, applyManagement)
            }
            val refreshManaged = ::gen_refreshManaged_fn
            // Polls the refreshers of the page shown. An answer is accepted only while this page
            // is active and has not been left or shown again since the polling started.
            fun gen_startSampler_fn() {
                // Stopping first keeps at most one interval alive, however many times startSampler
                // is called.
                stopSampler()
                if (paused.value || !active) {
                    return
                }
                // The lifecycle value at start. A leave or a new show bumps the counter, so
                // answers for this sampler are refused afterwards, even if the page is shown
                // again.
                val current = lifecycle
                val accept = fun(): Boolean {
                    return active && numberEquals(current, lifecycle)
                }
                val tick = fun() {
                    // Moving the anchor on each tick keeps the charts ending at the current time.
                    anchor.value = Date.now()
                    // The gateway list comes only from refreshControls, so it runs on every page.
                    refreshControls(accept)
                    // Live readings are fetched only for the overview and monitor sections;
                    // management data only for the overview and settings sections.
                    if (numberEquals(props.pageIndex, 0) || numberEquals(props.pageIndex, 2)) {
                        refreshLive(rangeHours[rangeIndex.value], accept)
                    }
                    if (numberEquals(props.pageIndex, 0) || numberEquals(props.pageIndex, 4)) {
                        refreshManagement(accept, applyManagement)
                    }
                }
                // The first tick runs at once, so a section does not wait 3 s for its first data.
                // Later ticks follow every 3000 ms.
                tick()
                sampler = setInterval(tick, 3000)
            }
            val startSampler = ::gen_startSampler_fn
            fun gen_togglePause_fn() {
                // Pausing makes startSampler stop the interval and return early. Resuming restarts
                // it with an immediate tick.
                paused.value = !paused.value
                startSampler()
            }
            val togglePause = ::gen_togglePause_fn
            fun gen_leave_fn() {
                // Clearing active and bumping lifecycle makes pending callbacks from guardHome,
                // the load timer, demo transitions and sampler answers drop out. authorized and
                // initialized are kept: show resets authorized, and initialized decides whether
                // the next show loads again.
                active = false
                lifecycle++
                stopSampler()
                stopOutputs()
                if (!numberEquals(loadTimer, 0)) {
                    clearTimeout(loadTimer)
                }
                loadTimer = 0
            }
            val leave = ::gen_leave_fn
            // Entry whenever the page becomes visible: the session is verified first; the first
            // show loads the data after the loading line has been drawn.
            fun gen_show_fn() {
                // Several sources call show: onMounted, onPageShow and the gh-demo-show event. The
                // active check turns all but the first into no-ops until leave runs.
                if (!mounted || active) {
                    return
                }
                active = true
                lifecycle++
                val current = lifecycle
                // Hides the sections behind the verification placeholder until guardHome calls
                // back for this show.
                authorized.value = false
                guardHome(fun() {
                    // The callback may arrive after a leave or a later show. The captured counter
                    // identifies this show.
                    if (!active || !numberEquals(current, lifecycle)) {
                        return
                    }
                    authorized.value = true
                    if (initialized) {
                        startSampler()
                        return
                    }
                    // Only the first authorized show loads. Setting loading here lets the loading
                    // text render before the 50 ms timer runs reload.
                    loading.value = true
                    loadTimer = setTimeout(fun() {
                        loadTimer = 0
                        if (!active || !numberEquals(current, lifecycle)) {
                            return
                        }
                        // initialized is set only inside the timer. A leave within those 50 ms
                        // clears the timer, so the next show loads again.
                        initialized = true
                        reload()
                        loading.value = false
                        startSampler()
                    }, 50)
                })
            }
            val show = ::gen_show_fn
            fun gen_navigate_fn(index: Number) {
                // Tapping the current tab does nothing. Otherwise leave stops timers and the
                // sampler before reLaunch opens the target route in place of the current page
                // stack.
                if (numberEquals(index, props.pageIndex)) {
                    return
                }
                leave()
                reLaunch(ReLaunchOptions(url = paths[index]))
            }
            val navigate = ::gen_navigate_fn
            // Shortcut handlers for the overview buttons; each calls navigate with a fixed section
            // number.
            fun gen_devicesPage_fn() {
                navigate(1)
            }
            val devicesPage = ::gen_devicesPage_fn
            fun gen_monitorPage_fn() {
                navigate(2)
            }
            val monitorPage = ::gen_monitorPage_fn
            fun gen_settingsPage_fn() {
                navigate(4)
            }
            val settingsPage = ::gen_settingsPage_fn
            // The alert list is on the settings page; from elsewhere the request is handed over.
            fun gen_openAlerts_fn() {
                if (numberEquals(props.pageIndex, 4)) {
                    alertFocus.value = true
                    return
                }
                // requestAlertFocus is called before navigating. The settings page's onMounted
                // then checks takeAlertFocus to set alertFocus.
                requestAlertFocus()
                navigate(4)
            }
            val openAlerts = ::gen_openAlerts_fn
            fun gen_handleLogout_fn() {
                // leave runs first, so no sampler or demo timer keeps running into the logout.
                leave()
                logout()
            }
            val handleLogout = ::gen_handleLogout_fn
            fun gen_originalHome_fn() {
                // Leaves this dashboard for the app's index route, after the same teardown as any
                // other navigation.
                leave()
                reLaunch(ReLaunchOptions(url = "/pages/index/index"))
            }
            val originalHome = ::gen_originalHome_fn
            fun gen_changeGateway_fn(index: Number) {
                // The selection holds channel indexes of the previous gateway, so it is cleared.
                // The refreshes that follow are the same ones a sampler tick would run for this
                // section, but their accept checks only active.
                selectGateway(index)
                selected.value = _uA()
                val accept = fun(): Boolean {
                    return active
                }
                refreshControls(accept)
                if (numberEquals(props.pageIndex, 0) || numberEquals(props.pageIndex, 2)) {
                    refreshLive(rangeHours[rangeIndex.value], accept)
                }
                // Tells refreshManagement of the switch at once, so a load still out for the old
                // gateway is dropped.
                if (numberEquals(props.pageIndex, 0) || numberEquals(props.pageIndex, 4)) {
                    refreshManagement(accept, applyManagement)
                }
            }
            val changeGateway = ::gen_changeGateway_fn
            // A state query for all 16 channels; only the gateway path has one.
            fun gen_queryGatewayState_fn() {
                if (controlMode.value) {
                    sendControl(_uA<Number>(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15), "查询状态")
                }
            }
            val queryGatewayState = ::gen_queryGatewayState_fn
            fun gen_displayId_fn(index: Number): String {
                return channelId(index)
            }
            val displayId = ::gen_displayId_fn
            fun gen_channelName_fn(channel: Number): String {
                // Order of preference: a non-empty gateway name, then the demo name, then the
                // channel id. Example: in gateway mode with an empty name for channel 2,
                // data.value.names[2] is shown.
                if (controlMode.value && channel < controlNames.value.length && controlNames.value[channel].length > 0) {
                    return controlNames.value[channel]
                }
                return if (channel < data.value.names.length) data.value.names[channel] else channelId(channel)
            }
            val channelName = ::gen_channelName_fn
            fun gen_channelState_fn(channel: Number): String {
                // Gateway mode reads controlStates and shows 未确认 for a channel the list does not
                // reach yet. Demo mode reads the local transition states.
                if (controlMode.value) {
                    return if (channel < controlStates.value.length) controlStates.value[channel] else "未确认"
                }
                return states.value[channel]
            }
            val channelState = ::gen_channelState_fn
            // Index of the interlocked partner, -1 for none; the demo data has no interlocks.
            fun gen_channelMate_fn(channel: Number): Number {
                return if (controlMode.value) pairedChannel(channel, controlPairs.value) else -1
            }
            val channelMate = ::gen_channelMate_fn
            // The gateway's group text picks the group when it names one; otherwise the channel's
            // position does, as in the demo data.
            fun gen_configuredGroupIndex_fn(channelIndex: Number): Number {
                if (controlMode.value && channelIndex < controlGroups.value.length) {
                    val index = deviceGroups.indexOf(controlGroups.value[channelIndex])
                    // index > 0 rejects both -1 (text not in deviceGroups) and 0 (the text 全部). So
                    // a gateway group of 全部 or "" falls back to the channel's position, while 灌溉
                    // gives 2.
                    if (index > 0) {
                        return index
                    }
                }
                return groupIndex(channelIndex)
            }
            val configuredGroupIndex = ::gen_configuredGroupIndex_fn
            fun gen_displayGroupIndex_fn(channelIndex: Number): Number {
                // Groups out of range map to 0, so tapping such a channel's group label clears the
                // group filter instead of selecting an unknown group.
                val value = configuredGroupIndex(channelIndex)
                return if (value > 0 && value < deviceGroups.length) value else 0
            }
            val displayGroupIndex = ::gen_displayGroupIndex_fn
            fun gen_displayGroup_fn(channelIndex: Number): String {
                // Channels whose group is not 1 to 4 are labelled 其他.
                val value = configuredGroupIndex(channelIndex)
                return if (value > 0 && value < deviceGroups.length) deviceGroups[value] else "其他"
            }
            val displayGroup = ::gen_displayGroup_fn
            fun gen_deviceGroupIcon_fn(channelIndex: Number): String {
                // Groups outside the icon list fall back to the icon at index 0.
                val value = configuredGroupIndex(channelIndex)
                return groupIcons[if (value > 0 && value < groupIcons.length) value else 0]
            }
            val deviceGroupIcon = ::gen_deviceGroupIcon_fn
            fun gen_groupCount_fn(group: Number): Number {
                // Counts over the demo names list, not over a fixed 16 channels. Group 0 counts
                // every name, so its result equals the number of names.
                var count: Number = 0
                var i: Number = 0
                while (i < data.value.names.length) {
                    if (numberEquals(group, 0) || numberEquals(configuredGroupIndex(i), group)) {
                        count++
                    }
                    i++
                }
                return count
            }
            val groupCount = ::gen_groupCount_fn
            fun gen_changeGroup_fn(index: Number) {
                group.value = index
            }
            val changeGroup = ::gen_changeGroup_fn
            // Resets both the search text and the group, so every channel passes the filter again.
            fun gen_clearFilter_fn() {
                search.value = ""
                group.value = 0
            }
            val clearFilter = ::gen_clearFilter_fn
            // Channel actions. Against the gateway the command goes to sendControl; on demo data
            // each channel passes through a short transition, and the command is logged.
            fun gen_operate_fn(channels: UTSArray<Number>, action: String) {
                // Nothing happens after leave or for an empty channel list, so a late tap or an
                // empty batch sends no command.
                if (!active || numberEquals(channels.length, 0)) {
                    return
                }
                if (controlMode.value) {
                    // The offline and busy checks run only when canControl is true and the action
                    // is not 全部停止. In every other case the command goes straight to sendControl.
                    if (canControl.value && action != "全部停止") {
                        if (!controlOnline.value) {
                            toast("网关离线，暂不可操作")
                            return
                        }
                        // A non-empty busy list or a dispatch still in progress blocks a new
                        // command until the earlier one finishes.
                        if (controlBusy.value.length > 0 || controlDispatching.value) {
                            toast("上一条指令尚未完成，请稍候")
                            return
                        }
                    }
                    sendControl(channels, action)
                    return
                }
                val labels = _uA<String>()
                for (channel in channels) {
                    // clearGroup runs before the version is read. The closure below therefore
                    // holds the new version, and any earlier transition of this channel is
                    // cancelled.
                    clearGroup(channel)
                    // Removing the channel first means a jog repeated on the same channel is
                    // listed only once.
                    jogChannels.value = jogChannels.value.filter(fun(item: Number): Boolean {
                        return !numberEquals(item, channel)
                    })
                    val version = versions[channel]
                    // Any action other than 开启 and 停止 counts as a jog; the only such caller here
                    // passes 点动.
                    val jog = action != "开启" && action != "停止"
                    // Transitional label shown until done runs: 启动中 for open, 停止中 for stop, 点动中
                    // for jog.
                    states.value[channel] = if (action == "开启") "启动中" else if (action == "停止") "停止中" else "点动中"
                    val done = fun() {
                        // Drops out after a leave, or when a newer command has bumped this
                        // channel's version.
                        if (!active || !numberEquals(version, versions[channel])) {
                            return
                        }
                        waitTimers[channel] = 0
                        jogTimers[channel] = 0
                        // Only an open ends in 运行中; a stop and a finished jog both end at 已停止.
                        states.value[channel] = if (action == "开启") "运行中" else "已停止"
                        jogChannels.value = jogChannels.value.filter(fun(item: Number): Boolean {
                            return !numberEquals(item, channel)
                        })
                    }
                    // Jogs last 3000 ms; opens and stops last 1000 ms. Example: a jog of channel 5
                    // at t = 0 shows 点动中 with the jog hint, and at t = 3 s the channel shows 已停止
                    // and leaves jogChannels.
                    if (jog) {
                        jogChannels.value = jogChannels.value.concat(_uA<Number>(channel))
                        jogTimers[channel] = setTimeout(done, 3000)
                    } else {
                        waitTimers[channel] = setTimeout(done, 1000)
                    }
                    labels.push(channelName(channel))
                }
                // The data copy is unchanged; commit is called only to store and log the command.
                // A single channel is passed as the log channel, several as -1. Example: opening
                // two channels named A and B logs "A、B 开启".
                if (commit(copyData(data.value), labels.join("、") + " " + action, if (numberEquals(channels.length, 1)) channels[0] else -1)) {
                    toast(action + "：" + labels.join("、"))
                }
            }
            val operate = ::gen_operate_fn
            fun gen_openChannel_fn(channel: Number) {
                operate(_uA<Number>(channel), "开启")
            }
            val openChannel = ::gen_openChannel_fn
            fun gen_stopChannel_fn(channel: Number) {
                operate(_uA<Number>(channel), "停止")
            }
            val stopChannel = ::gen_stopChannel_fn
            fun gen_jogChannel_fn(channel: Number) {
                operate(_uA<Number>(channel), "点动")
            }
            val jogChannel = ::gen_jogChannel_fn
            fun gen_toggleChannel_fn(channel: Number) {
                // Gateway mode treats a read state of 1 as running. Demo mode also counts 启动中 as
                // running, so toggling during a start sends a stop.
                val running = if (controlMode.value) {
                    channel < controlReadStates.value.length && numberEquals(controlReadStates.value[channel], 1)
                } else {
                    states.value[channel] == "运行中" || states.value[channel] == "启动中"
                }
                operate(_uA<Number>(channel), if (running) "停止" else "开启")
            }
            val toggleChannel = ::gen_toggleChannel_fn
            fun gen_allStop_fn() {
                // Gateway path: all 16 channels, without operate's online and busy checks. Demo
                // path: outputs stop before the log entry is written, so they stop even if the
                // write fails.
                if (controlMode.value) {
                    sendControl(_uA<Number>(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15), "全部停止")
                    return
                }
                stopOutputs()
                if (commit(copyData(data.value), "全部停止", -1)) {
                    toast("已全部停止")
                }
            }
            val allStop = ::gen_allStop_fn
            fun gen_selectChannel_fn(channel: Number) {
                // Toggles membership; a newly ticked channel is appended at the end.
                selected.value = if (selected.value.includes(channel)) {
                    selected.value.filter(fun(item: Number): Boolean {
                        return !numberEquals(item, channel)
                    })
                } else {
                    selected.value.concat(_uA<Number>(channel))
                }
            }
            val selectChannel = ::gen_selectChannel_fn
            fun gen_selectAll_fn() {
                // With 16 or more selected, the tap clears the selection. With any fewer, even 15,
                // it selects channels 0 to 15.
                if (selected.value.length >= 16) {
                    selected.value = _uA()
                    return
                }
                val all = _uA<Number>()
                while (all.length < 16) {
                    all.push(all.length)
                }
                selected.value = all
            }
            val selectAll = ::gen_selectAll_fn
            fun gen_batch_fn(action: String) {
                // Only opens the confirmation; nothing is sent until confirmModal runs.
                if (numberEquals(selected.value.length, 0)) {
                    toast("请先选择通道")
                    return
                }
                modalAction.value = action
                modalKind.value = "batch"
            }
            val batch = ::gen_batch_fn
            fun gen_batchOn_fn() {
                batch("开启")
            }
            val batchOn = ::gen_batchOn_fn
            fun gen_batchOff_fn() {
                batch("停止")
            }
            val batchOff = ::gen_batchOff_fn
            // Opens the channel editor. On the gateway, channelConfig takes the baseline that
            // configureControl later checks against.
            fun gen_renameChannel_fn(channel: Number) {
                // In gateway mode an account without control rights cannot open the editor at all.
                // In demo mode every channel can be renamed.
                if (controlMode.value && !canControl.value) {
                    toast("当前账号没有控制权限")
                    return
                }
                modalChannel.value = channel
                modalName.value = channelName(channel)
                if (controlMode.value) {
                    val item = channelConfig(channel)
                    // Only an explicit true turns the switch on; a missing or false value leaves
                    // it off.
                    configEnabled.value = item.getBoolean("wiring_confirmed") == true
                    // A missing limit or interlock shows as "0", which confirmModal reads as no
                    // limit and no interlock.
                    configSeconds.value = (item.getNumber("max_run_seconds") ?: 0).toString(10)
                    configPeer.value = (item.getNumber("interlock") ?: 0).toString(10)
                } else {
                    // The demo editor shows only the name, so these drafts are simply cleared.
                    configEnabled.value = true
                    configSeconds.value = ""
                    configPeer.value = ""
                }
                modalKind.value = "edit"
            }
            val renameChannel = ::gen_renameChannel_fn
            fun gen_changeEnabled_fn(e: UniSwitchChangeEvent) {
                configEnabled.value = e.detail.value
            }
            val changeEnabled = ::gen_changeEnabled_fn
            // Only hides the modal. The drafts stay until renameChannel or batch fills them again.
            fun gen_cancelModal_fn() {
                modalKind.value = ""
            }
            val cancelModal = ::gen_cancelModal_fn
            fun gen_confirmModal_fn() {
                if (modalKind.value == "batch") {
                    // The selection is captured and cleared before operate runs, so the ticked
                    // boxes are reset as the modal closes, whether or not operate acts.
                    val channels = selected.value
                    selected.value = _uA()
                    modalKind.value = ""
                    operate(channels, modalAction.value)
                    return
                }
                val channel = modalChannel.value
                val name = modalName.value.trim()
                // An empty or whitespace-only name is refused in both modes, and the name is
                // stored trimmed.
                if (name.length == 0) {
                    toast("请输入通道名称")
                    return
                }
                if (controlMode.value) {
                    // Blank fields count as 0: no run limit, no interlock.
                    val secondsText = configSeconds.value.trim()
                    val peerText = configPeer.value.trim()
                    // 86400 is the number of seconds in one day (24 × 3600).
                    if (!validConfigurationInteger(secondsText, 0, 86400)) {
                        toast("最长运行时间须为0至86400的整数")
                        return
                    }
                    // Interlock peers are numbered from 1, unlike the 0-based channel indexes used
                    // everywhere else in this page.
                    val peer: Number = if (peerText.length == 0) 0 else parseFloat(peerText)
                    // A channel may not interlock with itself. For channel index 3, whose number
                    // is 4, entering 4 is refused.
                    if (!validConfigurationInteger(peerText, 0, 16) || numberEquals(peer, channel + 1)) {
                        toast("互锁通道须为0至16的其他通道号，0为不互锁")
                        return
                    }
                    // The modal closes only when the gateway accepts. On failure it stays open
                    // with the entered values, so the user can retry.
                    configureControl(channel, name, configEnabled.value, if (secondsText.length == 0) 0 else parseFloat(secondsText), peer, fun(ok: Boolean) {
                        if (ok) {
                            modalKind.value = ""
                            toast("通道配置已保存")
                        } else {
                            toast("保存失败，配置可能已变更，请刷新后重试")
                        }
                    })
                    return
                }
                // Demo rename: the copy gets the new name and is logged against that channel, and
                // the modal closes only if the write succeeds.
                val next = copyData(data.value)
                next.names[channel] = name
                if (commit(next, displayId(channel) + " 更名为 " + name, channel)) {
                    modalKind.value = ""
                    toast("通道名称已保存")
                }
            }
            val confirmModal = ::gen_confirmModal_fn
            // changeCurve serves the monitor picker; changeTrend below does the same write under
            // the name the value cards use.
            fun gen_changeCurve_fn(index: Number) {
                curve.value = index
            }
            val changeCurve = ::gen_changeCurve_fn
            // Bound to the value cards: tapping one shows its trend in the chart above.
            fun gen_changeTrend_fn(index: Number) {
                curve.value = index
            }
            val changeTrend = ::gen_changeTrend_fn
            // The overview's overlay shows or hides a curve; elsewhere the tapped curve is shown.
            fun gen_toggleCurve_fn(index: Number) {
                if (!numberEquals(props.pageIndex, 0)) {
                    curve.value = index
                    return
                }
                curveVisible.value = if (curveVisible.value.includes(index)) {
                    curveVisible.value.filter(fun(item: Number): Boolean {
                        return !numberEquals(item, index)
                    })
                } else {
                    curveVisible.value.concat(_uA<Number>(index))
                }
            }
            val toggleCurve = ::gen_toggleCurve_fn
            // The charts take the new range at once; the live refresh uses it from the next tick.
            fun gen_changeRange_fn(index: Number) {
                rangeIndex.value = index
            }
            val changeRange = ::gen_changeRange_fn
            fun gen_liveValue_fn(index: Number): String {
                return liveValue(index)
            }
            val liveValue = ::gen_liveValue_fn
            fun gen_liveState_fn(index: Number): String {
                return liveState(index)
            }
            val liveState = ::gen_liveState_fn
            // Live mode exports the live series; otherwise the demo samples of the chosen range.
            fun gen_handleExport_fn() {
                // The file name uses the demo house name in both branches.
                val name = data.value.houseName + "-环境数据.csv"
                if (liveMode.value) {
                    exportCsv(name, liveCsv(liveNames, liveUnits))
                } else {
                    exportCsv(name, makeCsv(rangeHours[rangeIndex.value], anchor.value))
                }
            }
            val handleExport = ::gen_handleExport_fn
            fun gen_createRule_fn() {
                // Starts from a fresh draft with no selected rule, so the editor title reads 新建策略.
                // saveRule then appends the rule unless its id is already in the list.
                ruleDraft.value = newRule()
                ruleValue.value = ruleDraft.value.value.toString(10)
                selectedRule.value = ""
                editing.value = true
            }
            val createRule = ::gen_createRule_fn
            // The draft is a copy, so the list keeps the stored rule until it is saved.
            fun gen_editRule_fn(rule: DemoRule) {
                selectedRule.value = rule.id
                ruleDraft.value = DemoRule(rule.id, rule.name, rule.kind, rule.metric, rule.op, rule.value, rule.time, rule.channel, rule.action, rule.enabled)
                ruleValue.value = rule.value.toString(10)
                editing.value = true
            }
            val editRule = ::gen_editRule_fn
            fun gen_editSelectedRule_fn() {
                // Looks the selection up in the stored rules, so a selection whose rule is gone
                // shows the toast instead of opening an editor.
                val rule = data.value.rules.find(fun(item: DemoRule): Boolean {
                    return item.id == selectedRule.value
                })
                if (rule == null) {
                    toast("请先选择策略")
                    return
                }
                editRule(rule)
            }
            val editSelectedRule = ::gen_editSelectedRule_fn
            // Applies the checks readData makes on stored rules, so a saved rule is never reseeded.
            fun gen_saveRule_fn() {
                val draft = ruleDraft.value
                // The threshold is parsed for both kinds, so a timed rule still needs a numeric
                // threshold text.
                val value = numeric(ruleValue.value)
                val name = draft.name.trim()
                if (name.length == 0) {
                    toast("请输入策略名称")
                    return
                }
                if (!isFinite(value)) {
                    toast("请输入有效的阈值")
                    return
                }
                // The time is checked for both kinds: 08:00 and 23:59 pass, while 8:00 and 24:00
                // do not.
                if (!UTSRegExp("^([01]\\d|2[0-3]):[0-5]\\d$", "").test(draft.time)) {
                    toast("请输入00:00至23:59的执行时刻")
                    return
                }
                // Index bounds: the channel must be 0 to 15 and the metric inside metricNames.
                // Kind and action must match a picker string exactly.
                if (draft.channel < 0 || draft.channel > 15 || draft.metric < 0 || draft.metric >= metricNames.length || !ruleKinds.includes(draft.kind) || !ruleActions.includes(draft.action)) {
                    toast("请检查策略的指标、通道和动作")
                    return
                }
                // The saved rule takes the trimmed name and the parsed value; everything else
                // comes from the draft.
                val rule = DemoRule(draft.id, name, draft.kind, draft.metric, draft.op, value, draft.time, draft.channel, draft.action, draft.enabled)
                val next = copyData(data.value)
                // Upsert by id: an unknown id is appended, and an existing one is replaced in
                // place, so the list order is kept.
                val index = next.rules.findIndex(fun(item: DemoRule): Boolean {
                    return item.id == rule.id
                })
                if (index < 0) {
                    next.rules.push(rule)
                } else {
                    next.rules[index] = rule
                }
                if (commit(next, "保存策略：" + name, rule.channel)) {
                    editing.value = false
                    selectedRule.value = rule.id
                    toast("策略已保存")
                }
            }
            val saveRule = ::gen_saveRule_fn
            fun gen_cancelRule_fn() {
                editing.value = false
            }
            val cancelRule = ::gen_cancelRule_fn
            fun gen_deleteRule_fn(id: String) {
                // An unknown id returns before anything is written, so nothing is logged.
                val next = copyData(data.value)
                val rule = next.rules.find(fun(item: DemoRule): Boolean {
                    return item.id == id
                })
                if (rule == null) {
                    return
                }
                next.rules = next.rules.filter(fun(item: DemoRule): Boolean {
                    return item.id != id
                })
                // The log entry takes the deleted rule's channel.
                if (commit(next, "删除策略：" + rule.name, rule.channel)) {
                    toast("策略已删除")
                }
            }
            val deleteRule = ::gen_deleteRule_fn
            fun gen_deleteSelectedRule_fn() {
                // After the delete attempt, the selection and the editor are cleared.
                if (selectedRule.value.length == 0) {
                    toast("请先选择策略")
                    return
                }
                deleteRule(selectedRule.value)
                selectedRule.value = ""
                editing.value = false
            }
            val deleteSelectedRule = ::gen_deleteSelectedRule_fn
            fun gen_toggleRule_fn(id: String) {
                val next = copyData(data.value)
                val rule = next.rules.find(fun(item: DemoRule): Boolean {
                    return item.id == id
                })
                if (rule == null) {
                    return
                }
                // The toggled state decides both the log prefix and the toast text.
                rule.enabled = !rule.enabled
                if (commit(next, (if (rule.enabled) "启用策略：" else "停用策略：") + rule.name, rule.channel)) {
                    toast(if (rule.enabled) "策略已启用" else "策略已停用")
                }
            }
            val toggleRule = ::gen_toggleRule_fn
            fun gen_changeRuleKind_fn(index: Number) {
                // Kind, operator and action are stored as strings; metric and channel are stored
                // as indexes. Each picker index maps to its entry in the matching list.
                ruleDraft.value.kind = ruleKinds[index]
            }
            val changeRuleKind = ::gen_changeRuleKind_fn
            fun gen_changeRuleMetric_fn(index: Number) {
                ruleDraft.value.metric = index
            }
            val changeRuleMetric = ::gen_changeRuleMetric_fn
            fun gen_changeOperator_fn(index: Number) {
                ruleDraft.value.op = operators[index]
            }
            val changeOperator = ::gen_changeOperator_fn
            fun gen_changeRuleChannel_fn(index: Number) {
                ruleDraft.value.channel = index
            }
            val changeRuleChannel = ::gen_changeRuleChannel_fn
            fun gen_changeRuleAction_fn(index: Number) {
                ruleDraft.value.action = ruleActions[index]
            }
            val changeRuleAction = ::gen_changeRuleAction_fn
            // Five rules per page; the page is 0-based.
            fun gen_previousRules_fn() {
                if (rulePage.value > 0) {
                    rulePage.value--
                }
            }
            val previousRules = ::gen_previousRules_fn
            fun gen_nextRules_fn() {
                // Advances only while a later page has rules. With 12 rules, page 1 moves to 2
                // because 10 < 12, but page 2 stays because 15 is not below 12.
                if ((rulePage.value + 1) * 5 < data.value.rules.length) {
                    rulePage.value++
                }
            }
            val nextRules = ::gen_nextRules_fn
            fun gen_saveHouse_fn() {
                // Name, crop and area are required after trimming; the description may be empty.
                val name = houseName.value.trim()
                val cropText = crop.value.trim()
                val areaText = area.value.trim()
                if (name.length == 0 || cropText.length == 0 || areaText.length == 0) {
                    toast("请填写大棚名称、作物和区域")
                    return
                }
                if (managementMode.value) {
                    // In server mode the demo data is not touched. A successful save refreshes the
                    // management data, so the drafts follow the stored values.
                    saveManagementHouse(name, cropText, areaText, description.value.trim(), fun(ok: Boolean) {
                        toast(if (ok) "大棚信息已保存" else "保存失败，请检查权限或网络")
                        if (ok) {
                            refreshManaged()
                        }
                    })
                    return
                }
                val next = copyData(data.value)
                next.houseName = name
                next.crop = cropText
                next.area = areaText
                next.description = description.value.trim()
                if (commit(next, "更新大棚信息", -1)) {
                    toast("大棚信息已保存")
                }
            }
            val saveHouse = ::gen_saveHouse_fn
            // Every pair must be two numbers with the lower one not above the upper one.
            fun gen_saveThresholds_fn() {
                val lows = _uA<Number>()
                val highs = _uA<Number>()
                var i: Number = 0
                // Walks the low drafts. A missing high counts as "" and fails like any non-number.
                // Example: 30 and 25 are refused because the lower is above the upper, while 25
                // and 25 pass.
                while (i < lowDraft.value.length) {
                    val low = numeric(lowDraft.value[i])
                    val high = numeric(if (i < highDraft.value.length) highDraft.value[i] else "")
                    if (!isFinite(low) || !isFinite(high) || low > high) {
                        // The label falls back to the key when metricNames is shorter than the
                        // drafts.
                        toast((if (i < metricNames.length) metricNames[i] else keys[i]) + "：请填写数字，且下限不高于上限")
                        return
                    }
                    lows.push(low)
                    highs.push(high)
                    i++
                }
                if (managementMode.value) {
                    // The server call receives the draft strings; the parsed arrays are used only
                    // for the demo data.
                    saveManagementThresholds(lowDraft.value, highDraft.value, fun(ok: Boolean) {
                        toast(if (ok) "阈值已保存" else "阈值未保存，请检查权限或网络")
                        if (ok) {
                            refreshManaged()
                        }
                    })
                    return
                }
                val next = copyData(data.value)
                next.lows = lows
                next.highs = highs
                if (commit(next, "更新环境阈值", -1)) {
                    toast("阈值已保存")
                }
            }
            val saveThresholds = ::gen_saveThresholds_fn
            fun gen_setLow_fn(index: Number, e: UniInputEvent) {
                // Writes one entry of the draft array in place. The index comes from
                // thresholdMetric when the input fires.
                lowDraft.value[index] = e.detail.value
            }
            val setLow = ::gen_setLow_fn
            fun gen_setHigh_fn(index: Number, e: UniInputEvent) {
                highDraft.value[index] = e.detail.value
            }
            val setHigh = ::gen_setHigh_fn
            fun gen_changeThresholdMetric_fn(index: Number) {
                thresholdMetric.value = index
            }
            val changeThresholdMetric = ::gen_changeThresholdMetric_fn
            fun gen_confirmAlert_fn(id: String) {
                if (managementMode.value) {
                    confirmManagementAlert(id, fun(ok: Boolean) {
                        toast(if (ok) "告警已确认" else "确认失败，请检查权限或网络")
                        if (ok) {
                            refreshManaged()
                        }
                    })
                    return
                }
                val next = copyData(data.value)
                val alert = next.alerts.find(fun(item: DemoAlert): Boolean {
                    return item.id == id
                })
                // Unknown or already confirmed alerts are left as they are, so a second tap writes
                // and logs nothing.
                if (alert == null || alert.confirmedAt.length > 0) {
                    return
                }
                // Stored as ISO time text and shown through localTime.
                alert.confirmedAt = Date().toISOString()
                if (commit(next, "确认告警：" + alert.text, -1)) {
                    toast("告警已确认")
                }
            }
            val confirmAlert = ::gen_confirmAlert_fn
            fun gen_changeAlertFilter_fn(index: Number) {
                alertFilter.value = index
            }
            val changeAlertFilter = ::gen_changeAlertFilter_fn
            // The line under an alert: when it first occurred.
            fun gen_alertText_fn(iso: String): String {
                return if (iso.length == 0) "" else "首次出现 " + alertTime(iso)
            }
            val alertText = ::gen_alertText_fn
            fun gen_syncTime_fn() {
                // Only the displayed text changes; no clock is set.
                displayTime.value = localTime(Date().toISOString())
                toast("已同步为本机时间")
            }
            val syncTime = ::gen_syncTime_fn
            // Ten log rows per page, over the server's operations or the demo log.
            fun gen_previousLogs_fn() {
                if (logPage.value > 0) {
                    logPage.value--
                }
            }
            val previousLogs = ::gen_previousLogs_fn
            fun gen_nextLogs_fn() {
                // The total follows the mode, as the list does. Example: 23 rows make pages 0 to
                // 2, and page 2 stays because 30 is not below 23.
                val total = if (managementMode.value) managementOperations.value.length else data.value.logs.length
                if ((logPage.value + 1) * 10 < total) {
                    logPage.value++
                }
            }
            val nextLogs = ::gen_nextLogs_fn
            // Joins actor, text and result with " · ", skipping empty parts, and uses kind when
            // there is no text. Example: actor A, text 开启 and result failed give "A · 开启 · 失败". An
            // unknown result is shown as it came.
            fun gen_logResult_fn(item: UTSJSONObject): String {
                val actor = item.getString("actor") ?: ""
                val text = item.getString("text") ?: (item.getString("kind") ?: "")
                val result = item.getString("result") ?: ""
                val label = if (result == "success" || result == "succeeded" || result == "ok" || result == "confirmed") "成功" else if (result == "failed") "失败" else if (result == "partial") "部分成功" else if (result == "queued") "排队中" else if (result == "executing") "执行中" else result
                return (if (actor.length > 0) actor + " · " else "") + text + (if (label.length > 0) " · " + label else "")
            }
            val logResult = ::gen_logResult_fn
            fun gen_logWarning_fn(item: UTSJSONObject): Boolean {
                // Any non-empty result outside the four success words counts as a warning,
                // including queued and executing.
                val result = item.getString("result") ?: ""
                return result.length > 0 && result != "success" && result != "succeeded" && result != "ok" && result != "confirmed"
            }
            val logWarning = ::gen_logWarning_fn
            onMounted(fun() {
                // mounted must be set before show runs, because show returns without it.
                mounted = true
                // openAlerts on another page asked the settings page to bring its alerts forward.
                if (numberEquals(props.pageIndex, 4) && takeAlertFocus()) {
                    alertFocus.value = true
                }
                // The time card starts with the mount time.
                displayTime.value = localTime(Date().toISOString())
                show()
            })
            onPageShow(fun() {
                // When active is already true this call does nothing, so it does not overlap with
                // the show from onMounted.
                show()
            })
            onPageHide(fun() {
                // Hiding the page runs the same teardown as navigating away.
                leave()
            })
            // GenApp reports the app going to the background and back with these events.
            uni__on("gh-demo-show", show)
            uni__on("gh-demo-hide", leave)
            onUnmounted(fun() {
                // The listeners are removed before leave, and mounted is cleared last, so no later
                // show can restart the page.
                uni__off("gh-demo-show", show)
                uni__off("gh-demo-hide", leave)
                leave()
                mounted = false
            })
            // Demo curves are images of the first nine metrics; live curves cover every live metric.
            val demoCurveNames = _uA<String>()
            val liveCurveNames = liveNames
            // Stops at nine names or at the length of metricNames, whichever is smaller.
            while (demoCurveNames.length < 9 && demoCurveNames.length < metricNames.length) {
                demoCurveNames.push(metricNames[demoCurveNames.length])
            }
            // Rebuilt on every render. The lists, pages and filters below are derived from the
            // refs each time, so no derived value has to be kept in sync.
            return fun(): Any? {
                val Switch = resolveComponent("switch")
                // Snapshots for this render; handlers read the refs again when they run.
                val page = props.pageIndex
                val live = liveMode.value
                val server = managementMode.value
                val house: UTSJSONObject = managementHouse.value
                // Server alerts come as two lists, all and active. In demo mode the active list is
                // derived as the alerts without a confirmation time.
                val alerts: UTSArray<DemoAlert> = if (server) managementAlerts.value else data.value.alerts
                val openAlertList: UTSArray<DemoAlert> = if (server) managementActiveAlerts.value else data.value.alerts.filter(fun(item: DemoAlert): Boolean {
                    return item.confirmedAt.length == 0
                })
                // Metric cards: the 17 live metrics in live mode, the demo samples otherwise.
                val metricIndexes = _uA<Number>()
                // The card count follows the mode: the length of liveNames in live mode, of
                // metricNames otherwise.
                while (metricIndexes.length < (if (live) liveNames.length else metricNames.length)) {
                    metricIndexes.push(metricIndexes.length)
                }
                val metricCard = fun(i: Number, mini: Boolean): Any {
                    // Demo values come from sample. Live cards take their text from liveValue, so
                    // value stays NaN and is not shown.
                    val value: Number = if (live) NaN else sample(240, i)
                    val state = if (live) {
                        liveState(i)
                    } else if (i < data.value.lows.length) {
                        // Demo state compares the sample with that metric's stored lower and upper
                        // bounds, as a fresh reading.
                        thresholdState(value, "fresh", data.value.lows[i], data.value.highs[i])
                    } else {
                        ""
                    }
                    // Only full-size cards whose metric has a curve react to taps. Overview cards
                    // are mini and never change the curve.
                    val hasTrend = !mini && i < (if (live) liveCurveNames.length else demoCurveNames.length)
                    return _cE("view", _uM("key" to i, "class" to _nC(_uA("metric-card", if (hasTrend && numberEquals(curve.value, i)) "metric-current" else "")), "onClick" to fun() {
                        if (hasTrend) {
                            changeTrend(i)
                        }
                    }), _uA(
                        _cE("text", _uM("class" to "demo-muted"), _tD(if (live) liveNames[i] else metricNames[i]), 1),
                        _cE("view", _uM("class" to "metric-value-row"), _uA(
                            _cE("text", _uM("class" to "metric-value"), _tD(if (live) liveValue(i) else value.toString(10)), 1),
                            _cE("text", _uM("class" to "metric-unit"), _tD(if (live) liveUnits[i] else units[i]), 1)
                        )),
                        _cE("text", _uM("class" to _nC(_uA("metric-state", if (state == "正常") "" else "metric-warn"))), _tD(state), 3),
                        if (isTrue(mini && i < 9)) {
                            // Mini cards draw a small curve only for the first nine metrics.
                            _cV(unref(GenComponentsDemoCurveClass), _uM("key" to 0, "metric" to i, "anchor" to anchor.value, "mini" to true), null, 8, _uA("anchor"))
                        } else {
                            _cC("v-if", true)
                        }
                    ), 10, _uA("onClick"))
                }
                // Channels that pass the group picker and the search text.
                val channels = _uA<Number>()
                var channelIndex: Number = 0
                // All 16 channel indexes are tested against both filters; group 0 lets every
                // channel through.
                while (channelIndex < 16) {
                    val text = search.value.trim()
                    // The id test compares against the upper-cased search text, while the name
                    // test uses the text as typed.
                    if ((numberEquals(group.value, 0) || numberEquals(configuredGroupIndex(channelIndex), group.value)) && (text.length == 0 || channelName(channelIndex).contains(text) || displayId(channelIndex).contains(text.uppercase()))) {
                        channels.push(channelIndex)
                    }
                    channelIndex++
                }
                val ruleCount = data.value.rules.length
                // Five rules per page, with at least one page. Example: 12 rules give 3 pages, and
                // a rulePage of 4 is shown as page 2 with rules 10 and 11.
                val rulePages = Math.max(1, Math.ceil(ruleCount / 5))
                val rulePageShown = Math.min(rulePage.value, rulePages - 1)
                val pageRules = _uA<DemoRule>()
                var ruleIndex: Number = rulePageShown * 5
                while (ruleIndex < ruleCount && ruleIndex < (rulePageShown + 1) * 5) {
                    pageRules.push(data.value.rules[ruleIndex])
                    ruleIndex++
                }
                // Timed rules read "每日 08:00". Condition rules read metric, operator, value and
                // unit, and an out-of-range metric keeps only operator and value. The target
                // channel's id, name and action follow the arrow.
                val ruleText = fun(rule: DemoRule): String {
                    val condition = if (rule.kind == "每日定时") {
                        "每日 " + rule.time
                    } else if (rule.metric < metricNames.length) {
                        metricNames[rule.metric] + " " + rule.op + " " + rule.value.toString(10) + " " + units[rule.metric]
                    } else {
                        rule.op + " " + rule.value.toString(10)
                    }
                    return condition + " → " + displayId(rule.channel) + " " + channelName(rule.channel) + " " + rule.action
                }
                val shownAlerts = alerts.filter(fun(item: DemoAlert): Boolean {
                    // With filter 1 an alert passes when it is unconfirmed. With filter 2 the
                    // comparison flips, so only confirmed alerts pass. Example: filter 2 and an
                    // empty confirmedAt give false == true, and the alert is hidden.
                    return numberEquals(alertFilter.value, 0) || (numberEquals(alertFilter.value, 1) == (item.confirmedAt.length == 0))
                })
                val logCount: Number = if (server) managementOperations.value.length else data.value.logs.length
                // Same scheme as the rules, with ten rows per page: 23 rows give 3 pages, and page
                // 2 lists rows 20 to 22.
                val logPages = Math.max(1, Math.ceil(logCount / 10))
                val logPageShown = Math.min(logPage.value, logPages - 1)
                // Rows are kept as indexes so the list can read either the server operation or the
                // demo log entry.
                val logRows = _uA<Number>()
                var logIndex: Number = logPageShown * 10
                while (logIndex < logCount && logIndex < (logPageShown + 1) * 10) {
                    logRows.push(logIndex)
                    logIndex++
                }
                val thresholdLabels = _uA<String>()
                while (thresholdLabels.length < lowDraft.value.length) {
                    val k = thresholdLabels.length
                    // metricNames labels a pair only when the drafts line up with it: in demo mode
                    // for every index inside metricNames, and in server mode only when keys has as
                    // many entries as metricNames. Otherwise the raw key names the pair.
                    thresholdLabels.push(if (k < metricNames.length && (!server || numberEquals(keys.length, metricNames.length))) metricNames[k] else if (k < keys.length) keys[k] else "")
                }
                // State of a threshold pair: the server's reading of that metric, or the demo sample.
                val thresholdText = fun(k: Number): String {
                    if (server) {
                        val item = managementThresholds.value.find(fun(entry: UTSJSONObject): Boolean {
                            // Pair k is matched to its server entry by keys[k], the same order
                            // applyManagement used to fill the drafts.
                            return k < keys.length && entry.getString("metric") == keys[k]
                        })
                        // Missing fields become NaN bounds or no_data freshness before
                        // thresholdState sees them.
                        return if (item == null) "" else thresholdState(item.getNumber("value") ?: NaN, item.getString("freshness") ?: "no_data", item.getNumber("lower") ?: NaN, item.getNumber("upper") ?: NaN)
                    }
                    // Demo mode reads the same sample the value cards show and compares it with
                    // the stored bounds, not the drafted ones.
                    return if (k < metricNames.length && k < data.value.lows.length) thresholdState(sample(240, k), "fresh", data.value.lows[k], data.value.highs[k]) else ""
                }
                // Built by a function so the settings section can place the alert card either
                // first or after the thresholds without repeating it.
                val alertSection = fun(): Any {
                    return _cE("view", _uM("key" to "alerts", "class" to _nC(_uA("demo-card", if (alertFocus.value) "alert-focus" else ""))), _uA(
                        _cE("text", _uM("class" to "demo-card-title"), "告警记录"),
                        if (isTrue(alertFocus.value)) {
                            _cE("text", _uM("key" to 0, "class" to "demo-muted"), "已定位到告警记录")
                        } else {
                            _cC("v-if", true)
                        },
                        _cV(unref(GenComponentsDemoPickerClass), _uM("options" to alertFilters, "value" to alertFilter.value, "onChange" to changeAlertFilter), null, 8, _uA("value")),
                        if (numberEquals(shownAlerts.length, 0)) {
                            _cE("text", _uM("key" to 1, "class" to "demo-muted"), "暂无告警")
                        } else {
                            _cC("v-if", true)
                        },
                        _cE(Fragment, null, RenderHelpers.renderList(shownAlerts, fun(item, index, __index, _cached): Any {
                            return _cE("view", _uM("key" to item.id, "class" to "demo-row"), _uA(
                                _cE("text", _uM("class" to "demo-body"), _tD(item.text), 1),
                                _cE("text", _uM("class" to "demo-muted"), _tD(alertText(item.at ?: "")), 1),
                                if (isTrue(!server && item.confirmedAt.length > 0)) {
                                    // The confirmation time is shown only for demo alerts. A
                                    // server alert shows only the confirm button while it is
                                    // unconfirmed.
                                    _cE("text", _uM("key" to 0, "class" to "demo-muted"), "已确认 · " + _tD(localTime(item.confirmedAt)), 1)
                                } else {
                                    _cC("v-if", true)
                                },
                                if (item.confirmedAt.length == 0) {
                                    _cE("view", _uM("key" to 1, "class" to "demo-actions"), _uA(
                                        _cE("text", _uM("class" to "demo-warn"), "未确认"),
                                        _cE("button", _uM("size" to "mini", "class" to "demo-button", "onClick" to fun() {
                                            // confirmAlert sends this to the server or applies it
                                            // to a demo copy, depending on managementMode.
                                            confirmAlert(item.id)
                                        }), "确认", 8, _uA("onClick"))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            ))
                        }), 128)
                    ))
                }
                // Root layout: the header, then exactly one of the verification placeholder, the
                // loading placeholder or the section scroller, then the channel modal and the tab
                // bar.
                return _cE("view", _uM("class" to "demo-page"), _uA(
                    _cE("view", _uM("class" to "demo-header"), _uA(
                        _cE("view", _uM("class" to "demo-header-top"), _uA(
                            _cE("text", _uM("class" to "demo-title"), _tD(titles[page]), 1),
                            _cE("view", _uM("class" to "demo-header-actions"), _uA(
                                _cE("text", _uM("class" to "demo-link", "onClick" to reload), "重新载入"),
                                _cE("text", _uM("class" to "demo-link", "onClick" to originalHome), "原始首页"),
                                _cE("text", _uM("class" to "demo-link", "onClick" to handleLogout), "退出登录")
                            ))
                        )),
                        if (authorized.value && !loading.value && gatewayNames.value.length > 0) {
                            // The gateway picker appears only once the page is authorized and
                            // loaded and at least one gateway name is known.
                            _cE("view", _uM("key" to 0, "class" to "demo-gateway"), _uA(
                                _cE("text", _uM("class" to "demo-label"), "网关"),
                                _cV(unref(GenComponentsDemoPickerClass), _uM("options" to gatewayNames.value, "value" to (if (gatewayIndex.value >= 0) gatewayIndex.value else gatewayItems.value.findIndex(fun(item: UTSJSONObject): Boolean {
                                    return item.getString("sn") == gatewaySN.value
                                })), "onChange" to changeGateway), null, 8, _uA("options", "value"))
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        if (notice.value.length > 0) {
                            _cE("text", _uM("key" to 1, "class" to "demo-notice"), _tD(notice.value), 1)
                        } else {
                            _cC("v-if", true)
                        },
                        if (error.value.length > 0) {
                            _cE("text", _uM("key" to 2, "class" to "demo-error"), _tD(error.value), 1)
                        } else {
                            _cC("v-if", true)
                        }
                    )),
                    // 会话校验通过前只显示占位内容
                    if (isTrue(!authorized.value)) {
                        _cE("view", _uM("key" to 0, "class" to "demo-placeholder"), _uA(
                            _cE("text", _uM("class" to "demo-muted"), "正在验证登录…")
                        ))
                    } else if (isTrue(loading.value)) {
                        _cE("view", _uM("key" to 1, "class" to "demo-placeholder"), _uA(
                            _cE("text", _uM("class" to "demo-muted"), "正在加载…")
                        ))
                    } else {
                        // Each section below is rendered only when page equals its number.
                        _cE("scroll-view", _uM("key" to 2, "class" to "demo-scroll", "scroll-y" to ""), _uA(
                            if (numberEquals(page, 0)) {
                                // House name precedence: a non-empty server name, then a non-empty
                                // live name, then the demo name.
                                _cE("view", _uM("key" to 0), _uA(
                                    _cE("view", _uM("class" to "demo-card house-card"), _uA(
                                        _cE("text", _uM("class" to "house-name"), _tD(if (server && (house.getString("name") ?: "").length > 0) house.getString("name") else if (live && liveName.value.length > 0) liveName.value else data.value.houseName), 1),
                                        _cE("text", _uM("class" to "demo-muted"), "作物：" + _tD(if (server) house.getString("crop") ?: "" else data.value.crop) + " · 区域：" + _tD(if (server) house.getString("area") ?: "" else data.value.area), 1),
                                        _cE("text", _uM("class" to "demo-body"), _tD(if (server) house.getString("description") ?: "" else data.value.description ?: ""), 1)
                                    )),
                                    _cE("view", _uM("class" to "demo-shortcuts"), _uA(
                                        _cE("text", _uM("class" to "demo-shortcut", "onClick" to devicesPage), "设备控制"),
                                        _cE("text", _uM("class" to "demo-shortcut", "onClick" to monitorPage), "环境监测"),
                                        _cE("text", _uM("class" to "demo-shortcut", "onClick" to settingsPage), "系统管理")
                                    )),
                                    _cE("view", _uM("class" to "demo-card"), _uA(
                                        _cE("view", _uM("class" to "demo-actions"), _uA(
                                            _cE("text", _uM("class" to "demo-card-title"), "当前告警 " + _tD(openAlertList.length) + " 条", 1),
                                            _cE("button", _uM("size" to "mini", "class" to "demo-button", "onClick" to openAlerts), "查看告警", 8, _uA("onClick"))
                                        )),
                                        if (openAlertList.length > 0) {
                                            // Shows only the first open alert's text; the count
                                            // above covers the rest.
                                            _cE("text", _uM("key" to 0, "class" to "demo-warn"), _tD(openAlertList[0].text), 1)
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    )),
                                    _cE("view", _uM("class" to "demo-card"), _uA(
                                        _cE("text", _uM("class" to "demo-card-title"), if (live) "实时环境" else "环境概况（示例数据）"),
                                        if (isTrue(live)) {
                                            _cE("text", _uM("key" to 0, "class" to "demo-muted"), "数据来源：" + _tD(liveSource.value), 1)
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        _cE("view", _uM("class" to "metric-grid"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(metricIndexes, fun(i, index, __index, _cached): Any {
                                                return metricCard(i, true)
                                            }), 128)
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "demo-card"), _uA(
                                        _cE("text", _uM("class" to "demo-card-title"), "温湿光趋势"),
                                        _cE("view", _uM("class" to "demo-chips"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(_uA<Number>(0, 1, 2), fun(i, index, __index, _cached): Any {
                                                // The overlay chips offer only the first three
                                                // metrics, matching the initial curveVisible.
                                                return _cE("text", _uM("key" to i, "class" to _nC(_uA("demo-chip", if (curveVisible.value.includes(i)) "demo-chip-on" else "")), "onClick" to fun() {
                                                    toggleCurve(i)
                                                }), _tD(if (live) liveNames[i] else metricNames[i]), 11, _uA("onClick"))
                                            }), 64)
                                        )),
                                        _cV(unref(GenComponentsDemoCurveClass), _uM("metric" to 0, "anchor" to anchor.value, "overlay" to true, "hours" to rangeHours[rangeIndex.value], "visibleCurves" to curveVisible.value), null, 8, _uA("anchor", "hours", "visibleCurves"))
                                    ))
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            if (numberEquals(page, 1)) {
                                // The device section: gateway status and commands, then filters,
                                // batch controls and one row per filtered channel.
                                _cE("view", _uM("key" to 1), _uA(
                                    _cE("view", _uM("class" to "demo-card"), _uA(
                                        if (isTrue(!controlResolved.value)) {
                                            // Three states: the gateway is still being read, there
                                            // is no gateway and the demo channels are listed
                                            // below, or the gateway's details and warnings are
                                            // shown.
                                            _cE("text", _uM("key" to 0, "class" to "demo-muted"), "正在读取网关…")
                                        } else if (isTrue(!controlMode.value)) {
                                            _cE("text", _uM("key" to 1, "class" to "demo-muted"), "未连接网关，以下为本地示例设备")
                                        } else {
                                            _cE("view", _uM("key" to 2), _uA(
                                                _cE("text", _uM("class" to "demo-body"), _tD(controlGatewayInfo.value), 1),
                                                if (controlStatus.value.length > 0) {
                                                    // Known command statuses are translated; any other
                                                    // status is shown as it came.
                                                    _cE("text", _uM("key" to 0, "class" to "demo-muted"), "最近指令：" + _tD(if (controlStatus.value == "queued") "排队中" else if (controlStatus.value == "executing") "执行中" else if (controlStatus.value == "succeeded") "已完成" else if (controlStatus.value == "partial") "部分成功" else if (controlStatus.value == "failed") "失败" else controlStatus.value), 1)
                                                } else {
                                                    _cC("v-if", true)
                                                },
                                                if (isTrue(controlDispatching.value)) {
                                                    _cE("text", _uM("key" to 1, "class" to "demo-muted"), "指令下发中，请稍候")
                                                } else {
                                                    _cC("v-if", true)
                                                },
                                                if (controlFeedback.value.length > 0) {
                                                    _cE("text", _uM("key" to 2, "class" to "demo-warn"), _tD(controlFeedback.value), 1)
                                                } else {
                                                    _cC("v-if", true)
                                                },
                                                if (isTrue(controlModern.value)) {
                                                    // Chip temperature and voltage appear only for
                                                    // gateways flagged modern. The voltage line turns
                                                    // red only on an explicit true warning.
                                                    _cE("view", _uM("key" to 3, "class" to "demo-readings"), _uA(
                                                        _cE("text", _uM("class" to "demo-muted"), "芯片温度 " + _tD(gatewayTemperature.value), 1),
                                                        _cE("text", _uM("class" to "demo-muted"), "模块电压 " + _tD(gatewayVoltage.value), 1),
                                                        _cE("text", _uM("class" to _nC(_uA("demo-muted", if (gatewayVoltageWarning.value == true) "demo-warn" else ""))), "电压状态 " + _tD(gatewayVoltageStatus.value), 3)
                                                    ))
                                                } else {
                                                    _cC("v-if", true)
                                                },
                                                if (isTrue(!controlOnline.value)) {
                                                    _cE("text", _uM("key" to 4, "class" to "demo-warn"), "网关离线，暂不可操作")
                                                } else {
                                                    _cC("v-if", true)
                                                },
                                                if (isTrue(!canControl.value)) {
                                                    _cE("text", _uM("key" to 5, "class" to "demo-warn"), "当前账号只能查看设备，不能下发指令")
                                                } else {
                                                    _cC("v-if", true)
                                                },
                                                if (isTrue(controlSimulated.value)) {
                                                    _cE("text", _uM("key" to 6, "class" to "demo-muted"), "该网关为模拟设备")
                                                } else {
                                                    _cC("v-if", true)
                                                }
                                            ))
                                        },
                                        _cE("view", _uM("class" to "demo-actions"), _uA(
                                            if (isTrue(controlMode.value)) {
                                                // 查询状态 is offered only in gateway mode. The 全部停止
                                                // button next to it appears in both modes and runs
                                                // without the batch confirmation.
                                                _cE("button", _uM("key" to 0, "size" to "mini", "class" to "demo-button", "onClick" to queryGatewayState), "查询状态", 8, _uA("onClick"))
                                            } else {
                                                _cC("v-if", true)
                                            },
                                            _cE("button", _uM("size" to "mini", "class" to "demo-button demo-danger", "onClick" to allStop), "全部停止", 8, _uA("onClick"))
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "demo-card"), _uA(
                                        _cE("input", _uM("class" to "demo-input", "modelValue" to search.value, "onInput" to fun(e: UniInputEvent) {
                                            search.value = e.detail.value
                                        }, "placeholder" to "搜索通道名称或编号"), null, 40, _uA("modelValue", "onInput")),
                                        _cE("view", _uM("class" to "demo-actions"), _uA(
                                            _cV(unref(GenComponentsDemoPickerClass), _uM("options" to deviceGroups, "value" to group.value, "onChange" to changeGroup), null, 8, _uA("value")),
                                            _cE("text", _uM("class" to "demo-link", "onClick" to clearFilter), "清除筛选")
                                        )),
                                        _cE("view", _uM("class" to "demo-chips"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(_uA<Number>(1, 2, 3, 4), fun(g, index, __index, _cached): Any {
                                                // Chips cover groups 1 to 4 with their channel
                                                // counts; 全部 is reached through the picker above or
                                                // 清除筛选.
                                                return _cE("view", _uM("key" to g, "class" to _nC(_uA("demo-chip", if (numberEquals(group.value, g)) "demo-chip-on" else "")), "onClick" to fun() {
                                                    changeGroup(g)
                                                }), _uA(
                                                    _cE("image", _uM("class" to "demo-icon", "src" to groupIcons[g])),
                                                    _cE("text", _uM("class" to "demo-chip-text"), _tD(deviceGroups[g]) + " " + _tD(groupCount(g)), 1)
                                                ), 10, _uA("onClick"))
                                            }), 64)
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "demo-actions demo-batch"), _uA(
                                        _cE("text", _uM("class" to "demo-link", "onClick" to selectAll), if (selected.value.length >= 16) "取消全选" else "全选"),
                                        _cE("text", _uM("class" to "demo-muted"), "已选 " + _tD(selected.value.length) + " 路", 1),
                                        _cE("button", _uM("size" to "mini", "class" to "demo-button", "onClick" to batchOn), "批量开启", 8, _uA("onClick")),
                                        _cE("button", _uM("size" to "mini", "class" to "demo-button", "onClick" to batchOff), "批量停止", 8, _uA("onClick"))
                                    )),
                                    if (numberEquals(channels.length, 0)) {
                                        _cE("text", _uM("key" to 0, "class" to "demo-muted"), "没有符合条件的通道")
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    _cE(Fragment, null, RenderHelpers.renderList(channels, fun(channel, index, __index, _cached): Any {
                                        // State and interlock partner are read per row from the
                                        // gateway or the demo sources. The state text is green for
                                        // 运行中, plain for 已停止, and in the waiting colour for any
                                        // other state, transitional or unconfirmed.
                                        val state = channelState(channel)
                                        val mate = channelMate(channel)
                                        return _cE("view", _uM("key" to channel, "class" to _nC(_uA("channel-row", if (selected.value.includes(channel)) "channel-selected" else ""))), _uA(
                                            _cE("view", _uM("class" to "channel-top"), _uA(
                                                _cE("text", _uM("class" to "channel-check", "onClick" to fun() {
                                                    selectChannel(channel)
                                                }), if (selected.value.includes(channel)) "☑" else "☐", 8, _uA("onClick")),
                                                _cE("image", _uM("class" to "demo-icon", "src" to deviceGroupIcon(channel))),
                                                _cE("text", _uM("class" to "channel-name"), _tD(displayId(channel)) + " " + _tD(channelName(channel)), 1),
                                                _cE("text", _uM("class" to "demo-link", "onClick" to fun() {
                                                    // Tapping the group label filters by that group; a
                                                    // group outside 1 to 4 resets the filter to all.
                                                    changeGroup(displayGroupIndex(channel))
                                                }), _tD(displayGroup(channel)), 9, _uA("onClick"))
                                            )),
                                            _cE("view", _uM("class" to "channel-info"), _uA(
                                                _cE("text", _uM("class" to _nC(_uA("channel-state", if (state == "运行中") "state-on" else if (state == "已停止") "" else "state-wait"))), _tD(state), 3),
                                                if (mate >= 0) {
                                                    _cE("text", _uM("key" to 0, "class" to "demo-muted"), "互锁 " + _tD(displayId(mate)), 1)
                                                } else {
                                                    _cC("v-if", true)
                                                },
                                                if (isTrue(jogChannels.value.includes(channel) && state == "点动中")) {
                                                    // The hint's 3 seconds match the 3000 ms jog timer
                                                    // in operate.
                                                    _cE("text", _uM("key" to 1, "class" to "demo-muted"), "点动 3 秒")
                                                } else {
                                                    _cC("v-if", true)
                                                }
                                            )),
                                            _cE("view", _uM("class" to "demo-actions"), _uA(
                                                _cE("button", _uM("size" to "mini", "onClick" to fun() {
                                                    openChannel(channel)
                                                }), "开启", 8, _uA("onClick")),
                                                _cE("button", _uM("size" to "mini", "onClick" to fun() {
                                                    stopChannel(channel)
                                                }), "停止", 8, _uA("onClick")),
                                                _cE("button", _uM("size" to "mini", "onClick" to fun() {
                                                    jogChannel(channel)
                                                }), "点动", 8, _uA("onClick")),
                                                _cE("button", _uM("size" to "mini", "onClick" to fun() {
                                                    toggleChannel(channel)
                                                }), "切换", 8, _uA("onClick")),
                                                _cE("button", _uM("size" to "mini", "onClick" to fun() {
                                                    renameChannel(channel)
                                                }), "编辑", 8, _uA("onClick"))
                                            ))
                                        ), 2)
                                    }), 128)
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            if (numberEquals(page, 2)) {
                                // The curve picker lists live names in live mode and at most nine
                                // demo names otherwise. A curve index beyond the demo metrics, as
                                // live mode can leave it, falls back to metric 0 in the chart.
                                _cE("view", _uM("key" to 2), _uA(
                                    _cE("view", _uM("class" to "demo-card"), _uA(
                                        if (isTrue(live)) {
                                            // Source line: the live source and signal, or the demo
                                            // notice once the live lookup has resolved, or the
                                            // connecting notice before that.
                                            _cE("text", _uM("key" to 0, "class" to "demo-body"), "数据来源：" + _tD(liveSource.value) + " · 信号 " + _tD(liveGateway.value), 1)
                                        } else if (isTrue(liveResolved.value)) {
                                            _cE("text", _uM("key" to 1, "class" to "demo-muted"), "未连接监测服务，以下为示例数据")
                                        } else {
                                            _cE("text", _uM("key" to 2, "class" to "demo-muted"), "正在连接监测服务…")
                                        },
                                        if (isTrue(liveError.value)) {
                                            _cE("text", _uM("key" to 3, "class" to "demo-warn"), "监测数据暂时无法更新")
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        _cE("view", _uM("class" to "demo-pickers"), _uA(
                                            _cV(unref(GenComponentsDemoPickerClass), _uM("options" to (if (live) liveCurveNames else demoCurveNames), "value" to curve.value, "onChange" to changeCurve), null, 8, _uA("options", "value")),
                                            _cV(unref(GenComponentsDemoPickerClass), _uM("options" to rangeLabels, "value" to rangeIndex.value, "onChange" to changeRange), null, 8, _uA("value"))
                                        )),
                                        _cE("view", _uM("class" to "demo-actions"), _uA(
                                            _cE("button", _uM("size" to "mini", "class" to "demo-button", "onClick" to togglePause), if (paused.value) "继续刷新" else "暂停刷新", 8, _uA("onClick")),
                                            _cE("button", _uM("size" to "mini", "class" to "demo-button", "onClick" to handleExport), "导出 CSV", 8, _uA("onClick"))
                                        )),
                                        _cV(unref(GenComponentsDemoCurveClass), _uM("metric" to (if (live || curve.value < metricNames.length) curve.value else 0), "anchor" to anchor.value, "hours" to rangeHours[rangeIndex.value], "visibleCurves" to curveVisible.value), null, 8, _uA("metric", "anchor", "hours", "visibleCurves"))
                                    )),
                                    _cE("view", _uM("class" to "demo-card"), _uA(
                                        _cE("text", _uM("class" to "demo-card-title"), if (live) "实时数值" else "示例数值"),
                                        _cE("view", _uM("class" to "metric-grid"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(metricIndexes, fun(i, index, __index, _cached): Any {
                                                return metricCard(i, false)
                                            }), 128)
                                        ))
                                    )),
                                    if (liveHouseID.value.length > 0) {
                                        // The weather station list appears only when the live data
                                        // names a house.
                                        _cV(unref(GenComponentsWeatherStationsClass), _uM("key" to 0, "house" to liveHouseID.value), null, 8, _uA("house"))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            if (numberEquals(page, 3)) {
                                // Rule pagination buttons are disabled from the clamped page, the
                                // same value the page label shows.
                                _cE("view", _uM("key" to 3), _uA(
                                    _cE("view", _uM("class" to "demo-card"), _uA(
                                        _cE("text", _uM("class" to "demo-card-title"), "本地示例策略"),
                                        _cE("view", _uM("class" to "demo-actions"), _uA(
                                            _cE("button", _uM("size" to "mini", "class" to "demo-button", "onClick" to createRule), "新建", 8, _uA("onClick")),
                                            _cE("button", _uM("size" to "mini", "onClick" to editSelectedRule), "编辑所选", 8, _uA("onClick")),
                                            _cE("button", _uM("size" to "mini", "onClick" to deleteSelectedRule), "删除所选", 8, _uA("onClick"))
                                        )),
                                        if (numberEquals(ruleCount, 0)) {
                                            _cE("text", _uM("key" to 0, "class" to "demo-muted"), "还没有策略")
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        _cE(Fragment, null, RenderHelpers.renderList(pageRules, fun(rule, index, __index, _cached): Any {
                                            // Tapping a row only selects it; 编辑所选 and 删除所选 above
                                            // act on that selection.
                                            return _cE("view", _uM("key" to rule.id, "class" to _nC(_uA("demo-row", if (selectedRule.value == rule.id) "demo-row-selected" else "")), "onClick" to fun() {
                                                selectedRule.value = rule.id
                                            }), _uA(
                                                _cE("text", _uM("class" to "demo-body"), _tD(rule.name) + " · " + _tD(rule.kind), 1),
                                                _cE("text", _uM("class" to "demo-muted"), _tD(ruleText(rule)), 1),
                                                _cE("view", _uM("class" to "demo-actions"), _uA(
                                                    _cE("text", _uM("class" to "demo-muted"), "启用"),
                                                    _cV(Switch, _uM("color" to "#6a954b", "checked" to rule.enabled, "onChange" to fun() {
                                                        // The switch calls toggleRule, which stores the
                                                        // flipped flag through commit and logs it.
                                                        toggleRule(rule.id)
                                                    }), null, 8, _uA("checked", "onChange")),
                                                    _cE("button", _uM("size" to "mini", "onClick" to fun() {
                                                        editRule(rule)
                                                    }), "编辑", 8, _uA("onClick")),
                                                    _cE("button", _uM("size" to "mini", "onClick" to fun() {
                                                        deleteRule(rule.id)
                                                    }), "删除", 8, _uA("onClick"))
                                                ))
                                            ), 10, _uA("onClick"))
                                        }), 128),
                                        _cE("view", _uM("class" to "demo-actions"), _uA(
                                            _cE("button", _uM("size" to "mini", "disabled" to (rulePageShown <= 0), "onClick" to previousRules), "上一页", 8, _uA("disabled")),
                                            _cE("text", _uM("class" to "demo-muted"), "第 " + _tD(rulePageShown + 1) + " / " + _tD(rulePages) + " 页", 1),
                                            _cE("button", _uM("size" to "mini", "disabled" to ((rulePageShown + 1) * 5 >= ruleCount), "onClick" to nextRules), "下一页", 8, _uA("disabled"))
                                        ))
                                    )),
                                    if (isTrue(editing.value)) {
                                        // The editor works on ruleDraft and ruleValue only. Target
                                        // channels are offered by their demo names, so a picker
                                        // index is a channel index.
                                        _cE("view", _uM("key" to 0, "class" to "demo-card"), _uA(
                                            _cE("text", _uM("class" to "demo-card-title"), if (selectedRule.value.length > 0) "编辑策略" else "新建策略"),
                                            _cE("text", _uM("class" to "demo-label"), "策略名称"),
                                            _cE("input", _uM("class" to "demo-input", "modelValue" to ruleDraft.value.name, "onInput" to fun(e: UniInputEvent) {
                                                ruleDraft.value.name = e.detail.value
                                            }, "placeholder" to "例如：高温通风"), null, 40, _uA("modelValue", "onInput")),
                                            _cE("text", _uM("class" to "demo-label"), "策略类型"),
                                            _cV(unref(GenComponentsDemoPickerClass), _uM("options" to ruleKinds, "value" to ruleKinds.indexOf(ruleDraft.value.kind), "onChange" to changeRuleKind), null, 8, _uA("value")),
                                            if (ruleDraft.value.kind == "每日定时") {
                                                // Timed rules edit only the time; condition rules
                                                // edit the metric, the operator and the threshold
                                                // text.
                                                _cE("view", _uM("key" to 0), _uA(
                                                    _cE("text", _uM("class" to "demo-label"), "执行时刻"),
                                                    _cE("input", _uM("class" to "demo-input", "modelValue" to ruleDraft.value.time, "onInput" to fun(e: UniInputEvent) {
                                                        ruleDraft.value.time = e.detail.value
                                                    }, "placeholder" to "08:00"), null, 40, _uA("modelValue", "onInput"))
                                                ))
                                            } else {
                                                _cE("view", _uM("key" to 1), _uA(
                                                    _cE("text", _uM("class" to "demo-label"), "指标"),
                                                    _cV(unref(GenComponentsDemoPickerClass), _uM("options" to metricNames, "value" to ruleDraft.value.metric, "onChange" to changeRuleMetric), null, 8, _uA("value")),
                                                    _cE("text", _uM("class" to "demo-label"), "比较"),
                                                    _cV(unref(GenComponentsDemoPickerClass), _uM("options" to operators, "value" to operators.indexOf(ruleDraft.value.op), "onChange" to changeOperator), null, 8, _uA("value")),
                                                    _cE("text", _uM("class" to "demo-label"), "阈值"),
                                                    _cE("input", _uM("class" to "demo-input", "modelValue" to ruleValue.value, "onInput" to fun(e: UniInputEvent) {
                                                        ruleValue.value = e.detail.value
                                                    }), null, 40, _uA("modelValue", "onInput"))
                                                ))
                                            },
                                            _cE("text", _uM("class" to "demo-label"), "目标通道"),
                                            _cV(unref(GenComponentsDemoPickerClass), _uM("options" to data.value.names, "value" to ruleDraft.value.channel, "onChange" to changeRuleChannel), null, 8, _uA("options", "value")),
                                            _cE("text", _uM("class" to "demo-label"), "动作"),
                                            _cV(unref(GenComponentsDemoPickerClass), _uM("options" to ruleActions, "value" to ruleActions.indexOf(ruleDraft.value.action), "onChange" to changeRuleAction), null, 8, _uA("value")),
                                            _cE("view", _uM("class" to "demo-actions"), _uA(
                                                _cE("button", _uM("size" to "mini", "onClick" to cancelRule), "取消", 8, _uA("onClick")),
                                                _cE("button", _uM("size" to "mini", "class" to "demo-button", "onClick" to saveRule), "保存", 8, _uA("onClick"))
                                            ))
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    if (gatewaySN.value.length > 0) {
                                        // Gateway rules are listed only when a gateway serial
                                        // number is known.
                                        _cE("view", _uM("key" to 1, "class" to "demo-card"), _uA(
                                            _cE("text", _uM("class" to "demo-card-title"), "网关自动策略"),
                                            _cV(unref(GenComponentsServerRulesClass))
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            if (numberEquals(page, 4)) {
                                _cE("view", _uM("key" to 4), _uA(
                                    if (isTrue(alertFocus.value)) {
                                        // With alertFocus the alert card comes first; otherwise it
                                        // follows the threshold card.
                                        alertSection()
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    _cE("view", _uM("class" to "demo-card"), _uA(
                                        _cE("text", _uM("class" to "demo-card-title"), "大棚信息"),
                                        _cE("text", _uM("class" to "demo-muted"), if (server) "已连接管理服务，保存后写入服务端" else "未连接管理服务，保存在本机示例数据中"),
                                        if (isTrue(server && managementError.value)) {
                                            _cE("text", _uM("key" to 0, "class" to "demo-warn"), "管理数据暂时无法更新")
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        _cE("text", _uM("class" to "demo-label"), "大棚名称"),
                                        _cE("input", _uM("class" to "demo-input", "modelValue" to houseName.value, "onInput" to fun(e: UniInputEvent) {
                                            houseName.value = e.detail.value
                                        }), null, 40, _uA("modelValue", "onInput")),
                                        _cE("text", _uM("class" to "demo-label"), "作物"),
                                        _cE("input", _uM("class" to "demo-input", "modelValue" to crop.value, "onInput" to fun(e: UniInputEvent) {
                                            crop.value = e.detail.value
                                        }), null, 40, _uA("modelValue", "onInput")),
                                        _cE("text", _uM("class" to "demo-label"), "区域"),
                                        _cE("input", _uM("class" to "demo-input", "modelValue" to area.value, "onInput" to fun(e: UniInputEvent) {
                                            area.value = e.detail.value
                                        }), null, 40, _uA("modelValue", "onInput")),
                                        _cE("text", _uM("class" to "demo-label"), "简介"),
                                        _cE("input", _uM("class" to "demo-input", "modelValue" to description.value, "onInput" to fun(e: UniInputEvent) {
                                            description.value = e.detail.value
                                        }), null, 40, _uA("modelValue", "onInput")),
                                        _cE("button", _uM("size" to "mini", "class" to "demo-button", "onClick" to saveHouse), "保存大棚信息", 8, _uA("onClick"))
                                    )),
                                    _cE("view", _uM("class" to "demo-card"), _uA(
                                        _cE("text", _uM("class" to "demo-card-title"), "环境阈值"),
                                        _cV(unref(GenComponentsDemoPickerClass), _uM("options" to thresholdLabels, "value" to thresholdMetric.value, "onChange" to changeThresholdMetric), null, 8, _uA("options", "value")),
                                        if (thresholdMetric.value < lowDraft.value.length) {
                                            // The inputs show the pair chosen in the picker; this
                                            // check keeps the index inside the drafts.
                                            _cE("view", _uM("key" to 0, "class" to "demo-actions"), _uA(
                                                _cE("text", _uM("class" to "demo-label"), "下限"),
                                                _cE("input", _uM("class" to "demo-input demo-half", "modelValue" to lowDraft.value[thresholdMetric.value], "onInput" to fun(e: UniInputEvent) {
                                                    // thresholdMetric is read when the input fires, so
                                                    // an edit goes to the pair currently shown.
                                                    setLow(thresholdMetric.value, e)
                                                }), null, 40, _uA("modelValue", "onInput")),
                                                _cE("text", _uM("class" to "demo-label"), "上限"),
                                                _cE("input", _uM("class" to "demo-input demo-half", "modelValue" to highDraft.value[thresholdMetric.value], "onInput" to fun(e: UniInputEvent) {
                                                    setHigh(thresholdMetric.value, e)
                                                }), null, 40, _uA("modelValue", "onInput"))
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        _cE(Fragment, null, RenderHelpers.renderList(thresholdLabels, fun(label, index, __index, _cached): Any {
                                            // One summary row per draft pair. Only the states 偏低
                                            // and 偏高 are coloured as warnings.
                                            return _cE("view", _uM("key" to index, "class" to "demo-actions"), _uA(
                                                _cE("text", _uM("class" to "demo-muted"), _tD(label) + "  " + _tD(lowDraft.value[index]) + " ~ " + _tD(if (index < highDraft.value.length) highDraft.value[index] else ""), 1),
                                                _cE("text", _uM("class" to _nC(_uA("demo-muted", if (thresholdText(index) == "偏低" || thresholdText(index) == "偏高") "demo-warn" else ""))), _tD(thresholdText(index)), 3)
                                            ))
                                        }), 128),
                                        _cE("button", _uM("size" to "mini", "class" to "demo-button", "onClick" to saveThresholds), "保存阈值", 8, _uA("onClick"))
                                    )),
                                    if (isTrue(!alertFocus.value)) {
                                        alertSection()
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    _cE("view", _uM("class" to "demo-card"), _uA(
                                        _cE("text", _uM("class" to "demo-card-title"), "操作记录"),
                                        if (numberEquals(logCount, 0)) {
                                            _cE("text", _uM("key" to 0, "class" to "demo-muted"), "暂无记录")
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        _cE(Fragment, null, RenderHelpers.renderList(logRows, fun(row, index, __index, _cached): Any {
                                            // Server rows show the operation's time and summary,
                                            // in the warning colour for a non-success result.
                                            if (server) {
                                                val item = managementOperations.value[row]
                                                return _cE("view", _uM("key" to row, "class" to "demo-row"), _uA(
                                                    _cE("text", _uM("class" to "demo-muted"), _tD(localTime(item.getString("at") ?: "")), 1),
                                                    _cE("text", _uM("class" to _nC(_uA("demo-body", if (logWarning(item)) "demo-warn" else ""))), _tD(logResult(item)), 3)
                                                ))
                                            }
                                            val log = data.value.logs[row]
                                            // Demo rows show the time, the channel id when the
                                            // entry has one, and the log text.
                                            return _cE("view", _uM("key" to row, "class" to "demo-row"), _uA(
                                                _cE("text", _uM("class" to "demo-muted"), _tD(localTime(log.at)) + (if (log.channel >= 0) " · " + displayId(log.channel) else ""), 1),
                                                _cE("text", _uM("class" to "demo-body"), _tD(log.text), 1)
                                            ))
                                        }), 128),
                                        _cE("view", _uM("class" to "demo-actions"), _uA(
                                            _cE("button", _uM("size" to "mini", "disabled" to (logPageShown <= 0), "onClick" to previousLogs), "上一页", 8, _uA("disabled")),
                                            _cE("text", _uM("class" to "demo-muted"), "第 " + _tD(logPageShown + 1) + " / " + _tD(logPages) + " 页", 1),
                                            _cE("button", _uM("size" to "mini", "disabled" to ((logPageShown + 1) * 10 >= logCount), "onClick" to nextLogs), "下一页", 8, _uA("disabled"))
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "demo-card"), _uA(
                                        _cE("text", _uM("class" to "demo-card-title"), "系统时间"),
                                        _cE("view", _uM("class" to "demo-actions"), _uA(
                                            _cE("text", _uM("class" to "demo-body"), _tD(displayTime.value), 1),
                                            _cE("button", _uM("size" to "mini", "class" to "demo-button", "onClick" to syncTime), "同步时间", 8, _uA("onClick"))
                                        ))
                                    ))
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        ))
                    },
                    if (isTrue(numberEquals(page, 1) && modalKind.value.length > 0)) {
                        // The modal belongs to the device section and renders only there, even if
                        // modalKind was left set.
                        _cE("view", _uM("key" to 3, "class" to "demo-mask"), _uA(
                            _cE("view", _uM("class" to "demo-modal"), _uA(
                                if (modalKind.value == "batch") {
                                    // Batch mode shows the action and the number of ticked
                                    // channels; edit mode shows the name field and, on a gateway,
                                    // the channel settings.
                                    _cE("view", _uM("key" to 0), _uA(
                                        _cE("text", _uM("class" to "demo-card-title"), "确认批量" + _tD(modalAction.value), 1),
                                        _cE("text", _uM("class" to "demo-body"), "将对已选的 " + _tD(selected.value.length) + " 路通道执行「" + _tD(modalAction.value) + "」", 1)
                                    ))
                                } else {
                                    _cE("view", _uM("key" to 1), _uA(
                                        _cE("text", _uM("class" to "demo-card-title"), "编辑通道 " + _tD(displayId(modalChannel.value)), 1),
                                        _cE("text", _uM("class" to "demo-label"), "通道名称"),
                                        _cE("input", _uM("class" to "demo-input", "modelValue" to modalName.value, "onInput" to fun(e: UniInputEvent) {
                                            modalName.value = e.detail.value
                                        }), null, 40, _uA("modelValue", "onInput")),
                                        if (isTrue(controlMode.value)) {
                                            // Gateway settings are edited only in gateway mode;
                                            // the demo editor has just the name.
                                            _cE("view", _uM("key" to 0), _uA(
                                                _cE("view", _uM("class" to "demo-actions"), _uA(
                                                    _cE("text", _uM("class" to "demo-label"), "已接线启用"),
                                                    _cV(Switch, _uM("color" to "#6a954b", "checked" to configEnabled.value, "onChange" to changeEnabled), null, 8, _uA("checked"))
                                                )),
                                                _cE("text", _uM("class" to "demo-label"), "最长运行（秒，0 为不限）"),
                                                _cE("input", _uM("class" to "demo-input", "type" to "number", "modelValue" to configSeconds.value, "onInput" to fun(e: UniInputEvent) {
                                                    configSeconds.value = e.detail.value
                                                }), null, 40, _uA("modelValue", "onInput")),
                                                _cE("text", _uM("class" to "demo-label"), "互锁通道（1-16，0 为不互锁）"),
                                                _cE("input", _uM("class" to "demo-input", "type" to "number", "modelValue" to configPeer.value, "onInput" to fun(e: UniInputEvent) {
                                                    configPeer.value = e.detail.value
                                                }), null, 40, _uA("modelValue", "onInput"))
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ))
                                },
                                _cE("view", _uM("class" to "demo-actions"), _uA(
                                    _cE("button", _uM("size" to "mini", "onClick" to cancelModal), "取消", 8, _uA("onClick")),
                                    _cE("button", _uM("size" to "mini", "class" to "demo-button", "onClick" to confirmModal), "确认", 8, _uA("onClick"))
                                ))
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "demo-tabs"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(tabs, fun(tab, index, __index, _cached): Any {
                            // The tab index equals the section number. The current tab is
                            // highlighted, and navigate ignores taps on it.
                            return _cE("text", _uM("key" to index, "class" to _nC(_uA("demo-tab", if (numberEquals(index, page)) "demo-tab-on" else "")), "onClick" to fun() {
                                navigate(index)
                            }), _tD(tab), 11, _uA("onClick"))
                        }), 64)
                    ))
                ))
            }
        }
        /**
         * Built once, on first use, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The keys are the class names the render function assigns; renaming a class in
                // only one place loses its style.
                return _uM(
                    "demo-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f3f5f0")),
                    "demo-header" to _pS(_uM("paddingTop" to 36, "paddingRight" to 16, "paddingBottom" to 8, "paddingLeft" to 16, "backgroundColor" to "#f3f5f0")),
                    "demo-header-top" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")),
                    "demo-title" to _pS(_uM("fontSize" to 20, "fontWeight" to 700, "color" to "#263820")),
                    "demo-header-actions" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "demo-link" to _pS(_uM("fontSize" to 13, "color" to "#507732", "marginLeft" to 10)),
                    "demo-gateway" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginTop" to 8)),
                    "demo-label" to _pS(_uM("fontSize" to 12, "color" to "#45613b", "marginTop" to 6, "marginRight" to 8, "marginBottom" to 4)),
                    "demo-notice" to _pS(_uM("fontSize" to 12, "color" to "#765930", "marginTop" to 6)),
                    "demo-error" to _pS(_uM("fontSize" to 12, "color" to "#b3412f", "marginTop" to 6)),
                    "demo-placeholder" to _pS(_uM("flexGrow" to 1, "alignItems" to "center", "justifyContent" to "center")),
                    "demo-scroll" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingRight" to 12, "paddingLeft" to 12)),
                    "demo-card" to _pS(_uM("marginBottom" to 12, "paddingTop" to 14, "paddingRight" to 14, "paddingBottom" to 14, "paddingLeft" to 14, "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14)),
                    "house-card" to _pS(_uM("backgroundColor" to "#eaf3dc")),
                    "house-name" to _pS(_uM("fontSize" to 18, "fontWeight" to 700, "color" to "#263820", "marginBottom" to 4)),
                    "demo-card-title" to _pS(_uM("fontSize" to 16, "fontWeight" to 700, "color" to "#263820", "marginBottom" to 6)),
                    "demo-body" to _pS(_uM("fontSize" to 13, "color" to "#34482c", "marginTop" to 4)),
                    "demo-muted" to _pS(_uM("fontSize" to 12, "color" to "#657162", "marginTop" to 4)),
                    "demo-warn" to _pS(_uM("color" to "#b3412f")),
                    "demo-shortcuts" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "marginBottom" to 12)),
                    "demo-shortcut" to _pS(_uM("width" to "31%", "paddingTop" to 12, "paddingBottom" to 12, "textAlign" to "center", "fontSize" to 14, "color" to "#214d3c", "backgroundColor" to "#d4e9a2", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12)),
                    "demo-actions" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "alignItems" to "center", "justifyContent" to "space-between", "marginTop" to 8)),
                    "demo-button" to _pS(_uM("backgroundColor" to "#d4e9a2", "color" to "#214d3c", "fontSize" to 13, "borderTopLeftRadius" to 22, "borderTopRightRadius" to 22, "borderBottomRightRadius" to 22, "borderBottomLeftRadius" to 22)),
                    "demo-danger" to _pS(_uM("backgroundColor" to "#f3d2c8", "color" to "#8a2c1c")),
                    "demo-input" to _pS(_uM("height" to 38, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#dfe7d6", "borderRightColor" to "#dfe7d6", "borderBottomColor" to "#dfe7d6", "borderLeftColor" to "#dfe7d6", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "paddingTop" to 0, "paddingRight" to 10, "paddingBottom" to 0, "paddingLeft" to 10, "marginBottom" to 8, "fontSize" to 13, "backgroundColor" to "#ffffff")),
                    "demo-half" to _pS(_uM("width" to "30%")),
                    "demo-pickers" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "marginTop" to 8)),
                    "demo-readings" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "space-between")),
                    "metric-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "space-between")),
                    "metric-card" to _pS(_uM("position" to "relative", "width" to "48%", "minHeight" to 78, "marginTop" to 8, "paddingTop" to 8, "paddingRight" to 10, "paddingBottom" to 8, "paddingLeft" to 10, "backgroundColor" to "#f6f8f4", "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10)),
                    "metric-current" to _pS(_uM("backgroundColor" to "#eaf3dc")),
                    "metric-value-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-end")),
                    "metric-value" to _pS(_uM("fontSize" to 18, "fontWeight" to 700, "color" to "#263820")),
                    "metric-unit" to _pS(_uM("fontSize" to 11, "color" to "#657162", "marginLeft" to 4)),
                    "metric-state" to _pS(_uM("fontSize" to 11, "color" to "#507732")),
                    "metric-warn" to _pS(_uM("color" to "#b3412f")),
                    "demo-chips" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "marginTop" to 6)),
                    "demo-chip" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginRight" to 6, "marginBottom" to 6, "paddingTop" to 4, "paddingRight" to 10, "paddingBottom" to 4, "paddingLeft" to 10, "fontSize" to 12, "color" to "#45613b", "backgroundColor" to "#f0f3ec", "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14)),
                    "demo-chip-on" to _pS(_uM("backgroundColor" to "#d4e9a2", "color" to "#214d3c")),
                    "demo-chip-text" to _pS(_uM("fontSize" to 12, "color" to "#45613b")),
                    "demo-icon" to _pS(_uM("width" to 18, "height" to 18, "marginRight" to 6)),
                    "demo-batch" to _pS(_uM("marginBottom" to 8)),
                    "channel-row" to _pS(_uM("marginBottom" to 10, "paddingTop" to 10, "paddingRight" to 12, "paddingBottom" to 10, "paddingLeft" to 12, "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12)),
                    "channel-selected" to _pS(_uM("backgroundColor" to "#eaf3dc")),
                    "channel-top" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "channel-check" to _pS(_uM("fontSize" to 18, "color" to "#507732", "marginRight" to 8)),
                    "channel-name" to _pS(_uM("flexGrow" to 1, "fontSize" to 14, "fontWeight" to 700, "color" to "#263820")),
                    "channel-info" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginTop" to 4)),
                    "channel-state" to _pS(_uM("fontSize" to 12, "color" to "#657162")),
                    "state-on" to _pS(_uM("color" to "#3f7d22")),
                    "state-wait" to _pS(_uM("color" to "#b07a1c")),
                    "demo-row" to _pS(_uM("marginTop" to 8, "paddingTop" to 8, "paddingRight" to 10, "paddingBottom" to 8, "paddingLeft" to 10, "backgroundColor" to "#f6f8f4", "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10)),
                    "demo-row-selected" to _pS(_uM("backgroundColor" to "#eaf3dc")),
                    "alert-focus" to _pS(_uM("borderTopWidth" to 2, "borderRightWidth" to 2, "borderBottomWidth" to 2, "borderLeftWidth" to 2, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e8993f", "borderRightColor" to "#e8993f", "borderBottomColor" to "#e8993f", "borderLeftColor" to "#e8993f")),
                    "demo-mask" to _pS(_uM("position" to "absolute", "top" to 0, "right" to 0, "bottom" to 0, "left" to 0, "justifyContent" to "center", "paddingTop" to 0, "paddingRight" to 24, "paddingBottom" to 0, "paddingLeft" to 24, "backgroundColor" to "rgba(0,0,0,0.35)")),
                    "demo-modal" to _pS(_uM("paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16)),
                    "demo-tabs" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-around", "paddingTop" to 8, "paddingBottom" to 12, "backgroundColor" to "#ffffff", "borderTopWidth" to 1, "borderTopStyle" to "solid", "borderTopColor" to "#dfe7d6")),
                    "demo-tab" to _pS(_uM("fontSize" to 13, "color" to "#657162", "paddingTop" to 4, "paddingRight" to 8, "paddingBottom" to 4, "paddingLeft" to 8)),
                    "demo-tab-on" to _pS(_uM("color" to "#214d3c", "fontWeight" to 700))
                )
            }
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * pageIndex is a Number prop that defaults to 0, so a page that passes none opens the
         * overview.
         */
        var props: Map<String, Map<String, Any?>> = _nP(
            _uM("pageIndex" to _uM("type" to "Number", "default" to 0))
        )
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "pageIndex"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
