/*
 * Builds an order string from the given fields and passes it to callBack.prepare on the main
 * thread, then runs PayTask.pay on a new thread. The status and memo are parsed out of the result
 * string and delivered back on the main thread. The callback gets success with the memo when the
 * status equals STATUS_SUCCESS, or failure with the status as an int otherwise, and end in both
 * cases.
 */
package com.torlarel.torlarel.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.torlarel.torlarel.api.callback.CallBack;

/**
 * 支付宝支付：拼订单信息，在后台线程调用 PayTask.pay，结果回到主线程
 */
public class AlipayUtil {

    private static final String STATUS_SUCCESS = "9000";

    public static void pay(final Activity activity, String out_trade_no, String subject, String body,
            double price, String notify_url, final CallBack<String> callBack) {
        // Each value is quoted and joined as key="value" pairs separated by &; the price uses
        // Java's double-to-string conversion, so 12.5 gives total_fee="12.5".
        final String orderInfo = "out_trade_no=\"" + out_trade_no + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + notify_url + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&_input_charset=\"utf-8\""
                + "&payment_type=\"1\"";
        // Bound to the main looper, so every callback runs on the UI thread whichever thread posts
        // it.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.prepare(orderInfo);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 返回形如 resultStatus={9000};memo={...};result={...}
                String result = new PayTask(activity).pay(orderInfo, true);
                final String resultStatus = getValue(result, "resultStatus");
                final String memo = getValue(result, "memo");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (STATUS_SUCCESS.equals(resultStatus)) {
                            callBack.success(memo);
                        } else {
                            callBack.failure(Integer.parseInt(resultStatus), memo);
                        }
                        callBack.end();
                    }
                });
            }
        }).start();
    }

    private static String getValue(String result, String key) {
        for (String param : result.split(";")) {
            if (param.startsWith(key + "={")) {
                // For key memo and the pair memo={ok}, the prefix memo={ matches, and the
                // substring from index 4+2=6 up to the last } gives ok.
                return param.substring(key.length() + 2, param.lastIndexOf("}"));
            }
        }
        // A key that is absent from the result yields the empty string.
        return "";
    }
}
