package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.*
import io.dcloud.uts.Math

val liveResolved: Ref<Boolean> = ref(false)

val liveMode: Ref<Boolean> = ref(false)

val liveError: Ref<Boolean> = ref(false)

val liveName: Ref<String> = ref("")

private val managementHouse: Ref<UTSJSONObject> = ref(UTSJSONObject())

private val managementPermissions: Ref<UTSArray<String>> = ref(utsArrayOf<String>())

private lateinit var house: String

fun saveManagementHouse(name: String, crop: String, area: String, description: String, done: (Boolean) -> Unit) {
  // Without the permission, reports failure without sending a request.
  if (!managementPermissions.value.includes("greenhouses:write")) { done.invoke(false); return }
  // house must be assigned first, or the lateinit access throws.
  call("/greenhouses/".plus(house), "PATCH", _uO("name" to name, "crop" to crop, "area" to area, "description" to description)) { statusCode, data ->
    if (numberEquals(statusCode, 200)) managementHouse.value = data
    done.invoke(numberEquals(statusCode, 200))
  }
}

fun confirmManagementAlert(id: String, done: (Boolean) -> Unit) {
  if (!managementPermissions.value.includes("alerts:confirm")) { done.invoke(false); return }
  call("/alerts/".plus(id).plus("/confirm"), "POST", _uO()) { statusCode, _ -> done.invoke(numberEquals(statusCode, 200)) }
}

fun thresholdState(value: Number, freshness: String, lower: Number, upper: Number): String {
  // No data and staleness take priority over the bounds; values equal to a bound count as normal.
  if (freshness == "no_data" || !UTSNumber.isFinite(value)) return "无数据"
  if (freshness == "stale") return "数据已过期"
  if (value < lower) return "偏低"
  if (value > upper) return "偏高"
  return "正常"
}
var focusRequested = false
fun requestAlertFocus() { focusRequested = true }
/**
 * Returns true at most once per request, then clears the flag.
 */
