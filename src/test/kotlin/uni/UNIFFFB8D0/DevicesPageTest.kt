/*
 * Drives the devices page through the app driver for two accounts. For admin, commands go to the
 * backend, are finished there and show up in the operation log. For nogateway, states change
 * locally on timers. Every helper works on the screen text, where each element line starts with a
 * bracketed number: labels and channel rows are turned into those numbers before a tap or an
 * input. A channel row's checkbox and action buttons sit at fixed number offsets from its group
 * link. The @After hook clears the shared gateway choice.
 */
package uni.UNIFFFB8D0

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

// The devices page (pageIndex 1) against the backend stand-in (admin, gateway GW-2401) and on the
// local demo data (nogateway), as the launcher runs it.
@RunWith(RobolectricTestRunner::class)
class DevicesPageTest : AppTest() {
    // The gateway choice outlives a session; each test leaves on the first gateway for the next.
    @After
    fun firstGateway() {
        // offlineGatewayRefusesCommands switches to the second gateway, and @After runs this after
        // it and after every other test, whether it passed or failed.
        gatewaySN.value = ""
        gatewayIndex.value = -1
    }

    /**
     * Logs out only when the app is not already on the login route, so one test can move from
     * admin to nogateway. The short waits let the login and the tab switch render before the
     * screen is read.
     */
    private fun devices(account: String) {
        if (app.route != "pages/auth/login") app.tap(app.find("退出登录"))
        login(account)
        app.waitSeconds(0.1)
        app.tap(app.find("设备"))
        app.waitSeconds(0.1)
    }

    /**
     * Trimming lets startsWith match a line however deeply it is indented.
     */
    private fun lines() = app.screen().lines().map { it.trim() }
    /**
     * Reads the leading element number, so "[42] button 开启" gives 42. The `!!` fails the test on a
     * line without one.
     */
    private fun number(line: String) = Regex("^\\[(\\d+)]").find(line)!!.groupValues[1].toInt()

    // The first numbered element after the line that starts with [text].
    private fun after(text: String) = lines().let { l -> number(l.drop(l.indexOfFirst { it.startsWith(text) } + 1).first { it.startsWith("[") }) }

    // What the element after the label [text] shows.
    private fun field(text: String) = after(text).let { n -> lines().first { it.startsWith("[$n] ") }.substringAfter("] ") }

    // A channel's lines: id and name, group link, state, interlock partner…
    private fun row(id: String) = lines().let { l -> l.drop(l.indexOfFirst { it.startsWith("$id ") }) }
    /**
     * A row's third line is the state, after the id-and-name line and the group link.
     */
    private fun state(id: String) = row(id)[2]
    /**
     * Only rows currently shown count, so search and group filters shrink this list. The first
     * four characters of "CH05 湿帘风机" give "CH05".
     */
    private fun rows() = lines().filter { Regex("^CH\\d\\d ").containsMatchIn(it) }.map { it.substring(0, 4) }

    /**
     * Offsets are counted from the group link's number. If that link is element 40, the checkbox
     * is 39, 开启 is 41 and 编辑 is 45. An unknown button name gives indexOf -1, so the link itself
     * would be tapped.
     */
    private fun press(id: String, button: String) =
        app.tap(number(row(id)[1]) + if (button == "☐") -1 else listOf("开启", "停止", "点动", "切换", "编辑").indexOf(button) + 1)

    // The backend finishes a command after ~1.2 s; the page sees it on its next two polls.
    private fun finish() {
        // Thread.sleep waits on the wall clock for the backend's work, and waitSeconds then lets
        // the page run its polls.
        Thread.sleep(1300)
        app.waitSeconds(6.0)
    }

    // The backend's operation log, as the settings page shows it.
    private fun log(): String {
        // Returns the whole settings screen, so callers check entries with contains rather than by
        // position.
        app.tap(app.find("管理"))
        app.waitSeconds(0.1)
        return app.screen()
    }

    @Test
    fun openRunsTheChannel() {
        devices("admin")
        press("CH03", "开启")
        // Right after the press, admin shows the pending-receipt state, because the backend has
        // not finished yet.
        assertEquals("等待设备回执", state("CH03"))
        finish()
        assertEquals("运行中", state("CH03"))
        assertTrue(log().contains("开启 CH03 · 成功"))
        // On demo data the run starts without a backend and reaches 运行中 within one second.
        devices("nogateway")
        press("CH03", "开启")
        assertEquals("启动中", state("CH03"))
        app.waitSeconds(1.0)
        assertEquals("运行中", state("CH03"))
    }

