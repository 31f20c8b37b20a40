package com.jalrivio.power.clean.cache;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalrivio.power.clean.cache.activity.launcher.LauncherActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import server.ApiServer;

/**
 * The app's start (not a test of behaviour): with the server stand-in running on this machine,
 * Robolectric creates CleanApp, starts the launcher,
 * lets its timers run and follows each activity the app starts, printing it and writing a PNG of
 * its screen under target/screens/. Run with: mvn -B test -Dtest=StartDriver
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartDriver {
    /**
     * Caps how many activities are followed, so a chain of starts cannot run on forever.
     */
    private static final int MAX_SCREENS = 5;
    private static ApiServer server;

    /** The app's servers are the stand-in on this machine, serving the bundled config. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The path is relative to the working directory, so the run must start from the module
        // root.
        server = new ApiServer(new File("src/main/assets/config.json"));
        System.setProperty("clean.config.url", server.url() + "/config/config-1.json");
        System.setProperty("clean.api.url", server.url() + "/v1/entry");
        System.out.println("[start] server stand-in: " + server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Device.setUp();
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        // Each pass: one second lets the first frames settle before the PNG. Ten more let timers
        // start the next activity.
        for (int i = 1; activity != null && i <= MAX_SCREENS; i++) {
            System.out.println("[start] " + i + ": " + activity.getClass().getName());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            writePng(activity, new File(dir, i + "-" + activity.getClass().getSimpleName() + ".png"));
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            // Only an explicit component can be built, so an implicit intent ends the walk just as
            // no intent does.
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("[start] starts " + next);
            // asSubclass throws if the started class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
    }

    private static void writePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        // Measured and laid out exactly to the display size before drawing. With the class's
        // qualifiers that is 720 by 1280 pixels, at 2 px per dp.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen: " + file.getPath());
    }
}
