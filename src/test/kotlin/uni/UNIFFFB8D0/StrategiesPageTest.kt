/*
 * Drives the strategies page through the inherited app object. Each test logs in with one of the
 * backend's seed accounts, opens the page and acts on elements it finds by their bracketed numbers
 * in the screen text. The nogateway tests check the local demo rules through reload and
 * readData/writeData. The admin and viewer tests check the section after the gateway heading.
 * serverRules reads the backend directly, so a test can compare what the page sent with what the
 * server holds.
 */
package uni.UNIFFFB8D0

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.dcloud.uts.UTSJSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

// The strategies page: the local demo rules (nogateway account) and the server rules against the
// backend stand-in.
@RunWith(RobolectricTestRunner::class)
class StrategiesPageTest : AppTest() {
    private fun open(account: String) {
        login(account)
        app.tap(app.find("策略"))
        app.waitSeconds(0.2)
        assertEquals("pages/demo/strategies", app.route)
    }

    // After the lines holding each of the leading texts in turn, the first numbered element whose
    // block (its line and the deeper lines below it) holds the last text.
    private fun el(vararg texts: String): Int {
        // The screen is read again on every call, so a number is only good until the next tap or
        // input changes the screen.
        val lines = app.screen().lines()
        var i = -1
        // Each leading text moves i to the first later line that holds it, using the offset
        // indexOfFirst gives over the lines after i. A result of -1 throws with the screen
        // attached. With a single text the loop does nothing, i stays -1 and the search starts at
        // the top.
        for (t in texts.dropLast(1)) i += 1 + lines.drop(i + 1).indexOfFirst { it.contains(t) }.also { if (it < 0) throw AssertionError("no $t\n" + app.screen()) }
        // Depth is the count of leading whitespace characters, so a line belongs to an element's
        // block only while it is indented further than that element's line.
        val depth = { s: String -> s.length - s.trimStart().length }
        for (j in i + 1 until lines.size) {
            val match = Regex("^\\s*\\[(\\d+)]").find(lines[j]) ?: continue
            // The block ends at the first line that is not indented deeper, so the texts of a
            // sibling or of a later element never count for this one.
            val block = listOf(lines[j]) + lines.drop(j + 1).takeWhile { depth(it) > depth(lines[j]) }
            // With el("网关自动策略", "高温通风", "编辑") the anchors reach the heading and then the next line
            // naming 高温通风. The result is the first element after that whose block shows 编辑. An
            // empty last text is held by every line, so it picks the first element after the
            // anchors.
            if (block.any { it.contains(texts.last()) }) return match.groupValues[1].toInt()
        }
        throw AssertionError("no ${texts.toList()}\n" + app.screen())
    }

    // Opens the picker under the leading texts and chooses the option.
    private fun pick(vararg texts: String) {
        // The first tap hits the first element after the labels, which is the picker. The option
        // is looked up only after that, once the picker is open.
        app.tap(el(*texts.dropLast(1).toTypedArray(), ""))
        app.tap(el(*texts))
    }

    /**
     * Gives the element's own line so a test can read the suffix printed after it, such as "switch
     * on" or "(disabled)". first throws when no line starts with that number.
     */
    private fun line(n: Int) = app.screen().lines().first { it.trimStart().startsWith("[$n] ") }

    private fun reload(): String = app.tap(app.find("重新载入")).let { app.screen() }

    /**
     * Keeps only the text after the 网关自动策略 heading, so local rule names shown above it cannot
     * satisfy the server checks.
     */
    private fun server() = app.screen().substringAfter("网关自动策略")

    private fun serverRules(): List<JsonObject> {
        // The backend caps page_size at 100 and filters by sn, so this returns every GW-2401 rule
        // of gh-001 at once; its seed holds 12.
        val c = URL("$authBaseUrl/api/v1/greenhouses/gh-001/rules?sn=GW-2401&page_size=100").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        return JsonParser.parseString(c.inputStream.readBytes().toString(Charsets.UTF_8)).asJsonObject["items"].asJsonArray.map { it.asJsonObject }
    }

    private fun serverRule(name: String) = serverRules().first { it["name"].asString == name }

    @Test
    fun demoRuleCreatedWithItsPickersPersists() {
        open("nogateway")
        app.tap(app.find("新建"))
        app.input(el("策略名称", ""), "夜间保温")
        pick("比较", "<")
        app.input(el("阈值", ""), "12.5")
        pick("目标通道", "供水泵")
        pick("动作", "停止")
        app.tap(app.find("保存"))
        assertTrue(app.toasts.contains("策略已保存"))
        val shown = reload()
        assertTrue(shown, shown.contains("夜间保温 · 环境条件") && shown.contains("空气温度 < 12.5 ℃ → CH09 供水泵 停止"))
    }

    @Test
    fun demoRuleEditedAsDailyPersists() {
        open("nogateway")
        app.tap(app.find("高温通风"))
        app.tap(app.find("编辑所选"))
        app.input(el("策略名称", ""), "早间通风")
        pick("策略类型", "每日定时")
        app.input(el("执行时刻", ""), "06:30")
        app.tap(app.find("保存"))
        val shown = reload()
        assertTrue(shown, shown.contains("早间通风 · 每日定时") && shown.contains("每日 06:30 → CH01 东通风机 开启"))
        assertFalse(shown.contains("高温通风"))
    }

