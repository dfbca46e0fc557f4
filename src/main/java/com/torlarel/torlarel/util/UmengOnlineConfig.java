/*
 * Reads named parameters from the Umeng online configuration service through OnlineConfigAgent,
 * passing the application context held in AppContext.mContext. The getters differ only in the key
 * they request, such as "UploadPicture", "AboutApp" or "AlipayPayCallback", and each reads the
 * value again on every call.
 */
package com.torlarel.torlarel.util;

import com.torlarel.torlarel.AppContext;
import com.umeng.onlineconfig.OnlineConfigAgent;

public class UmengOnlineConfig {

    public static String getUploadPictureUrl(){
        return OnlineConfigAgent.getInstance().getConfigParams(AppContext.mContext,"UploadPicture");
    }

    public static String getAboutUrl(){
        return OnlineConfigAgent.getInstance().getConfigParams(AppContext.mContext,"AboutApp");
    }

    public static String getCourseShareUrl(){
        return OnlineConfigAgent.getInstance().getConfigParams(AppContext.mContext,"ShareCourseURI");
    }

    public static String getRecordShareUrl(){
        return OnlineConfigAgent.getInstance().getConfigParams(AppContext.mContext,"ShareRecordURI");
    }

    public static String getAppShareUrl(){
        return OnlineConfigAgent.getInstance().getConfigParams(AppContext.mContext,"ShareAppURI");
    }

    public static String getAlipayCallbackUrl(){
        return OnlineConfigAgent.getInstance().getConfigParams(AppContext.mContext,"AlipayPayCallback");
    }

}
