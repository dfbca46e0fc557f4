package com.torlarel.torlarel;

import com.torlarel.stubserver.ApiServer;

/** Points the app's settings at the stub API server: the API address and the online-config values. */
public class TestEnv {

    public static void pointAppAt(ApiServer server) {
        String base = "http://127.0.0.1:" + server.port();
        System.setProperty("api.host", server.host());
        System.setProperty("umeng.UploadPicture", server.uploadUrl());
        System.setProperty("umeng.AboutApp", base + "/page/about.html");
        System.setProperty("umeng.ShareCourseURI", base + "/page/course/");
        System.setProperty("umeng.ShareRecordURI", base + "/page/record/");
        System.setProperty("umeng.ShareAppURI", base + "/page/app.html");
        System.setProperty("umeng.AlipayPayCallback", base + "/alipay/notify");
    }
}
