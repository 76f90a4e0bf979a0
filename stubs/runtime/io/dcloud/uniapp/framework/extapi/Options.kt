// Stand-in for the framework's option classes of the app hooks and of page navigation, written
// from the app's call sites.
package io.dcloud.uniapp.framework.extapi

class OnLaunchOptions(val path: String)

class OnShowOptions(val path: String)

// url: "/pages/x/y", optionally with "?query".
class ReLaunchOptions(val url: String)

class NavigateToOptions(val url: String)

class RedirectToOptions(val url: String)

class NavigateBackOptions(val delta: Number? = null)
