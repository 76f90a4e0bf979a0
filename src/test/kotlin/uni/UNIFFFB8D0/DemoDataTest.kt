package uni.UNIFFFB8D0

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.JSON
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

// The demo data store, its time texts and the threshold states.
@RunWith(RobolectricTestRunner::class)
class DemoDataTest : AppTest() {
    @Before
    fun clearNotice() {
        recoveryNotice = ""
    }

    @Test
    fun readDataAcceptsItsOwnSeedAndExtendsNineRanges() {
        val seed = seedData()
        seed.houseName = "2号棚"
        seed.lows.splice(9)
        seed.highs.splice(9)
        setStorageSync(demoStorageKey, JSON.stringify(seed))
        val read = readData()
        assertEquals("2号棚", read.houseName)
        assertEquals(13, read.lows.length.toInt())
        assertEquals(14, read.highs[12].toInt())
        assertEquals("", recoveryNotice)
    }

    @Test
    fun readDataRecoversFromBrokenStorage() {
        setStorageSync(demoStorageKey, "{broken")
        assertEquals("1号智慧大棚", readData().houseName)
        assertEquals("已重新载入示例内容。", recoveryNotice)
        assertEquals("{broken", getStorageSync("$demoStorageKey-recovery"))
        // A stored rule with a bad time is refused the same way.
        val seed = seedData()
        seed.rules[0].time = "24:00"
        setStorageSync(demoStorageKey, JSON.stringify(seed))
        recoveryNotice = ""
        assertEquals("08:00", readData().rules[0].time)
        assertEquals("已重新载入示例内容。", recoveryNotice)
    }

    @Test
    fun writeDataLogsSavesAndCapsTheLog() {
        val data = seedData()
        repeat(500) { writeData(data, "log $it") }
        assertTrue(writeData(data, "改名", 3))
        assertEquals(501, data.revision.toInt())
        assertEquals(500, data.logs.length.toInt())
        assertEquals("改名", data.logs[0].text)
        assertEquals(3, data.logs[0].channel.toInt())
        assertEquals("改名", readData().logs[0].text)
    }

    @Test
    fun timeTextsUseLocalTimeAndPlaceholders() {
        val local = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault()).format(Instant.parse("2026-03-05T07:09:00Z"))
        assertEquals(local, alertTime("2026-03-05T07:09:00Z"))
        assertEquals(local, localReply("2026-03-05T07:09:00Z"))
        assertEquals("暂无回复", localReply(""))
        assertEquals("暂无回复", localReply("not a time"))
    }

    @Test
    fun thresholdStateOrdersFreshnessBeforeBounds() {
        assertEquals("正常", thresholdState(30, "fresh", 18, 30))
        assertEquals("偏低", thresholdState(17.9, "fresh", 18, 30))
        assertEquals("偏高", thresholdState(31, "fresh", 18, 30))
        assertEquals("数据已过期", thresholdState(40, "stale", 18, 30))
        assertEquals("无数据", thresholdState(Double.NaN, "fresh", 18, 30))
        assertEquals("无数据", thresholdState(25, "no_data", 18, 30))
    }
}
