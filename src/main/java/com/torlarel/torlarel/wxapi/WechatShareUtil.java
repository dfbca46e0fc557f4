/*
 * Shares a web page to WeChat. installedApi registers the app id and checks that WeChat is
 * installed. share then builds a webpage message with a title, description and thumbnail, and
 * bmpToByteArray turns a Bitmap into the bytes for that thumbnail. When WeChat is missing, the
 * user sees a toast and nothing is sent.
 */
package com.torlarel.torlarel.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torlarel.torlarel.util.Util;
import com.torlarel.torlarel.widget.CustomToast;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享网页：type 1 分享给好友，0 分享到朋友圈
 */
public class WechatShareUtil {

    public static void share(Context context, String url, String title, String description,
            byte[] thumb, int type) {
        IWXAPI api = installedApi(context);
        if (api == null) {
            // installedApi has already shown the toast, so this just stops.
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is appended to the tag, so each request gets its own
        // transaction value.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any type other than 1 goes to the timeline, not just 0.
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * 注册到微信的 API（manifest 的 WECHAT_APP_ID）；没有安装微信时提示并返回 null
     */
    public static IWXAPI installedApi(Context context) {
        String appId = Util.getMetaValue(context, "WECHAT_APP_ID");
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        // registerApp runs on every call, before the install check.
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            CustomToast.showText("您还没有安装微信");
            return null;
        }
        return api;
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the byte size depends on the
        // bitmap's pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Only recycle when the caller no longer needs the bitmap, because it cannot be drawn
        // afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
