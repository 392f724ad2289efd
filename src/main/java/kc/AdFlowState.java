package kc;

import com.fenberia.voice.navigation.traffic.status.R;
import com.fenberia.voice.navigation.traffic.status.app.MyApplication;

/**
 * Process-wide ad state. The show*ForAppOpen flags are set just before the app sends the user
 * somewhere (its own splash ad, the store, the browser, a share sheet, the system settings, exit):
 * the next return to the app then shows no app-open ad. The map tokens start from the app's own
 * resources and their counter at 1; remote config replaces them when the database has them.
 */
public final class AdFlowState {
    public static boolean showSplashForAppOpen;
    public static boolean showExitDialogForAppOpen;
    public static boolean showMoreAppsForAppOpen;
    public static boolean showPrivacyPolicyForAppOpen;
    public static boolean showShareForAppOpen;
    public static boolean showSettingsForAppOpen;

    public static boolean haveGotSnapshot;
    public static String access_token_1 = MyApplication.Companion.getStr(R.string.mapbox_access_token_1);
    public static String access_token_2 = MyApplication.Companion.getStr(R.string.mapbox_access_token_2);
    public static String access_token_3 = MyApplication.Companion.getStr(R.string.mapbox_access_token_3);
    public static String access_token_4 = MyApplication.Companion.getStr(R.string.mapbox_access_token_4);
    public static double current_counter = 1d;

    private AdFlowState() {}

    public static void setShowSplashForAppOpen(boolean show) {
        showSplashForAppOpen = show;
    }

    public static void setShowExitDialogForAppOpen(boolean show) {
        showExitDialogForAppOpen = show;
    }

    /** True when one of the flags asked to skip this app-open ad; all flags are then cleared. */
    public static boolean consumeAppOpenSkip() {
        boolean skip = showSplashForAppOpen || showExitDialogForAppOpen || showMoreAppsForAppOpen
                || showPrivacyPolicyForAppOpen || showShareForAppOpen || showSettingsForAppOpen;
        showSplashForAppOpen = showExitDialogForAppOpen = showMoreAppsForAppOpen = false;
        showPrivacyPolicyForAppOpen = showShareForAppOpen = showSettingsForAppOpen = false;
        return skip;
    }
}
