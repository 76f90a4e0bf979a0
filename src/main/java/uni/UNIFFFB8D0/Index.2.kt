package uni.UNIFFFB8D0

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.and
import io.dcloud.uts.charAt
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.or
import io.dcloud.uts.plus
import io.dcloud.uts.split
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.gson.reflect.TypeToken
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Changing this alias makes the old stored ciphertext undecryptable, so loadSession would discard
 * it and the user must log in again.
 */
val alias = "gh-session-key-v1"
var token = ""
val controlDispatching = ref(false)
val controlStatus = ref("请验证管理员密码")
val controlResolved = ref(false)
val controlMode = ref(false)
val canControl = ref(false)
val controlOnline = ref(false)
val controlGroups = ref(utsArrayOf<String>("A", "B"))
val controlNames = ref(utsArrayOf<String>("", ""))
val controlStates = ref(utsArrayOf<String>("", ""))
val controlBusy = ref(utsArrayOf<Number>(0, 0))
val controlReadStates = ref(utsArrayOf<Number>(0, 0))
val controlFeedback = ref("")
val controlModern = ref(false)
val gatewayTemperature = ref("暂无数据")
val gatewayVoltage = ref("暂无数据")
val gatewayVoltageStatus = ref("暂无数据")
val gatewayVoltageWarning = ref(false)
var relayFeedback = utsArrayOf<String>("未操作，状态未知", "未操作，状态未知")
var feedbackEpoch: Number = 0

// 在 AndroidKeyStore 中按需生成并取出用于加密会话的 AES-GCM 密钥。
fun androidCipherKey(): java.security.Key {
	val keyStore = java.security.KeyStore.getInstance("AndroidKeyStore")
	keyStore.load(null)
	if (!keyStore.containsAlias(alias)) {
		val generator = javax.crypto.KeyGenerator.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
		// The key is created only on the first call; later calls reuse it. GCM with no padding
		// must match the cipher string used in saveSession and loadSession.
		generator.init(android.security.keystore.KeyGenParameterSpec.Builder(alias, android.security.keystore.KeyProperties.PURPOSE_ENCRYPT or android.security.keystore.KeyProperties.PURPOSE_DECRYPT).setBlockModes(android.security.keystore.KeyProperties.BLOCK_MODE_GCM).setEncryptionPaddings(android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE).build() as java.security.spec.AlgorithmParameterSpec)
		generator.generateKey()
	}
	return keyStore.getKey(alias, null)!!
}

fun saveSession(value: String) {
	try {
		val key = androidCipherKey()
		val cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
		// No IV is passed, so the provider picks a fresh one for every encryption; it is stored
		// with the payload because decryption needs it.
		cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key)
		val encrypted = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
		// Payload is base64(IV) + "." + base64(ciphertext with tag). The Base64 alphabet has no
		// ".", so loadSession's split yields exactly two parts.
		val payload = android.util.Base64.encodeToString(cipher.getIV(), android.util.Base64.NO_WRAP) + "." + android.util.Base64.encodeToString(encrypted, android.util.Base64.NO_WRAP)
		setStorageSync("gh-encrypted-session", payload)
	} catch (error : Throwable) {
		// 加密存储失败时只清除本机登录态，让用户重新登录。
		removeStorageSync("gh-encrypted-session")
	}
}

fun loadSession(): String {
	try {
		val raw = getStorageSync("gh-encrypted-session")
		if (raw != null) {
			val parts = raw.toString().split(".")
			if (parts.length.numberEquals(2)) {
				// GCM 解密会校验密文完整性，被篡改、半写入或密钥不匹配都会在这里失败。
				val key = androidCipherKey()
				val cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
				// 128 is the GCM tag length in bits and must equal the tag length produced at
				// encryption.
				cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key, javax.crypto.spec.GCMParameterSpec(128, android.util.Base64.decode(parts[0], android.util.Base64.NO_WRAP)))
				return String(cipher.doFinal(android.util.Base64.decode(parts[1], android.util.Base64.NO_WRAP)), Charsets.UTF_8)
			}
		}
	} catch (error : Throwable) {
		// 发现异常立即销毁，避免反复加载残留的坏密文。
		removeStorageSync("gh-encrypted-session")
	}
	// Empty string means no usable session: nothing stored, a malformed payload, or a failed
	// decryption.
	return ""
}

fun deleteSession() {
	removeStorageSync("gh-encrypted-session")
}

fun clearSession() {
	token = ""
	deleteSession()
}
/**
 * An empty token triggers a storage read on every call until a session exists.
 */
fun hasSession(): Boolean {
	if (token.length == 0) {
		token = loadSession()
	}
	return token.length > 0
}

fun authRequest(path : String, data : UTSJSONObject, done : (status: Number, body: UTSJSONObject) -> Unit) {
	if (token.length == 0) {
		token = loadSession()
	}
	val options = RequestOptions<Any>(
		url = authBaseUrl + "/api/v1/auth/" + path,
		method = if (path == "session") "GET" else "POST",
		data = data,
		timeout = 10000,
		header = _uO("Content-Type" to "application/json", "Authorization" to "Bearer " + token),
		success = fun(result: RequestSuccess<Any>) {
			try {
				// 204 carries no body, so an empty object is passed instead of casting the data.
				done(result.statusCode, if (result.statusCode.numberEquals(204)) UTSJSONObject() else result.data as UTSJSONObject)
			} catch (error : Throwable) {
				// 响应体无法作为对象读取时，200 按失败（0）返回，其余状态码原样返回。
				done(if (result.statusCode.numberEquals(200)) 0 else result.statusCode, UTSJSONObject())
			}
		},
		fail = fun(_error: RequestFail) {
			// Status 0 marks a transport failure; callers treat it as retryable and keep the
			// session.
			done(0, _uO("code" to "NETWORK_ERROR"))
		}
	)
	val type = object : TypeToken<Any>() {}.type
	val className = object : TypeToken<Any>() {}.rawType.name
	NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, type, className))
}

