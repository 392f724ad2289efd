/*
 * Tests the rate-us and exit dialogs. For rate-us, a registered activity that handles https VIEW
 * intents decides whether the store link opens or a toast appears instead. For exit, a temporary
 * SecurityManager turns System.exit into an exception, so the test survives the call and can read
 * its status.
 */
package com.fenberia.voice.navigation.traffic.status;

import static com.fenberia.voice.navigation.traffic.status.StartScreensTest.binding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import com.fenberia.voice.navigation.traffic.status.activities.dialog.LogoutActivity;
import com.fenberia.voice.navigation.traffic.status.activities.dialog.RateUsActivity;
import java.security.Permission;
import kc.AdFlowState;
import mc.LogoutBinding;
import mc.RateUsBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogScreensTest {

    @Test
    public void rateNowOpensThisAppsStorePageWhenAnAppHandlesLinks() throws Exception {
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.View");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Robolectric's package manager resolves nothing by default, so an activity declaring an
        // https VIEW filter is registered for the store link to resolve to.
        pm.addActivityIfNotPresent(browser);
        IntentFilter viewLinks = new IntentFilter(Intent.ACTION_VIEW);
        viewLinks.addCategory(Intent.CATEGORY_DEFAULT);
        viewLinks.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, viewLinks);
        try (ActivityController<RateUsActivity> c = Robolectric.buildActivity(RateUsActivity.class).setup()) {
            RateUsBinding b = binding(c.get(), RateUsBinding.class);
            // Idling lets the ad request end without a fill before the frame is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("no native ad fill: the frame is hidden", View.GONE, b.frameNative.getVisibility());

            b.cardRateNow.performClick();
            Intent opened = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            // The link carries the app's own package name, so it points at this app's page
            // whatever package the build uses.
            assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + c.get().getPackageName()), opened.getData());
        }
    }

    @Test
    public void rateNowWithoutAnAppShowsToastAndNotNowAndBackClose() throws Exception {
        try (ActivityController<RateUsActivity> c = Robolectric.buildActivity(RateUsActivity.class).setup()) {
            RateUsBinding b = binding(c.get(), RateUsBinding.class);
            // With no handler registered, no activity starts and the toast is shown instead.
            b.cardRateNow.performClick();
            assertNull(shadowOf(c.get()).getNextStartedActivity());
            assertEquals(c.get().getString(R.string.make_sure_google_map_application_is_installed), ShadowToast.getTextOfLatestToast());
            b.cardNotNow.performClick();
            assertTrue(c.get().isFinishing());
        }
        try (ActivityController<RateUsActivity> c = Robolectric.buildActivity(RateUsActivity.class).setup()) {
            binding(c.get(), RateUsBinding.class).imageRateBack.performClick();
            assertTrue(c.get().isFinishing());
        }
    }

    @Test
    public void exitYesSetsFlagAndEndsTheAppNoCloses() throws Exception {
        try (ActivityController<LogoutActivity> c = Robolectric.buildActivity(LogoutActivity.class).setup()) {
            binding(c.get(), LogoutBinding.class).cardNo.performClick();
            assertTrue(c.get().isFinishing());
        }
        // The previous manager is saved so the finally block can restore it even when an assertion
        // fails.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // An empty checkPermission keeps the manager from refusing anything else, including
            // its own later replacement.
            @Override public void checkPermission(Permission perm) {}
            // System.exit consults checkExit first, so throwing here stops the JVM from halting
            // and carries the status to the catch below.
            @Override public void checkExit(int status) { throw new ExitTrapped(status); }
        });
        try (ActivityController<LogoutActivity> c = Robolectric.buildActivity(LogoutActivity.class).setup()) {
            // Set to false first, so a true read afterwards can only come from the Yes handler.
            AdFlowState.showExitDialogForAppOpen = false;
            try {
                binding(c.get(), LogoutBinding.class).cardYes.performClick();
                fail("Yes must end the process");
            } catch (ExitTrapped exit) {
                // Status 0 is a normal exit.
                assertEquals(0, exit.status);
            }
            assertTrue(AdFlowState.showExitDialogForAppOpen);
            assertTrue(c.get().isFinishing());
        } finally {
            System.setSecurityManager(previous);
            // Reset because the flag is static and would otherwise leak into later tests.
            AdFlowState.showExitDialogForAppOpen = false;
        }
    }

    /**
     * A SecurityException subclass, the type checkExit is declared to throw, so it passes
     * unchanged through the exit call to the test.
     */
    private static final class ExitTrapped extends SecurityException {
        final int status;

        ExitTrapped(int status) {
            this.status = status;
        }
    }
}