    @Test
    fun stopEndsTheRun() {
        devices("admin")
        // CH01 is already running when admin opens the page, so the stop has something to end.
        assertEquals("运行中", state("CH01"))
        press("CH01", "停止")
        finish()
        assertEquals("已停止", state("CH01"))
        assertTrue(log().contains("停止 CH01 · 成功"))
        devices("nogateway")
        press("CH03", "开启")
        app.waitSeconds(1.0)
        press("CH03", "停止")
        // The demo stop passes through 停止中 before 已停止.
        assertEquals("停止中", state("CH03"))
        app.waitSeconds(1.0)
        assertEquals("已停止", state("CH03"))
    }

    @Test
    fun jogRunsBriefly() {
        devices("admin")
        press("CH05", "点动")
        // A jog runs for 2 s once the backend has finished the command; an open would go on.
        Thread.sleep(1300)
        app.waitSeconds(3.0)
        // The first sleep and wait finish the command. The 2.1 s sleep then outlasts the 2 s jog,
        // so only a jog, not an open, ends stopped here.
        Thread.sleep(2100)
        app.waitSeconds(3.0)
        assertEquals("已停止", state("CH05"))
        assertTrue(log().contains("点动 CH05 · 成功"))
        devices("nogateway")
        press("CH03", "点动")
        // The fourth row line shows the demo jog length. After 3 s the channel is stopped again.
        assertEquals(listOf("点动中", "点动 3 秒"), row("CH03").subList(2, 4))
        app.waitSeconds(3.0)
        assertEquals("已停止", state("CH03"))
    }

    @Test
    fun batchGoesThroughTheConfirmModal() {
        devices("admin")
        app.tap(app.find("批量开启"))
        // With nothing ticked, the batch button only toasts and opens no modal.
        assertEquals("请先选择通道", app.toasts.last())
        press("CH02", "☐")
        press("CH04", "☐")
        app.tap(app.find("批量开启"))
        assertTrue(app.screen().contains("将对已选的 2 路通道执行「开启」"))
        // Cancel closes the modal without sending anything; the next tap reopens it.
        app.tap(app.find("button 取消"))
        assertFalse(app.screen().contains("确认批量"))
        app.tap(app.find("批量开启"))
        app.tap(app.find("button 确认"))
        finish()
        assertEquals(listOf("运行中", "运行中"), listOf(state("CH02"), state("CH04")))
        // The boxes are ticked again, so this relies on the confirmed batch having cleared the
        // selection.
        press("CH02", "☐")
        press("CH04", "☐")
        app.tap(app.find("批量停止"))
        app.tap(app.find("button 确认"))
        finish()
        assertEquals(listOf("已停止", "已停止"), listOf(state("CH02"), state("CH04")))
        val log = log()
        // Batch log entries join channel ids with 、.
        assertTrue(log.contains("开启 CH02、CH04 · 成功") && log.contains("停止 CH02、CH04 · 成功"))
        devices("nogateway")
        app.tap(app.find("全选"))
        // Select-all ticks all 16 demo channels. The check below samples the first and the last.
        assertTrue(app.screen().contains("已选 16 路"))
        app.tap(app.find("批量开启"))
        app.tap(app.find("button 确认"))
        app.waitSeconds(1.0)
        assertEquals(listOf("运行中", "运行中"), listOf(state("CH01"), state("CH16")))
    }

    @Test
    fun allStopStopsEveryChannel() {
        devices("admin")
        app.tap(app.find("全部停止"))
        finish()
        assertEquals("已停止", state("CH01"))
        assertTrue(log().contains("全部停止 · 成功"))
        devices("nogateway")
        press("CH03", "开启")
        press("CH04", "点动")
        app.tap(app.find("全部停止"))
        // Demo all-stop takes effect at once, including on the jogging CH04.
        assertEquals(listOf("已停止", "已停止"), listOf(state("CH03"), state("CH04")))
        assertEquals("已全部停止", app.toasts.last())
        // Three seconds later neither channel has come back to life.
        app.waitSeconds(3.0)
        assertEquals(listOf("已停止", "已停止"), listOf(state("CH03"), state("CH04")))
    }

