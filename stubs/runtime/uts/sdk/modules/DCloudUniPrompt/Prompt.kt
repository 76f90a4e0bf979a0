// Stand-in for the framework's prompt module option class, written from the app's call sites.
package uts.sdk.modules.DCloudUniPrompt

class ShowToastOptions(val title: String, val icon: String? = null, val position: String? = null)