fun takeAlertFocus(): Boolean { val value = focusRequested; focusRequested = false; return value }
// Builds drawing commands: [0, x, y] starts a run, [1, c1x, c1y, c2x, c2y, x, y] is a cubic curve, [2, x, y] is a lone point.
fun curvePath(
  values: UTSArray<Number>,
  width: Number,
  height: Number,
  breaks: UTSArray<Number> = utsArrayOf(),
  observedStep: Number = 0
): UTSArray<UTSArray<Number>> {
  var step = observedStep
  val commands = utsArrayOf<UTSArray<Number>>()
  var minimum: Number = Infinity; var maximum: Number = -Infinity
  for (i in values.indices) if (values[i].isFinite()) { minimum = Math.min(minimum, values[i]); maximum = Math.max(maximum, values[i]) }
  if (numberEquals(minimum, Infinity)) return commands
  // A flat series uses span 1 to avoid dividing by zero, placing every point at height - 5.
  val span = if (numberEquals(maximum, minimum)) 1 else maximum - minimum
  if (observedStep <= 0) step = Infinity
  if (observedStep <= 0) for (scan in 1 until values.size) if (values[scan].isFinite() && values[scan - 1].isFinite()) {
    val difference = Math.abs(values[scan] - values[scan - 1])
    if (difference > 1e-8) step = Math.min(step, difference)
  }
  // Smallest deviation a point needs to be kept as an anchor
  val minimumSide = if (numberEquals(step, Infinity)) 2.4 else Math.max(2.4, step / span * (height - 10))
  fun x(index: Number): Number = if (values.size == 1) width / 2 else index * width / (values.size - 1)
  // Screen y grows downward, with a 5 px margin at top and bottom.
  fun y(index: Number): Number = (height - 5) - (values[index] - minimum) / span * (height - 10)
  var start = 0
  while (start < values.size) {
    while (start < values.size && !values[start].isFinite()) start += 1
    if (start == values.size) break
    var end = start
    // A break flag of 1 starts a new run even when the value is finite.
    while (end + 1 < values.size && values[end + 1].isFinite() && (end + 1 >= breaks.size || !numberEquals(breaks[end + 1], 1))) end += 1
    if (start == end) { commands.push(utsArrayOf<Number>(2, x(start), y(start))); start = end + 1; continue }
    var maximumIndex = start
    var minimumIndex = start
    for (segmentIndex in start .. end) { if (values[segmentIndex] > values[maximumIndex]) maximumIndex = segmentIndex; if (values[segmentIndex] < values[minimumIndex]) minimumIndex = segmentIndex  }
    val breakpoints = utsArrayOf<Number>(start, end, maximumIndex, minimumIndex)
    // Turning points of the run are always kept
    var direction = 0
    for (index in start + 1 .. end) { val delta = values[index] - values[index - 1]
      if (numberEquals(delta, 0)) continue
      val next = if (delta > 0) 1 else -1
      // The turning point is the last index before the direction changes.
      if (direction != 0 && next != direction) breakpoints.push(index - 1)
      direction = next             }
    breakpoints.sort { a, b -> a - b }
    val visible = utsArrayOf<Number>()
    for (index in start .. end) visible.push(0)
    for (index in 0 until breakpoints.size) visible[breakpoints[index] - start] = 1
    // Between kept points, recursively keep the point farthest from the chord
    for (index in 0 until breakpoints.size - 1) {
      val pending = utsArrayOf(utsArrayOf(breakpoints[index], breakpoints[index + 1]))
      while (pending.size > 0) {
        val range = pending.pop()!!
        if (range[1] <= range[0] + 1) continue
        val deltaX = x(range[1]) - x(range[0])
        val deltaY = y(range[1]) - y(range[0])
        val length = Math.sqrt(deltaX * deltaX + deltaY * deltaY)
        var bestIndex: Number = -1
        // Starting at minimumSide means no point is kept unless it sits farther than that from the
        // chord.
        var bestDistance = minimumSide
        var candidate: Number = range[0] + 1
        while (candidate < range[1]) {
          // Perpendicular pixel distance from the candidate to the line through the two kept
          // points.
          val distance = Math.abs(deltaY * x(candidate) - deltaX * y(candidate) + x(range[1]) * y(range[0]) - y(range[1]) * x(range[0])) / length
          if (distance > bestDistance) { bestDistance = distance; bestIndex = candidate }
          candidate++
        }
        if (bestIndex < 0) continue
        visible[bestIndex - start] = 1
        pending.push(utsArrayOf<Number>(range[0], bestIndex)); pending.push(utsArrayOf<Number>(bestIndex, range[1]))
      }
    }
    // Start and end are always kept, so a run of two or more points yields at least one slope.
    val anchors = utsArrayOf<Number>(); for (index in start .. end) if (numberEquals(visible[index - start], 1)) anchors.push(index)
    val slopes = utsArrayOf<Number>(); for (index in 0 until anchors.size - 1) {
      val left = anchors[index]; val right = anchors[index + 1]; slopes.push((y(right) - y(left)) / (x(right) - x(left))) }
    // Monotone tangents: zero at extrema, harmonic mean of neighbouring slopes otherwise
    val tangents = utsArrayOf<Number>(slopes[0])
    for (index in 1 until slopes.size) {
      val previous = slopes[index - 1]; val current = slopes[index]
      // A sign change or zero slope gives a flat tangent, so the curve does not overshoot between
      // anchors. Example: slopes 1 and 3 give 2 * 3 / 4 = 1.5.
      tangents.push(if (previous * current <= 0) 0 else 2 * previous * current / (previous + current)) }
    tangents.push(slopes[slopes.size - 1])
    commands.push(utsArrayOf<Number>(0, x(start), y(start)))
    for (index in 0 until anchors.size - 1) {
      val left = anchors[index]; val right = anchors[index + 1]; val offset = (x(right) - x(left)) / 3
      commands.push(utsArrayOf<Number>(1, x(left) + offset, y(left) + tangents[index] * offset,
        x(right) - offset, y(right) - tangents[index + 1] * offset, x(right), y(right))) }
    start = end + 1
  }
  return commands
}

// Fills gaps between finite values linearly when every missing index is marked as connected
fun drawingValues(values: UTSArray<Number>, connect: UTSArray<Number>): UTSArray<Number> {
  val drawing = utsArrayOf<Number>()
  for (index in values.indices) drawing.push(values[index])
  var previous = -1
  for (current in values.indices)
    if (values[current].isFinite()) {
      if (previous >= 0 && current > previous + 1) {
        var connected = true
        // A single unmarked index in the gap leaves the whole gap as it was. Example: values [2,
        // NaN, NaN, 8] with connect [0, 1, 1, 0] become [2, 4, 6, 8].
        for (index in previous + 1 until current) if (index >= connect.size || !numberEquals(connect[index], 1)) connected = false
        if (connected) for (index in previous + 1 until current)
          drawing[index] = values[previous] + (values[current] - values[previous]) * (index - previous) / (current - previous)                    }
      previous = current                }
  return drawing
}
