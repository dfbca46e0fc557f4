// Stand-in for the Umeng online-config SDK's OnlineConfigAgent (not served by any registry): a
// key's value is the Java system property umeng.<key> of this machine, "" when none is set.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    /**
     * Empty here, while Umeng's agent fetches the online parameters from its server.
     */
    public void updateOnlineConfig(Context context) {
    }

    public String getConfigParams(Context context, String key) {
        return System.getProperty("umeng." + key, "");
    }
}
