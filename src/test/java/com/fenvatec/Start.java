/*
 * A runnable walkthrough rather than an assertion test. It sets a device id, then either opens the
 * activity that the activity property names or runs the launcher intent twice; follow walks the
 * chain of activities each screen starts, up to ten per chain. For each screen, show prints the
 * visible texts that collect gathers and renders the decor view to a numbered PNG. On a screen
 * with the bottom bar, each further tab is clicked and shown until a click starts another
 * activity. The shot counter is the only state kept across calls.
 */
package com.fenvatec;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the manifest's launcher as on a first and on a later run,
 * or the activity that -Dactivity names (as "am start -n" would), follows each activity that a
 * screen starts, prints each screen's class and visible texts and writes a PNG of it under
 * target/screens/. A screen with the job seekers' bottom bar shows each of its tabs in turn. The
 * device has an id, as a phone has (enrolments and the map's device report send it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {
    /**
     * Count of PNGs written so far, put in front of each file name so the files sort in the order
     * taken; it is not reset between the two launcher runs.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        String activity = System.getProperty("activity");
        if (activity != null) {
            String app = RuntimeEnvironment.getApplication().getPackageName();
            // A name that starts with "." is relative to the package: for package p, ".activity.X"
            // becomes "p.activity.X"; any other name is used as given.
            follow(new Intent().setClassName(app, activity.startsWith(".") ? app + activity : activity));
            return;
        }
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Both runs happen in one application, so the second sees whatever the first stored, as a
        // later launch would.
        for (String run : new String[]{"first run", "later run"}) {
            System.out.println("== " + run);
            follow(launcher);
        }
    }

    private void follow(Intent intent) throws Exception {
        // The ten-step cap stops screens that keep starting each other. The loop also ends when a
        // screen starts nothing, because getNextStartedActivity then returns null.
        for (int step = 0; intent != null && step < 10; step++) {
            ComponentName component = intent.getComponent();
            // asSubclass throws if the named class is not an Activity, which ends the run.
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Waits 1.5 s of real time for background work to post its results, then runs 4 s of
            // the main looper's simulated time for delayed posts.
            long loaded = System.currentTimeMillis() + 1500;
            await(() -> System.currentTimeMillis() > loaded);
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            show(activity);
            View bar = activity.findViewById(R.id.cl_bar_botton);
            // Tab 0 is the one already shown, so clicking starts at child 1. The loop stops once a
            // click has started an activity, so that activity is followed next.
            for (int tab = 1; bar instanceof ViewGroup && tab < ((ViewGroup) bar).getChildCount()
                    && shadowOf(activity).peekNextStartedActivity() == null; tab++) {
                ((ViewGroup) ((ViewGroup) bar).getChildAt(tab)).getChildAt(0).performClick();
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                // A tab that started another screen is not shown here; its new screen is shown on
                // the next step instead.
                if (shadowOf(activity).peekNextStartedActivity() == null) {
                    show(activity);
                }
            }
            // Unlike the peek calls above, getNextStartedActivity consumes the recorded intent, so
            // the next step will not see it twice.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println(activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : "") + ": " + texts);
        // A width of zero means the window was not laid out, and createBitmap rejects zero sizes,
        // so such a screen is only printed.
        if (root.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + file);
    }

    private void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped with all its children.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped. The order is depth-first, with a parent before its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
