/*
 * Application class that stores itself in a static field before the parent App's setup runs and
 * then starts Fresco; getInstance returns null until onCreate has run.
 */
package com.tordemex.jiasuqi.ui;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.analytics.FirebaseAnalytics;

import net.ellarex.gogo.App;

/**
 * 应用入口：持有全局实例、渠道名和统计实例
 */
public class AppApplication extends App {
    /**
     * 渠道名
     */
    public static String chn = "google";

    private static AppApplication instance;

    public FirebaseAnalytics mFirebaseAnalytics;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        Fresco.initialize(this);
    }
}
