/*
 * Base for afinal FinalActivity screens, giving them one fixed order of setup. onCreate registers
 * the activity in AppManager and stores mContext, and only then calls the subclass's init.
 * onDestroy reverses this by hiding the loading dialog and then unregistering. One LoadingView per
 * activity is made lazily and reused by every showLoadingDialog call.
 */
package com.torlarel.torlarel.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.torlarel.torlarel.AppManager;
import com.torlarel.torlarel.R;
import com.torlarel.torlarel.widget.LoadingView;

import net.tsz.afinal.FinalActivity;

/**
 * Base of the screens: registers with AppManager, fills the @ViewInject fields on setContentView,
 * closes on the title bar's back button and shows the loading dialog.
 */
public abstract class BaseActivity extends FinalActivity {

    protected Context mContext;
    private LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        // init runs last, so subclasses already have mContext and a registered activity; they call
        // setContentView inside init, which is where the back view gets wired.
        init(savedInstanceState);
    }

    protected abstract void init(Bundle savedInstanceState);

    @Override
    public void setContentView(int layoutResID) {
        // super runs first so the layout exists before findViewById looks for the optional back
        // view.
        super.setContentView(layoutResID);
        // 标题栏返回按钮（不是每个布局都有）
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(String text) {
        // Created on first use and reused after that, so repeated calls re-show the same dialog
        // with the new text.
        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }
        loadingView.show(text);
    }

    public void dismissLoadingDialog() {
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes away, so no dialog is left showing over a destroyed
        // window.
        dismissLoadingDialog();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
