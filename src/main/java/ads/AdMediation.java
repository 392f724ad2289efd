/*
 * Puts an interstitial in front of a user action: finishing the screen, starting turn-by-turn
 * navigation or starting an activity. When an ad is given and the cooldown flag allows it, the ad
 * is shown and the action runs only after it is dismissed or fails to show. Before the action, the
 * shared cached ad is cleared, a reload is requested and the cooldown starts. Otherwise a reload
 * is requested and the action runs at once, with no cooldown.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.services.android.navigation.ui.v5.NavigationLauncher;
import com.mapbox.services.android.navigation.ui.v5.NavigationLauncherOptions;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Objects;

public class AdMediation {
    /**
     * Used for leaving a screen: the activity finishes either after the ad closes or right away.
     */
    public static void mediationBackPressedSimpleStreetView(Activity context, InterstitialAd admob) {
        // A null ad or an active cooldown both send control to the else branch.
        if (admob != null && AdManager.shouldGoForAds) {
            admob.show(context);
            admob.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Must be cleared before the reload call, because preReLoadAdStreetView skips
                    // loading while this field is non-null. A shown interstitial cannot be shown
                    // again.
                    AdManager.admobInterstitialAdStreetView = null;
                    AdManager.preReLoadAdStreetView(context);
                    // The cooldown counts from when the ad closes, not from when it was shown.
                    AdManager.setHandlerForAd();
                    // The finish waits for the ad to close, so the ad appears over the current
                    // screen.
                    context.finish();
                }

                // Routing failure through the dismiss handler also clears the cache, requests a
                // reload and starts the cooldown.
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // An ad that cannot show (expired or used) goes as a dismissed one does.
                    onAdDismissedFullScreenContent();
                }
            });
        } else {
            // No cooldown starts here. The reload is a no-op if an ad is already cached or a
            // request is pending.
            AdManager.preReLoadAdStreetView(context);
            context.finish();
        }
    }

    /**
     * Launches navigation along the given route after the ad closes, or at once.
     */
    public static void meidationForClickSimpleRouteNavigateStreetView(Activity context, InterstitialAd admob,
                                                                      DirectionsRoute currentDirectionsRoute) {
        if (admob != null && AdManager.shouldGoForAds) {
            admob.show(context);
            admob.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AdManager.admobInterstitialAdStreetView = null;
                    AdManager.preReLoadAdStreetView(context);
                    AdManager.setHandlerForAd();
                    NavigationLauncherOptions.Builder optionsBuilder = NavigationLauncherOptions.builder();
                    // A null route throws NullPointerException. In this branch that happens inside
                    // the callback, after the ad state has already been reset.
                    Objects.requireNonNull(currentDirectionsRoute, "Null directionsRoute");
                    optionsBuilder.directionsRoute(currentDirectionsRoute);
                    // Guidance follows the device's real location, not a simulated drive along the
                    // route.
                    optionsBuilder.shouldSimulateRoute(false);
                    NavigationLauncherOptions optionsSimpleRoute = optionsBuilder.build();

                    NavigationLauncher.startNavigation(context, optionsSimpleRoute);

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // An ad that cannot show (expired or used) goes as a dismissed one does.
                    onAdDismissedFullScreenContent();
                }
            });
        } else {
            // Repeats the launch options from the ad branch, so any change to them must be made in
            // both places.
            AdManager.preReLoadAdStreetView(context);
            NavigationLauncherOptions.Builder optionsBuilder = NavigationLauncherOptions.builder();
            Objects.requireNonNull(currentDirectionsRoute, "Null directionsRoute");
            optionsBuilder.directionsRoute(currentDirectionsRoute);
            optionsBuilder.shouldSimulateRoute(false);
            NavigationLauncherOptions optionsSimpleRoute = optionsBuilder.build();

            NavigationLauncher.startNavigation(context, optionsSimpleRoute);
        }
    }

    /**
     * Starts the given intent while keeping the current activity, unlike the back-press variant.
     */
    public static void meidationForClickSimpleStreetView(Activity context, InterstitialAd admob, Intent intent) {
        if (admob != null && AdManager.shouldGoForAds) {
            admob.show(context);
            admob.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AdManager.admobInterstitialAdStreetView = null;
                    AdManager.preReLoadAdStreetView(context);
                    AdManager.setHandlerForAd();
                    context.startActivity(intent);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // An ad that cannot show (expired or used) goes as a dismissed one does.
                    onAdDismissedFullScreenContent();
                }
            });
        } else {
            AdManager.preReLoadAdStreetView(context);
            context.startActivity(intent);
        }
    }

    /**
     * Takes a plain Context but casts it to Activity to show the ad, so a non-Activity context
     * throws ClassCastException whenever an ad is ready and the cooldown is off.
     */
    public static void meidationForClick_streetview_adapter_Simple_Three_D_App(Context context, InterstitialAd admob, Intent intent) {
        if (admob != null && AdManager.shouldGoForAds) {
            admob.show((Activity) context);
            admob.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AdManager.admobInterstitialAdStreetView = null;
                    // Receives the raw Context, which is all PurchaseAdsChecker and the
                    // interstitial load need.
                    AdManager.preReLoadAdStreetView(context);
                    AdManager.setHandlerForAd();
                    context.startActivity(intent);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // An ad that cannot show (expired or used) goes as a dismissed one does.
                    onAdDismissedFullScreenContent();
                }
            });
        } else {
            AdManager.preReLoadAdStreetView(context);
            context.startActivity(intent);
        }
    }

}
