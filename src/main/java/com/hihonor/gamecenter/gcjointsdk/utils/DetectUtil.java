/*
 * Static boolean helpers that hold no state and delegate to external checks on every call.
 */
package com.hihonor.gamecenter.gcjointsdk.utils;

import a.a.a.a.b.b_2;

import android.content.Context;

import com.hihonor.secure.android.common.detect.S;

/**
 * 安全检测
 */
public class DetectUtil {
    /**
     * 检测是否是模拟器环境
     *
     * @return true：模拟器
     */
    public static boolean isEmulator(){
        return S.iej();
    }

    public static boolean isProxy(Context ctx){
        return b_2.a(ctx);
    }

    /**
     * 检测是否是ROOT环境
     *
     * @return true：ROOT环境
     */
    public static boolean isRooted(){
        // Short-circuit OR: S.irtj is not called when S.idj already returns true.
        return S.idj() || S.irtj();
    }
}
