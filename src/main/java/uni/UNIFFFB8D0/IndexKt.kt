/*
 * Keeps a bearer session token in memory and, encrypted with an AndroidKeyStore AES-GCM key, in
 * local storage, and uses it for auth API calls that decide navigation. The global token acts as a
 * cache: hasSession and authRequest load it from storage only while it is empty, acceptSession
 * sets and persists it, and clearSession wipes both copies. guardHome and logout turn response
 * status codes into staying, a toast, or a relaunch to the login page. The remaining functions are
 * standalone helpers for channel pairing, channel status text and random request ids.
 */
package uni.UNIFFFB8D0

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.and
import io.dcloud.uts.charAt
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.or
import io.dcloud.uts.padStart
import io.dcloud.uts.plus
import io.dcloud.uts.split
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.gson.reflect.TypeToken

import java.security.Key
import java.security.KeyStore

import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Changing this alias makes a fresh key, so earlier stored sessions fail decryption and
 * loadSession deletes them.
 */
val alias = "gh-session-key-v1"
/**
 * An empty string means either not yet loaded or no session.
 */
var token: String = ""

// 在 AndroidKeyStore 中按需生成并取出用于加密会话的 AES-GCM 密钥。
fun androidCipherKey(): Key {
  val keyStore = KeyStore.getInstance("AndroidKeyStore");
  keyStore.load(null);
  // The key is created only on first use, and later calls return the same stored key.
  if (!keyStore.containsAlias(alias)) {
    val generator = javax.crypto.KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
    val builder = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT);
    builder.setBlockModes(KeyProperties.BLOCK_MODE_GCM);
    builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE);
    generator.init(builder.build());
    generator.generateKey();
  }
  return keyStore.getKey(alias, null)!!;
}

fun saveSession(value: String) {
  try {
    val cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
    cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, androidCipherKey());
    val encrypted = cipher.doFinal(value.toByteArray(charset("UTF-8")));
    // The cipher supplies its own IV, which is stored before the dot as "iv.ciphertext". Base64
    // never emits a dot, so loading splits the value into exactly two parts.
    val encodedIv = android.util.Base64.encodeToString(cipher.iv, android.util.Base64.NO_WRAP);
    val encodedValue = android.util.Base64.encodeToString(encrypted, android.util.Base64.NO_WRAP);
    setStorageSync("gh-encrypted-session", "$encodedIv.$encodedValue");
  } catch (error: Throwable) {
    // On any failure the old value is removed, so a later load cannot return an outdated session.
    removeStorageSync("gh-encrypted-session");
  }
}

fun loadSession(): String {
  try {
    val encrypted = getStorageSync("gh-encrypted-session");
    if (encrypted != null) {
      val parts = encrypted.toString(10).split(".");
      // A value that does not have two parts is left in storage, and the function returns an empty
      // string.
      if (numberEquals(parts.length, 2)) {
        // GCM 解密会校验密文完整性，被篡改、半写入或密钥不匹配都会在这里失败。
        val cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(
          javax.crypto.Cipher.DECRYPT_MODE,
          androidCipherKey(),
          javax.crypto.spec.GCMParameterSpec(128, android.util.Base64.decode(parts[0], android.util.Base64.NO_WRAP))
        );
        return String(cipher.doFinal(android.util.Base64.decode(parts[1], android.util.Base64.NO_WRAP)), charset("UTF-8"));
      }
    }
  } catch (error: Throwable) {
    removeStorageSync("gh-encrypted-session");
  }
  return "";
}

fun deleteSession() {
  removeStorageSync("gh-encrypted-session");
}

fun clearSession() {
  token = "";
  deleteSession();
}

fun hasSession(): Boolean {
  if (token.length == 0) {
    token = loadSession();
  }
  return token.length > 0;
}

