/*
 * A dialog anchored to the bottom at full width, with "wechat" and "moments" share targets and a
 * cancel button. The constructor inflates the layout and wires cancel to dismiss. The share
 * targets do nothing until setOnShareClickListener or setOnMomentsClickListener attaches a
 * listener. setOnShareClickListener dismisses the dialog and then passes a code for the tapped
 * target to onShare.
 */
package com.torlarel.torlarel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.torlarel.torlarel.R;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private View moments, friends;
    private Button cancel;

    private Context context;

    public ShareDialog(Context context) {
        super(context, R.style.ShareDialogTheme);
        // The context must be an Activity, or this cast throws ClassCastException before the
        // layout is built.
        setOwnerActivity((Activity) context);
        this.context = context;
        init();
    }

    private void init() {
        View v = LayoutInflater.from(context).inflate(R.layout.share, null);
        cancel = (Button) v.findViewById(R.id.cancel);
        friends = v.findViewById(R.id.wechat);
        moments = v.findViewById(R.id.moments);
        setContentView(v);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        cancel.setOnClickListener(this);
    }

    public void setOnShareClickListener(final OnShareClickListener listener) {
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                switch (v.getId()) {
                    case R.id.wechat:
                        // The codes are 1 for the wechat view and 0 for moments; dismiss has
                        // already run before the listener is called.
                        listener.onShare(1);
                        break;
                    case R.id.moments:
                        listener.onShare(0);
                        break;
                }
            }
        };
        friends.setOnClickListener(clickListener);
        moments.setOnClickListener(clickListener);
    }

    /**
     * Replaces only the moments listener, so calling this after setOnShareClickListener overrides
     * the code-0 path while the wechat view keeps its listener.
     */
    public void setOnMomentsClickListener(final View.OnClickListener clickListener) {
        moments.setOnClickListener(clickListener);
        dismiss();
    }

    public interface OnShareClickListener {
        public void onShare(int what);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
