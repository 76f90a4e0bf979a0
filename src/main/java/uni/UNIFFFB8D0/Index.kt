package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

// Shared state for the pages: flags, component handles, and the reactive refs
// used by the device, gateway, monitoring and management screens.

private var busy : Boolean = false
private var busy2 : Boolean = false
private var focusRequested : Boolean = false
private var reading : Boolean = false
/**
 * Every page and component class below is created once, when this file's top-level properties are
 * initialised.
 */
private val GenAppClass = __sfc__.createApp(_sfc_main)
/**
 * The app launches on the overview page; the map passes both the page path and the isQuit flag.
 */
private val __uniLaunchPage = utsMapOf("url" to "pages/demo/overview", "isQuit" to true)
/**
 * This is the loopback address, so auth requests reach only a server running on the same device,
 * on port 4000.
 */
private val authBaseUrl = "http://127.0.0.1:4000";
private val alias : String = "";
private var token : String = "";
private val GenComponentsAuthPanelClass = __sfc__.createComponent(_sfc_main_4)
private val GenPagesAuthLoginClass = __sfc__.createComponent(_sfc_main_3)
private val GenPagesAuthResetPasswordClass = __sfc__.createComponent(_sfc_main_2)
private val controlDispatching = ref(false)
private val controlStatus = ref("WAIT_DISPATCH")
private val controlResolved = ref(false)
private val controlMode = ref(false)
private val canControl = ref(false)
private val controlOnline = ref(false)
private val controlGroups = ref<UTSArray<String>>(utsArrayOf<String>())
private val controlNames = ref<UTSArray<String>>(utsArrayOf<String>())
private val controlStates = ref<UTSArray<String>>(utsArrayOf())
private val controlBusy = ref<UTSArray<Number>>(utsArrayOf())
private val controlReadStates = ref<UTSArray<Number>>(utsArrayOf())
private val controlFeedback = ref("")
private val controlModern = ref(false)
private val gatewayTemperature = ref("")
private val gatewayVoltage = ref("")
private val gatewayVoltageStatus = ref("")
/**
 * The nullable type keeps null apart from false, so readers of this ref must handle three cases.
 */
private val gatewayVoltageWarning = ref<Boolean?>(null)
/**
 * These three are plain variables rather than refs, so changing them does not by itself update any
 * bound view.
 */
private var relayFeedback : UTSArray<String> = utsArrayOf()
private var feedbackEpoch : Number = 0
private var latestFeedback : String = ""
private val gatewayIndex = ref<Number>(0)
private val controlSimulated = ref(false)
private val controlGatewayInfo = ref("")
private val gatewaySN = ref("")
private val gatewayNames = ref<UTSArray<String>>(utsArrayOf())
private val gatewayItems = ref<UTSArray<UTSJSONObject>>(utsArrayOf())
private val controlEnabled = ref<UTSArray<Boolean>>(utsArrayOf())
private val controlDurations = ref<UTSArray<Number>>(utsArrayOf())
private val controlPairs = ref<UTSArray<Number>>(utsArrayOf())
private var editSN : String = "";
private var editBaseline : UTSArray<UTSJSONObject> = utsArrayOf()
private var configRevision : Number = 0
private var stopKey : String = ""
private var sn : String = "";
private var config : UTSArray<UTSJSONObject> = utsArrayOf()
private var pending : UTSArray<UTSJSONObject> = utsArrayOf()
private var lastSession : String = "@"
private val storageKey = "demo_gateway_sync_queue"
/**
 * The six arrays from here on are read by position: one index across all of them describes one
 * metric. Index 0 is 温度 in ℃, with base 26, amplitude 6 and one decimal. Each array holds eight
 * entries, so an insert or reorder must be made in all six.
 */
