// Stand-in for the Alipay SDK's PayTask (a billing service, not served by any registry): answers
// unpaid (6001, the user left the payment); only a test's setPaidForTest(true) makes it answer 9000.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean sPaidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: true makes pay answer paid (9000). */
    public static void setPaidForTest(boolean paid) {
        sPaidForTest = paid;
    }

    /**
     * Here both arguments are ignored and the answer comes at once. Alipay's pay runs the payment
     * for orderInfo.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (sPaidForTest) {
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={6001};memo={操作已经取消。};result={}";
    }
}
