/*
 * Static helpers that build styled text for a TextView and attach input checks to an EditText.
 * Each span method copies the input into a SpannableStringBuilder and adds one span per
 * HighLightString or SpanString entry. An entry is placed either at the first occurrence of its
 * substring or at explicit start/end offsets, and the result then replaces the view's text. Each
 * watch method registers a TextWatcher that, on every change, tests the whole current text with a
 * StringUtils check and reports the result through EditTextWatchDog. CustomURLSpan is a base for
 * clickable spans with a fixed look.
 */
package com.tordemex.jiasuqi.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * @功能: 文本视图相关工具类
 */

public class TextViewUtil {

    /**
     * 填充占位字符串
     * @param context
     * @param textView
     * @param textResId
     * @param args
     */
    public static void setTextViewWithPlaceHolder(Context context, TextView textView, int textResId, Object[] args) {
        // Only resource ids above zero are handled. An empty resource string, a null view or null
        // args all return quietly and leave the view's text unchanged. String.format throws if the
        // pattern's specifiers do not fit args; for example, a pattern "共%d项" with args {3} gives
        // "共3项".
        if (textResId > 0) {
            String text = context.getResources().getString(textResId);
            if (text.isEmpty()) return;
            if (textView==null) return;
            if (args==null) return;
            textView.setText(String.format(text, args));
        }
    }
    /**
     * 格式化展示划线价格
     * @param priceView   展示视图
     * @param priceString 价格字符串
     */
    public static void formatUnderlinePrice(TextView priceView, String priceString) {
        if (priceView == null) return;
        // Hiding the view first means a blank price leaves it GONE. Only a non-blank price makes
        // it visible again.
        priceView.setVisibility(View.GONE);
        if (priceView == null || !StringUtils.isNotBlank(priceString)) {
            priceView.setVisibility(View.GONE);
        } else {
            priceView.setText(StringUtils.formatTwoDecimalPriceString(priceString));
            priceView.setVisibility(View.VISIBLE);
            // Strike-through is added to the paint flags already set on this view.
            priceView.getPaint().setFlags(priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        }
    }

    /**
     * 高亮显示指定文字
     *
     * @param textView        文本显示视图
     * @param totalString     展示文本字符串
     * @param highlightString 需高亮显示的字符串
     */
    public static void highlight(TextView textView, String totalString, HighLightString[] highlightString) {
        if (textView == null) return;
        if (StringUtils.isBlank(totalString)) return;
        if (null == highlightString) return;

        // Spans go on a copy of totalString. The view gets the styled copy only after all entries
        // are processed.
        SpannableStringBuilder sp = new SpannableStringBuilder(totalString);
        int start = 0;
        for (int i = 0; i < highlightString.length; i++) {
            // indexOf finds only the first occurrence, so later repeats are not coloured. For
            // example, "3" in "共3件 总价¥30" gives start 1 and end 2, and the "3" in "30" stays
            // plain. A null entry or a null str throws here.
            start = totalString.indexOf(highlightString[i].str);
            if (start >= 0) {
                int end = totalString.indexOf(highlightString[i].str) + highlightString[i].str.length();
                // When two entries overlap, both spans are attached to the shared characters.
                sp.setSpan(new ForegroundColorSpan(highlightString[i].color), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(sp);
    }

    /**
     * Pairs a substring with the colour int passed to ForegroundColorSpan in highlight().
     */
    public static class HighLightString {
        public int color; // 颜色
        public String str; // 需高亮的字符串

        public HighLightString(String str, int color) {
            this.color = color;
            this.str = str;
        }
    }

    /**
     * 设置指定文字的字体大小
     *
     * @param textView    显示视图
     * @param totalString 视图总体需展示的字符串
     * @param spanString  需设置字体大小的字符串数组
     */
    public static void sizeSpan(TextView textView, String totalString, SpanString[] spanString) {
        if (textView == null) return;
        if (StringUtils.isBlank(totalString)) return;
        if (null == spanString) return;

        SpannableStringBuilder sp = new SpannableStringBuilder(totalString);
        int start = 0;
        for (int i = 0; i < spanString.length; i++) {
            // Same first-occurrence lookup as highlight(). Entries whose str is absent are
            // skipped.
            start = totalString.indexOf(spanString[i].str);
            if (start >= 0) {
                int end = totalString.indexOf(spanString[i].str) + spanString[i].str.length();
                // AbsoluteSizeSpan(int) treats size as pixels, not sp or dp.
                sp.setSpan(new AbsoluteSizeSpan(spanString[i].size), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(sp);
    }

    /**
     * 按起止位置设置字体大小
     *
     * @param textView    显示文本的View
     * @param totalString 总体字符串
     * @param spanString  起止位置及字体大小信息
     */
    public static void setSizeByStartAndEnd(TextView textView, String totalString, SpanString[] spanString) {
        // Uses only startAndEnd and size, and ignores str and spanType. Every entry therefore has
        // to come from an array constructor, because the (str, size) constructor leaves
        // startAndEnd null.
        if (textView == null) return;
        if (StringUtils.isBlank(totalString)) return;
        if (null == spanString) return;

        SpannableStringBuilder sp = new SpannableStringBuilder(totalString);
        for (int i = 0; i < spanString.length; i++) {
            // Index 0 is the start and index 1 is the exclusive end. Both must lie inside
            // totalString with start not after end, or setSpan throws. For example, {0, 2} over
            // "12.50" resizes "12".
            int start = spanString[i].startAndEnd[0];
            int end = spanString[i].startAndEnd[1];
            sp.setSpan(new AbsoluteSizeSpan(spanString[i].size), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(sp);
    }

    /**
     * 按起止位置设置字体大小或样式
     *
     * @param textView    显示文本的View
     * @param totalString 总体字符串
     * @param spanString  起止位置及Span信息
     */
    public static void setSpanByStartAndEnd(TextView textView, String totalString, SpanString[] spanString) {
        if (textView == null) return;
        if (StringUtils.isBlank(totalString)) return;
        if (null == spanString) return;

        SpannableStringBuilder sp = new SpannableStringBuilder(totalString);
        for (int i = 0; i < spanString.length; i++) {
            int start = spanString[i].startAndEnd[0];
            int end = spanString[i].startAndEnd[1];
            // Only SIZE_SPAN and STYLE_SPAN are matched. Any other spanType, including
            // SIZE_AND_STYLE_SPAN, adds nothing for that entry.
            if (spanString[i].spanType == SpanString.SIZE_SPAN) {
                sp.setSpan(new AbsoluteSizeSpan(spanString[i].size), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (spanString[i].spanType == SpanString.STYLE_SPAN) {
                // The caller's span object is attached as is. Passing the same object in two
                // entries moves it to the later range instead of adding a second copy.
                sp.setSpan(spanString[i].span, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(sp);
    }

    /**
     * Describes one span request. The (str, size) constructor serves sizeSpan(). The (int[], size,
     * type) constructor serves offset-based sizing, and the (int[], Object, type) constructor
     * serves a caller-made span. spanType is SIZE_SPAN unless a constructor sets it.
     */
    public static class SpanString {
        public static final int SIZE_SPAN = 1;
        public static final int STYLE_SPAN = 2;
        public static final int SIZE_AND_STYLE_SPAN = 3;
        public int spanType = SIZE_SPAN;
        public int size; // 字体大小
        public String str; // 字符串内容
        public int[] startAndEnd;
        /**
         * Package-private, and filled in only by the third constructor. setSpanByStartAndEnd reads
         * it for STYLE_SPAN entries.
         */
        Object span;

        public SpanString(String str, int size) {
            this.str = str;
            this.size = size;
        }

        public SpanString(int[] startAndEnd, int size, int spanType) {
            this.startAndEnd = startAndEnd;
            this.size = size;
            this.spanType = spanType;
        }

        public SpanString(int[] startAndEnd, Object span, int spanType) {
            this.startAndEnd = startAndEnd;
            this.span = span;
            this.spanType = spanType;
        }

    }

    /*========================================================================
       *
       * 文本变化监听函数
       *
       *======================================================================== */
    public interface EditTextWatchDog {
        /**
         * Exactly one of the two callbacks runs on each text change, and it receives the full
         * current text, not just the edited part.
         */
        void onMatch(String text);  // 匹配表达式

        void onNotMatch(String text);   // 不匹配表达式
    }

    /**
     * 添加EditText内容的监听
     *
     * @param editText   需要被添加监听的编辑框
     * @param dog 监听回调函数
     */
    public static void addPhoneNumberWatch(EditText editText, final EditTextWatchDog dog) {
        // The watcher is added, not swapped in, so calling this twice on one field fires both.
        // Changes made with setText also trigger it. A null dog fails only at the first change.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The match rule is entirely StringUtils.isPhoneNumber applied to the whole field
                // text.
                if (StringUtils.isPhoneNumber(charSequence.toString())) {
                    dog.onMatch(charSequence.toString());
                } else {
                    dog.onNotMatch(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    /**
     * 添加EditText内容的监听（登录邮箱帐号验证）
     *
     * @param editText   需要被添加监听的编辑框
     * @param dog 监听回调函数
     */
    public static void addEmailNumberWatch(EditText editText, final EditTextWatchDog dog) {
        // Same pattern as the phone watch, with StringUtils.isValidEMail deciding between onMatch
        // and onNotMatch.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (StringUtils.isValidEMail(charSequence.toString())) {
                    dog.onMatch(charSequence.toString());
                } else {
                    dog.onNotMatch(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 添加EditText内容是否为空的监听
     *
     * @param editText   需要被添加监听的编辑框
     * @param watchDog 监听回调函数
     */
    public static void addNotEmptyWatch(EditText editText, final EditTextWatchDog watchDog) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field goes to onNotMatch. Any text that StringUtils.isNotBlank accepts
                // goes to onMatch.
                if (StringUtils.isNotBlank(charSequence.toString())) {
                    watchDog.onMatch(charSequence.toString());
                } else {
                    watchDog.onNotMatch(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 添加监听
     *
     * @param editText   需要被添加监听的编辑框
     * @param watchDog 监听回调函数
     */
    public static void addLoginPwdMatch(EditText editText, final EditTextWatchDog watchDog) {
        // Same pattern, with StringUtils.isValidPwd judging the whole text on every change.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (StringUtils.isValidPwd(charSequence.toString())) {
                    watchDog.onMatch(charSequence.toString());
                } else {
                    watchDog.onNotMatch(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 添加监听
     *
     * @param editText   需要被添加监听的编辑框
     * @param watchDog 监听回调函数
     */
    public static void addPayPwdWatch(EditText editText, final EditTextWatchDog watchDog) {
        // Same pattern, with StringUtils.isValidPayPwd judging the whole text on every change.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (StringUtils.isValidPayPwd(charSequence.toString())) {
                    watchDog.onMatch(charSequence.toString());
                } else {
                    watchDog.onNotMatch(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 可点击URL Span
     */
    public static abstract class CustomURLSpan extends ClickableSpan {
        /**
         * Subclasses still have to implement ClickableSpan's onClick; the url given to the
         * constructor is held here.
         */
        private String url="";
        private int color;

        public CustomURLSpan(String url,int color) {
            this.url = url;
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the default link styling is replaced: the text has no
            // underline and is drawn in the stored colour.
            ds.setUnderlineText(false);
            ds.setColor(color);
        }
    }
}