private val metricNames : UTSArray<String> = utsArrayOf("温度", "湿度", "CO", "O₂", "电流", "电压", "含氧", "剩余电力")
private val units : UTSArray<String> = utsArrayOf("℃", "%", "ppm", "%", "A", "Va", "%", "kWh")
private val bases : UTSArray<Number> = utsArrayOf(26, 64, 31, 20.8, 42, 220, 20.8, 18.5)
private val amplitudes : UTSArray<Number> = utsArrayOf(6, 10, 8, 1.6, 18, 10, 1.5, 0.8)
private val decimals : UTSArray<Number> = utsArrayOf(1, 0, 0, 1, 1, 0, 1, 1)
/**
 * Entries 2 and 3 are grouped under 大门; every other metric is grouped under 仓库.
 */
private val groups : UTSArray<String> = utsArrayOf("仓库", "仓库", "大门", "大门", "仓库", "仓库", "仓库", "仓库")
private var recoveryNotice : String = "";
private val managementMode = ref(false)
private val managementError = ref(false)
private val managementHouse = ref<UTSJSONObject?>(null)
private val managementThresholds = ref<UTSArray<UTSJSONObject>>(utsArrayOf())
private val managementAlerts = ref<UTSArray<DemoAlert>>(utsArrayOf())
private val managementActiveAlerts = ref<UTSArray<DemoAlert>>(utsArrayOf())
private val managementOperations = ref<UTSArray<UTSJSONObject>>(utsArrayOf())
private val managementGateway = ref<UTSJSONObject?>(null)
private val managementPermissions = ref<UTSArray<String>>(utsArrayOf())
private val keys : UTSArray<String> = utsArrayOf("configUpsert", "configDelete", "deviceSettingUpdate")
private var selected : String = "";
private var identity : String = "";
private var house : String = "";
private var revision : Number = 0
private val liveResolved = ref(false)
private val liveMode = ref(false)
private val liveError = ref(false)
private val liveName = ref("示例园地")
private val liveSource = ref("EMS-04F3 · 厂区外墙汇聚")
private val liveGateway = ref("")
private val liveValues = ref<UTSArray<Number>>(utsArrayOf())
private val liveStates = ref<UTSArray<String>>(utsArrayOf())
private val liveSeries = ref<UTSArray<UTSArray<Number>>>(utsArrayOf())
private val liveTimes = ref<UTSArray<String>>(utsArrayOf())
private val liveSources = ref<UTSArray<String>>(utsArrayOf())
private val liveConnect = ref<UTSArray<UTSArray<Number>>>(utsArrayOf())
private val liveBreaks = ref<UTSArray<UTSArray<Number>>>(utsArrayOf())
private val liveSteps = ref<UTSArray<Number>>(utsArrayOf())
private val liveHouseID = ref("")
private val keys2 : UTSArray<String> = utsArrayOf("liveCurveMeasurement")
private var house2 : String = "";
private var lastSession2 : String = "@"
private var selectedSN : String = "";
private var revision2 : Number = 0
private var readID : Number = 0
/**
 * These arrays are not refs, so changing their contents triggers no reactive update. Because they
 * are top-level vals, every caller in this file shares the same three arrays.
 */
private val drawingInput : UTSArray<UTSArray<Number>> = utsArrayOf()
private val drawingFlags : UTSArray<UTSArray<Number>> = utsArrayOf()
private val drawingCache : UTSArray<UTSArray<Number>> = utsArrayOf()
private val GenComponentsLiveCurveClass = __sfc__.createComponent(_sfc_main_5)
private val GenComponentsDemoCurveClass = __sfc__.createComponent(_sfc_main_6)
private val GenComponentsDemoPickerClass = __sfc__.createComponent(_sfc_main_7)
private val GenComponentsWeatherStationsClass = __sfc__.createComponent(_sfc_main_8)
private val GenComponentsServerRulesClass = __sfc__.createComponent(_sfc_main_9)
private val GenComponentsDemoPageClass = __sfc__.createComponent(_sfc_main_10)
private val GenPagesDemoOverviewClass = __sfc__.createComponent(_sfc_main_11)
private val GenPagesDemoDevicesClass = __sfc__.createComponent(_sfc_main_12)
private val GenPagesDemoMonitorClass = __sfc__.createComponent(_sfc_main_13)
private val GenPagesDemoStrategiesClass = __sfc__.createComponent(_sfc_main_14)
private val GenPagesDemoSettingsClass = __sfc__.createComponent(_sfc_main_15)
