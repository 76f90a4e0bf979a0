// Stand-in for the framework's io.dcloud.uts.gson.reflect.TypeToken (Gson-style type capture),
// written from the app's call sites.
package io.dcloud.uts.gson.reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class TypeToken<T> protected constructor() {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    val rawType: Class<*> = com.google.gson.reflect.TypeToken.get(type).rawType
}
