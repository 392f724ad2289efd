/*
 * Shows a grid of seven place categories, each one an image view filled by setImagesOnView, plus a
 * banner ad and a back button. Tapping a category builds an intent for
 * StreetViewCategoryAirActivity with a "jsonfile" extra that names a JSON file and a title, stores
 * it in launchIntent and starts it. Back presses, from the system or from the back image, go
 * through handleBackPressLogic, which uses a shared press counter to decide whether to request an
 * interstitial ad before closing. onCreate must bind the layout before images and listeners are
 * attached.
 */
package com.fenberia.voice.navigation.traffic.status.activities.StreetViewVist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;

import ads.BannerAdLoader;
import ads.InterstitialAdLoader;

import databinding.PlacesStreetViewBinding;

import helpers.BackPressCounter;
import tc.BillingHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Unit;

import com.fenberia.voice.navigation.traffic.status.R;
import com.fenberia.voice.navigation.traffic.status.utils.AppUtils;

public final class PlacesStreetViewActivity extends AppCompatActivity {

    private static final String TAG = "palceinfijINO";

    /**
     * Set in onCreate from the inflated layout; setImagesOnView and the click listeners read it,
     * so they must run after inflation.
     */
    private PlacesStreetViewBinding binding;

    /**
     * Shared by all seven category helpers; it holds the intent most recently started from this
     * screen.
     */
    private Intent launchIntent;

    public static final Companion Companion = new Companion(null);

    public PlacesStreetViewActivity() {
    }

