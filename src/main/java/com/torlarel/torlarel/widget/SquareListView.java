/*
 * ListView that measures the full height of all its rows, so inside a scrolling parent every item
 * appears at once.
 */
package com.torlarel.torlarel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部行的 ListView（用在可滚动的布局中）
 */
public class SquareListView extends ListView {

    public SquareListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size makes the list report its whole content height. Shifting
        // right by 2 keeps the value clear of the two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