    @Test
    fun editSavesTheChannelConfiguration() {
        devices("admin")
        press("CH05", "编辑")
        // field returns the text of the element that follows each label, so the editor opens
        // filled with CH05's saved values.
        assertEquals(listOf("input \"湿帘风机\"", "switch on", "input \"1800\"", "input \"0\""),
            listOf("通道名称", "已接线启用", "最长运行", "互锁通道").map { field(it) })
        app.input(after("通道名称"), "湿帘主风机")
        app.change(after("已接线启用"), "false")
        app.input(after("互锁通道"), "6")
        app.tap(app.find("button 确认"))
        assertEquals("通道配置已保存", app.toasts.last())
        app.waitSeconds(3.0)
        // Indices 0, 2 and 3 give the name, the state (unwired reads 未启用) and the interlock
        // partner.
        assertEquals(listOf("CH05 湿帘主风机", "未启用", "互锁 CH06"), row("CH05").let { listOf(it[0], it[2], it[3]) })
        assertTrue(log().contains("修改通道配置：CH05 湿帘主风机"))
        devices("nogateway")
        press("CH03", "编辑")
        app.input(after("通道名称"), "北侧风机")
        app.tap(app.find("button 确认"))
        // The demo editor saves only the name, with its own toast. Reloading shows the name was
        // kept.
        assertEquals("通道名称已保存", app.toasts.last())
        app.tap(app.find("重新载入"))
        assertEquals("CH03 北侧风机", row("CH03")[0])
    }

    @Test
    fun queryShowsTheGatewayState() {
        devices("admin")
        // Each ".*" skips the element prefix and indentation of the next line in the gateway
        // status panel.
        assertTrue(Regex("在线 · 最后回复 \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d · 固件 1.4.2 · 信号 23\\n.*芯片温度 [\\d.]+ ℃\\n.*模块电压 \\d+ mV\\n.*电压状态 正常")
            .containsMatchIn(app.screen()))
        app.tap(app.find("查询状态"))
        // A status query puts every channel into the pending state. CH16 is checked as the last
        // one.
        assertEquals("等待设备回执", state("CH16"))
        finish()
        assertEquals(listOf("设备状态已一致", "设备状态已一致"), listOf(state("CH01"), state("CH16")))
        assertTrue(app.screen().contains("最近指令：已完成"))
        // The logged id list begins with CH01、CH02, so a prefix is enough.
        assertTrue(log().contains("查询状态 CH01、CH02"))
    }

    @Test
    fun filterBySearchTextAndGroup() {
        devices("admin")
        // The group chips' counts add up to the 16 channels.
        assertTrue(listOf("通风 6", "灌溉 4", "补光 2", "遮阳 4").all { app.screen().contains(it) })
        app.input(app.find("搜索通道名称或编号"), "风机")
        assertEquals(listOf("CH01", "CH02", "CH03", "CH04", "CH05", "CH06"), rows())
        // A group chip combines with the search text, and no 遮阳 channel matches 风机.
        app.tap(app.find("遮阳 4"))
        assertEquals(emptyList<String>(), rows())
        assertTrue(app.screen().contains("没有符合条件的通道"))
        app.tap(app.find("清除筛选"))
        assertEquals(16, rows().size)
        // Lower-case "ch14" still finds CH14.
        app.input(app.find("搜索通道名称或编号"), "ch14")
        assertEquals(listOf("CH14"), rows())
        app.tap(app.find("清除筛选"))
        app.tap(app.find("补光 2"))
        assertEquals(listOf("CH11", "CH12"), rows())
    }

    @Test
    fun busyChannelRefusesASecondCommand() {
        devices("admin")
        press("CH03", "开启")
        press("CH04", "开启")
        // While CH03's command is pending, a command to a different channel is refused as well.
        // The log check below shows neither refused command was sent.
        assertEquals("上一条指令尚未完成，请稍候", app.toasts.last())
        press("CH03", "停止")
        assertEquals("上一条指令尚未完成，请稍候", app.toasts.last())
        finish()
        val log = log()
        assertTrue(log.contains("开启 CH03 · 成功"))
        assertFalse(log.contains("开启 CH04") || log.contains("停止 CH03"))
    }