    // An interstitial is shown on the first and fifth back press; the other presses just close the screen.
    private final void handleBackPressLogic() {
        InterstitialAdLoader interstitialAdLoader;
        // The count is stored in BackPressCounter.INSTANCE, not in this activity, so a new
        // instance of this screen carries on from the stored count. Worked cycle: presses at
        // counts 0 to 5 give ad, close, close, close, ad, then close and reset, so the seventh
        // press starts again at 0.
        BackPressCounter backPressCounter = BackPressCounter.INSTANCE;
        if (backPressCounter.getBackPressClickCounter() == 0) {
            interstitialAdLoader = InterstitialAdLoader.INSTANCE;
            // BillingHelper is asked on every ad press whether ads may be shown, and the answer
            // goes to the loader, which receives the finish callback either way.
            boolean shouldShowAds =  new BillingHelper(this).shouldShowAds() ;

            String adUnitId = ContextCompat.getString(this, R.string.admob_interstitial_id);
            interstitialAdLoader.loadAndShowInterstitial(
                this,
                shouldShowAds,
                true,
                adUnitId,
                new Function0<Unit>() {
                    // In the ad branches the screen closes only when the loader invokes this
                    // callback, not directly in the branch.
                    @Override
                    public Unit invoke() {
                        PlacesStreetViewActivity.this.finish();
                        return Unit.INSTANCE;
                    }
                }
            );
            // The count advances right after the ad request call returns, whenever the callback
            // above fires.
            backPressCounter.setBackPressClickCounter(backPressCounter.getBackPressClickCounter() + 1);
        }
        else if (backPressCounter.getBackPressClickCounter() == 1) {
            backPressCounter.setBackPressClickCounter(backPressCounter.getBackPressClickCounter() + 1);
            finish();
        }
        else if (backPressCounter.getBackPressClickCounter() == 2) {
            backPressCounter.setBackPressClickCounter(backPressCounter.getBackPressClickCounter() + 1);
            finish();
        }
        else if (backPressCounter.getBackPressClickCounter() == 3) {
            backPressCounter.setBackPressClickCounter(backPressCounter.getBackPressClickCounter() + 1);
            finish();
        }
        else if (backPressCounter.getBackPressClickCounter() == 4) {
            // Count 4 repeats the count-0 request, which gives the fifth press of a cycle its ad.
            interstitialAdLoader = InterstitialAdLoader.INSTANCE;
            boolean shouldShowAds =  new BillingHelper(this).shouldShowAds() ;

            String adUnitId = ContextCompat.getString(this, R.string.admob_interstitial_id);
            interstitialAdLoader.loadAndShowInterstitial(
                this,
                shouldShowAds,
                true,
                adUnitId,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        PlacesStreetViewActivity.this.finish();
                        return Unit.INSTANCE;
                    }
                }
            );
            backPressCounter.setBackPressClickCounter(backPressCounter.getBackPressClickCounter() + 1);
        }
        else if (backPressCounter.getBackPressClickCounter() == 5) {
            finish();
            backPressCounter.setBackPressClickCounter(0);
        }
    }

    /**
     * Sends the on-screen back image through onBackPressed, so it follows the same counter and ad
     * path as the system back button.
     */
    private static final void goBack(PlacesStreetViewActivity placesStreetViewActivity,
                                                View view) {
        placesStreetViewActivity.onBackPressed();
    }

    private static final void openAirports(PlacesStreetViewActivity placesStreetViewActivity,
                                                View view) {
        // Each tap replaces launchIntent, so getLaunchIntent() returns the intent of the last category
        // opened.
        placesStreetViewActivity.launchIntent = new Intent (placesStreetViewActivity.getApplicationContext(),
           StreetViewCategoryAirActivity.class);
        // The extra joins the file name and the display title with a colon, for example
        // "airPorts.json" and "Airports"; the other category helpers differ only in this value.
        placesStreetViewActivity.launchIntent.putExtra("jsonfile", "airPorts.json:Airports");
        placesStreetViewActivity.startActivity(placesStreetViewActivity.launchIntent);
    }

    private static final void openArtGalleries(PlacesStreetViewActivity placesStreetViewActivity,
                                                View view) {
        placesStreetViewActivity.launchIntent = new Intent (placesStreetViewActivity.getApplicationContext(),
            StreetViewCategoryAirActivity.class);
        placesStreetViewActivity.launchIntent.putExtra("jsonfile", "artgallory.json:Art Galleries");
        placesStreetViewActivity.startActivity(placesStreetViewActivity.launchIntent);
    }

    private static final void openPeaks(PlacesStreetViewActivity placesStreetViewActivity,
                                                View view) {
        placesStreetViewActivity.launchIntent = new Intent (placesStreetViewActivity.getApplicationContext(),
            StreetViewCategoryAirActivity.class);
        placesStreetViewActivity.launchIntent.putExtra("jsonfile", "peaks_places.json:Peaks");
        placesStreetViewActivity.startActivity(placesStreetViewActivity.launchIntent);
    }

    private static final void openShoppingMalls(PlacesStreetViewActivity placesStreetViewActivity,
                                                View view) {
        placesStreetViewActivity.launchIntent = new Intent (placesStreetViewActivity.getApplicationContext(),
            StreetViewCategoryAirActivity.class);
        placesStreetViewActivity.launchIntent.putExtra("jsonfile", "malls_places.json:Shopping Malls");
        placesStreetViewActivity.startActivity(placesStreetViewActivity.launchIntent);
    }

    private static final void openParks(PlacesStreetViewActivity placesStreetViewActivity,
                                                View view) {
        placesStreetViewActivity.launchIntent = new Intent (placesStreetViewActivity.getApplicationContext(),
            StreetViewCategoryAirActivity.class);
        placesStreetViewActivity.launchIntent.putExtra("jsonfile", "park_places.json:Parks");
        placesStreetViewActivity.startActivity(placesStreetViewActivity.launchIntent);
    }


    private static final void openBeaches(PlacesStreetViewActivity placesStreetViewActivity,
                                                View view) {
        placesStreetViewActivity.launchIntent = new Intent (placesStreetViewActivity.getApplicationContext(),
            StreetViewCategoryAirActivity.class);
        placesStreetViewActivity.launchIntent.putExtra("jsonfile", "beaches_places.json:Beaches");
        placesStreetViewActivity.startActivity(placesStreetViewActivity.launchIntent);
    }

    private static final void openFamousPlaces(PlacesStreetViewActivity placesStreetViewActivity,
                                                View view) {
        placesStreetViewActivity.launchIntent = new Intent (placesStreetViewActivity.getApplicationContext(),
            StreetViewCategoryAirActivity.class);
        placesStreetViewActivity.launchIntent.putExtra("jsonfile", "tourist_places.json:Famous Places");
        placesStreetViewActivity.startActivity(placesStreetViewActivity.launchIntent);
    }

    /**
     * Loads one drawable into each of the seven category image views through AppUtils.setImage;
     * onCreate also gives each of these views a click listener, for example imageHighest shows
     * ic_highest_new and opens Peaks.
     */
    private final void setImagesOnView() {
        AppUtils appUtils;
        PlacesStreetViewBinding placesBinding = binding;

        appUtils = AppUtils.INSTANCE;
        ImageFilterView imageBeaches = placesBinding.imageBeaches;
        appUtils.setImage(this, R.drawable.ic_beaches_new, imageBeaches);

        appUtils = AppUtils.INSTANCE;
        ImageFilterView imageTourist = placesBinding.imageTourist;
        appUtils.setImage(this, R.drawable.ic_tourist_new, imageTourist);
        appUtils = AppUtils.INSTANCE;
        ImageFilterView imageHighest = placesBinding.imageHighest;
        appUtils.setImage(this, R.drawable.ic_highest_new, imageHighest);
        appUtils = AppUtils.INSTANCE;
        ImageFilterView imageParks = placesBinding.imageParks;
        appUtils.setImage(this, R.drawable.ic_park_new, imageParks);
        appUtils = AppUtils.INSTANCE;
        ImageFilterView imageShopping = placesBinding.imageShopping;
        appUtils.setImage(this, R.drawable.ic_shopping_new, imageShopping);
        appUtils = AppUtils.INSTANCE;
        ImageFilterView imageArt = placesBinding.imageArt;
        appUtils.setImage(this, R.drawable.ic_art_new, imageArt);
        appUtils = AppUtils.INSTANCE;
        ImageFilterView imageAirports = placesBinding.imageAirports;
        appUtils.setImage(this, R.drawable.ic_airport_new, imageAirports);
    }


    /**
     * Null until a category image is tapped, unless setLaunchIntent has set it.
     */
    public final Intent getLaunchIntent() {
        return this.launchIntent;
    }

    /**
     * Overridden so every back press on this activity, including those from goBack, is decided by
     * handleBackPressLogic and does not close the screen at once.
     */
    @Override
    public void onBackPressed() {
        handleBackPressLogic();
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppUtils appUtils;

        super.onCreate (bundle);
        appUtils = AppUtils.INSTANCE;
        appUtils.setStatusBarColor(this, R.color.white, true);
        // The binding must be stored here before setImagesOnView and the listeners below use it.
        PlacesStreetViewBinding inflate = PlacesStreetViewBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());

        BannerAdLoader bannerAdLoader = BannerAdLoader.INSTANCE;

        // The banner is placed in the shimmerIncluded container of the included banner layout.
        LinearLayout shimmerIncluded = binding.bannerId.shimmerIncluded;

        // Load the banner using BannerAdLoader
        bannerAdLoader.streetViewBannerAD(shimmerIncluded, this);

        setImagesOnView();

        // The helpers are static and take this activity as an argument; the category helpers write
        // its launchIntent field.
        binding.imageBack.setOnClickListener(view -> goBack(this, view));

        binding.imageAirports.setOnClickListener(view -> openAirports(this, view));

        binding.imageArt.setOnClickListener(view -> openArtGalleries(this, view));

        binding.imageHighest.setOnClickListener(view -> openPeaks(this, view));

        binding.imageShopping.setOnClickListener(view -> openShoppingMalls(this, view));

        binding.imageParks.setOnClickListener(view -> openParks(this, view));

        binding.imageBeaches.setOnClickListener(view -> openBeaches(this, view));

        binding.imageTourist.setOnClickListener(view -> openFamousPlaces(this, view));


    }

    /**
     * Holds the TAG constant, which is reachable as PlacesStreetViewActivity.Companion.getTAG();
     * the constructor that takes a DefaultConstructorMarker only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String getTAG() {
            return PlacesStreetViewActivity.TAG;
        }

        public  Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Replaces launchIntent; the next category tap overwrites whatever is set here.
     */
    public final void setLaunchIntent(Intent intent) {
        this.launchIntent = intent;
    }
}
