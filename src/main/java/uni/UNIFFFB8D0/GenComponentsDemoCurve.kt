/*
 * Draws a chart of one metric, or several overlaid, with value scales, horizontal grid lines and a
 * five-tick time axis, either full size or as a small inset when mini is set. setup builds
 * computed lists of curve indices and small lookup closures, and the render function it returns
 * passes them all to renderChart on every render. Curve data comes from shared reactive state
 * (liveSeries, liveBreaks, liveSteps, liveMode) rather than from props. When liveMode is set, each
 * curve is a GenComponentsLiveCurveClass child; otherwise each curve is a static image. genAxis
 * scans the same data to build the scale labels, and genTimeLabel spaces the tick times over the
 * hours prop, ending at anchor.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class GenComponentsDemoCurve : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}

    /**
     * metric selects the single curve and the left-scale data when overlay is off. anchor is used
     * as a millisecond timestamp for the last time tick, because it is passed to Date and offset
     * in ms.
     */
    open var metric: Number by `$props`
    open var anchor: Number by `$props`
    open var mini: Boolean by `$props`
    open var overlay: Boolean by `$props`
    open var hours: Number by `$props`
    /**
     * visibleCurves is used only when overlay is true; otherwise the single metric index is drawn
     * instead.
     */
    open var visibleCurves: UTSArray<Number> by `$props`

    companion object {
        // Clock label for tick i (0..4) of the time axis, counted back from the anchor time.
        fun genTimeLabel(`this`: GenComponentsDemoCurve, i: Number): String {
            // Ticks are a quarter of the span apart, and tick 4 is the anchor itself. With hours
            // 6, tick 0 is 4*6*3600000/4 = 21,600,000 ms (six hours) before anchor, and tick 2 is
            // three hours before.
            val date = Date(`this`.anchor - (4 - i) * `this`.hours * 3600000 / 4)
            // Prefixing "0" and keeping the last two characters zero-pads the value: hour 9 gives
            // "09" → "09", and hour 14 gives "014" → "14". The Date getters return local time.
            return ("0" + date.getHours().toString(10)).slice(-2) + ":" + ("0" + date.getMinutes().toString(10)).slice(-2)
        }

        // Five evenly spaced value labels, from the largest to the smallest value of the metric.
        fun genAxis(i: Number): UTSArray<String> {
            // An index past the end of liveSeries yields an empty array, which in live mode leaves
            // no values and so gives blank labels.
            val points = if (i < liveSeries.value.length) liveSeries.value[i] else UTSArray<Number>()
            // dMin starts at 1,000,000 and dMax at -1,000,000, so any finite value inside that
            // range replaces them. The blank-label check below relies on dMin still holding its
            // starting value.
            var dMin: Number = 1000000
            var dMax: Number = -1000000
            // Outside live mode, the range is taken from the 241 values returned by sample(dIdx,
            // i) for indices 0..240.
            val dCount: Number = if (liveMode.value) points.length else 241
            var dIdx: Number = 0

            while (dIdx < dCount) {
                val dValue: Number = if (liveMode.value) points[dIdx] else sample(dIdx, i)
                // NaN and infinite entries are skipped, so they neither widen the range nor become
                // labels.
                if (dValue.isFinite()) {
                    dMin = Math.min(dMin, dValue)
                    dMax = Math.max(dMax, dValue)
                }
                dIdx++
            }
            // With no usable value (empty series, all non-finite, or none below 1,000,000), five
            // empty labels are returned, so the scale keeps its five text slots.
            if (numberEquals(dMin, 1000000)) return _uA("", "", "", "", "")

            val labels: UTSArray<String> = UTSArray()
            var step: Number = 0
            while (step < 5) {
                // The normal case interpolates from dMax at step 0 down to dMin at step 4, so a
                // range of 10..50 gives 50, 40, 30, 20, 10. Flat data is spread by ±2 units around
                // the value, in steps of 0.1, or 1 for index 2. After formatting, a flat 20 on
                // index 0 becomes 20.20, 20.10, 20.00, 19.90, 19.80.
                val value: Number = if (!numberEquals(dMax, dMin)) dMax - (dMax - dMin) * step / 4
                    else dMax + (2 - step) * Math.pow(10, -(if (!numberEquals(i, 2)) 1 else 0))
                // The number of decimals is ceil(-log10(range/4))+1, at most 8 and at least 1 (0
                // for index 2). Range 40 gives ceil(-1)+1 = 0, raised to 1 on index 0, so labels
                // read "50.0". Range 0.4 gives 2. A zero range is treated as 1, which also gives
                // 2.
                val digits = Math.max(if (!numberEquals(i, 2)) 1 else 0,
                        Math.min(8, Math.ceil(-Math.log10((if (numberEquals(dMax - dMin, 0)) 1 else dMax - dMin) / 4)) + 1))
                labels.push(value.toFixed(digits.toInt()))
                step++
            }
            return labels
        }
        /**
         * Delegates directly to liveDrawing for curve index i.
         */
        fun genMetricSeries(i: Number): UTSArray<Number> =
            liveDrawing(i)

        /**
         * An out-of-range index gives an empty break list, so the child still receives an array.
         */
        fun genMetricBreaks(i: Number): UTSArray<Number> =
            if (i < liveBreaks.value.length) liveBreaks.value[i] else UTSArray<Number>()

        /**
         * An out-of-range index gives a step of 0.
         */
        fun genMetricStep(i: Number): Number =
            if (i < liveSteps.value.length) liveSteps.value[i] else 0

        /**
         * Builds the whole node tree from the props and the closures made in setup. Each hidden
         * conditional branch emits a v-if comment placeholder, so sibling positions stay fixed.
         * The function runs on every render, so the axis and series lookups run again each time.
         */
        fun renderChart(
            `this`: GenComponentsDemoCurve,
            axis: (i: Number) -> UTSArray<String>,
            gridLines: UTSArray<Number>,
            curves: ComputedRef<UTSArray<Number>>,
            imageCurves: ComputedRef<UTSArray<Number>>,
            leftTitle: ComputedRef<String>,
            metricSeries: (i: Number) -> UTSArray<Number>,
            metricBreaks: (i: Number) -> UTSArray<Number>,
            metricStep: (i: Number) -> Number,
            curveColors: UTSArray<String>,
            timeLabel: (i: Number) -> String
        ): Any {
            // The layout is a chart row (left scale, plot column, then a right-side spacer or
            // scales). In full mode, the time axis and the axis titles follow it.
            return _cE(
                "view",
                _uM("class" to _nC(if (`this`.mini) "mini-wrap" else "full-wrap")),
                _uA(
                    _cE(
                        "view",
                        _uM("class" to _nC(if (`this`.mini) "chart-row" else "chart-row full-chart-row")),
                        _uA(
                            if (isTrue(!`this`.mini)) {
                                // The left scale uses axis 0 in overlay mode and the selected
                                // metric's labels otherwise.
                                _cE(
                                    "view",
                                    _uM("key" to 0, "class" to "left-scale"),
                                    _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(axis(if (`this`.overlay) 0 else `this`.metric), fun(c: String, si: Number, __index: Number?, _cached: Any?): Any {
                                            // A label longer than six characters, such as
                                            // "12345.67", drops to 8px so it fits the 34px
                                            // axis-label width.
                                            return _cE("text", _uM("key" to si, "class" to "axis-label", "style" to _nS(if (c.length > 6) "font-size:8px" else "font-size:10px")), _tD(c), 5 /* TEXT, STYLE */)
                                        }), 128 /* KEYED_FRAGMENT */)
                                    )
                                )
                            } else {
                                _cC("v-if", true)
                            },
                            _cE(
                                "view",
                                _uM("class" to _nC(if (`this`.mini) "mini-column" else "plot-column")),
                                _uA(
                                    _cE(
                                        "view",
                                        _uM("class" to _nC(if (`this`.mini) "mini-plot" else "plot")),
                                        _uA(
                                            if (isTrue(!`this`.mini)) {
                                                // Grid lines sit at 15, 45, 75, 105 and 135 px, 30
                                                // px apart inside the 145 px plot. The top value
                                                // also serves as the key, so the values must stay
                                                // distinct.
                                                _cE(
                                                    Fragment,
                                                    _uM("key" to 0),
                                                    RenderHelpers.renderList(gridLines, fun(top: Number, index: Number, __index: Number?, _cached: Any?): Any {
                                                        return _cE("view", _uM("key" to top, "class" to "grid", "style" to _nS("top:" + top.toString(10) + "px")), null, 4 /* STYLE */)
                                                    }),
                                                    64 /* STABLE_FRAGMENT */
                                                )
                                            } else {
                                                _cC("v-if", true)
                                            },
                                            if (isTrue(unref(liveMode))) {
                                                _cE(
                                                    Fragment,
                                                    _uM("key" to 1),
                                                    RenderHelpers.renderList(curves.value, fun(cIdx: Number, index: Number, __index: Number?, _cached: Any?): Any {
                                                        // Each curve index gets one absolutely positioned
                                                        // layer, and all layers stack in the same plot box.
                                                        // Colours cycle through three, so curve 3 reuses
                                                        // curve 0's green.
                                                        return _cE("view", _uM("key" to cIdx, "class" to _nC(if (`this`.mini) "mini-layer" else "curve-layer")), _uA(
                                                            _cV(
                                                                unref(GenComponentsLiveCurveClass),
                                                                _uM("values" to metricSeries(cIdx), "breaks" to metricBreaks(cIdx), "observedStep" to metricStep(cIdx), "mini" to `this`.mini, "overlay" to `this`.overlay, "color" to curveColors[cIdx % 3]),
                                                                null,
                                                                8 /* PROPS */,
                                                                _uA(
                                                                    "values",
                                                                    "breaks",
                                                                    "observedStep",
                                                                    "mini",
                                                                    "overlay",
                                                                    "color"
                                                                ),
                                                                false
                                                            )
                                                        ), 2 /* CLASS */)
                                                    }),
                                                    128 /* KEYED_FRAGMENT */
                                                )
                                            } else {
                                                _cC("v-if", true)
                                            },
                                            if (isTrue(!unref(liveMode))) {
                                                // Image mode iterates imageCurves, so only indices
                                                // below 9 get an image, and the others are not
                                                // drawn.
                                                _cE(
                                                    Fragment,
                                                    _uM("key" to 2),
                                                    RenderHelpers.renderList(imageCurves.value, fun(cIdx: Number, index: Number, __index: Number?, _cached: Any?): Any {
                                                        // The image path is built from the index: curve 4
                                                        // loads /static/demo-curves/metric-4.png, stretched
                                                        // over the layer with scaleToFill.
                                                        return _cE("image", _uM("key" to cIdx, "src" to "/static/demo-curves/metric-" + cIdx.toString(10) + ".png", "class" to _nC(if (`this`.mini) "mini-layer" else "curve-layer"), "mode" to "scaleToFill"), null, 10 /* CLASS, PROPS */, _uA(
                                                            "src"
                                                        ))
                                                    }),
                                                    128 /* KEYED_FRAGMENT */
                                                )
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ),
                                        2 /* CLASS */
                                    )
                                ),
                                2 /* CLASS */
                            ),
                            if (isTrue(!`this`.mini && !`this`.overlay)) {
                                _cE(
                                    "view",
                                    _uM("key" to 1, "class" to "end-space")
                                )
                            } else {
                                _cC("v-if", true)
                            },
                            if (isTrue(!`this`.mini && `this`.overlay)) {
                                _cE(
                                    "view",
                                    _uM("key" to 2, "class" to "humidity-scale"),
                                    _uA(
                                        _cE(
                                            Fragment,
                                            null,
                                            RenderHelpers.renderList(axis(1), fun(c: String, si: Number, __index: Number?, _cached: Any?): Any {
                                                return _cE("text", _uM("key" to si, "class" to "blue-label"), _tD(c), 1 /* TEXT */)
                                            }),
                                            128 /* KEYED_FRAGMENT */
                                        )
                                    )
                                )
                            } else {
                                _cC("v-if", true)
                            },
                            if (isTrue(!`this`.mini && `this`.overlay)) {
                                _cE(
                                    "view",
                                    _uM("key" to 3, "class" to "light-scale"),
                                    _uA(
                                        _cE(
                                            Fragment,
                                            null,
                                            RenderHelpers.renderList(axis(2), fun(c: String, si: Number, __index: Number?, _cached: Any?): Any {
                                                return _cE("text", _uM("key" to si, "class" to "orange-label"), _tD(c), 1 /* TEXT */)
                                            }),
                                            128 /* KEYED_FRAGMENT */
                                        )
                                    )
                                )
                            } else {
                                _cC("v-if", true)
                            }
                        ),
                        2 /* CLASS */
                    ),
                    if (isTrue(!`this`.mini)) {
                        // The time axis spans the full wrap width, while the plot starts after the
                        // 38 px left scale and ends before the right-side block.
                        _cE(
                            "view",
                            _uM("key" to 0, "class" to "time-axis"),
                            _uA(
                                _cE(
                                    Fragment,
                                    null,
                                    RenderHelpers.renderList(_uA(0, 1, 2, 3, 4), fun(i: Int, index: Number, __index: Number?, _cached: Any?): Any {
                                        // Label i sits at i*25% of width W with a margin of 23 -
                                        // (right+38)*i/4, where right is 15 or 68. Adding half the
                                        // 30 px label width puts its centre at 38 + i/4*(W - 38 -
                                        // right), which is the matching x inside the plot. Without
                                        // overlay, tick 4 gets a margin of 23 - 53 = -30.
                                        return _cE("text", _uM("key" to i, "class" to "time-label", "style" to _nS("left:" + (i * 25).toString() + "%;margin-left:" + (23 - ((if (`this`.overlay) 68 else 15) + 38) * i / 4).toString() + "px")), _tD(timeLabel(i)), 5 /* TEXT, STYLE */)
                                    }),
                                    64 /* STABLE_FRAGMENT */
                                )
                            )
                        )
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(!`this`.mini)) {
                        // In overlay mode, the left title is fixed to air temperature, and
                        // humidity and light-intensity titles are added in blue and orange.
                        _cE(
                            "view",
                            _uM("key" to 1, "class" to "axis-titles"),
                            _uA(
                                _cE("text", _uM("class" to "green-label"), _tD(if (`this`.overlay) "空气温度 °C" else leftTitle.value), 1 /* TEXT */),
                                if (isTrue(`this`.overlay)) {
                                    _cE("text", _uM("key" to 0, "class" to "blue-label"), "空气湿度 % RH")
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(`this`.overlay)) {
                                    _cE("text", _uM("key" to 1, "class" to "orange-label"), "光照强度 lx")
                                } else {
                                    _cC("v-if", true)
                                }
                            )
                        )
                    } else {
                        _cC("v-if", true)
                    }
                ),
                2 /* CLASS */
            )
        }

        /**
         * Built once, on first access, from styles0, whose getter creates a fresh map each time it
         * is read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }

        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("full-wrap" to _pS(_uM("width" to "100%", "alignItems" to "center", "marginTop" to 14, "marginBottom" to 8)), "chart-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-start")), "plot" to _pS(_uM("position" to "relative", "width" to "100%", "height" to 145)), "mini-wrap" to _pS(_uM("position" to "absolute", "bottom" to 5, "right" to 10)), "mini-plot" to _pS(_uM("position" to "relative", "width" to 80, "height" to 28)), "curve-layer" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "width" to "100%", "height" to 145)), "mini-layer" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "width" to 80, "height" to 28)), "grid" to _pS(_uM("position" to "absolute", "left" to 0, "width" to "100%", "height" to 1, "backgroundColor" to "#e9ede5")), "left-scale" to _pS(_uM("width" to 38, "height" to 145, "paddingTop" to 7, "paddingBottom" to 7, "justifyContent" to "space-between", "flexShrink" to 0, "paddingLeft" to 4)), "humidity-scale" to _pS(_uM("width" to 28, "height" to 145, "paddingTop" to 7, "paddingBottom" to 7, "justifyContent" to "space-between", "flexShrink" to 0)), "light-scale" to _pS(_uM("width" to 40, "height" to 145, "paddingTop" to 7, "paddingBottom" to 7, "justifyContent" to "space-between", "flexShrink" to 0)), "axis-label" to _pS(_uM("width" to 34, "fontSize" to 10, "lineHeight" to "16px", "color" to "#859087", "flexShrink" to 0, "textAlign" to "left")), "blue-label" to _pS(_uM("fontSize" to 8, "lineHeight" to "14px", "color" to "#5296bd")), "orange-label" to _pS(_uM("fontSize" to 8, "lineHeight" to "14px", "color" to "#e8993f")), "green-label" to _pS(_uM("fontSize" to 8, "lineHeight" to "14px", "color" to "#67973e")), "axis-titles" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "width" to "100%", "marginBottom" to 8)), "time-axis" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "width" to "100%", "marginTop" to 5, "marginBottom" to 5, "position" to "relative", "height" to 16)), "time-label" to _pS(_uM("fontSize" to 8, "color" to "#859087", "position" to "absolute", "width" to 30, "marginLeft" to -15, "textAlign" to "center")), "full-chart-row" to _pS(_uM("width" to "100%", "flexShrink" to 0)), "plot-column" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "end-space" to _pS(_uM("width" to 15, "flexShrink" to 0)))
            }

        var inheritAttrs = true

        var inject: Map<String, Map<String, Any?>> = _uM()

        var emits: Map<String, Any?> = _uM()

        /**
         * Defaults are hours 6, anchor 0 and metric 0. visibleCurves defaults through a factory,
         * so each instance gets its own [0, 1, 2] array.
         */
        var props = _nP(_uM("metric" to _uM("type" to "Number", "default" to 0), "anchor" to _uM("type" to "Number", "default" to 0), "mini" to _uM("type" to "Boolean", "default" to false), "overlay" to _uM("type" to "Boolean", "default" to false), "hours" to _uM("type" to "Number", "default" to 6), "visibleCurves" to _uM("type" to "Array", "default" to fun(): UTSArray<Number> {
                return _uA(
                    0,
                    1,
                    2
                )
            })))

        /**
         * All six props are listed for casting to their declared types.
         */
        var propsNeedCastKeys = _uA(
            "metric",
            "anchor",
            "mini",
            "overlay",
            "hours",
            "visibleCurves"
        )

        var components: Map<String, CreateVueComponent> = _uM()

        @Suppress("UNUSED_VARIABLE")
        var setup: (GenComponentsDemoCurve) -> Any = setup@{ __props: GenComponentsDemoCurve ->
            val __ins = getCurrentInstance()!!
            // renderChart receives this proxy and reads mini and overlay from it during each
            // render.
            val `this` = __ins.proxy as GenComponentsDemoCurve
            val _cache = __ins.renderCache
            // Index 0 is green, 1 is blue and 2 is orange, the same hues as the green, blue and
            // orange label classes.
            val curveColors: UTSArray<String> = _uA(
                "#67973e",
                "#5296bd",
                "#e8993f"
            )
            // Five grid offsets in px, one for each value label.
            val gridLines: UTSArray<Number> = _uA<Number>(15, 45, 75, 105, 135)
            // Recomputes when metric or liveMode changes. Live mode and image mode read separate
            // name and unit tables.
            val leftTitle = computed(fun(): String {
                // Live curves are indexed in the order of the live metrics.
                return if (liveMode.value) liveNames[__props.metric] + " " + liveUnits[__props.metric] else metricNames[__props.metric] + " " + units[__props.metric]
            }
            )
            // In overlay mode, every visibleCurves index is drawn; otherwise the list holds only
            // metric. Either way, the curve keys are metric indices.
            val curves = computed(fun(): UTSArray<Number> {
                return if (__props.overlay) __props.visibleCurves else _uA(__props.metric)
            }
            )
            // This filter applies only in image mode: visibleCurves [0, 4, 9] gives [0, 4].
            val imageCurves = computed(fun(): UTSArray<Number> {
                return curves.value.filter(fun(i: Number): Boolean {
                    return i < 9
                }
                )
            }
            )
            // These wrappers bind the companion helpers. timeLabel captures __props, so
            // renderChart passes only an index.
            val timeLabel = fun(i: Number): String {
                return genTimeLabel(__props, i)
            }
            val axis = fun(i: Number): UTSArray<String> {
                return genAxis(i)
            }
            val metricSeries = fun(i: Number): UTSArray<Number> {
                return genMetricSeries(i)
            }
            val metricBreaks = fun(i: Number): UTSArray<Number> {
                return genMetricBreaks(i)
            }
            val metricStep = fun(i: Number): Number {
                return genMetricStep(i)
            }
            // The returned render function calls renderChart again, so the props, computed values
            // and liveMode it reads are picked up on each render.
            return@setup fun(): Any {
                return renderChart(`this`, axis, gridLines, curves, imageCurves, leftTitle, metricSeries, metricBreaks, metricStep, curveColors, timeLabel)
            }
        }
    }
}
