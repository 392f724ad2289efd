/*
 * Keeps process-wide ad state in static fields: one cached interstitial, ids and tokens read from
 * string resources at class initialization, and flags that gate loading and showing.
 * preLoadAdsStreetView starts the first interstitial request, and preReLoadAdStreetView starts
 * later ones only while no request is pending. Each load callback stores the ad or null and
 * reopens the request gate. setHandlerForAd closes shouldGoForAds for next_ads_time milliseconds,
 * and AdMediation checks that flag before showing. The banner loader is separate and keeps no
 * state here.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.fenberia.voice.navigation.traffic.status.app.MyApplication;
import com.fenberia.voice.navigation.traffic.status.R;

public class AdManager {
	/**
	 * Null means no interstitial is ready. The load callbacks set it, and AdMediation clears it
	 * after an ad is dismissed or fails to show.
	 */
	public static InterstitialAd admobInterstitialAdStreetView;

	/**
	 * These initializers run once, when the class is first used, so they hold whatever the
	 * resources returned at that moment.
	 */
	public static String appid_admob_inApp = MyApplication.Companion.getStr(R.string.admob_ad_id);
	public static String interstitial_admob_inApp = MyApplication.Companion.getStr(R.string.admob_interstitial_id);
	public static String banner_admob_inApp = MyApplication.Companion.getStr(R.string.admob_banner_id);
	public static String native_admob_inApp = MyApplication.Companion.getStr(R.string.admob_native_id);

	public static boolean haveGotSnapshot = false;

	public static String access_token_1 = MyApplication.Companion.getStr(R.string.mapbox_access_token_1);
	public static String access_token_2 = MyApplication.Companion.getStr(R.string.mapbox_access_token_2);
	public static String access_token_3 = MyApplication.Companion.getStr(R.string.mapbox_access_token_3);
	public static String access_token_4 = MyApplication.Companion.getStr(R.string.mapbox_access_token_4);

	public static double current_counter = 1d;
	/**
	 * Starts true so the first ready interstitial can show at once; setHandlerForAd turns it off
	 * for a cooldown.
	 */
	public static boolean shouldGoForAds = true;
	/**
	 * Used directly as the postDelayed delay in milliseconds, so 10000 gives a 10 second cooldown.
	 */
	public static long next_ads_time = 10000;
	/**
	 * Starts false, so preReLoadAdStreetView does nothing until a first request started by
	 * preLoadAdsStreetView has finished, whether it loaded or failed.
	 */
	public static boolean canReLoadedAdMob = false;

	/**
	 * Requests a banner, then swaps it into the container once it loads. If the load fails, the
	 * AdView is destroyed and never added.
	 */
	public static void loadStreetViewBannerForMainMediation(LinearLayout ad_container, AdView adView, Context m_context) {
		try {
			// An exception while building or sending the request is only logged, and the listener
			// below is still attached.
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			Log.d("bannerads", "admob banner loadAd request ForAdmobPriority");
		} catch (Exception e) {
			Log.d("bannerads", "Exception: " + e.getMessage());
			e.printStackTrace();
		}

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.d("bannerads", "admob banner onAdLoaded ForAdmobPriority");
				try {
					// Clearing the container first detaches the AdView if it is already there, so
					// adding it again on a later refresh does not fail for having a parent.
					ad_container.removeAllViews();
					ad_container.addView(adView);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				super.onAdFailedToLoad(loadAdError);
				// After destroy this AdView should not be loaded again, so a retry needs a new
				// one.
				adView.destroy();
				Log.d("bannerads", "admob banner onAdFailedToLoad  ForAdmobPriority: " + loadAdError);
			}
		});
	}

	/**
	 * Loads an interstitial only when the purchase flag allows ads and none is cached. Unlike the
	 * reload path, it does not check canReLoadedAdMob before sending a request.
	 */
	public static void preLoadAdsStreetView(Context m_context) {
		PurchaseAdsChecker purchaseAdsChecker = new PurchaseAdsChecker(m_context);
		if (purchaseAdsChecker.shouldShowAds()) {
			if (admobInterstitialAdStreetView == null) {
				// Marks a request as pending, so preReLoadAdStreetView will not start another
				// until one of the callbacks sets this back to true.
				canReLoadedAdMob = false;
				try {
					InterstitialAd.load(m_context, interstitial_admob_inApp, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
						@Override
						public void onAdFailedToLoad(LoadAdError loadAdError) {
							super.onAdFailedToLoad(loadAdError);
							Log.d("ConstantAdsLoadAds", "Admob Faild");
							Log.d("ConstantAdsLoadAds", "Admob Faild loadAdError is: " + loadAdError);
							// A failure reopens the gate and keeps the cache empty, so the next
							// preReLoadAdStreetView call tries again.
							canReLoadedAdMob = true;
							admobInterstitialAdStreetView = null;
						}

						@Override
						public void onAdLoaded(InterstitialAd interstitialAd) {
							super.onAdLoaded(interstitialAd);
							Log.d("ConstantAdsLoadAds", "Admob loaded");
							canReLoadedAdMob = true;
							admobInterstitialAdStreetView = interstitialAd;
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Log.d("ConstantAdsLoadAds", "admobe AlReady loaded");
			}
		}
	}

	/**
	 * Does nothing if ads are switched off or an ad is already cached. Otherwise it sends a
	 * request only if the previous one has finished.
	 */
	public static void preReLoadAdStreetView(Context m_context) {
		PurchaseAdsChecker purchaseAdsChecker = new PurchaseAdsChecker(m_context);
		if (purchaseAdsChecker.shouldShowAds()) {
			if (admobInterstitialAdStreetView != null) {
				Log.d("ConstantAdsLoadAds", "admobe ReAlReady loaded");
			} else {
				Log.d("ConstantAdsLoadAds", "canReLoadedAdMob " + canReLoadedAdMob);
				if (canReLoadedAdMob) {
					// The gate closes before the request goes out, so repeated calls while loading
					// log that a request is pending and send nothing.
					canReLoadedAdMob = false;
					try {
						InterstitialAd.load(m_context, interstitial_admob_inApp, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
							@Override
							public void onAdFailedToLoad(LoadAdError loadAdError) {
								super.onAdFailedToLoad(loadAdError);
								Log.d("ConstantAdsLoadAds", "Admob ReFaild");
								Log.d("ConstantAdsLoadAds", "Admob ReFaild with Error: " + loadAdError);
								canReLoadedAdMob = true;
								admobInterstitialAdStreetView = null;
							}

							@Override
							public void onAdLoaded(InterstitialAd interstitialAd) {
								super.onAdLoaded(interstitialAd);
								Log.d("ConstantAdsLoadAds", "Admob Reloaded");
								canReLoadedAdMob = true;
								admobInterstitialAdStreetView = interstitialAd;
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Log.d("ConstantAdsLoadAds", "Admob last ad request is in pending");
				}
			}
		}
	}

	/**
	 * Each call schedules its own reset. With the default 10000, calls at 0 s and 4 s both close
	 * the flag, but the first runnable reopens it at 10 s, not 14 s.
	 */
	public static void setHandlerForAd(){
		shouldGoForAds = false;
		Log.d("ConstantAdsLoadAds", "shouldGoForAds onTimeStart: " + shouldGoForAds);
		// The no-argument Handler binds to the calling thread's Looper, so this must run on a
		// thread that has one, such as the main thread where the ad callbacks arrive.
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				shouldGoForAds = true;
				Log.d("ConstantAdsLoadAds", "shouldGoForAds onTimeComplete: " + shouldGoForAds);

			}
		}, next_ads_time);
	}

	/**
	 * Obtained once at class initialization and points at the StreetViewAdsID node of the default
	 * Firebase database.
	 */
	public static DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("StreetViewAdsID");
}
