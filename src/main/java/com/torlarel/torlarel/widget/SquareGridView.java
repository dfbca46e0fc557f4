/*
 * GridView that measures tall enough for every row. Inside a ScrollView it therefore shows all its
 * items instead of scrolling by itself.
 */
package com.torlarel.torlarel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 显示全部行的 GridView（用在可滚动的布局中）
 */
public class SquareGridView extends GridView {

    public SquareGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST limit lets the grid report its full content height. The shift keeps the
        // size inside the bits a MeasureSpec leaves after its mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
