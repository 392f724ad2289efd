/*
 * Sets up the process-wide application object: on creation it stores itself and an app-open ad
 * object in static fields, forces the light theme, starts Firebase, connects billing and fetches
 * remote config values. Billing runs as a callback chain: a successful connection starts the
 * in-app purchase restore, that leads to the subscription restore, and the outcomes are written
 * through BillingHelper as the ads flag. The nested Companion exposes the static fields through
 * getters and setters, so reads made before onCreate see null or false. The billing manager is
 * built lazily on first use, which is the call in initBilling.
 */
package com.fenberia.voice.navigation.traffic.status.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import tc.BillingHelper;
import billing.BillingManager;

import billing.BillingConnectionCallback;
import callbacks.BillingRestoreCallback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.FirebaseApp;
import com.fenberia.voice.navigation.traffic.status.ads.StreetViewAppOpenAd;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import remoteconfig.RemoteConfigManager;

public final class MyApplication extends Application {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   /**
    * Assigned in onCreate; null until then and replaceable through the Companion setter.
    */
   private static StreetViewAppOpenAd gpsNavigationAppOpenAdManager;
   /**
    * Points to the running instance once onCreate has run; getStr depends on it being non-null.
    */
   private static MyApplication liveEartMapApplication;
   /**
    * Defaults to false and changes only through the Companion setter.
    */
   private static boolean show_splash_inter_ad;
   public static boolean subscriptionChristmas;
   public static boolean subscriptionNewYear;
   /**
    * Holds the BillingManager lazily: it is built from this application on the first getMBilling
    * call and the same instance is returned afterwards.
    */
   private final Lazy billingDelegate;

   public MyApplication() {
      this.billingDelegate = LazyKt.lazy((Function0)(new Function0<BillingManager>() {
         @Override
         public final BillingManager invoke() {
            return BillingManager.Companion.getInstance(MyApplication.this);
         }
      }));
   }

   /**
    * Restores one-time purchases and continues to checkSubs from both callbacks, so subscriptions
    * are checked whether this restore fails or finishes.
    */
   private final void checkInApp() {
      this.getMBilling().restoreInAppPurchases((BillingRestoreCallback)(new BillingRestoreCallback() {
         @Override
         public void onRestoreBillingFailed(int responseCode) {
            MyApplication.this.checkSubs();
         }

         @Override
         public void onRestoreBillingFinished(boolean isSuccess, List<Purchase> productDetails) {
            // The restore outcome is stored as the ads flag before moving on to subscriptions; a
            // false isSuccess is written too.
            Intrinsics.checkNotNullParameter(productDetails, "productDetails");
            (new BillingHelper(MyApplication.this)).putAds(isSuccess);
            MyApplication.this.checkSubs();
         }
      }));
   }

   /**
    * Restores subscriptions; a failed restore leaves the stored flag as it was.
    */
   private final void checkSubs() {
      this.getMBilling().restoreSubscription((BillingRestoreCallback)(new BillingRestoreCallback() {
         @Override
         public void onRestoreBillingFailed(int responseCode) {
         }

         @Override
         public void onRestoreBillingFinished(boolean isSuccess, List<Purchase> productDetails) {
            Intrinsics.checkNotNullParameter(productDetails, "productDetails");
            // Writes the subscription result only when shouldShowAds returns false; when it
            // returns true, the value stored by checkInApp is kept.
            if (!(new BillingHelper(MyApplication.this)).shouldShowAds()) {
               (new BillingHelper(MyApplication.this)).putAds(isSuccess);
            }

         }
      }));
   }

   private final BillingManager getMBilling() {
      return (BillingManager)this.billingDelegate.getValue();
   }

   /**
    * Opens the billing connection; checkInApp is called only from onConnected, so purchases are
    * queried only after a connection is reported. Disconnects are ignored here and trigger no
    * retry.
    */
   private final void initBilling() {
      this.getMBilling().initializeBilling((BillingConnectionCallback)(new BillingConnectionCallback() {
         @Override
         public void onConnected(boolean shouldRestore, BillingResult billingResult) {
            Intrinsics.checkNotNullParameter(billingResult, "billingResult");
            MyApplication.this.checkInApp();
         }

         @Override
         public void onDisconnected(boolean shouldInitializeBilling, int billingResponseCode) {
         }
      }));
   }

