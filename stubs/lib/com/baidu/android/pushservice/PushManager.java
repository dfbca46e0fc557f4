// Stand-in for the Baidu push SDK's PushManager (not served by any registry): accepts the start
// call and does nothing.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    /**
     * Does nothing here, while Baidu's startWork starts its push service.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
