/*
 * App metadata for the framework: display name, appid, version name and code, and compiler
 * version, each an open override.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.appframe.AppConfig

open class UniAppConfig : AppConfig() {
	override var name: String = "示例应用"
	override var appid: String = "__UNI__FFFB8D0"
	override var versionName: String = "1.3.45"
	override var versionCode: String = "175"
	override var uniCompilerVersion: String = "5.33"
}
