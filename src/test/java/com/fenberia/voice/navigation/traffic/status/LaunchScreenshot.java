/*
 * Walks through the app's first screens under Robolectric with native graphics and saves a picture
 * of each one. launch finds the entry activity, and start builds each activity, lets its delayed
 * work run, then draws its window into a bitmap written as PNG. follow takes the intent that the
 * previous screen started and opens its target. Each step needs the screen before it to have
 * started another one, otherwise follow fails.
 */
package com.fenberia.voice.navigation.traffic.status;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import java.io.*;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Used by Launch (not a surefire test: its name does not end in Test). Starts the MAIN/LAUNCHER
 * activity as a home screen does and follows a first-run user: splash, consent (tick + Next),
 * language (the first one), dashboard; each screen it reaches is saved as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchScreenshot {
    /**
     * The folder comes from the app.screenshots property, or target/screenshots when that property
     * is unset.
     */
    private final File dir = new File(System.getProperty("app.screenshots", "target/screenshots"));

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity that matches MAIN/LAUNCHER in this package is used, so the manifest
        // decides the entry screen.
        String launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        Activity splash = start(launcher, main, "1-splash");
        Activity consent = follow(splash, "2-consent");
        consent.findViewById(R.id.check).performClick();
        consent.findViewById(R.id.next_btn).performClick();
        Activity language = follow(consent, "3-language");
        ListView list = language.findViewById(R.id.language_list);
        // The row view at index 0 is passed, so the list's item listener receives a real child.
        list.performItemClick(list.getChildAt(0), 0, 0);
        follow(language, "4-dashboard");
    }

    private Activity follow(Activity from, String name) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // With no started intent the flow has stalled on this screen, and the error names that
        // screen.
        if (intent == null) throw new AssertionError(from.getLocalClassName() + " opened no screen");
        return start(intent.getComponent().getClassName(), intent, name);
    }

    @SuppressWarnings("unchecked")
    private Activity start(String cls, Intent intent, String name) throws Exception {
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(cls), intent).setup().get();
        // Sixty rounds each move the looper clock on by 100 ms, six seconds in all, so splash
        // delays and animations due within that time run. The short sleeps give background threads
        // time to post their results.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        View decor = activity.getWindow().getDecorView();
        // At xhdpi each dp is 2 px, so the configured 360 by 640 dp screen is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println(activity.getLocalClassName() + " drawn to " + out);
        return activity;
    }
}
