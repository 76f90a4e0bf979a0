/*
 * Shows the weather stations of the greenhouse named by the house prop, loading the list on mount
 * and again every 60 seconds, and opens a trend curve for one reading of one station when it is
 * tapped. setup creates the reactive state and one request helper that reports a status code: 200
 * with the body, another HTTP status with an empty object, or 0 when the request fails. refresh
 * turns the stations and elements arrays into display rows, while openCurve and changeRange set
 * the curve state and call loadCurve, which places the points into 10-minute slots for the curve
 * component. Two version counters make sure only the latest list or curve reply is applied, and
 * unmounting stops the timer and bumps both counters so late replies are dropped.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uniapp.vue.*
import io.dcloud.uts.*
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions

open class GenComponentsWeatherStations : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }
    /**
     * With the default empty string, refresh returns before sending any request, so nothing is
     * ever loaded.
     */
    open var house: String by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsWeatherStations) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _this = __ins.proxy as GenComponentsWeatherStations
            val _cache = __ins.renderCache
            val props = __props
            // refresh replaces this array as a whole and only after a successful reply, so a
            // failed refresh keeps the last good list on screen.
            val stations = ref<UTSArray<WeatherStation>>(_uA())
            val listError = ref(false)
            val loaded = ref(false)
            // A non-empty stationID is the only condition that shows the curve panel; closeCurve
            // clears it to hide the panel.
            val stationID = ref("")
            val code = ref("")
            val title = ref("")
            val unit = ref("")
            // Indexes both ranges and hours; it starts at 1, the 6-hour entry, and openCurve
            // resets it to 1 for each newly opened curve.
            val rangeIndex = ref<Number>(1)
            val loading = ref(false)
            val curveError = ref(false)
            val hasValues = ref(false)
            val values = ref<UTSArray<Number>>(_uA())
            // Holds text notes built from non-numeric points, listed under the curve.
            val directions = ref<UTSArray<String>>(_uA())
            val bounds = ref("")
            val windowLabel = ref("")
            // ranges and hours are parallel arrays: the picker shows ranges, and hours turns the
            // chosen index into hours for the query and the slot count, e.g. index 3 gives 168.
            val ranges = _uA("1 小时", "6 小时", "24 小时", "7 天")
            val hours = _uA<Number>(1, 6, 24, 168)
            // Interval handle set in onMounted and cleared in onUnmounted.
            var timer: Number = 0
            // Responses from superseded list or curve requests are ignored by comparing these versions
            var listVersion: Number = 0
            var curveVersion: Number = 0
            // The path is appended after the weather-stations segment, so an empty path requests
            // the list and a path starting with a slash requests one station's series. Every
            // failure calls back with an empty object, so callers must check the status before
            // reading data.
            fun gen_request_fn(path: String, callback: (statusCode: Number, data: UTSJSONObject) -> Unit) {
                val endpoint = authBaseUrl + "/api/v1/greenhouses/" + props.house + "/weather-stations" + path
                val options = RequestOptions<Any>(url = endpoint, header = _uO("Authorization" to "Bearer " + loadSession()), method = "GET", timeout = 10000, success = fun(res) {
                    if (numberEquals(res.statusCode, 200)) {
                        // The body is cast straight to a JSON object, so a 200 reply is assumed to
                        // carry one.
                        callback(200, res.data as UTSJSONObject)
                    } else {
                        callback(res.statusCode, _uO())
                    }
                }
                , fail = fun(_) {
                    callback(0, _uO())
                }
                )
                NetworkManager.getInstance().request(options, RequestNetworkListener(options, object : TypeToken<Any>() {
                }.type, object : TypeToken<Any>() {
                }.rawType.name))
            }
            val request = ::gen_request_fn
            // Formats a timestamp as year-month-day hour:minute in local time; each part is padded
            // by prefixing "0" and keeping the last two characters, e.g. month 3 becomes "03" and
            // 11 becomes "011" then "11". Empty input yields an empty string.
            fun gen_date_fn(text: String): String {
                if (text.length == 0) {
                    return ""
                }
                val value = Date(text)
                return value.getFullYear() + "-" + ("0" + (value.getMonth() + 1).toString(10)).slice(-2) + "-" + ("0" + value.getDate().toString(10)).slice(-2) + " " + ("0" + value.getHours().toString(10)).slice(-2) + ":" + ("0" + value.getMinutes().toString(10)).slice(-2)
            }
            val date = ::gen_date_fn
            fun gen_refresh_fn() {
                if (props.house.length == 0) {
                    return
                }
                // The counter is bumped and captured before sending, so a slower earlier reply
                // sees a mismatch in its callback and returns without touching state.
                listVersion++
                val version = listVersion
                request("", fun(statusCode: Number, data: UTSJSONObject) {
                    if (!numberEquals(version, listVersion)) {
                        return
                    }
                    // The error flag is updated even though the list is not, so the error message
                    // and the previous stations can show together.
                    listError.value = !numberEquals(statusCode, 200)
                    if (!numberEquals(statusCode, 200)) {
                        return
                    }
                    // Missing stations or elements arrays become empty; the elements array fixes
                    // the order of readings for every station, not the key order inside readings.
                    val rawStations = data.getArray<UTSJSONObject>("stations") ?: _uA()
                    val elements = data.getArray<UTSJSONObject>("elements") ?: _uA()
                    val list = _uA<WeatherStation>()
                    var i: Number = 0
                    while (i < rawStations.length) {
                        val station = rawStations[i]
                        val readings = _uA<WeatherReading>()
                        val readingValues = station.getJSON("readings") ?: _uO()
                        var j: Number = 0
                        while (j < elements.length) {
                            val element = elements[j]
                            val readingCode = element.getString("code") ?: ""
                            // Both a number and a string are looked up for the same code; a number
                            // wins when present.
                            val number = readingValues.getNumber(readingCode)
                            val text = readingValues.getString(readingCode)
                            // Only elements the station actually reported are shown
                            if (number == null && text == null) {
                                j++
                                continue
                            }
                            val readingName = element.getString("name") ?: ""
                            val readingUnit = element.getString("unit") ?: ""
                            var display = ""
                            if (number != null) {
                                // For example 21.5 with unit "°C" gives "21.5 °C"; an empty unit
                                // leaves a trailing space.
                                display = number.toString(10) + " " + readingUnit
                            } else if (text != null) {
                                display = text
                            }
                            readings.push(WeatherReading(code = readingCode, name = readingName, unit = readingUnit, display = display))
                            j++
                        }
                        var stationTitle = station.getString("name") ?: "气象站"
                        val region = station.getString("region") ?: ""
                        // status starts as the formatted observation time, is replaced for no_data
                        // and gets a suffix for stale data.
                        var status = date(station.getString("observed_at") ?: "")
                        val freshness = station.getString("freshness") ?: ""
                        if (freshness == "no_data") {
                            status = "暂无数据"
                        } else if (freshness == "stale") {
                            status = status + " · 数据已过期"
                        }
                        // The device id is the render key for the station and the first segment of
                        // the curve path; a missing id becomes an empty string.
                        val id = station.getString("device_id") ?: ""
                        if (region.length > 0) {
                            stationTitle = stationTitle + " · " + region
                        }
                        list.push(WeatherStation(id = id, title = stationTitle, status = status, readings = readings))
                        i++
                    }
                    // loaded is set only after a successful reply, so the empty-list message never
                    // appears before real data arrives.
                    loaded.value = true
                    stations.value = list
                }
                )
            }
            val refresh = ::gen_refresh_fn
            // Bumping curveVersion makes any curve reply still in flight be ignored once the panel
            // is closed.
            fun gen_closeCurve_fn() {
                curveVersion++
                stationID.value = ""
            }
            val closeCurve = ::gen_closeCurve_fn
            // State is reset before sending, so the old curve and notes disappear and the loading
            // message shows while the new range loads.
            fun gen_loadCurve_fn() {
                curveVersion++
                val version = curveVersion
                loading.value = true
                curveError.value = false
                hasValues.value = false
                directions.value = _uA()
                val range = hours[rangeIndex.value]
                // The station id is URI-encoded in the path and the range is sent in hours taken
                // from hours at rangeIndex.
                request("/" + encodeURIComponent(stationID.value) + "/series?element=" + code.value + "&range=" + range.toString(10), fun(statusCode: Number, data: UTSJSONObject) {
                    if (!numberEquals(version, curveVersion)) {
                        return
                    }
                    // Only the current version clears loading; a superseded reply leaves the newer
                    // request's loading state alone.
                    loading.value = false
                    curveError.value = !numberEquals(statusCode, 200)
                    if (!numberEquals(statusCode, 200)) {
                        return
                    }
                    val startAt = data.getString("start_at") ?: ""
                    val endAt = data.getString("end_at") ?: ""
                    val points = data.getArray<UTSJSONObject>("points") ?: _uA()
                    // Points are placed relative to start_at, not to the time of the first point.
                    val start = Date(startAt).getTime()
                    val series = _uA<Number>()
                    // One slot per 10 minutes over the selected range
                    val slots = range * 6
                    var i: Number = 0
                    while (i <= slots) {
                        series.push(NaN)
                        i++
                    }
                    val notes = _uA<String>()
                    var min: Number = Infinity
                    var max: Number = -Infinity
                    var j: Number = 0
                    while (j < points.length) {
                        val point = points[j]
                        val at = point.getString("at") ?: ""
                        val value = point.getNumber("value")
                        if (value != null) {
                            // Slot = floor((point time − start) / 600000 ms), clamped to 0..slots;
                            // a point 25 minutes after start lands in slot 2, points before start
                            // go to slot 0 and points past the end go to the last slot. A later
                            // point in the same slot overwrites an earlier one.
                            series[Math.max(0, Math.min(slots, Math.floor((Date(at).getTime() - start) / 600000))).toInt()] = value
                            // min and max cover numeric values only, including values that are
                            // later overwritten in their slot.
                            min = Math.min(min, value)
                            max = Math.max(max, value)
                        } else {
                            // Non-numeric values are listed as text entries
                            val text = point.getString("value")
                            if (text != null) {
                                notes.push(date(at) + "\u3000" + text)
                            }
                        }
                        j++
                    }
                    // min stays Infinity when no point had a numeric value, which is how an
                    // all-text or empty reply is told apart.
                    hasValues.value = isFinite(min)
                    values.value = series
                    // With min 12, max 30 and unit "%" this gives "12 — 30 %"; the text is also
                    // built when there are no numbers but is only shown while hasValues is true.
                    bounds.value = min.toString(10) + " — " + max.toString(10) + " " + unit.value
                    windowLabel.value = date(startAt) + " — " + date(endAt)
                    directions.value = notes
                }
                )
            }
            val loadCurve = ::gen_loadCurve_fn
            // Called from a reading tap with that reading's station, code, name and unit; the
            // range always goes back to index 1 before loading.
            fun gen_openCurve_fn(nextStationID: String, nextCode: String, nextTitle: String, nextUnit: String) {
                stationID.value = nextStationID
                code.value = nextCode
                title.value = nextTitle
                unit.value = nextUnit
                rangeIndex.value = 1
                loadCurve()
            }
            val openCurve = ::gen_openCurve_fn
            // Receives the picker's selected index; loadCurve reads it back from rangeIndex.
            fun gen_changeRange_fn(index: Number) {
                rangeIndex.value = index
                loadCurve()
            }
            val changeRange = ::gen_changeRange_fn
            // One immediate load, then a reload every 60000 ms until unmount.
            onMounted(fun() {
                refresh()
                timer = setInterval(refresh, 60000)
            }
            )
            // Bumping both versions makes replies that arrive after unmount return before writing
            // to state.
            onUnmounted(fun() {
                clearInterval(timer)
                listVersion++
                curveVersion++
            }
            )
            return fun(): Any? {
                // The list error and empty-list messages are checked separately, so both can show
                // at once.
                return _cE("view", _uM("class" to "weather-panel"), _uA(
                    _cE("text", _uM("class" to "weather-title"), "气象站"),
                    if (isTrue(listError.value)) {
                        _cE("text", _uM("key" to 0, "class" to "weather-muted"), "气象站数据暂时无法更新，请稍后重试")
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(loaded.value && numberEquals(stations.value.length, 0))) {
                        _cE("text", _uM("key" to 1, "class" to "weather-muted"), "暂无气象站")
                    } else {
                        _cC("v-if", true)
                    },
                    _cE(Fragment, null, RenderHelpers.renderList(stations.value, fun(station, __key, __index, _cached): Any {
                        return _cE("view", _uM("key" to station.id, "class" to "weather-station"), _uA(
                            _cE("text", _uM("class" to "weather-name"), _tD(station.title), 1),
                            _cE("text", _uM("class" to "weather-muted"), _tD(station.status), 1),
                            _cE("view", _uM("class" to "weather-readings"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(station.readings, fun(reading, __key, __index, _cached): Any {
                                    // Tapping any reading opens its curve, replacing any curve
                                    // already open; readings are keyed by code within their
                                    // station.
                                    return _cE("view", _uM("key" to reading.code, "class" to "weather-reading", "onClick" to fun() {
                                        openCurve(station.id, reading.code, reading.name, reading.unit)
                                    }
                                    ), _uA(
                                        _cE("text", _uM("class" to "weather-muted"), _tD(reading.name), 1),
                                        _cE("text", _uM("class" to "weather-value"), _tD(reading.display), 1)
                                    ), 8, _uA("onClick"))
                                }
                                ), 128)
                            ))
                        ))
                    }
                    ), 128),
                    if (stationID.value.length > 0) {
                        // The curve panel follows the station list and is shown only while
                        // stationID is non-empty.
                        _cE("view", _uM("key" to 2, "class" to "weather-station"), _uA(
                            _cE("view", _uM("class" to "weather-curve-header"), _uA(
                                _cE("text", _uM("class" to "weather-name"), _tD(title.value) + "趋势", 1),
                                _cE("text", _uM("class" to "weather-close", "onClick" to closeCurve), "收起")
                            )),
                            _cV(unref(GenComponentsDemoPickerClass), _uM("options" to ranges, "value" to rangeIndex.value, "onChange" to changeRange), null, 8, _uA("value")),
                            if (isTrue(curveError.value)) {
                                _cE("text", _uM("key" to 0, "class" to "weather-muted"), "曲线暂时无法读取，请重新打开")
                            } else if (isTrue(loading.value)) {
                                _cE("text", _uM("key" to 1, "class" to "weather-muted"), "正在加载")
                            } else if (isTrue(!hasValues.value && numberEquals(directions.value.length, 0))) {
                                _cE("text", _uM("key" to 2, "class" to "weather-muted"), "暂无数据")
                            } else {
                                _cC("v-if", true)
                            },
                            if (isTrue(hasValues.value)) {
                                // The curve gets the whole slot series, NaN gaps included, framed
                                // by the value bounds above and the time window below.
                                _cE("view", _uM("key" to 3), _uA(
                                    _cE("text", _uM("class" to "weather-muted"), _tD(bounds.value), 1),
                                    _cV(unref(GenComponentsLiveCurveClass), _uM("values" to values.value), null, 8, _uA("values")),
                                    _cE("text", _uM("class" to "weather-muted"), _tD(windowLabel.value), 1)
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            _cE(Fragment, null, RenderHelpers.renderList(directions.value, fun(item, index, __index, _cached): Any {
                                // Notes are keyed by their position in the array.
                                return _cE("text", _uM("key" to index, "class" to "weather-muted"), _tD(item), 1)
                            }
                            ), 128)
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        /**
         * Built lazily from styles0 on first access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("weather-panel" to _pS(_uM("marginTop" to 12, "marginBottom" to 12, "paddingTop" to 14, "paddingRight" to 14, "paddingBottom" to 14, "paddingLeft" to 14, "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14)), "weather-title" to _pS(_uM("fontSize" to 17, "fontWeight" to 700, "color" to "#263820")), "weather-station" to _pS(_uM("marginTop" to 12, "paddingTop" to 12, "paddingRight" to 12, "paddingBottom" to 12, "paddingLeft" to 12, "backgroundColor" to "#f6f8f4", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12)), "weather-name" to _pS(_uM("fontSize" to 15, "fontWeight" to 700, "color" to "#263820")), "weather-muted" to _pS(_uM("fontSize" to 12, "color" to "#657162", "marginTop" to 4)), "weather-readings" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "marginTop" to 6)), "weather-reading" to _pS(_uM("width" to "48%", "marginTop" to 2, "marginRight" to 2, "marginBottom" to 2, "marginLeft" to 2, "paddingTop" to 8, "paddingRight" to 8, "paddingBottom" to 8, "paddingLeft" to 8, "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8)), "weather-value" to _pS(_uM("fontSize" to 16, "fontWeight" to 700, "color" to "#263820")), "weather-curve-header" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "marginBottom" to 8)), "weather-close" to _pS(_uM("fontSize" to 13, "color" to "#507732")))
            }
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * house is declared as a String prop with an empty-string default.
         */
        var props: Map<String, Map<String, Any?>> = _nP(
            _uM("house" to _uM("type" to "String", "default" to ""))
        )
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "house"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
