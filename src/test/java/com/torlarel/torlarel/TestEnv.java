/*
 * Gives every app test a fresh API server, app settings aimed at it, and device state before each
 * test: granted permissions and a last-known GPS location. It tears them down after. Tests drive
 * activities through the static helpers: start builds a set-up activity, click and type act on
 * views, waitFor pumps the main looper while answers arrive, and nextStarted pops started intents
 * in order. post and postAs talk to the server directly; postAs needs login to have stored an
 * account first.
 */
package com.torlarel.torlarel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torlarel.stubserver.ApiServer;
import com.torlarel.torlarel.entity.Account;
import com.torlarel.torlarel.entity.ResultLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the manifest's AppContext runs under Robolectric against the stub API server (fresh
 * state for each test, on the same loopback port), with the settings pointed at it, permissions granted and a
 * location fix set as a phone would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestEnv {
    /**
     * Static so it outlives each test instance, carrying the port from one test's server to the
     * next start call.
     */
    private static int port;
    /**
     * Static so the static helpers can reach it; it is replaced before every test.
     */
    protected static ApiServer server;
    protected Application app;

    /**
     * Sets the system properties for the API host, the upload URL and page URLs. Every page URL is
     * the loopback base plus a fixed path on the server.
     */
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

    @Before
    public void startServer() {
        // A new server each test gives fresh server state. The first test passes 0, and later
        // tests pass the port the earlier server reported.
        server = ApiServer.start(port);
        port = server.port();
        pointAppAt(server);
        // Must be set before nextStarted is used, since that reads this application's started
        // intents.
        app = RuntimeEnvironment.getApplication();
        // Granted up front, so screens that ask for location, camera, calls or storage carry on
        // without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Stored as the GPS provider's last known location, so screens that read it find a fix at
        // once.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.1291);
        fix.setLongitude(113.2644);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @After
    public void stopServer() throws InterruptedException {
        server.stop();
        // Finishes every activity still open, so AppManager does not carry them into the next
        // test.
        AppManager.getAppManager().finishAllActivity();
        // Clears any default handler installed during the test, so it cannot catch errors in the
        // next test.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // A background task still running (HomeFragment's wait for a fix) would post its answer into the next
        // test, after that test's AppContext has cleared the fix; let it end here, where its post is dropped.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Waits at most ten seconds. A task still running after that is left, and teardown ends
        // anyway.
        long end = System.currentTimeMillis() + 10000;
        while (pool.getActiveCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the condition holds (the server's answer has arrived). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Each round drains the main looper, where answers from worker threads are posted, then
        // sleeps 5 ms to let those threads run. It fails after ten seconds.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more drain after the condition holds, so that work posted along with the answer also
        // runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores the account the server answers for this login, as LoginActivity does. */
    protected static Account login(String phone, String password) {
        String body = post("?m=api&c=user&a=login", "telephone=" + phone + "&password=" + password);
        // Takes RESPONSE_INFO from the login answer and stores it. The returned account is read
        // back from storage, so it is what the app itself will see.
        Account account = JSON.parseObject(body, ResultLogin.class).getRESPONSE_INFO();
        account.save();
        return Account.getAccount();
    }

    protected static Account login() {
        // The account the server answers for by default; most tests log in as it.
        return login("13800000000", "123456");
    }

    /** A request made directly to the server, outside the app. */
    protected static String post(String query, String form) {
        try {
            // The query is appended to server.host() as is, so it must bring its own '?'.
            HttpURLConnection c = (HttpURLConnection) new URL(server.host() + query).openConnection();
            // With output enabled, writing the form makes HttpURLConnection send a POST with the
            // form as its body.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Any failure, including an error status raised by getInputStream, is rethrown
            // unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /** A request made directly to the server as the stored account. */
    protected static String postAs(String query, String form) {
        Account me = Account.getAccount();
        // The stored account's id and token go into the query string, so login must have stored an
        // account first.
        return post(query + "&user_id=" + me.getId() + "&auth_token=" + me.getAuth_token(), form);
    }

    /** What a pull gesture ends in: the refresh listener is called (the spinner animation doesn't run here). */
    protected static void pullToRefresh(View swipe) {
        // Reads SwipeRefreshLayout's private listener by reflection and calls it directly. The
        // refreshing flag is left alone, so a caller that waits on it must set it first.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    protected static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // already on screen.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected Intent nextStarted() {
        // Pops the oldest started intent not yet taken, or null when none is left, so each call
        // consumes one.
        return shadowOf(app).getNextStartedActivity();
    }

    protected static String toast() {
        // Returns only the latest toast's text; earlier toasts shown in the same step cannot be
        // checked through this.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static String text(View root, int id) {
        // Throws if the id is not found under root or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Calls setText only, with no key events. Text listeners still fire, which the checks after
     * typing depend on.
     */
    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }
}
