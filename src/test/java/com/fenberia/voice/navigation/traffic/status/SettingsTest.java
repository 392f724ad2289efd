package com.fenberia.voice.navigation.traffic.status;

import static com.fenberia.voice.navigation.traffic.status.DashboardTest.binding;
import static com.fenberia.voice.navigation.traffic.status.StartTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import bindings.ActivitySettingsBinding;
import com.fenberia.voice.navigation.traffic.status.activities.dashboard.MainActivity;
import com.fenberia.voice.navigation.traffic.status.activities.dialog.LogoutActivity;
import com.fenberia.voice.navigation.traffic.status.activities.dialog.RateUsActivity;
import com.fenberia.voice.navigation.traffic.status.activities.language.LanguageActivity;
import com.fenberia.voice.navigation.traffic.status.activities.settings.SettingsActivity;
import kc.AdFlowState;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void everyRowDoesItsJobAndBackOpensTheDashboard() throws Exception {
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.View");
        ShadowPackageManager pm = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(browser);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, links);

        SettingsActivity settings = StartTest.start(SettingsActivity.class, null);
        ActivitySettingsBinding b = binding(settings, ActivitySettingsBinding.class);
        b.viewExit.performClick();
        opened(settings, LogoutActivity.class);
        b.viewRateUs.performClick();
        opened(settings, RateUsActivity.class);
        b.viewPrivacy.performClick();
        assertEquals(Uri.parse("https://policy.example/2024/06/privacy-policy.html"), shadowOf(settings).getNextStartedActivity().getData());
        assertTrue(AdFlowState.showPrivacyPolicyForAppOpen);
        b.viewMore.performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"), shadowOf(settings).getNextStartedActivity().getData());
        assertTrue(AdFlowState.showMoreAppsForAppOpen);
        b.viewShare.performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + settings.getPackageName()));
        assertTrue(AdFlowState.showShareForAppOpen);

        b.cardRemoveAds.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the store has no such product", "remove_ads", ShadowToast.getTextOfLatestToast());

        b.viewLanguage.performClick();
        LanguageActivity language = StartTest.start(LanguageActivity.class, opened(settings, LanguageActivity.class));
        ListView list = language.findViewById(R.id.language_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("setToLangDash", opened(language, MainActivity.class).getStringExtra("fromSettingToLangToDash"));

        b.imageBack.performClick();
        assertEquals("yes", opened(settings, MainActivity.class).getStringExtra("fromSettings"));
    }

    @After
    public void forget() {
        AdFlowState.consumeAppOpenSkip();
    }
}
