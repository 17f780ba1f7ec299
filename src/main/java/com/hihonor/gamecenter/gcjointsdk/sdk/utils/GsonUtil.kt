/*
 * Wraps one lazily created shared Gson so JSON conversion never throws to callers. Each method
 * catches failures, logs them and returns a fallback instead: an empty string for serialization,
 * null for single objects, and an empty or partly filled list for arrays.
 */
package com.hihonor.gamecenter.gcjointsdk.sdk.utils

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.hihonor.gamecenter.gcjointsdk.utils.GCLog
import java.lang.reflect.Type

/**
 * 有关Gson的工具类
 */
object GsonUtil {

    /**
     * 默认的Tag。
     */
    private const val TAG = "GsonUtil"

    /**
     * Created on first use and reused, except for the per-element parsing in jsonToArrayList.
     */
    private val sGson: Gson by lazy { Gson() }

    /**
     * 按示例代码：String json = gson.toJson(obj); 方法使用。
     * @param obj Object
     * @return String
     */
    fun <T> toJson(obj: T): String {
        // Stays empty if serialization throws, so callers get "" rather than an exception.
        var json = ""
        runCatching {
            json = sGson.toJson(obj)
        }.onFailure {
            GCLog.e(TAG, "toJson onFailure: $it")
        }
        return json
    }

    /**
     * 按示例代码：obj = gson.fromJson(json, classOfT); 方法使用。
     * @param json String
     * @param classOfT Class<T>
     * @return T?
     */
    fun <T> fromJson(json: String?, classOfT: Class<T>): T? {
        // Null is returned both on parse failure and for null or empty json, because Gson itself
        // yields null there.
        var obj: T? = null
        runCatching {
            obj = sGson.fromJson(json, classOfT)
        }.onFailure {
            obj = null
            GCLog.e(TAG, "fromJson onFailure: $it")
        }
        return obj
    }

    /**
     * 按示例代码：obj = gson.fromJson(json, typeOfT); 方法使用。
     * @param json String
     * @param typeOfT Type
     * @return T?
     */
    fun <T> fromJson(json: String?, typeOfT: java.lang.reflect.Type): T? {
        // Nothing checks that typeOfT matches T; the caller must pass a matching Type.
        var obj: T? = null
        runCatching {
            obj = sGson.fromJson(json, typeOfT)
        }.onFailure {
            obj = null
            GCLog.e(TAG, "fromJson onFailure: $it")
        }
        return obj
    }

    fun <T> jsonToArrayList(json: String?, t: Class<T>): ArrayList<T> {
        val mList = ArrayList<T>()
        try {
            val gson = sGson
            val type: Type = object :
                TypeToken<ArrayList<JsonObject>>() {}.type
            // A null result (null or empty json) fails this non-null declaration and is caught,
            // giving an empty list. If element k later fails conversion, elements before k stay in
            // the returned list.
            val jsonObject: ArrayList<JsonObject> = gson.fromJson(json, type)
            for (jsonElement in jsonObject) {
                mList.add(Gson().fromJson(jsonElement, t))
            }
        } catch (e: Throwable) {
            GCLog.e(TAG, "jsonToArrayList onFailure: ${e.message}")
        }
        return mList
    }

    /**
     * 解析jsonArray为String类型的ArrayList
     */
    fun jsonToStringArrayList(json: String?): ArrayList<String> {
        if (json.isNullOrEmpty()) {
            return ArrayList()
        }
        var result: ArrayList<String> = ArrayList()
        runCatching {
            val gson = sGson
            val type: Type = object :
                TypeToken<ArrayList<String>>() {}.type
            // A JSON null literal makes Gson return null, which fails this non-null assignment and
            // falls into onFailure, yielding an empty list.
            result = gson.fromJson(json, type)
        }.onFailure {
            result = ArrayList()
            GCLog.e(TAG, "jsonToArrayList onFailure: ${it.message}")
        }
        return result
    }

}
