/*
 * Text view that marks itself selected when clicked and then passes the click on to an optional
 * listener. Nothing here clears the selection again or touches other buttons.
 */
package com.tordemex.jiasuqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 底部导航按钮：点击即选中并通知监听者
 */
public class SelectButtonView extends AppCompatTextView {
    private OnSelectListener onSelectListener;

    public SelectButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is selected before the listener runs, so the listener already sees it selected
        // and can change that.
        setOnClickListener(v -> {
            setSelect(true);
            // With no listener set, a click only selects the view.
            if (onSelectListener != null) {
                onSelectListener.onSelect(v);
            }
        });
    }

    public void setSelect(boolean select) {
        setSelected(select);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(View v);
    }
}
