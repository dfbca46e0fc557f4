/*
 * ImageView that clips its drawing to a rounded rectangle covering the whole view. The corner
 * radii come from layout attributes.
 */
package com.torlarel.torlarel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torlarel.torlarel.R;

/**
 * 圆角图片：圆角的弧度由布局属性 roundWidth（X轴）、roundHeight（Y轴）给出
 */
public class RoundImageView extends ImageView {
    private int roundWidth;
    private int roundHeight;
    private Path path = new Path();
    private RectF rect = new RectF();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
        // Both radii default to 0 when the attribute is absent, which draws square corners.
        roundWidth = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundWidth, 0);
        roundHeight = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundHeight, 0);
        // Recycling the TypedArray returns it to a shared pool, so it must not be read afterwards.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // path and rect are reused across frames to avoid allocating in onDraw, so they are reset
        // and resized to the current size each time.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, roundWidth, roundHeight, Path.Direction.CW);
        // Saving before the clip and restoring after it limits the clip to this view's own
        // drawing, leaving the canvas as it was.
        int count = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
