/*
 * Tests the monitor page for admin, whose live data comes from the backend, and nogateway, which
 * shows demo samples. Charts, metric cards and the weather trend are read from fixed line
 * positions in the screen text, such as the 12 lines after the export button. Exports go through
 * the picker into a temporary folder and are parsed back as CSV. Other tests set the shared live
 * state directly (liveTimes, liveSeries, liveConnect, liveBreaks, liveSources) and call liveCsv
 * and liveDrawing without the page.
 */
package uni.UNIFFFB8D0

import android.graphics.BitmapFactory
import io.dcloud.uniapp.host.UniElement
import io.dcloud.uniapp.host.UniHost
import io.dcloud.uts.NaN
import io.dcloud.uts.toString
import io.dcloud.uts.utsArrayOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.backend.Backend
import stub.host.Driver
import uts.sdk.modules.ghDemoExport.curveCache
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Base64
import kotlin.math.ceil

// The monitor page (pageIndex 2): curves, live values, weather trends and the CSV export.
@RunWith(RobolectricTestRunner::class)
class MonitorPageTest : AppTest() {
    /**
     * Each test gets a fresh, empty folder as the export target, so
     * cancelledExportWritesNothingAndFreesThePicker can check that nothing was written.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private fun monitor(account: String) {
        login(account)
        app.tap(app.find("监测"))
        app.waitSeconds(0.1)
    }

    /**
     * Tapping the shown value opens its picker; the option is then tapped in the list.
     */
    private fun choose(shown: String, option: String) {
        app.tap(app.find(shown))
        app.tap(app.find(option))
    }

    private fun lines() = app.screen().lines().map { it.trim() }

    // The chart: five value labels, the curve image, five time labels and the title.
    private fun chart() = lines().dropWhile { !it.endsWith("button 导出 CSV") }.drop(1).take(12)

    /**
     * Top value label minus bottom label: labels "30" and "10" give 20.
     */
    private fun spread(chart: List<String>) = chart[0].toDouble() - chart[4].toDouble()

    // Value, unit and state of a metric card (pH has no unit line).
    private fun card(name: String) = lines().dropWhile { !it.endsWith("数值") }.dropWhile { it != name }.drop(1).take(3)

    /**
     * The file name is fixed. The file starts with a byte order mark, fields are quoted and rows
     * end in CRLF. Splitting on plain commas works only while no field holds a comma.
     */
    private fun export(): List<List<String>> {
        app.tap(app.find("导出 CSV"))
        app.pick(folder.root)
        assertTrue(app.toasts.contains("文件已生成"))
        val text = File(folder.root, "1号智慧大棚-环境数据.csv").readText()
        assertTrue(text.startsWith("\uFEFF\"采样时间\",\"空气温度（℃）\","))
        return text.removePrefix("\uFEFF").removeSuffix("\r\n").split("\r\n").map { it.split(",").map { f -> f.trim('"') } }
    }

    /**
     * Whole hours between two ISO instants: 00:00Z to 06:00Z gives 6.
     */
    private fun hours(from: String, to: String) = Duration.between(Instant.parse(from), Instant.parse(to)).toHours()

    @Test
    fun curvesFollowTheMetricAndRangePickers() {
        monitor("admin")
        val temperature = chart()
        // Index 11 is the chart title.
        assertEquals("空气温度 ℃", temperature[11])
        choose("空气温度", "空气湿度")
        val humidity = chart()
        assertEquals("空气湿度 %", humidity[11])
        assertNotEquals(temperature.take(5), humidity.take(5))
        choose("6 小时", "24 小时")
        // 3.1 s lets the next poll arrive.
        app.waitSeconds(3.1)
        val day = chart()
        // The time axis spans a day and the next poll brings the day's wider swing.
        assertEquals(day[6], day[10])
        assertTrue(spread(day) > spread(humidity))
    }

    @Test
    fun pauseHoldsTheCurveUntilResumed() {
        monitor("admin")
        app.tap(app.find("暂停刷新"))
        choose("6 小时", "24 小时")
        val held = chart()
        app.waitSeconds(3.1)
        assertEquals(held, chart())
        app.tap(app.find("继续刷新"))
        // The resume button turns back into 暂停刷新.
        assertTrue(lines().any { it.endsWith("button 暂停刷新") })
        assertTrue(spread(chart()) > spread(held))
    }

    @Test
    fun liveValuesComeFromTheStandInUntilItFails() {
        monitor("admin")
        assertTrue(lines().contains("数据来源：实测 · 信号 23"))
        // The live section has 17 value cards, counted as "] view" lines before the weather
        // station.
        assertEquals(17, lines().dropWhile { it != "实时数值" }.takeWhile { it != "气象站" }.count { it.endsWith("] view") })
        // The backend is stopped to make polls fail. finally restarts it so later tests still have
        // one.
        Backend.stop()
        try {
            app.waitSeconds(3.1)
            assertTrue(lines().contains("监测数据暂时无法更新"))
            assertEquals("数据暂时无法更新", card("空气温度")[2])
        } finally {
            Driver.start()
        }
    }