fun acceptSession(body : UTSJSONObject): Boolean {
	val value = body.getString("access_token")
	if (value == null || value.length == 0) {
		return false
	}
	// The in-memory token is set even if saving fails, so the login then lasts only until the
	// process ends.
	token = value
	saveSession(value)
	return true
}
fun guardHome(verified : () -> Unit) {
	if (!hasSession()) {
		reLaunch(ReLaunchOptions(url = "/pages/auth/login"))
		return
	}
	authRequest("session", object : UTSJSONObject() {}, fun(status, _body) {
		if (status.numberEquals(200)) {
			verified()
		} else if (status.numberEquals(401)) {
			// Only 401 discards the session; network errors and other statuses keep it so an
			// offline start does not log the user out.
			clearSession()
			reLaunch(ReLaunchOptions(url = "/pages/auth/login"))
		} else {
			showToast(ShowToastOptions(title = "验证登录失败，请检查网络后重试", icon = "none"))
		}
	})
}

fun logout() {
	authRequest("logout", object : UTSJSONObject() {}, fun(status, _body) {
		// A 401 means the server already considers the session gone, so it is cleared as on a
		// successful logout.
		if (status.numberEquals(204) || status.numberEquals(401)) {
			clearSession()
			reLaunch(ReLaunchOptions(url = "/pages/auth/login"))
		} else {
			showToast(ShowToastOptions(title = "退出失败，请重试", icon = "none"))
		}
	})
}

// pairs[index] 记录与该路配对的路号（从 1 起）；双方互相指向时返回配对路的下标，否则返回 -1。
fun pairedChannel(index : Number, pairs : UTSArray<Number>): Number {
	// Example: pairs [2, 1] gives index 0 the partner 1, because pairs[1] is 1 = 0 + 1. With pairs
	// [2, 0], pairs[1] is 0, so the result is -1.
	val partner = (pairs[index] ?: 0) - 1
	if (partner < 0 || partner >= pairs.length || partner.numberEquals(index) || !pairs[partner].numberEquals(index + 1)) {
		return -1
	}
	return partner
}

// 下发中优先，其次离线、未启用、提示信息，最后按设备状态显示。
fun displayChannelState(online : Boolean, enabled : Boolean, busy : Boolean, message : String, state : Number): String {
	if (busy || message == "下发中") return "下发中"
	if (!online) return "离线不可操作"
	if (!enabled) return "未启用"
	if (message.length > 0) return message
	if (state.numberEquals(1)) return "运行中"
	if (state.numberEquals(0)) return "已停止"
	return "未确认"
}

// 按 v4 UUID 格式随机生成请求 ID。
fun newRequestId(): String {
	var result = ""
	var index = 0
	while (index < 36) {
		val slot = "xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx".charAt(index)
		if (slot == "x" || slot == "y") {
			var randomNibble = Math.floor(Math.random() * 16)
			// The "y" nibble is forced into 8–11 (hex 8, 9, a or b); for example 13 becomes (13
			// and 3) or 8 = 9.
			if (slot != "x") randomNibble = randomNibble.and(3).or(8)
			result += randomNibble.toString(16)
		} else {
			result += slot
		}
		index++
	}
	return result
}

// 把继电器执行结果的状态与原因转换为提示文字。
fun relayResult(status : String, reason : String): String {
	if (status == "acknowledged") return "设备已回执"
	if (status == "state_matched") return "设备状态已一致"
	if (status == "failed") return "失败：" + (if (reason.length > 0) reason else "设备拒绝执行")
	if (status == "unknown") return "结果未知，可重新查询"
	return ""
}

// 某项读数距今超过 90 秒未更新则标记「未更新」；无时间戳时不标记。
fun readingAge(times : UTSJSONObject, key : String): String {
	val text = times.getString(key) ?: ""
	if (text.length > 0) {
		val age = Date.now() - Date(text).getTime()
		// Example: a timestamp 120 000 ms old exceeds 90 000 and gets the tag.
		if (age > 90_000) return "（未更新）"
	}
	return ""
}

fun updateReadings(device : UTSJSONObject) {
	val latest = JSON.parse<UTSJSONObject>(device.getString("latest") ?: "{}") ?: UTSJSONObject()
	val times = (device.get("internal_reading_times") as UTSJSONObject?) ?: UTSJSONObject()
	// 用可空数字接收，区分「无数字」与合法的 0；为空时显示「暂无数据」。
	val temperature = latest.getNumber("chip_temperature")
	val voltage = latest.getNumber("module_voltage_mv")
	val status = latest.getString("voltage_status") ?: ""
	gatewayTemperature.value = if (temperature == null) "暂无数据" else temperature.toString(10) + " ℃" + readingAge(times, "chip_temperature")
	gatewayVoltage.value = if (voltage == null) "暂无数据" else voltage.toString(10) + " mV" + readingAge(times, "module_voltage_mv")
	// An unrecognised status that still has a timestamp shows "未知". With neither a known status
	// nor a timestamp, it shows "暂无数据".
	gatewayVoltageStatus.value = (if (status == "normal") "正常" else if (status == "undervoltage") "欠压" else if (status == "overvoltage") "过压" else if (times.getString("voltage_status") != null) "未知" else "暂无数据") + readingAge(times, "voltage_status")
	gatewayVoltageWarning.value = status == "undervoltage" || status == "overvoltage"
}
