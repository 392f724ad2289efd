/*
 * Shows a menu of seven place categories, and each card, when tapped, opens
 * StreetViewCategoryAirActivity with a "jsonfile" extra of the form "<asset file>:<title>". That
 * activity splits the extra on the colon to choose which list to load and what heading to show.
 * onCreate inflates the layout, fills two native ad slots, looks up the views, wires the click
 * listeners and sets up the banner last. The toolbar icon and the system back key both go through
 * onBackPressed.
 */
package com.fenberia.voice.navigation.traffic.status.StreetViewVist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import ads.AdManager;
import ads.AdMediation;
import ads.PurchaseAdsChecker;
import ads.StreetViewNativeAds;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fenberia.voice.navigation.traffic.status.R;

public class PlacesStreetViewActivity extends AppCompatActivity {
    private CardView airport;
    private CardView arts_gallery;
    public ImageView back_button;
    private CardView beach;
    private CardView famous_places;
    private CardView highest_peaks;
    /**
     * Shared by all seven listeners and replaced on every tap, so it only ever holds the intent
     * most recently started.
     */
    public Intent i;
    private CardView parks;
    private CardView shopping_mall;
    private Toolbar toolbar;



    /**
     * Needs setContentView to have run, because it looks up adContainer; when PurchaseAdsChecker
     * says no ads should show, nothing is built and the container is left as the layout defines
     * it.
     */
    private void initBannerAd() {
        if (new PurchaseAdsChecker(this).shouldShowAds()) {
            LinearLayout linearLayout = findViewById(R.id.adContainer);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AdManager.banner_admob_inApp);
           AdManager.loadStreetViewBannerForMainMediation(linearLayout,adView,this);
        }

    }



    /**
     * Both native slots contain a child with the same id, fl_adplaceholder, so the lookup is first
     * scoped to nativeLayout1 or nativeLayout2; a plain findViewById would return only the first
     * match in the hierarchy.
     */
    private void initNativeAd(){
        FrameLayout frameLayout = findViewById(R.id.nativeLayout1).findViewById(R.id.fl_adplaceholder);
        StreetViewNativeAds.Companion.StreetViewAdmobNativeSecond(this,frameLayout);
    }
    private void initNativeAd2(){
        FrameLayout frameLayout = findViewById(R.id.nativeLayout2).findViewById(R.id.fl_adplaceholder);
        StreetViewNativeAds.Companion.StreetViewAdmobNativeSecond(this,frameLayout);
    }


    /**
     * Does not call super, so this activity does not finish itself here; what happens on back is
     * left entirely to AdMediation.mediationBackPressedSimpleStreetView.
     */
    @Override
    public void onBackPressed() {
        AdMediation.mediationBackPressedSimpleStreetView(this,AdManager.admobInterstitialAdStreetView);
    }



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_places_street_view);
        // Must come after setContentView, since both native ad helpers look up views in the
        // inflated layout.
        initNativeAd();
        initNativeAd2();


        this.toolbar = findViewById(R.id.toolbar);
        this.back_button = findViewById(R.id.drawer_icon_street_view_);
        this.airport = findViewById(R.id.card_airport);
        this.arts_gallery = findViewById(R.id.card_arts_gallery);
        this.highest_peaks = findViewById(R.id.card_highest_peaks);
        this.shopping_mall = findViewById(R.id.card_shopping_mall);
        this.parks = findViewById(R.id.card_parks);
        this.beach = findViewById(R.id.card_beach);
        this.famous_places = findViewById(R.id.card_famous_places);
        // Routing the icon through onBackPressed makes it behave exactly like the system back key.
        this.back_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PlacesStreetViewActivity.this.onBackPressed();
            }
        });
        this.airport.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PlacesStreetViewActivity.this.i = new Intent(PlacesStreetViewActivity.this.getApplicationContext(), StreetViewCategoryAirActivity.class);
                // The receiver takes the part before the first colon as the asset and only the
                // second part as the title, so "airPorts.json:Airports" gives the asset
                // airPorts.json and the heading Airports; a title holding another colon, as in
                // "a.json:X:Y", would show only "X".
                PlacesStreetViewActivity.this.i.putExtra("jsonfile", "airPorts.json:Airports");
                PlacesStreetViewActivity.this.startActivity(PlacesStreetViewActivity.this.i);
            }
        });
        this.arts_gallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PlacesStreetViewActivity.this.i = new Intent(PlacesStreetViewActivity.this.getApplicationContext(), StreetViewCategoryAirActivity.class);
                PlacesStreetViewActivity.this.i.putExtra("jsonfile", "artgallory.json:Art Galleries");
                PlacesStreetViewActivity.this.startActivity(PlacesStreetViewActivity.this.i);
            }
        });
        this.highest_peaks.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PlacesStreetViewActivity.this.i = new Intent(PlacesStreetViewActivity.this.getApplicationContext(), StreetViewCategoryAirActivity.class);
                PlacesStreetViewActivity.this.i.putExtra("jsonfile", "peaks_places.json:Peaks");
                PlacesStreetViewActivity.this.startActivity(PlacesStreetViewActivity.this.i);
            }
        });
        this.shopping_mall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PlacesStreetViewActivity.this.i = new Intent(PlacesStreetViewActivity.this.getApplicationContext(), StreetViewCategoryAirActivity.class);
                PlacesStreetViewActivity.this.i.putExtra("jsonfile", "malls_places.json:Shopping Malls");
                PlacesStreetViewActivity.this.startActivity(PlacesStreetViewActivity.this.i);
            }
        });
        this.parks.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PlacesStreetViewActivity.this.i = new Intent(PlacesStreetViewActivity.this.getApplicationContext(), StreetViewCategoryAirActivity.class);
                PlacesStreetViewActivity.this.i.putExtra("jsonfile", "park_places.json:Parks");
                PlacesStreetViewActivity.this.startActivity(PlacesStreetViewActivity.this.i);
            }
        });
        this.beach.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PlacesStreetViewActivity.this.i = new Intent(PlacesStreetViewActivity.this.getApplicationContext(), StreetViewCategoryAirActivity.class);
                PlacesStreetViewActivity.this.i.putExtra("jsonfile", "beaches_places.json:Beaches");
                PlacesStreetViewActivity.this.startActivity(PlacesStreetViewActivity.this.i);
            }
        });
        this.famous_places.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PlacesStreetViewActivity.this.i = new Intent(PlacesStreetViewActivity.this.getApplicationContext(), StreetViewCategoryAirActivity.class);
                PlacesStreetViewActivity.this.i.putExtra("jsonfile", "tourist_places.json:Famous Places");
                PlacesStreetViewActivity.this.startActivity(PlacesStreetViewActivity.this.i);
            }
        });

        // Runs after the listeners are set, so the cards already respond to taps while the banner
        // is being requested.
        initBannerAd();
    }
}
