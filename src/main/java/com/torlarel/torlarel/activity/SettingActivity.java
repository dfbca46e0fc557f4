/*
 * Settings screen offering feedback, a version check, an about page and logout; the logout button
 * is shown only while a stored account exists.
 */
package com.torlarel.torlarel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torlarel.torlarel.AppManager;
import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.util.UmengOnlineConfig;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.util.VersionCheck;
import com.torlarel.torlarel.widget.CustomToast;

import net.tsz.afinal.annotation.view.ViewInject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.title)
    private TextView title;

    @ViewInject(id = R.id.logout)
    private Button logout;

    /**
     * Read once at creation; logout() deletes this same object.
     */
    private Account account = Account.getAccount();

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        title.setText("设置");

        // Logout is offered only when an account is stored.
        if (account != null)
            logout.setVisibility(View.VISIBLE);
        else
            logout.setVisibility(View.GONE);
    }

    private void update() {
        VersionCheck mVersion = new VersionCheck(this);
        mVersion.checkVersion(true, this);
    }

    private void logout() {
        // Steps run in this order: close every activity, open login, call the server (while the
        // stored account still gives the request its user_id and auth_token), then delete the
        // stored account. The null callback means the logout result is not handled.
        AppManager.getAppManager().finishAllActivity();
        Util.go2Activity(mContext, LoginActivity.class, null, false);
        API.logout(null);
        // A null account means nothing is stored, so only the deletion is skipped.
        if (account != null)
            account.delete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.feedback:
                Util.go2Activity(mContext, FeedbackActivity.class, null, true);
                break;
            case R.id.version:
                update();
                break;
            case R.id.about:
                // The about page URL comes from online configuration; when it is empty a toast is
                // shown instead of opening an empty page.
                String aboutApp = UmengOnlineConfig.getAboutUrl();
                if (!TextUtils.isEmpty(aboutApp)) {
                    // WebViewActivity reads its title and URL from the "title" and "url" extras.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "关于小课");
                    bundle.putString("url", aboutApp);
                    Util.go2Activity(mContext, WebViewActivity.class, bundle, false);
                } else {
                    CustomToast.showText("暂时无法访问，请稍后重试");
                }
                break;
            case R.id.logout:
                logout();
                break;
            default:
                break;
        }

    }
}
