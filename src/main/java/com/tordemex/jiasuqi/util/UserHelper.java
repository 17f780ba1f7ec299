/*
 * Holds view helpers for a verification-code button's countdown look, plus a per-instance guard
 * that rejects repeated clicks within 1.5 s.
 */
package com.tordemex.jiasuqi.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.tordemex.jiasuqi.R;

public class UserHelper {

    // 获取验证码button
    public static void countdownText(TextView tv, String times) {
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setBackgroundColor(Color.TRANSPARENT);

        SpannableString spannable = new SpannableString(times);
        // times must contain "秒". If it does not, indexOf returns -1 and setSpan throws. For
        // example, "60秒后重发" colours "60" (offsets 0 to 2).
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#248efe")), 0, times.indexOf("秒"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannable);
    }

    // Countdown end and recover the state of the tv
    public static void countdownEndText(TextView tv) {
        tv.setText("发送验证码");
        // Restores the button text, background and colour changed by countdownText.
        tv.setBackgroundResource(R.drawable.code_btn);
        tv.setTextColor(Color.parseColor("#248efe"));
    }


    /**
     * 判断短期内是否多次触发事件
     */
    private long lastClickTime;
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long delta = time - lastClickTime;
        // A call is "fast" when it comes more than 0 and less than 1500 ms after the last accepted
        // call. The first call compares against 0 and is always accepted.
        if (0 < delta && delta < 1500) {
            return true;
        }
        // Only accepted calls move the reference time, so a burst of rejected taps does not extend
        // the window.
        lastClickTime = time;
        return false;
    }

}