    @Test
    fun demoRuleToggleAndDeletePersist() {
        open("nogateway")
        app.change(el("傍晚补光", "switch"), "true")
        assertTrue(app.toasts.contains("策略已启用"))
        app.tap(el("晨间灌溉", "删除"))
        assertTrue(app.toasts.contains("策略已删除"))
        reload()
        // Reading the switch line after a reload shows the enabled state was stored, not just
        // flipped on screen.
        assertTrue(line(el("傍晚补光", "switch")).endsWith("switch on"))
        assertFalse(app.screen().contains("晨间灌溉"))
        app.tap(app.find("高温通风"))
        app.tap(app.find("删除所选"))
        assertFalse(reload().contains("高温通风"))
    }

    @Test
    fun demoRulesPageByFive() {
        open("nogateway")
        val data = readData()
        // Three added to the three seeded rules make six. At five per page, 规则4 and 规则5 end page 1
        // and 规则6 is alone on page 2.
        for (i in 4..6) data.rules.push(newRule().apply { id = "p$i"; name = "规则$i" })
        assertTrue(writeData(data, "测试"))
        assertTrue(reload().contains("第 1 / 2 页"))
        assertTrue(app.screen().contains("规则5 · ") && !app.screen().contains("规则6 · "))
        app.tap(app.find("下一页"))
        assertTrue(app.screen().contains("第 2 / 2 页") && app.screen().contains("规则6 · ") && !app.screen().contains("规则5 · "))
        assertTrue(line(app.find("下一页")).endsWith("(disabled)"))
        // Deleting the only rule of the last page shows the page before it.
        app.tap(el("规则6", "删除"))
        assertTrue(app.screen().contains("第 1 / 1 页") && app.screen().contains("规则5 · "))
    }

    @Test
    fun demoRuleWithBadFieldsIsRefused() {
        open("nogateway")
        app.tap(app.find("新建"))
        app.tap(app.find("保存"))
        assertTrue(app.toasts.contains("请输入策略名称"))
        app.input(el("策略名称", ""), "坏规则")
        app.input(el("阈值", ""), "12abc")
        app.tap(app.find("保存"))
        assertTrue(app.toasts.contains("请输入有效的阈值"))
        app.input(el("阈值", ""), "12")
        pick("策略类型", "每日定时")
        app.input(el("执行时刻", ""), "24:00")
        app.tap(app.find("保存"))
        assertTrue(app.toasts.contains("请输入00:00至23:59的执行时刻"))
        assertFalse(reload().contains("坏规则 · "))
        // None of the three refused saves reached storage, so only the three seeded rules remain.
        assertEquals(3, readData().rules.length.toInt())
    }

    @Test
    fun serverRulesListByPagesOfTen() {
        open("admin")
        // The backend sorts rules by id and pages them ten at a time. r-001 to r-010 (午间喷雾 is
        // r-010) fill page 1, and r-011 大风关风口 and r-012 夜间停环流 make up page 2.
        assertTrue(server().contains("午间喷雾") && !server().contains("大风关风口"))
        assertTrue(line(el("网关自动策略", "上一页")).endsWith("(disabled)"))
        app.tap(el("网关自动策略", "下一页"))
        val second = server()
        assertTrue(second, second.contains("大风关风口") && second.contains("夜间停环流") && !second.contains("午间喷雾"))
        // 2号棚高温通风 belongs to GW-2402, which the sn filter leaves out.
        assertFalse(second.contains("2号棚高温通风"))
        assertTrue(line(el("网关自动策略", "下一页")).endsWith("(disabled)"))
        app.tap(el("网关自动策略", "上一页"))
        assertTrue(server().contains("高温通风"))
    }

    @Test
    fun serverRuleCreatedAndEditedReachTheBackend() {
        open("admin")
        app.tap(el("网关自动策略", "新建策略"))
        app.input(el("编辑策略", "策略名称", ""), "夜间保温")
        pick("编辑策略", "比较符", "小于")
        app.input(el("编辑策略", "阈值", ""), "8")
        app.tap(app.find("保存"))
        val created = serverRule("夜间保温")
        assertEquals("lt", created["comparator"].asString)
        assertEquals(8.0, created["threshold"].asDouble, 0.0)
        // New backend rules start from its defaults with enabled false; this shows the page did
        // not turn the rule on.
        assertFalse(created["enabled"].asBoolean)
        assertFalse(app.screen().contains("编辑策略"))
        app.tap(el("网关自动策略", "高温通风", "编辑"))
        app.input(el("编辑策略", "策略名称", ""), "高温强排风")
        app.input(el("编辑策略", "阈值", ""), "32.5")
        app.tap(app.find("保存"))
        assertEquals(32.5, serverRule("高温强排风")["threshold"].asDouble, 0.0)
        // The 12 seeded rules plus the one created make 13; the edit changed r-001 in place.
        assertEquals(13, serverRules().size)
        assertTrue(server().contains("空气温度 > 32.5 → 东通风机 开启"))
    }

