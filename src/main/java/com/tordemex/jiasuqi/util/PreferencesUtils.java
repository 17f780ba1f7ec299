/*
 * Wraps the app's private "config" SharedPreferences with typed getters and setters, plus two
 * settings derived from stored keys. One shared instance comes from getInstance, though the
 * constructor is public too. Every write goes through apply, so it returns before the file is
 * written.
 */
package com.tordemex.jiasuqi.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 配置文件（SharedPreferences）的读写
 */
public class PreferencesUtils {
    private static final String NAME = "config";
    private static final String MODE_TYPE = "modeType";

    private static PreferencesUtils instance;
    private final SharedPreferences sp;

    public PreferencesUtils(Context context) {
        // Uses the application context, so an Activity passed in is not held by the shared
        // instance.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot each create an instance; the context from the first call
     * is the one used.
     */
    public static synchronized PreferencesUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesUtils(context);
        }
        return instance;
    }

    /**
     * 没有存过时返回 null
     */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * 加速模式：1 智能，0 标准（全局），与首页开关共用一个键
     */
    public int getModeType() {
        return getInt(MODE_TYPE, 0);
    }

    public void setModeType(int modeType) {
        putInt(MODE_TYPE, modeType);
    }

    /**
     * 登录方式：0 手机号，1 其他（Google），以是否存有手机号为准
     */
    public int getLoginType() {
        // Keyed on the stored masked mobile number: a missing or empty value gives 1, and any text
        // gives 0.
        return TextUtils.isEmpty(getString("mask_mobile_num", "")) ? 1 : 0;
    }
}
