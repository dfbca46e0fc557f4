/*
 * Boots the whole app against the stub server with permissions and a GPS fix preset. It steps the
 * main looper, building each activity the app starts, until nothing new has started once the time
 * limit has passed. The last screen reached is the one reported.
 */
package com.torlarel.torlarel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlarel.stubserver.ApiServer;
import com.torlarel.torlarel.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the stub API server on loopback, then the manifest's AppContext and SplashActivity under
 * Robolectric, following the activities it starts through 2 s of app time. Prints the screen shown and its
 * texts, and writes its picture to target/start-screen.png. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 is passed to the stub server. `pointAppAt` then aims the app's requests at
        // whatever address the started server reports.
        ApiServer server = ApiServer.start(0);
        TestEnv.pointAppAt(server);
        Application app = RuntimeEnvironment.getApplication();
        // All runtime permissions the app might ask for are granted up front, so no permission
        // prompt stops the flow at the splash screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Giving the GPS provider a last known location means any location lookup during start
        // returns a fix immediately instead of waiting.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.1291);
        fix.setLongitude(113.2644);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long end = android.os.SystemClock.uptimeMillis() + 2000;
        // The deadline is fixed before the loop starts. A newly started activity does not extend
        // it. It only keeps the loop going, because the break is reached only when no activity is
        // pending.
        while (true) {
            // Each pass advances the main looper's clock by 100 ms, running delayed splash-screen
            // posts. About 20 passes cover the 2 s when nothing new starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            // The started intent names its target class. That class is loaded and built as a fresh
            // activity, so the loop follows whatever chain the app takes without knowing it in
            // advance.
            if (next != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            } else if (android.os.SystemClock.uptimeMillis() >= end) {
                break;
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        // The decor view is already laid out at the configured 360x640 dp xhdpi screen, so its
        // width and height give the picture size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
        server.stop();
    }

    /**
     * Walks the view tree depth first and prints each visible non-empty TextView. Buttons and edit
     * fields are TextViews too, so their labels appear. A hidden view ends the walk for its whole
     * subtree.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