fun authRequest(path: String, data: UTSJSONObject, done: (Number, UTSJSONObject) -> Unit) {
  // Loads the token lazily, the same way hasSession does.
  if (token.length == 0) {
    token = loadSession();
  }
  val options = RequestOptions<Any>(
    url = "$authBaseUrl/api/v1/auth/$path",
    method = if (path == "session") "GET" else "POST",
    timeout = 10000,
    header = _uO(
      "Content-Type" to "application/json",
      "Authorization" to "Bearer $token"
    ),
    data = data,
    success = { success ->
      try {
        done(
          success.statusCode,
          if (numberEquals(success.statusCode, 204)) _uO() else success.data as UTSJSONObject
        );
      } catch (error: Throwable) {
        // If the cast fails, a 200 is reported as 0, so guardHome shows its network toast instead
        // of treating the session as verified.
        done(if (numberEquals(success.statusCode, 200)) 0 else success.statusCode, _uO());
      }
    },
    fail = { _ ->
      done(0, _uO("code" to "NETWORK_ERROR"));
    }
  );
  val type = object : TypeToken<Any>() {}.type;
  val clzName = object : TypeToken<Any>() {}.rawType.name;
  NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, type, clzName));
}

fun acceptSession(body: UTSJSONObject): Boolean {
  val sessionToken = body.getString("access_token");
  // A missing or empty access_token leaves the current token and storage untouched.
  if (sessionToken.isNullOrEmpty()) {
    return false;
  }
  token = sessionToken;
  saveSession(sessionToken);
  return true;
}

fun guardHome(verified: () -> Unit) {
  if (!hasSession()) {
    reLaunch(ReLaunchOptions(url = "/pages/auth/login"));
    return;
  }
  // Status 0 and codes other than 200 or 401 keep the user on the page with a toast.
  authRequest("session", _uO()) { statusCode, _ ->
    if (numberEquals(statusCode, 200)) {
      verified();
    } else if (numberEquals(statusCode, 401)) {
      clearSession();
      reLaunch(ReLaunchOptions(url = "/pages/auth/login"));
    } else {
      showToast(ShowToastOptions(title = "验证登录失败，请检查网络后重试", icon = "none"));
    }
  };
}

fun logout() {
  authRequest("logout", _uO()) { statusCode, _ ->
    if (numberEquals(statusCode, 204) || numberEquals(statusCode, 401)) {
      clearSession();
      reLaunch(ReLaunchOptions(url = "/pages/auth/login"));
    } else {
      showToast(ShowToastOptions(title = "退出失败，请重试", icon = "none"));
    }
  }
}

// pairs holds 1-based partner positions; a pair counts only when both channels point at each other
fun pairedChannel(index: Number, pairs: UTSArray<Number>): Number {
  // For pairs [2,1,0], index 0 gives partner 1 and pairs[1] equals 1, so the result is 1. Index 2
  // gives -1, so the result is -1.
  val partner = (pairs[index] ?: 0) - 1;
  return if (partner >= 0 && partner < pairs.length && !numberEquals(partner, index) && numberEquals(pairs[partner], index + 1)) partner else -1;
}

fun displayChannelState(online: Boolean, enabled: Boolean, busy: Boolean, message: String, state: Number): String {
  // Busy is checked before online, so a channel mid-send shows "下发中" even when it is offline. A
  // message shows only when the channel is online and enabled.
  return when {
    busy || message == "下发中" -> "下发中";
    !online -> "离线不可操作";
    !enabled -> "未启用";
    message.length > 0 -> message;
    numberEquals(state, 1) -> "运行中";
    numberEquals(state, 0) -> "已停止";
    else -> "未确认";
  };
}

// Builds a random UUID-v4-shaped identifier
fun newRequestId(): String {
  var id = "";
  var position: Number = 0;
  while (position < 36) {
    val template = "xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx".charAt(position);
    // Dashes and the fixed 4 are copied as they are, while x and y become random hex digits.
    id += if (template == "x" || template == "y") {
      val value = Math.floor(Math.random() * 16);
      (if (template == "x") value else (value and 3) or 8).toString(16);
    } else {
      template;
    };
    position++;
  }
  return id;
}
