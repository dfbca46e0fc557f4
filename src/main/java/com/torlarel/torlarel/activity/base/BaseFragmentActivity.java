/*
 * Gives FragmentActivity screens the same registration, back view and loading dialog behaviour as
 * BaseActivity, but without an init hook. onCreate registers the activity and sets mContext.
 * setContentView inflates the layout, injects the @ViewInject fields and wires the back view.
 * onDestroy dismisses the dialog and then unregisters the activity.
 */
package com.torlarel.torlarel.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.torlarel.torlarel.AppManager;
import com.torlarel.torlarel.R;
import com.torlarel.torlarel.widget.LoadingView;

import net.tsz.afinal.FinalActivity;

/**
 * BaseActivity on the support library's FragmentActivity, for screens holding fragments. Its
 * screens override onCreate themselves.
 */
public class BaseFragmentActivity extends FragmentActivity {

    protected Context mContext;
    private LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // There is no init call here; subclasses such as MainTabActivity carry on in their own
        // onCreate after super.
        mContext = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // This class is not a FinalActivity, so injection is done here explicitly; @ViewInject
        // fields stay null until setContentView runs, which is why MainTabActivity uses its tabs
        // field only after that call.
        FinalActivity.initInjectedView(this);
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
        // One LoadingView per activity, made on first use and reused for later calls.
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
        dismissLoadingDialog();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
