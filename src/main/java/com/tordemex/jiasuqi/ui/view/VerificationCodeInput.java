/*
 * Lays out a row of six equal-width boxes that each take a single digit; typing a digit moves
 * focus to the next box, and the last box keeps focus.
 */
package com.tordemex.jiasuqi.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 验证码输入框：一格一位，输入后跳到下一格
 */
public class VerificationCodeInput extends LinearLayout {
    private static final int BOX_COUNT = 6;

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < BOX_COUNT; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // LengthFilter(1) caps each box at one character, so afterTextChanged sees length 1
            // once a digit has been typed.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            // Captured per box: box 0 sends focus to box 1, and so on, while box 5 gets next 6,
            // which fails the getChildCount check.
            final int next = i + 1;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Deleting a digit leaves length 0, so focus does not move back to the
                    // previous box.
                    if (s.length() == 1 && next < getChildCount()) {
                        getChildAt(next).requestFocus();
                    }
                }
            });
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
