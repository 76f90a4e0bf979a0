// Stand-in for the framework's io.dcloud.uts runtime: the JS Date (epoch milliseconds, ISO-8601
// parsing, local-time getters), written from the app's call sites.
package io.dcloud.uts

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class Date private constructor(private val time: Double) {
    constructor() : this(System.currentTimeMillis().toDouble())
    constructor(epochMs: Number) : this(epochMs.toDouble())
    constructor(text: String) : this(parse(text))

    fun getTime(): Number = jsNum(time)

    private fun local(): ZonedDateTime? =
        if (time.isFinite()) Instant.ofEpochMilli(time.toLong()).atZone(ZoneId.systemDefault()) else null

    private fun field(get: (ZonedDateTime) -> Int): Number = local()?.let(get) ?: Double.NaN

    fun getFullYear(): Number = field { it.year }
    fun getMonth(): Number = field { it.monthValue - 1 }
    fun getDate(): Number = field { it.dayOfMonth }
    fun getHours(): Number = field { it.hour }
    fun getMinutes(): Number = field { it.minute }

    @get:JvmName("fullYear")
    val fullYear: Number get() = getFullYear()
    @get:JvmName("month")
    val month: Number get() = getMonth()
    @get:JvmName("date")
    val date: Number get() = getDate()
    @get:JvmName("hours")
    val hours: Number get() = getHours()
    @get:JvmName("minutes")
    val minutes: Number get() = getMinutes()

    // UTC, YYYY-MM-DDTHH:mm:ss.sssZ; an invalid date throws as in JS (RangeError).
    fun toISOString(): String {
        if (!time.isFinite()) throw IllegalArgumentException("Invalid time value")
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .format(Instant.ofEpochMilli(time.toLong()).atOffset(ZoneOffset.UTC))
    }

    /**
     * This is a fixed pattern, whereas JS formats toLocaleString by the runtime's locale.
     */
    fun toLocaleString(): String =
        local()?.let { DateTimeFormatter.ofPattern("yyyy/M/d HH:mm:ss").format(it) } ?: "Invalid Date"

    companion object {
        fun now(): Number = jsNum(System.currentTimeMillis().toDouble())

        private val iso = Regex(
            "^(\\d{4})-(\\d{2})(?:-(\\d{2}))?(?:[T ](\\d{2}):(\\d{2})(?::(\\d{2})(?:\\.(\\d{1,9}))?)?)?(Z|[+-]\\d{2}:?\\d{2})?$"
        )

        // ISO-8601 as JS reads it: a date-only form is UTC, a date-time without offset is local.
        private fun parse(text: String): Double {
            // Only the forms this regex matches are read. A year-only string, which the JS
            // date-time format allows, gives NaN here, and so does any other text JS engines
            // accept.
            val m = iso.find(text.trim()) ?: return Double.NaN
            val g = m.groupValues
            return try {
                val ldt = LocalDateTime.of(
                    g[1].toInt(), g[2].toInt(), g[3].ifEmpty { "1" }.toInt(),
                    g[4].ifEmpty { "0" }.toInt(), g[5].ifEmpty { "0" }.toInt(), g[6].ifEmpty { "0" }.toInt(),
                    g[7].padEnd(9, '0').toInt(),
                )
                val zone = when {
                    g[8] == "Z" -> ZoneOffset.UTC
                    g[8].isNotEmpty() -> ZoneOffset.of(g[8].let { if (it.length == 5) it.substring(0, 3) + ":" + it.substring(3) else it })
                    g[4].isEmpty() -> ZoneOffset.UTC
                    else -> ZoneId.systemDefault()
                }
                ldt.atZone(zone).toInstant().toEpochMilli().toDouble()
            } catch (e: java.time.DateTimeException) {
                Double.NaN
            }
        }
    }
}
