package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import c.e.b.a.a.j.m0;
import c.e.e.a.a.b.a.n;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Objects;

/**
 * Each method shows the interstitial only if one is given and the cooldown is open; otherwise it
 * continues at once. Both paths ask for a reload.
 */
public class AdMediation {
    public static void mediationBackPressedSimpleStreetView(Activity context, InterstitialAd admob) {
        if (admob != null && AdManager.shouldGoForAds) {
            admob.show(context);
            admob.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // An interstitial is shown once. The shared cache must be cleared before the
                    // reload, because preReLoadAdStreetView loads only when it is null.
                    AdManager.admobInterstitialAdStreetView = null;
                    AdManager.preReLoadAdStreetView(context);
                    // The cooldown starts at dismissal, so no further ad shows for next_ads_time
                    // milliseconds.
                    AdManager.setHandlerForAd();
                    // The activity finishes only after the ad is dismissed, so the ad appears over
                    // this screen.
                    context.finish();
                }
            });
        } else {
            // No ad is shown on this path, but a reload is still requested so one may be ready
            // next time.
            AdManager.preReLoadAdStreetView(context);
            context.finish();
        }
    }

    public static void meidationForClickSimpleRouteNavigateStreetView(Activity context, InterstitialAd admob,
                                                                      m0 currentDirectionsRoute) {
        if (admob != null && AdManager.shouldGoForAds) {
            admob.show(context);
            admob.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AdManager.admobInterstitialAdStreetView = null;
                    AdManager.preReLoadAdStreetView(context);
                    AdManager.setHandlerForAd();
                    c.e.e.a.a.b.a.a_2.b_2 optionsBuilder = new c.e.e.a.a.b.a.a_2.b_2();
                    optionsBuilder.b(false);
                    optionsBuilder.c_4 = Boolean.TRUE;
                    // A null route throws here; on the ad path that happens only after the ad is
                    // dismissed.
                    Objects.requireNonNull(currentDirectionsRoute, "Null directionsRoute");
                    optionsBuilder.a = currentDirectionsRoute;
                    optionsBuilder.b(false);
                    n optionsSimpleRoute = optionsBuilder.a();

                    c.e.e.a.a.a_2.a(context, optionsSimpleRoute);

                }
            });
        } else {
            AdManager.preReLoadAdStreetView(context);
            c.e.e.a.a.b.a.a_2.b_2 optionsBuilder = new c.e.e.a.a.b.a.a_2.b_2();
            optionsBuilder.b(false);
            optionsBuilder.c_4 = Boolean.TRUE;
            Objects.requireNonNull(currentDirectionsRoute, "Null directionsRoute");
            optionsBuilder.a = currentDirectionsRoute;
            optionsBuilder.b(false);
            n optionsSimpleRoute = optionsBuilder.a();

            c.e.e.a.a.a_2.a(context, optionsSimpleRoute);
        }
    }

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
                    // The next screen opens only after the ad is dismissed.
                    context.startActivity(intent);
                }
            });
        } else {
            AdManager.preReLoadAdStreetView(context);
            context.startActivity(intent);
        }
    }

    public static void meidationForClick_streetview_adapter_Simple_Three_D_App(Context context, InterstitialAd admob, Intent intent) {
        if (admob != null && AdManager.shouldGoForAds) {
            // The context must be an Activity; any other Context throws ClassCastException here,
            // but only when an ad is shown.
            admob.show((Activity) context);
            admob.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AdManager.admobInterstitialAdStreetView = null;
                    AdManager.preReLoadAdStreetView(context);
                    AdManager.setHandlerForAd();
                    context.startActivity(intent);
                }
            });
        } else {
            AdManager.preReLoadAdStreetView(context);
            context.startActivity(intent);
        }
    }

}
