/*
 * Shows toasts through one shared, lazily created instance. Requests from any thread are posted to
 * the main looper. There a single Toast is created once and afterwards only gets new text and
 * duration, so a new message replaces the current one instead of stacking. The singleton uses
 * double-checked locking on a volatile field, so only one instance is ever published.
 */
package com.tordemex.jiasuqi.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.tordemex.jiasuqi.ui.AppApplication;

/**
 * 自定义Toast
 */

public class ToastUtil {

    private static volatile ToastUtil sToastUtil;
    private Toast mToast = null;
    /**
     * mToast is read and written only inside runnables posted here, so all its access stays on the
     * main thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    public static ToastUtil getInstance() {
        if (sToastUtil == null) {
            synchronized (ToastUtil.class) {
                if (sToastUtil == null) {
                    sToastUtil = new ToastUtil();
                }
            }
        }
        return sToastUtil;
    }

    public void showToast(String tips) {
        showToast(tips, Toast.LENGTH_SHORT);
    }

    public void showToast(int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    public void showToast(final String tips, final int duration) {
        // Null or empty text is dropped before posting. The resource-id overload has no such
        // check.
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        handler.post(new Runnable() {
            public void run() {
                if (mToast == null) {
                    // The toast is built from the context returned by
                    // AppApplication.getInstance().
                    mToast = Toast.makeText(AppApplication.getInstance(), tips, duration);
                    mToast.show();
                } else {
                    mToast.setText(tips);
                    mToast.setDuration(duration);
                    mToast.show();
                }
            }
        });
    }

    public void showToast(final int resId, final int duration) {
        handler.post(new Runnable() {
            public void run() {
                if (mToast == null) {
                    mToast = Toast.makeText(AppApplication.getInstance(), resId, duration);
                    mToast.show();
                } else {
                    mToast.setText(resId);
                    mToast.setDuration(duration);
                    mToast.show();
                }
            }
        });
    }

}