    @Test
    fun demoPageShowsSamplesAndTheirCurveImages() {
        monitor("nogateway")
        assertTrue(lines().contains("未连接监测服务，以下为示例数据"))
        assertEquals(listOf(sample(240, 0).toString(10), "℃", "正常"), card("空气温度"))
        // Demo curve images are named by metric index: 0 temperature, 1 humidity, 2 light.
        assertEquals("image metric-0.png", chart()[5])
        choose("空气温度", "空气湿度")
        assertEquals("image metric-1.png", chart()[5])
        assertEquals("空气湿度 %", chart()[11])
        // Tapping a value card shows its trend.
        app.tap(app.find("光照强度"))
        assertEquals("image metric-2.png", chart()[5])
    }

    @Test
    fun weatherReadingOpensItsTrendWithARangePicker() {
        monitor("admin")
        app.tap(app.find("风速"))
        val window = Regex("(\\S+ \\S+) — (\\S+ \\S+)")
        fun span(): Long {
            val trend = lines().dropWhile { it != "风速趋势" }
            assertTrue(trend.contains("image (image/png data)"))
            val (from, to) = window.find(trend.first { it.matches(Regex("\\d{4}-.* — .*")) })!!.destructured
            // Replacing the space with 'T' lets LocalDateTime parse "yyyy-MM-dd HH:mm".
            return Duration.between(LocalDateTime.parse(from.replace(' ', 'T')), LocalDateTime.parse(to.replace(' ', 'T'))).toHours()
        }
        assertEquals(6, span())
        // The panel's own picker follows its close action.
        val picker = lines().dropWhile { it != "风速趋势" }.filter { it.startsWith("[") }[1]
        // The panel's second numbered element is its range picker.
        app.tap(picker.substringAfter("[").substringBefore("]").toInt())
        app.tap(app.find("24 小时"))
        assertEquals(24, span())
    }

    @Test
    fun liveExportHoldsTheShownSeries() {
        monitor("admin")
        val shown = chart()
        val rows = export()
        // Columns 0, 1, 7, 17 and 18 are checked by name.
        assertEquals(listOf("采样时间", "空气温度（℃）", "溶解氧（mg/L）", "累计灌溉量（L）", "数据性质"), rows[0].slice(listOf(0, 1, 7, 17, 18)))
        // A header plus 241 samples: 6 h over 240 steps is one sample every 90 s.
        assertEquals(242, rows.size)
        // 19 columns: time, 17 metrics and the data type.
        assertTrue(rows.all { it.size == 19 })
        val data = rows.drop(1)
        assertEquals(6, hours(data.first()[0], data.last()[0]))
        // Column 7, dissolved oxygen, is empty in every live row.
        assertTrue(data.all { it[7] == "" && it[18] == "实测" })
        // The chart's top and bottom labels are the series' maximum and minimum.
        assertEquals(shown[0].toDouble(), data.maxOf { it[1].toDouble() }, 1e-9)
        assertEquals(shown[4].toDouble(), data.minOf { it[1].toDouble() }, 1e-9)
    }

    @Test
    fun demoExportHoldsTheSamplesOfTheChosenRange() {
        monitor("nogateway")
        choose("6 小时", "24 小时")
        val end = chart()[10]
        val value = card("空气温度")[0]
        val rows = export()
        assertEquals(listOf("采样时间", "空气温度（℃）", "数据性质"), rows[0].slice(listOf(0, 1, 10)))
        // In demo mode 24 h also has 241 samples, one every 360 s.
        assertEquals(242, rows.size)
        assertTrue(rows.drop(1).all { it.size == 11 && it[10] == "示例数据" })
        assertEquals(24, hours(rows[1][0], rows[241][0]))
        // The last row, in local time, matches the chart's last time label.
        assertEquals(end, Instant.parse(rows[241][0]).atZone(ZoneId.systemDefault()).toLocalTime().toString().take(5))
        assertEquals(value, rows[241][1])
    }

    @Test
    fun cancelledExportWritesNothingAndFreesThePicker() {
        monitor("nogateway")
        app.tap(app.find("导出 CSV"))
        // A second export while the picker is open starts none.
        app.tap(app.find("导出 CSV"))
        app.cancel()
        // A second cancel fails, which shows that the second tap opened no other picker.
        assertTrue(runCatching { app.cancel() }.isFailure)
        assertEquals(emptyList<String>(), app.toasts)
        assertTrue(folder.root.list()!!.isEmpty())
        assertEquals(242, export().size)
    }

