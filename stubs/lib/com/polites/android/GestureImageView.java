// Stand-in for the gesture-imageview library's GestureImageView (not served by any registry): a
// plain ImageView with the constructors layouts need (no zoom gestures).
package com.polites.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GestureImageView extends ImageView {
    public GestureImageView(Context context) {
        super(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
