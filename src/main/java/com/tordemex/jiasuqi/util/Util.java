/*
 * Static helpers for input checks (passed on to StringUtils), the local day number, device and
 * package info, hiding the keyboard and writing private files. The version getters reach the
 * package through AppApplication.getInstance, so they need the application to exist.
 */
package com.tordemex.jiasuqi.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tordemex.jiasuqi.ui.AppApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 通用工具
 */
public class Util {

    public static boolean isBlank(String str) {
        return StringUtils.isBlank(str);
    }

    public static boolean isTel(String tel) {
        return StringUtils.isPhoneNumber(tel);
    }

    /**
     * 当天的序号（自 1970-01-01 起的本地日数），只增不减
     */
    public static int getDay() {
        long now = System.currentTimeMillis();
        // Adds the zone's offset at this instant before dividing into days, so the count turns
        // over at local midnight; at UTC+8, 20 hours past the epoch plus 8 gives 28 hours, which
        // is day 1.
        return (int) TimeUnit.MILLISECONDS.toDays(now + TimeZone.getDefault().getOffset(now));
    }

    /**
     * 设备标识：ANDROID_ID
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // If the package lookup fails, the version getters fall back to "" and 0.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo() {
        Context context = AppApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A view that is not attached has a null window token, and then nothing is hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 写入应用私有目录 files/，覆盖同名文件
     */
    public static void save2PrivateDir(Context context, String name, byte[] data) {
        // try-with-resources closes the stream even when the write fails; IO errors are printed
        // and not passed on to the caller.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
