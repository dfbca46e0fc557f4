/*
 * Receives WeChat Pay results: onCreate hands the launching intent to the SDK, which calls back
 * onReq or onResp. The activity then finishes at once. A successful payment opens the order list,
 * and any other result shows a failure toast.
 */
package com.torlarel.torlarel.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torlarel.torlarel.activity.OrderListActivity;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;

/**
 * 微信支付结果：微信把支付结果交给本页面，成功打开课程订单，失败提示
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from the manifest meta-data WECHAT_APP_ID, and this activity itself is
        // passed as the event handler.
        WXAPIFactory.createWXAPI(this, Util.getMetaValue(this, "WECHAT_APP_ID")).handleIntent(getIntent(), this);
        // Finishing right away means this page never stays in the back stack.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses other than payment results are ignored.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // needLogin is true, so without a logged-in account the login page opens instead of
            // the order list.
            Util.go2Activity(this, OrderListActivity.class, null, true);
        } else {
            CustomToast.showText("支付失败");
        }
    }
}