   /**
    * Registers a fixed list of device IDs with Mobile Ads as test devices; the configuration
    * applies to ad requests made after setRequestConfiguration.
    */
   private final void setTestingDevices() {
      List testDeviceIds = CollectionsKt.listOf(new String[]{"022298454B53E7C9F242A9E42ED47718", "BD54AC564A52E76055F6D0A9F089244E", "022298454B53E7C9F242A9E42ED47718", "5C797983ABDE2334BE9A6775C3B50E42", "B0C7B65783CD5A314C858C90FD299118", "235AD461AB3075B5F36B7C02B6E62716", "CE658EE64C46EB218460EC421913D9B6"});
      RequestConfiguration configuration = (new RequestConfiguration.Builder()).setTestDeviceIds(testDeviceIds).build();
      Intrinsics.checkNotNullExpressionValue(configuration, "Builder().setTestDeviceIds(testDeviceIds).build()");
      MobileAds.setRequestConfiguration(configuration);
   }

   /**
    * MultiDex.install runs after super.attachBaseContext because it needs the attached base
    * context, and before onCreate so classes in secondary dex files can load.
    */
   @Override
   public void attachBaseContext(Context base) {
      Intrinsics.checkNotNullParameter(base, "base");
      super.attachBaseContext(base);
      MultiDex.install(this);
   }

   @Override
   public void onCreate() {
      super.onCreate();
      // The static fields are filled first so the Companion getters return these values to code
      // that runs later.
      gpsNavigationAppOpenAdManager = new StreetViewAppOpenAd(this);
      liveEartMapApplication = this;
      // Forces the light theme for the whole app regardless of the system setting.
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

      // Firebase is started explicitly before the remote config fetch that follows.
      FirebaseApp.initializeApp(this);
      this.initBilling();

      RemoteConfigManager.INSTANCE.fetchRemoteConfigValues();

      BillingHelper billingHelper = new BillingHelper(this);

      // Logs the ads flag as BillingHelper reports it at this point in startup.
      Log.d("gfdhfhf", "onCreate: "+billingHelper.shouldShowAds());
   }

   public static final class Companion {
      private Companion() {
      }

      public final StreetViewAppOpenAd getGpsNavigationAppOpenAdManager() {
         return MyApplication.gpsNavigationAppOpenAdManager;
      }

      public final MyApplication getLiveEartMapApplication() {
         return MyApplication.liveEartMapApplication;
      }

      public final boolean getShow_splash_inter_ad() {
         return MyApplication.show_splash_inter_ad;
      }

      /**
       * Resolves a string resource through the stored application; if onCreate has not run yet,
       * checkNotNull throws instead of returning a value.
       */
      public final String getStr(int id) {
         MyApplication application = this.getLiveEartMapApplication();
         Intrinsics.checkNotNull(application);
         String string = application.getString(id);
         Intrinsics.checkNotNullExpressionValue(string, "liveEartMapApplication!!.getString(id)");
         return string;
      }

      public final boolean getSubscriptionChristmas() {
         return MyApplication.subscriptionChristmas;
      }

      public final boolean getSubscriptionNewYear() {
         return MyApplication.subscriptionNewYear;
      }

      public final void setGpsNavigationAppOpenAdManager(StreetViewAppOpenAd ad) {
         MyApplication.gpsNavigationAppOpenAdManager = ad;
      }

      public final void setLiveEartMapApplication(MyApplication application) {
         MyApplication.liveEartMapApplication = application;
      }

      public final void setShow_splash_inter_ad(boolean show) {
         MyApplication.show_splash_inter_ad = show;
      }

      public final void setSubscriptionChristmas(boolean subscribed) {
         MyApplication.subscriptionChristmas = subscribed;
      }

      public final void setSubscriptionNewYear(boolean subscribed) {
         MyApplication.subscriptionNewYear = subscribed;
      }

      /**
       * Used by the static field initializer above; it delegates to the private constructor so
       * that initializer creates the single Companion instance.
       */
      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