    @Test
    fun offlineGatewayRefusesCommands() {
        devices("admin")
        app.tap(app.find("1号棚网关"))
        // Opens the gateway picker and chooses the second gateway, which is offline.
        app.tap(app.find("2号棚网关"))
        assertTrue(app.screen().let { it.contains("离线 · 最后回复") && it.contains("网关离线，暂不可操作") })
        assertEquals("离线不可操作", state("CH03"))
        press("CH03", "开启")
        assertEquals("网关离线，暂不可操作", app.toasts.last())
        // All stop is sent even offline; the backend answers GATEWAY_OFFLINE.
        app.tap(app.find("全部停止"))
        assertEquals("网关离线，请等待连接恢复", app.toasts.last())
        // After the refused all-stop, channels still show the offline state.
        assertEquals("离线不可操作", state("CH01"))
    }

    @Test
    fun interlockedPairRefusesTheSecondChannel() {
        devices("admin")
        assertEquals("互锁 CH14", row("CH13")[3])
        press("CH13", "开启")
        finish()
        press("CH14", "开启")
        finish()
        // CH14 reaches the backend and comes back failed, because its interlock partner CH13 is
        // running.
        assertEquals(listOf("运行中", "失败：互锁通道运行中"), listOf(state("CH13"), state("CH14")))
        assertTrue(log().contains("开启 CH14 · 失败"))
    }

    @Test
    fun configurationConflictIsRefused() {
        devices("admin")
        press("CH02", "编辑")
        // Someone else renames CH02 while the editor is open.
        val http = HttpClient.newHttpClient()
        // Sends straight to the backend's channel list with the app's saved session token. GET
        // uses an empty body.
        fun call(method: String, body: String) = http.send(HttpRequest.newBuilder(URI("$authBaseUrl/api/v1/devices/GW-2401/channels"))
            .header("Authorization", "Bearer " + loadSession()).header("Content-Type", "application/json")
            .method(method, HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString())
        val current = JsonParser.parseString(call("GET", "").body()).asJsonObject.getAsJsonArray("items")
        // deepCopy keeps current unchanged, so it can go as the expected list. Item 1 is the
        // second channel, CH02.
        val items = current.deepCopy().apply { get(1).asJsonObject.addProperty("name", "外部改名") }
        // The PATCH names the list it read as expected, and the backend accepts it.
        assertEquals(200, call("PATCH", "{\"items\":$items,\"expected\":$current}").statusCode())
        app.input(after("通道名称"), "西侧风机")
        app.tap(app.find("button 确认"))
        // The editor's own save is then refused, since the configuration it was opened with has
        // changed.
        assertEquals("保存失败，配置可能已变更，请刷新后重试", app.toasts.last())
        assertTrue(app.screen().contains("编辑通道 CH02"))
        app.tap(app.find("button 取消"))
        // After cancel, the next poll brings the name written from outside.
        app.waitSeconds(3.0)
        assertEquals("CH02 外部改名", row("CH02")[0])
    }

    @Test
    fun editorRefusesOutOfRangeIntegersAndBlankNames() {
        devices("admin")
        press("CH05", "编辑")
        // 86401 is one above the 86400 limit.
        app.input(after("最长运行"), "86401")
        app.tap(app.find("button 确认"))
        assertEquals("最长运行时间须为0至86400的整数", app.toasts.last())
        app.input(after("最长运行"), "60")
        // 17 is beyond 16, and 5 is CH05 itself; both are refused.
        for (peer in listOf("17", "5")) {
            app.input(after("互锁通道"), peer)
            app.tap(app.find("button 确认"))
            assertEquals("互锁通道须为0至16的其他通道号，0为不互锁", app.toasts.last())
        }
        app.input(after("互锁通道"), "0")
        // A name of a single space counts as blank.
        app.input(after("通道名称"), " ")
        app.tap(app.find("button 确认"))
        assertEquals("请输入通道名称", app.toasts.last())
        assertTrue(app.screen().contains("编辑通道 CH05"))
        app.tap(app.find("button 取消"))
        // None of the refused saves reached the log.
        assertFalse(log().contains("修改通道配置"))
    }
}