    @Test
    fun serverRuleToggledAndDeletedInTheBackend() {
        open("admin")
        app.change(el("网关自动策略", "高温通风", "switch"), "false")
        assertFalse(serverRule("高温通风")["enabled"].asBoolean)
        // Enabling passes the backend's automation check only because admin has devices:control
        // and GW-2401 is online.
        app.change(el("网关自动策略", "傍晚补光", "switch"), "true")
        assertTrue(serverRule("傍晚补光")["enabled"].asBoolean)
        app.tap(el("网关自动策略", "晨间灌溉", "删除"))
        app.tap(app.find("确认删除"))
        // Twelve seeded rules less 晨间灌溉 leave 11.
        assertTrue(serverRules().let { all -> all.size == 11 && all.none { it["name"].asString == "晨间灌溉" } })
        assertFalse(server().contains("晨间灌溉"))
        // A gateway bound to no greenhouse shows no rules of the previous one and no write control.
        gatewayItems.value.push(UTSJSONObject().apply { set("sn", "GW-2499"); set("name", "未绑定网关") })
        // GW-2499 is no backend gateway. The rules query for it matches no rule, and the backend
        // reports automation as refused.
        gatewaySN.value = "GW-2499"
        app.waitSeconds(2.5)
        assertTrue(server(), server().contains("还没有策略") && !server().contains("高温通风") && server().contains("当前账号只能查看策略"))
    }

    @Test
    fun serverRuleRefusalsSendNothing() {
        open("admin")
        app.tap(el("网关自动策略", "新建策略"))
        // Each refusal is read from the server section. The field is then corrected so the next
        // check is reached.
        fun refused(message: String) {
            app.tap(app.find("保存"))
            assertTrue(app.screen(), server().contains(message))
        }
        refused("请输入1至80字策略名称")
        app.input(el("编辑策略", "策略名称", ""), "坏策略")
        app.input(el("编辑策略", "回差", ""), "")
        refused("请填写全部数值字段")
        app.input(el("编辑策略", "回差", ""), "-1")
        refused("请填写有效阈值，回差不能小于0")
        app.input(el("编辑策略", "回差", ""), "1")
        app.input(el("编辑策略", "持续时间", ""), "1.5")
        refused("时间须为有效整数，范围不超过86400秒")
        app.input(el("编辑策略", "持续时间", ""), "60")
        app.input(el("编辑策略", "运行时长", ""), "0")
        refused("开启类动作必须填写运行时长")
        app.input(el("编辑策略", "运行时长", ""), "600")
        pick("编辑策略", "策略类型", "每日定时")
        app.input(el("编辑策略", "执行时刻", ""), "24:00")
        refused("请输入00:00至23:59的执行时刻")
        // The backend still holds its 12 seeded rules, so no refused form was sent.
        assertEquals(12, serverRules().size)
    }

    @Test
    fun validateServerRuleChecksChannelAndNameLength() {
        fun rule(vararg changes: Pair<String, Any>) = UTSJSONObject().apply {
            for ((k, v) in listOf("name" to "通风", "channel" to 3, "kind" to "environment", "action" to "close", "recovery_action" to "open",
                "threshold" to 30, "hysteresis" to 0, "sustain_seconds" to 0, "min_interval_seconds" to 0, "run_seconds" to 1,
                "freshness_seconds" to 1, "override_seconds" to 86400) + changes) set(k, v)
        }
        assertEquals("", validateServerRule(rule()))
        // The name is counted in characters, not UTF-16 units. Each emoji takes two units, so 80
        // of them (160 units) pass and 81 fail.
        assertEquals("", validateServerRule(rule("name" to "🌱".repeat(80))))
        assertEquals("请输入1至80字策略名称", validateServerRule(rule("name" to "🌱".repeat(81))))
        // 0 and 17 lie outside 1 to 16, and 2.5 is not whole.
        for (c in listOf(0, 17, 2.5)) assertEquals("请选择有效通道", validateServerRule(rule("channel" to c)))
        for (t in listOf("freshness_seconds" to 0, "override_seconds" to 86401)) assertEquals("时间须为有效整数，范围不超过86400秒", validateServerRule(rule(t)))
        // An environment rule that recovers by opening needs a run time too.
        assertEquals("开启类动作必须填写运行时长", validateServerRule(rule("run_seconds" to 0)))
        // With recovery_action close as well as action close, a zero run time is accepted.
        assertEquals("", validateServerRule(rule("run_seconds" to 0, "recovery_action" to "close")))
    }

    @Test
    fun viewerSeesNoServerRuleWriteControls() {
        open("viewer")
        val shown = server()
        assertTrue(shown, shown.contains("当前账号只能查看策略") && shown.contains("高温通风"))
        val writes = shown.lines().filter { Regex("\\[\\d+] (button (新建策略|编辑|删除)|switch)").containsMatchIn(it) }
        assertEquals(31, writes.size)
        writes.forEach { assertTrue(it, it.endsWith("(disabled)")) }
    }
}
