/*
 * Shows four sort options (hot, time, price, distance), each with an arrow icon, and records the
 * last chosen sort as a public key/value pair. A click hides all icons, shows the tapped one,
 * toggles that option's order between "asc" and "desc", stores the parameter name in key and the
 * new order in value, and then notifies the listener, which reads both from the view. init ends
 * with a simulated click on hot, so a default sort exists as soon as the view is built.
 */
package com.torlarel.torlarel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torlarel.torlarel.R;

public class CourseFilterView extends LinearLayout implements View.OnClickListener {

    private Context context;

    private String order_hot, order_time, order_distance, order_price;

    private View hot, time, price, distance;

    private ImageView ic_hot, ic_time, ic_distance, ic_price;

    public CourseFilterView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CourseFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void init() {
        LayoutInflater.from(context).inflate(R.layout.course_filter, this);
        hot = findViewById(R.id.hot);
        time = findViewById(R.id.time);
        price = findViewById(R.id.price);
        distance = findViewById(R.id.distance);

        hot.setOnClickListener(this);
        time.setOnClickListener(this);
        price.setOnClickListener(this);
        distance.setOnClickListener(this);

        ic_hot = (ImageView) findViewById(R.id.ic_hot);
        ic_time = (ImageView) findViewById(R.id.ic_time);
        ic_price = (ImageView) findViewById(R.id.ic_price);
        ic_distance = (ImageView) findViewById(R.id.ic_distance);

        // hot starts at "asc" because the simulated click in init flips it, so the first sort is
        // order_hot=desc; the other options start at "desc", so their first tap gives "asc".
        order_hot = "asc";
        order_time = "desc";
        order_price = "desc";
        order_distance = "desc";

        // No listener can be registered before this runs, so the first selection sets key and
        // value without a callback, and callers read them directly after construction.
        onClick(hot);
    }

    /**
     * Updated on every click: key is one of "order_hot", "order_time", "order_price" or
     * "order_distance", and value is "asc" or "desc".
     */
    public String key;
    public String value;

    @Override
    public void onClick(View v) {

        ic_hot.setVisibility(INVISIBLE);
        ic_time.setVisibility(INVISIBLE);
        ic_price.setVisibility(INVISIBLE);
        ic_distance.setVisibility(INVISIBLE);

        switch (v.getId()) {
            case R.id.hot:
                ic_hot.setVisibility(VISIBLE);
                // Any value other than "asc" is treated as descending and becomes "asc", so
                // repeated taps on one option alternate desc, asc, desc.
                if ("asc".equals(order_hot)) {
                    order_hot = "desc";
                    ic_hot.setImageResource(R.drawable.ic_sort_desc);
                } else {
                    order_hot = "asc";
                    ic_hot.setImageResource(R.drawable.ic_sort_asc);
                }

                key = "order_hot";
                value = order_hot;
                break;
            case R.id.time:
                ic_time.setVisibility(VISIBLE);
                if ("asc".equals(order_time)) {
                    order_time = "desc";
                    ic_time.setImageResource(R.drawable.ic_sort_desc);
                } else {
                    order_time = "asc";
                    ic_time.setImageResource(R.drawable.ic_sort_asc);
                }

                key = "order_time";
                value = order_time;
                break;
            case R.id.price:
                ic_price.setVisibility(VISIBLE);
                if ("asc".equals(order_price)) {
                    order_price = "desc";
                    ic_price.setImageResource(R.drawable.ic_sort_desc);
                } else {
                    order_price = "asc";
                    ic_price.setImageResource(R.drawable.ic_sort_asc);
                }

                key = "order_price";
                value = order_price;
                break;
            case R.id.distance:
                ic_distance.setVisibility(VISIBLE);
                if ("asc".equals(order_distance)) {
                    order_distance = "desc";
                    ic_distance.setImageResource(R.drawable.ic_sort_desc);
                } else {
                    order_distance = "asc";
                    ic_distance.setImageResource(R.drawable.ic_sort_asc);
                }

                key = "order_distance";
                value = order_distance;
                break;
        }

        // A view whose id matches no case still hides every icon and notifies the listener with
        // the previous key and value.
        if (changeListener != null) {
            changeListener.onChange(this);
        }
    }

    private OnFilterChangeListener changeListener;

    public interface OnFilterChangeListener {
        public void onChange(CourseFilterView v);
    }

    public void setOnFilterChangeListener(OnFilterChangeListener changeListener) {
        this.changeListener = changeListener;
    }

}
