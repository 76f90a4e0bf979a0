package uni.UNIFFFB8D0

import io.dcloud.uts.NaN
import io.dcloud.uts.utsArrayOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// CSV cells and the curve geometry that the monitor page and the export rest on.
@RunWith(RobolectricTestRunner::class)
class CsvAndCurveTest {
    @Test
    fun fieldQuotesAndGuardsFormulas() {
        assertEquals("\"a\"\"b\"", field("a\"b"))
        assertEquals("\"'=SUM(A1)\"", field("=SUM(A1)"))
        assertEquals("\"'-3\"", field("-3"))
        assertEquals("\"x,y\"", field("x,y"))
    }

    @Test
    fun makeCsvWritesNineMetricsAnd241Rows() {
        val lines = makeCsv(24, 1_700_000_000_000.0).split("\r\n").filter { it.isNotEmpty() }
        assertEquals(242, lines.size)
        assertTrue(lines[0].startsWith("\uFEFF\"采样时间\""))
        assertEquals(11, lines[0].split(",").size)
        assertTrue(lines.last().startsWith("\"2023-11-14T22:13:20.000Z\""))
        // The first row lies 24 hours before the anchor.
        assertTrue(lines[1].startsWith("\"2023-11-13T22:13:20.000Z\""))
    }

    @Test
    fun drawingValuesFillOnlyFullyConnectedGaps() {
        val values = utsArrayOf<Number>(2, NaN, NaN, 8, NaN, 10)
        val drawn = drawingValues(values, utsArrayOf<Number>(0, 1, 1, 0, 0, 0))
        assertEquals(listOf(2, 4, 6, 8), drawn.take(4).map { it.toInt() })
        assertTrue(drawn[4].toDouble().isNaN())
    }

    @Test
    fun curvePathSplitsRunsAndKeepsPointsInTheBox() {
        val values = utsArrayOf<Number>(1, 3, 2, NaN, 5)
        val commands = curvePath(values, 100, 50)
        // A move and curves for the first run, then a lone point for the last value.
        assertEquals(0, commands[0][0].toInt())
        assertEquals(2, commands.last()[0].toInt())
        assertEquals(100.0, commands.last()[1].toDouble(), 1e-9)
        // End points stay within the 5 px margins.
        commands.forEach { assertTrue(it[it.size - 1].toDouble() in 5.0..45.0) }
        // A break flag starts a new run although the value is finite.
        val broken = curvePath(utsArrayOf<Number>(1, 2, 3, 4), 90, 50, utsArrayOf<Number>(0, 0, 1, 0))
        assertEquals(2, broken.count { it[0].toInt() == 0 })
        assertTrue(curvePath(utsArrayOf<Number>(NaN), 10, 10).isEmpty())
    }
}
