/*
 * Provides a settings row: it inflates a layout with a title, a value and an arrow into this
 * RelativeLayout. It then applies the title text, value text and the visibility of the value and
 * arrow from XML attributes. Callers change the row afterwards through the setters, or directly
 * through the child views returned by the getters.
 */
package com.tordemex.jiasuqi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordemex.jiasuqi.R;

/**
 * 设置项目组件
 */
public class SettingItemLayout extends RelativeLayout {
    private TextView tvTitle;
    private TextView tvValue;
    private ImageView ivArrow;

    private String titleText;
    private String valueText;
    private boolean showArrow;
    private boolean showValue;

    public SettingItemLayout(Context context) {
        this(context, null);
    }

    public SettingItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_setting_item, this, true);

        tvTitle = findViewById(R.id.tv_title);
        tvValue = findViewById(R.id.tv_value);
        ivArrow = findViewById(R.id.iv_arrow);

        // A row created in code passes null attrs. Its fields then stay at their Java defaults and
        // the inflated layout's own text and visibility stand, not the true defaults read below.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemLayout);
            titleText = a.getString(R.styleable.SettingItemLayout_settingTitle);
            valueText = a.getString(R.styleable.SettingItemLayout_settingValue);
            // Both flags default to true, so the arrow and value are shown unless the XML turns
            // them off.
            showArrow = a.getBoolean(R.styleable.SettingItemLayout_showArrow, true);
            showValue = a.getBoolean(R.styleable.SettingItemLayout_showValue, true);

            setTitle(titleText);
            setValue(valueText);
            setArrowVisible(showArrow);
            setValueVisible(showValue);

            // Recycled only after all reads are done; the TypedArray must not be used after this.
            a.recycle();
        }
    }

    public void setTitle(String title) {
        // A null title, such as from a missing attribute, leaves the current text untouched
        // instead of clearing it.
        if (title != null) {
            tvTitle.setText(title);
        }
    }

    public void setValue(String value) {
        if (value != null) {
            tvValue.setText(value);
        }
    }

    public void setArrowVisible(boolean visible) {
        ivArrow.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setValueVisible(boolean visible) {
        tvValue.setVisibility(visible ? VISIBLE : GONE);
    }

    public String getTitle() {
        return tvTitle.getText().toString();
    }

    public String getValue() {
        return tvValue.getText().toString();
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    public TextView getValueView() {
        return tvValue;
    }

    public ImageView getArrowView() {
        return ivArrow;
    }
}
