// Stand-in for the framework's io.dcloud.uts runtime: JSON.parse / JSON.stringify handed on to Gson,
// with JS number printing, UTSJSONObject trees and @JsonNotNull checks, written from the app's call
// sites.
package io.dcloud.uts

import com.google.gson.FieldAttributes
import com.google.gson.ExclusionStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.Strictness
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

// A field that must be present (and not null) in parsed JSON, or JSON.parse gives null.
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonNotNull

object JSON {
    inline fun <reified T> parse(text: String): T? = parseType(text, object : TypeToken<T>() {}.type)

    @PublishedApi
    internal fun <T> parseType(text: String, type: Type): T? =
        try {
            gson.fromJson<T>(text, type)
        } catch (e: RuntimeException) {
            null
        }

    /**
     * Gson always writes U+2028 and U+2029 as escapes, where JS JSON.stringify leaves them raw.
     * The text differs, but it parses back to the same value.
     */
    fun stringify(value: Any?): String = gson.toJson(value)

    private val gson: Gson = GsonBuilder()
        .setStrictness(Strictness.STRICT)
        .disableHtmlEscaping()
        .serializeNulls()
        .setExclusionStrategies(object : ExclusionStrategy {
            // Only the app's data fields: no framework base-class state, reactive flags or delegates.
            override fun shouldSkipField(f: FieldAttributes): Boolean =
                f.declaringClass.name.startsWith("io.dcloud.") || f.name.startsWith("__v_") || f.name.contains('$')

            override fun shouldSkipClass(clazz: Class<*>): Boolean = false
        })
        .registerTypeAdapterFactory(NumberFactory)
        .registerTypeAdapterFactory(JSONObjectFactory)
        .registerTypeAdapterFactory(ReactiveFactory)
        .registerTypeAdapterFactory(NotNullFactory)
        .create()
}

private val numberTypes = setOf<Class<*>>(
    Number::class.java, java.lang.Double::class.java, java.lang.Integer::class.java, java.lang.Long::class.java,
    java.lang.Float::class.java, java.lang.Double.TYPE, java.lang.Integer.TYPE, java.lang.Long.TYPE, java.lang.Float.TYPE,
)

private object NumberFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val raw = type.rawType
        if (raw !in numberTypes) return null
        return object : TypeAdapter<Number>() {
            override fun write(out: JsonWriter, value: Number?) {
                if (value == null || !value.toDouble().isFinite()) out.nullValue() else out.jsonValue(jsString(value))
            }

            override fun read(reader: JsonReader): Number? {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return null
                }
                val d = reader.nextDouble()
                return when (raw) {
                    java.lang.Integer::class.java, java.lang.Integer.TYPE -> d.toInt()
                    java.lang.Long::class.java, java.lang.Long.TYPE -> d.toLong()
                    java.lang.Float::class.java, java.lang.Float.TYPE -> d.toFloat()
                    java.lang.Double::class.java, java.lang.Double.TYPE -> d
                    else -> jsNum(d)
                }
            }
        } as TypeAdapter<T>
    }
}

// UTSJSONObject, and UTSArray of untyped elements (whose nested objects must be UTSJSONObject too).
private object JSONObjectFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val elements = gson.getAdapter(JsonElement::class.java)
        if (UTSArray::class.java.isAssignableFrom(type.rawType) && untypedElements(type.type)) {
            val delegate = gson.getDelegateAdapter(this, type)
            return object : TypeAdapter<T>() {
                override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

                override fun read(reader: JsonReader): T? {
                    val tree = elements.read(reader)
                    if (tree.isJsonNull) return null
                    if (!tree.isJsonArray) throw JsonParseException("not an array")
                    return fromTree(tree) as T
                }
            }
        }
        if (!UTSJSONObject::class.java.isAssignableFrom(type.rawType)) return null
        return object : TypeAdapter<UTSJSONObject>() {
            override fun write(out: JsonWriter, value: UTSJSONObject?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                out.beginObject()
                for ((k, v) in value.fields) {
                    out.name(k)
                    if (v == null) out.nullValue() else gson.toJson(v, v.javaClass, out)
                }
                out.endObject()
            }

            override fun read(reader: JsonReader): UTSJSONObject? {
                val tree = elements.read(reader)
                if (tree.isJsonNull) return null
                if (!tree.isJsonObject) throw JsonParseException("not an object")
                return fromTree(tree) as UTSJSONObject
            }
        } as TypeAdapter<T>
    }
}

private fun untypedElements(t: Type): Boolean {
    val arg = (t as? ParameterizedType)?.actualTypeArguments?.get(0) ?: return true
    return arg == Any::class.java || (arg is WildcardType && arg.upperBounds[0] == Any::class.java)
}

// JSON tree -> JS values: objects as UTSJSONObject, arrays as UTSArray, numbers as JS numbers.
private fun fromTree(e: JsonElement): Any? = when {
    e.isJsonObject -> UTSJSONObject().also { o -> for ((k, v) in e.asJsonObject.entrySet()) o.fields[k] = fromTree(v) }
    e.isJsonArray -> UTSArray<Any?>().also { a -> for (v in e.asJsonArray) a.add(fromTree(v)) }
    e.isJsonNull -> null
    e.asJsonPrimitive.isBoolean -> e.asBoolean
    e.asJsonPrimitive.isNumber -> jsNum(e.asDouble)
    else -> e.asString
}

// Reactive wrappers of the app's classes are written as the object they wrap.
private object ReactiveFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val getter = try {
            type.rawType.getMethod("get__v_raw")
        } catch (e: NoSuchMethodException) {
            return null
        }
        return object : TypeAdapter<Any>() {
            override fun write(out: JsonWriter, value: Any?) {
                val raw = value?.let { getter.invoke(it) }
                if (raw == null) out.nullValue() else gson.toJson(raw, raw.javaClass, out)
            }

            override fun read(reader: JsonReader): Any = throw JsonParseException("cannot read a reactive wrapper")
        } as TypeAdapter<T>
    }
}

private object NotNullFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val required = ArrayList<Field>()
        var c: Class<*>? = type.rawType
        while (c != null && c != Any::class.java) {
            for (f in c.declaredFields) if (f.isAnnotationPresent(JsonNotNull::class.java)) required.add(f.apply { isAccessible = true })
            c = c.superclass
        }
        if (required.isEmpty()) return null
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

            override fun read(reader: JsonReader): T? {
                val value = delegate.read(reader) ?: return null
                for (f in required) if (f.get(value) == null) throw JsonParseException("missing ${f.name}")
                return value
            }
        }
    }
}