    @Test
    fun liveCurveShowsTheImageDrawnForItsSeries() {
        monitor("admin")
        // Collects every data-URL PNG in the element tree. single() fails unless exactly one curve
        // image is shown.
        fun image(): String {
            val src = mutableListOf<String>()
            fun walk(e: UniElement) {
                (e.props["src"] as? String)?.takeIf { it.startsWith("data:image/png;base64,") }?.let { src.add(it) }
                e.children.forEach { walk(it) }
            }
            UniHost.elements.forEach { walk(it) }
            return src.single()
        }
        val temperature = image()
        choose("空气温度", "光照强度")
        val light = image()
        // Each curve has drawn pixels, and two metrics' curves differ.
        val png = listOf(temperature, light).map { Base64.getDecoder().decode(it.substringAfter(",")) }
        val pixels = png.map { bytes ->
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        }
        // Each image has at least one non-transparent pixel.
        assertTrue(pixels.all { p -> p.any { it != 0 } })
        assertFalse(pixels[0].contentEquals(pixels[1]))
        // The cache key holds the width before its first '/' and the drawn light series, joined by
        // commas, between slashes.
        val cacheKey = curveCache.keys.single { curveCache.get(it) == light && it.contains("/" + liveDrawing(2).join(",") + "/") }
        // The IHDR fields of a PNG hold the width and height at bytes 16–23, big-endian, as
        // ByteBuffer reads by default.
        val header = ByteBuffer.wrap(png[1], 16, 8)
        val density = RuntimeEnvironment.getApplication().resources.displayMetrics.density
        assertEquals(ceil(cacheKey.substringBefore("/").toDouble() * density).toInt(), header.getInt())
        // The height is 145 scaled by density and rounded up: density 2.0 gives 290.
        assertEquals(ceil(145.0 * density).toInt(), header.getInt())
    }

    @Test
    fun liveCsvWritesBreakRowsAndSkipsFullyBridgedRows() {
        // Row 1 is bridged in every series, row 2 in all but the last; breaks precede rows 1 and 3.
        liveTimes.value = utsArrayOf("t0", "t1", "t2", "t3")
        liveSeries.value = liveNames.map { _: String -> utsArrayOf<Number>(1, NaN, NaN, 4) }
        // Series 0–15 are bridged at row 2. Series 16 is not, so its NaN is written as an empty
        // field.
        liveConnect.value = liveNames.map { _, i -> utsArrayOf<Number>(0, 1, if (i.toInt() < 16) 1 else 0, 0) }
        liveBreaks.value = liveNames.map { _, i -> utsArrayOf<Number>(0, if (i.toInt() == 0) 1 else 0, 0, if (i.toInt() == 5) 1 else 0) }
        liveSources.value = utsArrayOf("simulated", "real", "other", "real")
        // The sources map "simulated" to 模拟数据 and "real" to 实测; "other" gives an empty field. A
        // break writes a time-only row with 18 empty quoted fields. The trailing "" comes from the
        // final CRLF.
        val rows = liveCsv(liveNames, liveUnits).split("\r\n").drop(1)
        val gap = List(18) { ",\"\"" }.joinToString("")
        assertEquals(listOf(
            "\"t0\"" + ",\"1\"".repeat(17) + ",\"模拟数据\"",
            "\"t1\"$gap",
            "\"t2\"" + ",".repeat(17) + ",\"\"",
            "\"t3\"$gap",
            "\"t3\"" + ",\"4\"".repeat(17) + ",\"实测\"",
            ""
        ), rows)
    }

    @Test
    fun liveDrawingIsRecomputedOnlyForNewSeriesOrFlags() {
        val series = utsArrayOf<Number>(2, NaN, NaN, 8)
        liveSeries.value = utsArrayOf(series)
        liveConnect.value = utsArrayOf(utsArrayOf<Number>(0, 0, 0, 0))
        // With no bridge flags, the series array itself is returned.
        assertSame(series, liveDrawing(0))
        liveConnect.value = utsArrayOf(utsArrayOf<Number>(0, 1, 1, 0))
        val drawn = liveDrawing(0)
        // The bridged NaNs are filled in a straight line from 2 to 8.
        assertEquals(listOf(2, 4, 6, 8), drawn.map { n: Number -> n.toInt() })
        // A change made in place is not seen; a new series array is.
        series[0] = 5
        // The cached drawing is reused as long as the same series array is set.
        assertSame(drawn, liveDrawing(0))
        liveSeries.value = utsArrayOf(utsArrayOf<Number>(5, NaN, NaN, 8))
        assertEquals(listOf(5, 6, 7, 8), liveDrawing(0).map { n: Number -> n.toInt() })
    }
}
