/*
 * Horizontal row of small round dots used as a page indicator under a banner carousel. initPoints
 * rebuilds the row, and changeSelectedPoint recolours it. Each dot is a plain View whose oval
 * background colour and selected flag mark whether it is the current page.
 */
package com.tordemex.jiasuqi.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 轮播图下的圆点指示器，选中的一点为蓝色
 */
public class ScrollPoints extends LinearLayout {

    public ScrollPoints(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void initPoints(Context context, int count, int selected) {
        // Clears the old dots so that a second call replaces the row rather than adding to it. A
        // count of 0 leaves the row empty.
        removeAllViews();
        // 6 dp converted to pixels. At density 2.0 this gives 12 px dots with 6 px margins on each
        // side, so neighbouring dots sit 12 px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(context), params);
        }
        // A selected index outside 0..count-1 leaves every dot in the unselected colour.
        changeSelectedPoint(selected);
    }

    public void changeSelectedPoint(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View point = getChildAt(i);
            // The selected flag is set as well as the colour, so code that reads the dot's state
            // sees which page is current.
            point.setSelected(i == position);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFF248EFE : 0xFFCCCCCC);
            point.setBackground(dot);
        }
    }
}
