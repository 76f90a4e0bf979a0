/*
 * Shows the automation rules of the greenhouse bound to the selected gateway as a paged list, with
 * an edit form, an enable switch and a delete confirmation. Setup holds reactive refs for the
 * list, permissions, paging and form fields, plus plain variables for the current binding, a read
 * generation and the poll timer. read() finds the gateway's greenhouse, resets state when it
 * changes, and sends a session request and a list request through call(). Callbacks whose
 * readVersion is stale are ignored. Writes go from edit() and save() into mutation(), which allows
 * one write at a time and reloads on success, while a 2 s interval repeats read() from mount until
 * unmount.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.gson.reflect.TypeToken
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

/**
 * Vue component with no props, emits or injections. All state and behaviour live in the setup
 * closure in the companion object, and the render function that setup returns builds the view.
 */
open class GenComponentsServerRules : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)

    companion object {
        // Runs once per component instance. The local refs and plain variables below are shared
        // only by the closures defined here, so each mounted instance has its own rule list, form
        // and poll timer.
        var setup: (__props: GenComponentsServerRules) -> Any? = fun(__props: GenComponentsServerRules): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsServerRules
            val _cache = __ins.renderCache
            // Parallel to metricLabels: index i here is the API key for metric i and
            // metricLabels[i] is its display label, so both arrays must keep the same order and
            // length (13 entries each).
            val metricValues = _uA(
                "temperature", "humidity", "sunlight", "co2", "wind", "nitrogen",
                "phosphorus", "potassium", "ammonia", "soil_temperature", "soil_moisture", "soil_conductivity",
                "soil_ph"
            )
            // Looked up only through metricValues.indexOf, so reordering one array without the
            // other shows the wrong labels in the picker and in description().
            val metricLabels = _uA(
                "空气温度", "空气湿度", "光照强度", "二氧化碳", "风速", "氮", "磷", "钾",
                "氨气", "土壤温度", "土壤含水率", "电导率", "pH"
            )
            // Metrics the server reports for this gateway, kept in the order of metricValues.
            // metricIndex indexes into this array, not into metricValues.
            val samplerMetricValues = ref<UTSArray<String>>(_uA())
            val samplerMetricLabels = ref<UTSArray<String>>(_uA())
            // Channel objects as returned by the server. channelIndex indexes into this array, and
            // each entry's "channel" number is what gets saved. channelLabels holds their names in
            // the same order for the picker.
            val samplerChannels = ref<UTSArray<UTSJSONObject>>(_uA())
            val channelLabels = ref<UTSArray<String>>(_uA())
            // Id of the rule awaiting delete confirmation. A non-empty value is what shows the
            // confirmation panel.
            val deleteID = ref("")
            // Current page of rules, replaced wholesale by each successful list read and cleared
            // when the binding changes.
            val rules = ref<UTSArray<UTSJSONObject>>(_uA())
            // True only when the latest session request returned 200 and its permissions include
            // "rules:write". It gates edit, create, remove, toggle and mutation, and every write
            // button checks it.
            val writable = ref(false)
            // Server flag from the list response. When false, the enable switches are disabled and
            // restrictionReason is shown at the top and under each rule.
            val automationAllowed = ref(false)
            val restrictionReason = ref("")
            // Last error message shown at the top. It is cleared by a successful list read or a
            // successful write, and set by failed reads, failed writes and save() validation.
            val failure = ref("")
            // Set when the list response carries a non-null "defaults" object. Until then the
            // create button stays disabled, because create() builds new rules from those defaults.
            val hasDefaults = ref(false)
            // True while a write is in flight. mutation() refuses to start a second one, and the
            // render disables the write buttons and switches while it is set.
            val mutating = ref(false)
            val editing = ref(false)
            // 1-based page number, sent with a fixed page size of 10. It is reset to 1 when the
            // greenhouse binding changes.
            val page = ref<Number>(1)
            val total = ref<Number>(0)
            val formName = ref("")
            // Picker index: 0 is an environment rule (metric comparison), 1 is a daily rule (time
            // of day). save() and the form branch both test for 0.
            val formKind = ref<Number>(0)
            // Index into samplerMetricValues, or -1 when the rule's metric is not currently
            // available. save() rejects an out-of-range index for environment rules.
            val metricIndex = ref<Number>(0)
            // Picker index: 0 maps to "gt", 1 maps to "lt".
            val formComparator = ref<Number>(0)
            val channelIndex = ref<Number>(0)
            // Picker index: 0 means action "open" with recovery "close", and 1 means action
            // "close" with recovery "open".
            val formAction = ref<Number>(0)
            // The numeric form fields are kept as the raw input strings and parsed with parseFloat
            // only in save(). This lets save() reject blank fields, which would otherwise parse to
            // NaN.
            val formThreshold = ref("30")
            val formHysteresis = ref("")
            val formSustain = ref("")
            val formInterval = ref("")
            val formFreshness = ref("")
            val formRunSeconds = ref("")
            val formOverride = ref("")
            // Daily run time as typed, sent unchanged as "time_of_day". Its format is checked only
            // by validateServerRule.
            val formTime = ref("08:00")
            // Defaults object from the last list response. create() deep-copies it as the starting
            // point of a new rule, so it must not be mutated.
            var defaults: UTSJSONObject = _uO()
            // Copy of the rule being edited. save() reads only its "id" (empty means POST,
            // otherwise PATCH) and its "enabled" flag, which the form does not change.
            var editingRule: UTSJSONObject = _uO()
            // null after a gateway switch, so that even a gateway with no greenhouse counts as new
            var activeBinding: String? = ""
            // Bumped whenever the binding changes so that late responses are ignored
            var readVersion: Number = 0
            // Handle from setInterval in onMounted, used by clearInterval in onUnmounted.
            var timer: Number = 0
            // Set to false on unmount so that responses arriving afterwards do not write to the
            // refs.
            var alive = true
            // Plain flag, not reactive. It blocks a new read() while a list request is out, so the
            // 2 s poll never stacks list requests. Only the list callback clears it.
            var loading = false
            // Sends one authenticated JSON request with a 10 s timeout. The session token is read
            // again on every call. done receives the HTTP status and body, or status 0 and an
            // empty object when the request fails, so callers treat 0 like any other non-200
            // status. A body that is not a JSON object (an empty reply, a text error page) arrives
            // as an empty object with its status.
            fun call(path: String, method: String, data: UTSJSONObject, done: (Number, UTSJSONObject) -> Unit) {
                // The body is passed as data for every method, including GET and DELETE, where it
                // is an empty object.
                val options = RequestOptions<Any>(
                    url = authBaseUrl + "/api/v1" + path,
                    data = data,
                    header = _uO(
                        "Authorization" to "Bearer " + loadSession(),
                        "Content-Type" to "application/json"
                    ),
                    method = method,
                    timeout = 10000,
                    success = fun(res: RequestSuccess<Any>) {
                        // The cast with ?: turns any non-object body into an empty object, so
                        // callers can call getString/getArray on it without null checks.
                        done(res.statusCode, (res.data as? UTSJSONObject) ?: _uO())
                    },
                    fail = fun(err: RequestFail) {
                        done(0, _uO())
                    }
                )
                // The TypeToken arguments request an untyped result, which is why success receives
                // RequestSuccess<Any> and the body is cast above.
                NetworkManager.getInstance().request(
                    options,
                    RequestNetworkListener<Any>(
                        options,
                        object : TypeToken<Any>() {}.type,
                        object : TypeToken<Any>() {}.rawType.name
                    )
                )
            }
            // Builds the collection path from activeBinding. Callers reach it only after read()
            // has set a non-empty binding, e.g. binding "g7" gives "/greenhouses/g7/rules".
            fun path(): String {
                return "/greenhouses/" + activeBinding + "/rules"
            }
            // Finds the gateway whose "sn" matches gatewaySN. If none matches, nothing is reset or
            // fetched and the previous state stays on screen. Otherwise it compares the gateway's
            // greenhouse_id with activeBinding, resets on a change, and, when a binding exists and
            // no list request is out, fires the session and list requests with the current
            // generation.
            fun read() {
                val gateway = gatewayItems.value.find(fun(item: UTSJSONObject): Boolean {
                    return item.getString("sn") == gatewaySN.value
                }
                )
                // A missing gateway does not count as a binding change, so activeBinding keeps its
                // old value.
                if (gateway != null) {
                    val binding = gateway.getString("greenhouse_id") ?: ""
                    // A missing greenhouse_id becomes "", which still differs from null after a
                    // gateway switch, so an unbound gateway also triggers the reset.
                    if (binding != activeBinding) {
                        activeBinding = binding
                        // Bumping the generation here makes both callbacks of any request still
                        // out for the old greenhouse drop their results.
                        readVersion++
                        rules.value = _uA()
                        hasDefaults.value = false
                        automationAllowed.value = false
                        writable.value = false
                        editing.value = false
                        deleteID.value = ""
                        page.value = 1
                    }
                    // With an empty binding nothing is fetched, so the view stays in the reset
                    // state: no rules, read-only and automation not allowed.
                    if (binding.length != 0 && !loading) {
                        loading = true
                        // Captured once so that both callbacks below compare against the
                        // generation that was current when they were sent.
                        val generation = readVersion
                        // The permission check runs in parallel with the list request and does not
                        // touch loading. Any non-200 status, including 0 from a network failure,
                        // leaves writable false.
                        call(
                            "/auth/session", "GET", _uO(),
                            fun(status: Number, body: UTSJSONObject) {
                                if (alive && numberEquals(generation, readVersion)) {
                                    writable.value = numberEquals(status, 200) &&
                                        (body.getArray<String>("permissions") ?: _uA()).includes("rules:write")
                                }
                            }
                        )
                        // Example query for page 2 of gateway "A1":
                        // "...?page=2&page_size=10&sn=A1". The serial number is URL-encoded
                        // because it is user data.
                        call(
                            path() + "?page=" + page.value.toString(10) + "&page_size=10&sn=" + encodeURIComponent(
                                gatewaySN.value
                            ), "GET", _uO(),
                            fun(status: Number, body: UTSJSONObject) {
                                // Cleared before the generation check so that a discarded stale
                                // response still frees the next read().
                                loading = false
                                if (!(alive && numberEquals(generation, readVersion))) {
                                    return
                                }
                                // On failure the previous rules, channels and defaults stay as
                                // they are; only the message changes.
                                if (!numberEquals(status, 200)) {
                                    failure.value = "策略暂时无法读取，请稍后重试"
                                    return
                                }
                                // Keeps only metrics known locally, in local order. For example, a
                                // server list ["co2", "temperature", "x"] becomes ["temperature",
                                // "co2"], and "x" is dropped because it has no label.
                                val remoteMetrics = body.getArray<String>("available_metrics") ?: _uA()
                                val availableMetrics = metricValues.filter(
                                    fun(metric: String): Boolean {
                                        return remoteMetrics.includes(metric)
                                    }
                                )
                                val channels = body.getArray<UTSJSONObject>("available_channels") ?: _uA()
                                // The current selection is read from the old arrays before they
                                // are replaced, so that an open editor can be re-pointed at the
                                // same metric and channel by value rather than by index.
                                val selectedMetric =
                                    if (metricIndex.value >= 0 && metricIndex.value < samplerMetricValues.value.length) {
                                        samplerMetricValues.value[metricIndex.value]
                                    } else {
                                        ""
                                    }
                                // The channel is remembered by its "channel" number, not by its
                                // position, because the server may reorder or drop channels
                                // between polls.
                                val selectedChannel: Number =
                                    if (channelIndex.value >= 0 && channelIndex.value < samplerChannels.value.length) {
                                        samplerChannels.value[channelIndex.value].getNumber("channel") ?: 0
                                    } else {
                                        0
                                    }
                                // The metric and label arrays stay the same length: each available
                                // metric is found in metricValues, so the label lookup below never
                                // uses -1.
                                samplerMetricValues.value = availableMetrics
                                samplerMetricLabels.value = availableMetrics.map(
                                    fun(metric: String): String {
                                        return metricLabels[metricValues.indexOf(metric)]
                                    }
                                )
                                samplerChannels.value = channels
                                channelLabels.value = channels.map(
                                    fun(channel: UTSJSONObject): String {
                                        return channel.getString("name") ?: ""
                                    }
                                )
                                // Keep the open editor pointing at the same metric and channel
                                if (editing.value) {
                                    // If the remembered metric or channel has disappeared, the
                                    // index becomes -1. The picker then has no valid selection and
                                    // save() refuses until the user picks again.
                                    metricIndex.value = availableMetrics.indexOf(selectedMetric)
                                    channelIndex.value = channels.findIndex(
                                        fun(channel: UTSJSONObject): Boolean {
                                            return numberEquals(channel.getNumber("channel"), selectedChannel)
                                        }
                                    )
                                }
                                // total drives the next-page button. A response without "total"
                                // counts as zero rules.
                                rules.value = body.getArray<UTSJSONObject>("items") ?: _uA()
                                total.value = body.getNumber("total") ?: 0
                                // A missing "defaults" key stores an empty object, but hasDefaults
                                // stays false, so create() cannot run on it from the button.
                                defaults = (body["defaults"] ?: _uO()) as UTSJSONObject
                                hasDefaults.value = body["defaults"] != null
                                // A missing flag counts as not allowed, so switches stay disabled
                                // until the server explicitly allows automation.
                                automationAllowed.value = body.getBoolean("automation_allowed") ?: false
                                restrictionReason.value = body.getString("automation_reason") ?: ""
                                // Clearing failure here removes any earlier read or save error
                                // once a list read succeeds.
                                failure.value = ""
                            }
                        )
                    }
                }
            }
            // Sends one write to the rule collection (empty id) or to one rule. It does nothing
            // unless writable and idle, so at most one write is in flight. On a 2xx response it
            // closes the editor and reloads. Otherwise it shows a 403-specific message or a
            // generic one; status 0 from a network failure also gets the generic one.
            fun mutation(method: String, id: String, body: UTSJSONObject) {
                if (writable.value && !mutating.value) {
                    // Set before the request so that double taps on save, delete or the switch
                    // within the same round trip are ignored.
                    mutating.value = true
                    val generation = readVersion
                    call(
                        path() + (if (id.length > 0) "/" + id else ""), method, body,
                        fun(status: Number, result: UTSJSONObject) {
                            // Cleared before the generation check so that a write that finishes
                            // after a gateway switch still unlocks the buttons.
                            mutating.value = false
                            if (alive && numberEquals(generation, readVersion)) {
                                // The reload goes through read(), which does nothing while a list
                                // request is out. In that case the 2 s poll shows the change on
                                // its next tick.
                                if (status >= 200 && status < 300) {
                                    editing.value = false
                                    failure.value = ""
                                    read()
                                } else {
                                    // The editor stays open on failure, so the user can correct
                                    // the fields and press save again.
                                    failure.value =
                                        if (numberEquals(status, 403)) "当前账号只能查看策略，请联系管理员" else "策略未保存，请检查字段范围、通道及运行时长"
                                }
                            }
                        }
                    )
                }
            }
            // Turns a numeric field into form text, with a missing field becoming "0". Example:
            // threshold 25.5 gives "25.5", and an object without "hysteresis" gives "0".
            fun field(values: UTSJSONObject, key: String): String {
                return (values.getNumber(key) ?: 0).toString(10)
            }
            // Loads a rule into the form and opens the editor. It does nothing for read-only
            // users. It is also the last step of create(), which passes a rule without an id.
            fun edit(item: UTSJSONObject) {
                if (!writable.value) {
                    return
                }
                // A JSON round trip gives an independent copy, so later changes to the list item
                // or to defaults cannot affect the rule being edited.
                editingRule = JSON.parse<UTSJSONObject>(JSON.stringify(item))!!
                formName.value = item.getString("name") ?: ""
                // Any kind other than "daily", including a missing one, opens the form as an
                // environment rule.
                formKind.value = if (item.getString("kind") == "daily") 1 else 0
                // Gives -1 when the rule's metric is not among the available ones, which save()
                // then rejects for environment rules.
                metricIndex.value = samplerMetricValues.value.indexOf(item.getString("metric") ?: "")
                formComparator.value = if (item.getString("comparator") == "lt") 1 else 0
                // Found by channel number. A channel that is no longer offered leaves channelIndex
                // at -1, and save() asks the user to pick another.
                channelIndex.value = samplerChannels.value.findIndex(fun(channel: UTSJSONObject): Boolean {
                    return numberEquals(channel.getNumber("channel"), item.getNumber("channel"))
                }
                )
                formAction.value = if (item.getString("action") == "close") 1 else 0
                formThreshold.value = field(item, "threshold")
                formHysteresis.value = field(item, "hysteresis")
                formSustain.value = field(item, "sustain_seconds")
                formInterval.value = field(item, "min_interval_seconds")
                formFreshness.value = field(item, "freshness_seconds")
                formRunSeconds.value = field(item, "run_seconds")
                formOverride.value = field(item, "override_seconds")
                // A missing time falls back to "08:00", the same placeholder the daily input
                // shows.
                formTime.value = item.getString("time_of_day") ?: "08:00"
                // Set last, so the editor opens only after every form field has been filled from
                // the rule.
                editing.value = true
            }
            // Builds a new rule from the server defaults, overwrites the fields the form controls
            // with starting values, and opens it with edit(). It has no id, so save() will POST
            // it.
            fun create() {
                // Numeric fields not set below, such as hysteresis or run_seconds, come from
                // defaults. Any that defaults lack show as "0" through field().
                val rule = JSON.parse<UTSJSONObject>(JSON.stringify(defaults))!!
                rule.set("name", "")
                rule.set("kind", "environment")
                rule.set(
                    "channel",
                    if (samplerChannels.value.length > 0) samplerChannels.value[0].getNumber("channel") ?: 0 else 0
                )
                rule.set("action", "open")
                rule.set("metric", if (samplerMetricValues.value.length > 0) samplerMetricValues.value[0] else "")
                rule.set("comparator", "gt")
                rule.set("threshold", 30)
                rule.set("time_of_day", "08:00")
                // New rules start disabled. save() copies this flag from editingRule, so creating
                // a rule never enables it.
                rule.set("enabled", false)
                rule.set("sn", gatewaySN.value)
                // edit() repeats the writable check, so create() opens nothing for read-only users
                // even if called directly.
                edit(rule)
            }
            // Validates the form, builds the full rule object, and sends it with PATCH for an
            // existing rule or POST for a new one. The checks run in a fixed order: channel,
            // metric (environment only), blank numbers, then validateServerRule. The first failure
            // sets failure and stops, so only one message shows at a time.
            fun save() {
                // The channel is required for both kinds, and the check must come before the
                // channel lookup in the rule object below, which would otherwise index out of
                // range.
                if (channelIndex.value < 0 || channelIndex.value >= samplerChannels.value.length) {
                    failure.value = "请选择已启用的通道"
                    return
                }
                // Daily rules skip the metric check because they send the fixed metric
                // "temperature" instead of the picked one.
                if (numberEquals(formKind.value, 0) && (metricIndex.value < 0 || metricIndex.value >= samplerMetricValues.value.length)) {
                    failure.value = "请选择有数据的指标"
                    return
                }
                // The full rule is sent even for a PATCH. "recovery_action" is the opposite of
                // "action", e.g. formAction 0 gives action "open" and recovery "close". The seven
                // numbers come from parseFloat, so "30" gives 30 and "1.5" gives 1.5.
                val rule = _uO(
                    "name" to formName.value.trim(),
                    "sn" to gatewaySN.value,
                    "channel" to (samplerChannels.value[channelIndex.value].getNumber("channel") ?: 0),
                    "kind" to (if (numberEquals(formKind.value, 0)) "environment" else "daily"),
                    "action" to (if (numberEquals(formAction.value, 0)) "open" else "close"),
                    "recovery_action" to (if (numberEquals(formAction.value, 0)) "close" else "open"),
                    "enabled" to (editingRule.getBoolean("enabled") ?: false),
                    "metric" to (if (numberEquals(formKind.value, 0)) samplerMetricValues.value[metricIndex.value] else "temperature"),
                    "comparator" to (if (numberEquals(formComparator.value, 0)) "gt" else "lt"),
                    "threshold" to parseFloat(formThreshold.value),
                    "hysteresis" to parseFloat(formHysteresis.value),
                    "sustain_seconds" to parseFloat(formSustain.value),
                    "min_interval_seconds" to parseFloat(formInterval.value),
                    "freshness_seconds" to parseFloat(formFreshness.value),
                    "run_seconds" to parseFloat(formRunSeconds.value),
                    "override_seconds" to parseFloat(formOverride.value),
                    "time_of_day" to formTime.value
                )
                // Any blank numeric field stops the save, even for daily rules where the
                // environment fields are hidden. The object built above is then discarded, so no
                // NaN from a blank field is ever sent.
                if (_uA(
                        formThreshold.value,
                        formHysteresis.value,
                        formSustain.value,
                        formInterval.value,
                        formFreshness.value,
                        formRunSeconds.value,
                        formOverride.value
                    ).some(
                        fun(value: String): Boolean {
                            return value.trim().length == 0
                        }
                    )) {
                    failure.value = "请填写全部数值字段"
                    return
                }
                // A non-empty string from validateServerRule is shown as is and blocks the
                // request.
                val inputError = validateServerRule(rule)
                if (inputError.length > 0) {
                    failure.value = inputError
                    return
                }
                // Only editingRule decides POST versus PATCH. A rule opened from create() has no
                // id and is POSTed to the collection path.
                val savedID = editingRule.getString("id") ?: ""
                mutation(if (savedID.length > 0) "PATCH" else "POST", savedID, rule)
            }
            // Flips the enabled flag on the server by sending only that field. The new value is
            // the negation of the item's current state as last read, not the switch's position.
            fun toggle(item: UTSJSONObject) {
                if (automationAllowed.value && writable.value) {
                    mutation(
                        "PATCH", item.getString("id") ?: "",
                        _uO("enabled" to !(item.getBoolean("enabled") ?: false))
                    )
                }
            }
            // Only marks the rule for deletion, which opens the confirmation panel. Nothing is
            // sent until confirmDelete().
            fun remove(item: UTSJSONObject) {
                if (!writable.value) {
                    return
                }
                deleteID.value = item.getString("id") ?: ""
            }
            fun cancelDelete() {
                deleteID.value = ""
            }
            // Clears deleteID first so the panel closes at once. The id is kept locally for the
            // request, and mutation() still checks writable and mutating before sending.
            fun confirmDelete() {
                val id = deleteID.value
                deleteID.value = ""
                mutation("DELETE", id, _uO())
            }
            // One-line summary of a rule. Daily: "每日 08:00 → <channel> 开启". Environment: label,
            // comparator, threshold, channel, action, e.g. "空气温度 > 30 → 卷帘 停止". An unknown metric
            // gives indexOf -1, which Math.max clamps to 0, so it shows the first label. Any
            // action other than "open" shows as stop.
            fun description(item: UTSJSONObject): String {
                return (if (item.getString("kind") == "daily") "每日 " + item.getString("time_of_day") else metricLabels[io.dcloud.uts.Math.max(
                    0, metricValues.indexOf(item.getString("metric") ?: "")
                )] + " " + (if (item.getString("comparator") == "gt") ">" else "<") + " " + field(
                    item,
                    "threshold"
                )) + " → " + (item.getString("channel_name")
                    ?: "") + " " + (if (item.getString("action") == "open") "开启" else "停止")
            }
            // Maps last_result to a status text and prefixes the last run time. For example,
            // result "queued" with no last_run_at gives "暂无 · 等待或执行中". Any non-empty result not
            // listed counts as unconfirmed.
            fun execution(item: UTSJSONObject): String {
                val result = item.getString("last_result") ?: ""
                var label = if (result == "confirmed") {
                    "成功（回读已确认）"
                } else if (result == "conflict") {
                    "冲突，未下发"
                } else if (_uA("pending", "queued", "executing").includes(result)) {
                    "等待或执行中"
                } else if (result.length > 0) {
                    "未确认，请查看告警"
                } else {
                    "尚未执行"
                }
                // A suspended rule shows the suspension text whatever its last result was.
                if (item.getBoolean("suspended") ?: false) {
                    label = "暂停：请检查网关、传感器及通道权限"
                }
                val lastRun = item.getString("last_run_at") ?: ""
                // last_run_at is parsed by Date and shown in the device's locale format.
                return (if (lastRun.length > 0) Date(lastRun).toLocaleString() else "暂无") + " · " + label
            }
            // These picker handlers only store the chosen index. Mapping an index to an API value
            // happens in save().
            fun changeKind(index: Number) {
                formKind.value = index
            }
            fun changeMetric(index: Number) {
                metricIndex.value = index
            }
            fun changeComparator(index: Number) {
                formComparator.value = index
            }
            fun changeChannel(index: Number) {
                channelIndex.value = index
            }
            fun changeAction(index: Number) {
                formAction.value = index
            }
            // Only closes the editor. The form refs keep their values until the next edit() or
            // create() overwrites them.
            fun cancel() {
                editing.value = false
            }
            // The button is disabled on page 1, so the page does not go below 1 from the UI.
            // read() fetches the new page unless a list request is already out, in which case the
            // next poll does.
            fun previous() {
                page.value--
                read()
            }
            // Enabled only while page * 10 < total; for example, with total 25 the button is
            // disabled on page 3, because 30 >= 25.
            fun next() {
                page.value++
                read()
            }
            // Setting activeBinding to null makes read() treat the next binding as new and reset
            // state, even when the new gateway maps to the same greenhouse or to none. If an older
            // list request is still out, loading is still set and this read() does nothing. That
            // response is discarded on return, and the next poll tick loads the new gateway.
            watch(gatewaySN, fun() {
                readVersion++
                activeBinding = null
                editing.value = false
                read()
            })
            // The first read runs at once, then every 2 s. Each tick also re-checks the gateway's
            // binding, so a greenhouse change on the gateway is noticed without a watch.
            onMounted(fun() {
                read()
                // Poll the rule list while the component is shown
                timer = setInterval(::read, 2000)
            })
            // Setting alive false and bumping readVersion make every outstanding callback skip its
            // updates. Stopping the interval ends the polling.
            onUnmounted(fun() {
                alive = false
                readVersion++
                clearInterval(timer)
            })
            // Render function. From top to bottom it draws the notices, the create button (enabled
            // only when writable, defaults are loaded and no write is in flight), the rule rows,
            // the pager, and then the delete panel and editor panel when open.
            return fun(): Any? {
                // The built-in switch is resolved by name here, while the pickers use
                // GenComponentsDemoPickerClass directly.
                val Switch = resolveComponent("switch")
                return _cE(
                    "view",
                    _uM("class" to "rules"),
                    _uA(
                        if (failure.value.length > 0) {
                            // Shows the latest read, write or validation error from the failure
                            // ref.
                            _cE(
                                "text",
                                _uM("key" to 0, "class" to "notice"),
                                _tD(failure.value),
                                1
                            )
                        } else {
                            _cC(
                                "v-if",
                                true
                            )
                        },
                        if (isTrue(!writable.value)) {
                            // Shown whenever writable is false, which includes the moments before
                            // the session response and after a binding change.
                            _cE(
                                "text",
                                _uM("key" to 1, "class" to "notice"),
                                "当前账号只能查看策略，请联系管理员获取编辑权限。"
                            )
                        } else {
                            _cC(
                                "v-if",
                                true
                            )
                        },
                        if (isTrue(!automationAllowed.value)) {
                            // The server's reason text. It also shows while automationAllowed is
                            // still false before the first list response, possibly with an empty
                            // text.
                            _cE(
                                "text",
                                _uM("key" to 2, "class" to "notice"),
                                _tD(restrictionReason.value),
                                1
                            )
                        } else {
                            _cC(
                                "v-if",
                                true
                            )
                        },
                        _cE(
                            "button",
                            _uM("class" to _nC(
                                _uA(
                                    "leaf",
                                    if (writable.value && hasDefaults.value && !mutating.value) {
                                        ""
                                    } else {
                                        "rule-disabled"
                                    }
                                )
                            ), "disabled" to (!writable.value || !hasDefaults.value || mutating.value), "onClick" to ::create),
                            "新建策略",
                            10,
                            _uA("disabled")
                        ),
                        if (numberEquals(rules.value.length, 0)) {
                            _cE(
                                "text",
                                _uM("key" to 3, "class" to "muted"),
                                "还没有策略"
                            )
                        } else {
                            _cC(
                                "v-if",
                                true
                            )
                        },
                        _cE(
                            Fragment,
                            null,
                            RenderHelpers.renderList(
                                rules.value,
                                fun(
                                    item: UTSJSONObject,
                                    __key: Number,
                                    __index: Number,
                                    _cached: Any?
                                ): Any {
                                    // Rows are keyed by rule id, so a poll that returns the same
                                    // rules in a new order moves rows instead of rebuilding them.
                                    return _cE(
                                        "view",
                                        _uM("key" to item.getString("id"), "class" to "rule"),
                                        _uA(
                                            _cE(
                                                "text",
                                                _uM("class" to "title"),
                                                _tD(item.getString("name")),
                                                1
                                            ),
                                            _cE(
                                                "text",
                                                _uM("class" to "body"),
                                                _tD(description(item)),
                                                1
                                            ),
                                            _cE(
                                                "text",
                                                _uM("class" to "muted"),
                                                "最近执行：" + _tD(execution(item)),
                                                1
                                            ),
                                            if (isTrue(!automationAllowed.value)) {
                                                // The restriction reason is repeated under every
                                                // rule while automation is not allowed, next to the
                                                // disabled switch.
                                                _cE(
                                                    "text",
                                                    _uM("key" to 0, "class" to "notice"),
                                                    _tD(restrictionReason.value),
                                                    1
                                                )
                                            } else {
                                                _cC(
                                                    "v-if",
                                                    true
                                                )
                                            },
                                            _cE(
                                                "view",
                                                _uM("class" to "actions"),
                                                _uA(
                                                    _cE("text", _uM("class" to "muted"), "启用"),
                                                    _cV(
                                                        Switch,
                                                        _uM("class" to _nC(
                                                            if (writable.value && automationAllowed.value && !mutating.value) {
                                                                ""
                                                            } else {
                                                                "switch-disabled"
                                                            }
                                                        ), "color" to "#6a954b", "disabled" to (!writable.value || !automationAllowed.value || mutating.value), "checked" to (item.getBoolean(
                                                            "enabled"
                                                        ) ?: false), "onChange" to fun() {
                                                            // toggle() repeats the automationAllowed and
                                                            // writable checks, so a change event from a disabled
                                                            // switch sends nothing.
                                                            toggle(item)
                                                        }),
                                                        null,
                                                        8,
                                                        _uA(
                                                            "class",
                                                            "disabled",
                                                            "checked",
                                                            "onChange"
                                                        )
                                                    ),
                                                    _cE(
                                                        "button",
                                                        _uM("size" to "mini", "class" to _nC(
                                                            if (writable.value && !mutating.value) {
                                                                ""
                                                            } else {
                                                                "rule-disabled"
                                                            }
                                                        ), "disabled" to (!writable.value || mutating.value), "onClick" to fun() {
                                                            // Opens this rule in the editor. edit() returns
                                                            // early for read-only users even though the button
                                                            // is already disabled.
                                                            edit(item)
                                                        }),
                                                        "编辑",
                                                        10,
                                                        _uA("disabled", "onClick")
                                                    ),
                                                    _cE(
                                                        "button",
                                                        _uM("size" to "mini", "class" to _nC(
                                                            if (!writable.value || mutating.value) {
                                                                "rule-disabled"
                                                            } else {
                                                                ""
                                                            }
                                                        ), "disabled" to if (writable.value && !mutating.value) {
                                                            // Same condition as the class above: disabled when
                                                            // read-only or while a write is in flight.
                                                            false
                                                        } else {
                                                            true
                                                        }, "onClick" to fun() {
                                                            // Opens the confirmation panel for this rule only;
                                                            // the delete request is sent from confirmDelete().
                                                            remove(item)
                                                        }),
                                                        "删除",
                                                        10,
                                                        _uA("disabled", "onClick")
                                                    )
                                                )
                                            )
                                        )
                                    )
                                }
                            ),
                            128
                        ),
                        _cE(
                            "view",
                            _uM("class" to "actions"),
                            _uA(
                                _cE(
                                    "button",
                                    _uM("size" to "mini", "disabled" to (page.value <= 1), "onClick" to ::previous),
                                    "上一页",
                                    8,
                                    _uA("disabled")
                                ),
                                _cE(
                                    "text",
                                    _uM("class" to "muted"),
                                    _tD(page.value),
                                    1
                                ),
                                _cE(
                                    "button",
                                    _uM("size" to "mini", "disabled" to (page.value * 10 >= total.value), "onClick" to ::next),
                                    "下一页",
                                    8,
                                    _uA("disabled")
                                )
                            )
                        ),
                        if (deleteID.value.length > 0) {
                            // Rendered while deleteID is non-empty. Both buttons clear it, and
                            // only the confirm button also sends the DELETE.
                            _cE(
                                "view",
                                _uM("key" to 4, "class" to "panel"),
                                _uA(
                                    _cE(
                                        "text",
                                        _uM("class" to "title"),
                                        "确定删除此策略？"
                                    ),
                                    _cE(
                                        "text",
                                        _uM("class" to "notice"),
                                        "删除后不再触发，已安排的安全关闭仍会执行。"
                                    ),
                                    _cE(
                                        "view",
                                        _uM("class" to "actions"),
                                        _uA(
                                            _cE(
                                                "button",
                                                _uM("onClick" to ::cancelDelete),
                                                "取消"
                                            ),
                                            _cE(
                                                "button",
                                                _uM("onClick" to ::confirmDelete),
                                                "确认删除"
                                            )
                                        )
                                    )
                                )
                            )
                        } else {
                            _cC(
                                "v-if",
                                true
                            )
                        },
                        if (isTrue(editing.value)) {
                            // Open while editing is true. A successful write or a gateway switch
                            // closes it, and so do cancel and a binding reset.
                            _cE(
                                "view",
                                _uM("key" to 5, "class" to "panel"),
                                _uA(
                                    _cE(
                                        "text",
                                        _uM("class" to "title"),
                                        "编辑策略"
                                    ),
                                    _cE(
                                        "text",
                                        _uM("class" to "muted"),
                                        "策略名称"
                                    ),
                                    _cE(
                                        "input",
                                        _uM("class" to "input", "modelValue" to formName.value, "onInput" to fun(`$event`: UniInputEvent) {
                                            // Each input writes its raw text to its ref on every
                                            // keystroke. Trimming happens only for the name in
                                            // save().
                                            formName.value = `$event`.detail.value
                                        }, "placeholder" to "1至80字"),
                                        null,
                                        40,
                                        _uA("modelValue", "onInput")
                                    ),
                                    _cE(
                                        "text",
                                        _uM("class" to "muted"),
                                        "策略类型"
                                    ),
                                    _cV(
                                        unref(GenComponentsDemoPickerClass),
                                        _uM("options" to _uA("环境条件", "每日定时"), "value" to formKind.value, "onChange" to ::changeKind),
                                        null,
                                        8,
                                        _uA("value")
                                    ),
                                    if (numberEquals(formKind.value, 0)) {
                                        // Environment-only fields. They are hidden for daily rules
                                        // but still kept in the refs and still required by save().
                                        _cE(
                                            "view",
                                            _uM("key" to 0),
                                            _uA(
                                                _cE(
                                                    "text",
                                                    _uM("class" to "muted"),
                                                    "指标"
                                                ),
                                                _cV(
                                                    unref(GenComponentsDemoPickerClass),
                                                    _uM("options" to samplerMetricLabels.value, "value" to metricIndex.value, "onChange" to ::changeMetric),
                                                    null,
                                                    8,
                                                    _uA("options", "value")
                                                ),
                                                _cE(
                                                    "text",
                                                    _uM("class" to "muted"),
                                                    "比较符"
                                                ),
                                                _cV(
                                                    unref(GenComponentsDemoPickerClass),
                                                    _uM("options" to _uA("大于", "小于"), "value" to formComparator.value, "onChange" to ::changeComparator),
                                                    null,
                                                    8,
                                                    _uA("value")
                                                ),
                                                _cE(
                                                    "text",
                                                    _uM("class" to "muted"),
                                                    "阈值"
                                                ),
                                                _cE(
                                                    "input",
                                                    _uM("class" to "input", "modelValue" to formThreshold.value, "onInput" to fun(`$event`: UniInputEvent) {
                                                        // The threshold is compared with the chosen metric
                                                        // using the picked comparator, e.g. "空气温度 > 30".
                                                        formThreshold.value = `$event`.detail.value
                                                    }),
                                                    null,
                                                    40,
                                                    _uA("modelValue", "onInput")
                                                ),
                                                _cE(
                                                    "text",
                                                    _uM("class" to "muted"),
                                                    "回差"
                                                ),
                                                _cE(
                                                    "input",
                                                    _uM("class" to "input", "modelValue" to formHysteresis.value, "onInput" to fun(`$event`: UniInputEvent) {
                                                        formHysteresis.value = `$event`.detail.value
                                                    }),
                                                    null,
                                                    40,
                                                    _uA("modelValue", "onInput")
                                                ),
                                                _cE(
                                                    "text",
                                                    _uM("class" to "muted"),
                                                    "持续时间（秒）"
                                                ),
                                                _cE(
                                                    "input",
                                                    _uM("class" to "input", "modelValue" to formSustain.value, "onInput" to fun(`$event`: UniInputEvent) {
                                                        formSustain.value = `$event`.detail.value
                                                    }),
                                                    null,
                                                    40,
                                                    _uA("modelValue", "onInput")
                                                ),
                                                _cE(
                                                    "text",
                                                    _uM("class" to "muted"),
                                                    "最短启停间隔（秒）"
                                                ),
                                                _cE(
                                                    "input",
                                                    _uM("class" to "input", "modelValue" to formInterval.value, "onInput" to fun(`$event`: UniInputEvent) {
                                                        formInterval.value = `$event`.detail.value
                                                    }),
                                                    null,
                                                    40,
                                                    _uA("modelValue", "onInput")
                                                ),
                                                _cE(
                                                    "text",
                                                    _uM("class" to "muted"),
                                                    "数据新鲜度（秒）"
                                                ),
                                                _cE(
                                                    "input",
                                                    _uM("class" to "input", "modelValue" to formFreshness.value, "onInput" to fun(`$event`: UniInputEvent) {
                                                        formFreshness.value = `$event`.detail.value
                                                    }),
                                                    null,
                                                    40,
                                                    _uA("modelValue", "onInput")
                                                ),
                                                _cE(
                                                    "text",
                                                    _uM("class" to "notice"),
                                                    "恢复至回差边界后执行相反动作。"
                                                )
                                            )
                                        )
                                    } else {
                                        // Daily rules show only the run time. The metric,
                                        // comparator, threshold and timing fields keep the values
                                        // loaded by edit().
                                        _cE(
                                            "view",
                                            _uM("key" to 1),
                                            _uA(
                                                _cE(
                                                    "text",
                                                    _uM("class" to "muted"),
                                                    "执行时刻（北京时间）"
                                                ),
                                                _cE(
                                                    "input",
                                                    _uM("class" to "input", "modelValue" to formTime.value, "onInput" to fun(`$event`: UniInputEvent) {
                                                        // Stored as typed; "08:00" is only a placeholder and
                                                        // a starting value from create() or edit().
                                                        formTime.value = `$event`.detail.value
                                                    }, "placeholder" to "08:00"),
                                                    null,
                                                    40,
                                                    _uA("modelValue", "onInput")
                                                )
                                            )
                                        )
                                    },
                                    _cE(
                                        "text",
                                        _uM("class" to "muted"),
                                        "目标通道"
                                    ),
                                    _cV(
                                        unref(GenComponentsDemoPickerClass),
                                        _uM("options" to channelLabels.value, "value" to channelIndex.value, "onChange" to ::changeChannel),
                                        null,
                                        8,
                                        _uA("options", "value")
                                    ),
                                    _cE(
                                        "text",
                                        _uM("class" to "muted"),
                                        "动作"
                                    ),
                                    _cV(
                                        unref(GenComponentsDemoPickerClass),
                                        _uM("options" to _uA("开启", "停止"), "value" to formAction.value, "onChange" to ::changeAction),
                                        null,
                                        8,
                                        _uA("value")
                                    ),
                                    _cE(
                                        "text",
                                        _uM("class" to "muted"),
                                        "运行时长（秒，开启类必填）"
                                    ),
                                    _cE(
                                        "input",
                                        _uM("class" to "input", "modelValue" to formRunSeconds.value, "onInput" to fun(`$event`: UniInputEvent) {
                                            // Run time is required by the label for "open"
                                            // actions, but save() only requires that the field is
                                            // not blank. Range checks are left to
                                            // validateServerRule.
                                            formRunSeconds.value = `$event`.detail.value
                                        }),
                                        null,
                                        40,
                                        _uA("modelValue", "onInput")
                                    ),
                                    _cE(
                                        "text",
                                        _uM("class" to "muted"),
                                        "人工覆盖期（秒）"
                                    ),
                                    _cE(
                                        "input",
                                        _uM("class" to "input", "modelValue" to formOverride.value, "onInput" to fun(`$event`: UniInputEvent) {
                                            // The last numeric field, also required by the blank
                                            // check in save().
                                            formOverride.value = `$event`.detail.value
                                        }),
                                        null,
                                        40,
                                        _uA("modelValue", "onInput")
                                    ),
                                    _cE(
                                        "view",
                                        _uM("class" to "actions"),
                                        _uA(
                                            _cE(
                                                "button",
                                                _uM("onClick" to ::cancel),
                                                "取消"
                                            ),
                                            _cE(
                                                "button",
                                                _uM("class" to "leaf", "disabled" to (!writable.value || mutating.value), "onClick" to ::save),
                                                "保存",
                                                8,
                                                _uA("disabled")
                                            )
                                        )
                                    ),
                                    _cE(
                                        "text",
                                        _uM("class" to "notice"),
                                        "新建后默认停用；启用后按服务端策略执行。"
                                    )
                                )
                            )
                        } else {
                            _cC(
                                "v-if",
                                true
                            )
                        }
                    )
                )
            }
        }
        // Built once, on first use, by normalizing styles0 through _nCS.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        // A getter, so each read builds a new map. "muted" has a plain entry plus a ".panel>"
        // entry, which adds a top margin to muted text that sits under a panel.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "rules" to _pS(_uM("paddingTop" to 8)),
                    "rule" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#dfe7d6", "borderRightColor" to "#dfe7d6", "borderBottomColor" to "#dfe7d6", "borderLeftColor" to "#dfe7d6", "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "paddingTop" to 14, "paddingRight" to 14, "paddingBottom" to 14, "paddingLeft" to 14, "marginTop" to 12)),
                    "panel" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#dfe7d6", "borderRightColor" to "#dfe7d6", "borderBottomColor" to "#dfe7d6", "borderLeftColor" to "#dfe7d6", "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "paddingTop" to 14, "paddingRight" to 14, "paddingBottom" to 14, "paddingLeft" to 14, "marginTop" to 12)),
                    "title" to _pS(_uM("fontSize" to 16, "color" to "#214d3c", "marginBottom" to 8)),
                    "body" to _pS(_uM("fontSize" to 12, "color" to "#45613b", "marginBottom" to 8)),
                    "muted" to _uM("" to _uM("fontSize" to 11, "color" to "#69766b", "marginBottom" to 6), ".panel>" to _uM("marginTop" to 12)),
                    "notice" to _pS(_uM("fontSize" to 11, "color" to "#765930", "marginTop" to 8, "marginRight" to 0, "marginBottom" to 8, "marginLeft" to 0)),
                    "actions" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginTop" to 10)),
                    "input" to _pS(_uM("height" to 38, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#dfe7d6", "borderRightColor" to "#dfe7d6", "borderBottomColor" to "#dfe7d6", "borderLeftColor" to "#dfe7d6", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "paddingTop" to 0, "paddingRight" to 10, "paddingBottom" to 0, "paddingLeft" to 10, "marginBottom" to 12, "fontSize" to 13)),
                    "leaf" to _pS(_uM("backgroundColor" to "#d4e9a2", "color" to "#214d3c", "fontSize" to 13, "borderTopLeftRadius" to 22, "borderTopRightRadius" to 22, "borderBottomRightRadius" to 22, "borderBottomLeftRadius" to 22)),
                    "rule-disabled" to _pS(_uM("backgroundColor" to "#d6d9d3", "color" to "#68716b", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#c4c9c0", "borderRightColor" to "#c4c9c0", "borderBottomColor" to "#c4c9c0", "borderLeftColor" to "#c4c9c0", "opacity" to 0.5)),
                    "switch-disabled" to _pS(_uM("opacity" to 0.35))
                )
            }
        // Component options: no props, emits, injections or locally registered components. Child
        // components are reached by resolveComponent and unref inside the render function.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
