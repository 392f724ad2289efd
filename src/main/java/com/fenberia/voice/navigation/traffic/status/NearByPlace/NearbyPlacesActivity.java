/*
 * Shows a grid of place categories and opens NearPlaceResult for whichever card is tapped. iniView
 * binds eighteen card views and the back icon. onCreate then gives each card a click listener that
 * builds an Intent carrying one CategoryIds constant under the "id" key and starts the result
 * screen. iniView has to run before the listeners are attached, because each listener is set on a
 * field it assigns. After the listeners, three native ad slots and one banner are filled.
 */
package com.fenberia.voice.navigation.traffic.status.NearByPlace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;
import ads.PurchaseAdsChecker;
import ads.StreetViewNativeAds;
import app.category.CategoryIds;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fenberia.voice.navigation.traffic.status.R;

public class NearbyPlacesActivity extends AppCompatActivity {
    public Context mctx = this;
    /**
     * Reassigned on every card tap, so after a tap it holds the Intent last used to open
     * NearPlaceResult.
     */
    public Intent intent = null;

    public CardView btnRestaurant;
    public CardView btnCafe;
    public CardView btnGroceries;
    public CardView btnParks;
    public CardView btnArt;
    public CardView btnAttraction;
    public CardView btnGym;
    public CardView btnPharmacy;
    public CardView btnElectronics;
    public CardView btnCinema;
    public CardView btnAtm;
    public CardView btnBank;
    public CardView btnCarWash;
    public CardView btnZoo;
    public CardView btnTemple;
    public CardView btnHospital;
    public CardView btnDentish;
    public CardView btnChurch;
    public ImageView backBtn;

    public boolean backPressAd = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up in iniView and in the ad init methods,
        // including the three nativeLayout containers.
        setContentView(R.layout.activity_nearby_places);

        // Assigns backBtn and every card field; the setOnClickListener calls below would throw a
        // NullPointerException on null fields if this ran later.
        iniView();

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        btnCafe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context only names the package for the target component. The
                // launch itself goes through this activity's startActivity, so no new-task flag is
                // needed.
                intent = new Intent(getApplicationContext(), NearPlaceResult.class);
                // The "id" key must match the one NearPlaceResult reads. If no value arrives
                // there, that screen skips the request and shows its connection toast.
                intent.putExtra("id", CategoryIds.Cafe);
                startActivity(intent);
            }
        });

        btnCinema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the cafe card: only the CategoryIds constant differs between
                // these listeners.
                intent = new Intent(getApplicationContext(), NearPlaceResult.class);
                intent.putExtra("id", CategoryIds.Cinema);
                startActivity(intent);
            }
        });

        btnRestaurant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), NearPlaceResult.class);
                // Each listener creates a new Intent rather than reusing the field's previous one,
                // so extras from an earlier tap never carry over.
                intent.putExtra("id", CategoryIds.Restaurant);
                startActivity(intent);
            }
        });

        btnParks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), NearPlaceResult.class);
                intent.putExtra("id", CategoryIds.PARK);
                startActivity(intent);
            }
        });
        // Listener order here does not follow the order in iniView; each card is wired through its
        // own field, so the order does not matter.
        btnAttraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), NearPlaceResult.class);
                intent.putExtra("id", CategoryIds.Attraction);
                startActivity(intent);
            }
        });

        btnArt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), NearPlaceResult.class);
                intent.putExtra("id", CategoryIds.ArtGAllery);
                startActivity(intent);
            }
        });


        btnGym.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), NearPlaceResult.class);
                intent.putExtra("id", CategoryIds.Gym);
                startActivity(intent);
            }
        });

        btnPharmacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), NearPlaceResult.class);
                intent.putExtra("id", CategoryIds.Pharmacy);
                startActivity(intent);
            }
        });


        btnGroceries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), NearPlaceResult.class);
                intent.putExtra("id", CategoryIds.Groceries);
                startActivity(intent);
            }
        });


        btnElectronics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), NearPlaceResult.class);
                intent.putExtra("id", CategoryIds.Electronic);
                startActivity(intent);
            }
        });


        btnCarWash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), NearPlaceResult.class);
                intent.putExtra("id", CategoryIds.CarWash);
                startActivity(intent);
            }
        });

        // No launch flags are set on these Intents, so how repeated taps behave rests on the
        // activity's declared launch mode.
        btnAtm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), NearPlaceResult.class);
                intent.putExtra("id", CategoryIds.ATm);
                startActivity(intent);
            }
        });


        btnBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), NearPlaceResult.class);
                intent.putExtra("id", CategoryIds.Bank);
                startActivity(intent);
            }
        });


        btnHospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), NearPlaceResult.class);
                intent.putExtra("id", CategoryIds.Hospital);
                startActivity(intent);
            }
        });

        // btnDentish is bound to card_view_dentist in iniView and sends CategoryIds.Dentist.
        btnDentish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), NearPlaceResult.class);
                intent.putExtra("id", CategoryIds.Dentist);
                startActivity(intent);
            }
        });


        btnZoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), NearPlaceResult.class);
                intent.putExtra("id", CategoryIds.Zoo);
                startActivity(intent);
            }
        });


        btnTemple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), NearPlaceResult.class);
                intent.putExtra("id", CategoryIds.Temple);
                startActivity(intent);
            }
        });

        // The church card is the last of the eighteen listeners. Adding a category means a new
        // field, a binding in iniView and a listener like this one.
        btnChurch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), NearPlaceResult.class);
                intent.putExtra("id", CategoryIds.Church);
                startActivity(intent);
            }
        });


        // The three native slots are filled without the PurchaseAdsChecker test that gates the
        // banner below.
        initNativeAd1();
        initNativeAd2();
        initNativeAd3();
        initBannerAd();
    }

    /**
     * Each lookup returns null if the id is absent from activity_nearby_places, and the listener
     * setup in onCreate depends on every one of these.
     */
    private void iniView() {
        backBtn = findViewById(R.id.back_icon_map);
        btnRestaurant = findViewById(R.id.card_view_restaurant);
        btnCafe = findViewById(R.id.card_view_cafe);
        btnGroceries = findViewById(R.id.card_view_groceries);
        btnParks = findViewById(R.id.card_view_parks);
        btnArt = findViewById(R.id.card_view_art);
        btnAttraction = findViewById(R.id.card_view_attraction);
        btnGym = findViewById(R.id.card_view_gym);
        btnPharmacy = findViewById(R.id.card_view_pharmacy);
        btnElectronics = findViewById(R.id.card_view_electronics);
        btnCinema = findViewById(R.id.card_view_cinema);
        btnAtm = findViewById(R.id.card_view_atm);
        btnBank = findViewById(R.id.card_view_bank);
        btnCarWash = findViewById(R.id.card_view_carwash);
        btnZoo = findViewById(R.id.card_view_zoo);
        btnTemple = findViewById(R.id.card_view_temple);
        btnHospital = findViewById(R.id.card_view_hospital);
        btnDentish = findViewById(R.id.card_view_dentist);
        btnChurch = findViewById(R.id.card_view_church);

    }

    /**
     * Only when the purchase check allows ads, builds a banner AdView with the in-app unit id from
     * AdManager and hands it, with the container, to AdManager to load.
     */
    private void initBannerAd() {
        PurchaseAdsChecker pc = new PurchaseAdsChecker(this);
        if (pc.shouldShowAds()) {
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.adContainer);
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(AdManager.banner_admob_inApp);
            AdManager.loadStreetViewBannerForMainMediation(adContainer, mAdView, this);
        }
    }

    private void initNativeAd1() {
        // Every native slot contains a placeholder with the same id, so the search starts from
        // this slot's own container. An activity-wide lookup of fl_adplaceholder would return only
        // one of them.
        FrameLayout adFrame = findViewById(R.id.nativeLayout1).findViewById(R.id.fl_adplaceholder);
        StreetViewNativeAds.Companion.StreetViewAdmobNativeSecond(this, adFrame);
    }

    private void initNativeAd2() {
        // Searches inside nativeLayout2 for the same reason, so the second ad lands in the second
        // slot.
        FrameLayout adFrame2 = findViewById(R.id.nativeLayout2).findViewById(R.id.fl_adplaceholder);
        StreetViewNativeAds.Companion.StreetViewAdmobNativeSecond(this, adFrame2);
    }

    private void initNativeAd3() {
        // The third slot is found the same way, and all three slots use the same
        // StreetViewAdmobNativeSecond loader.
        FrameLayout adFrame3 = findViewById(R.id.nativeLayout3).findViewById(R.id.fl_adplaceholder);
        StreetViewNativeAds.Companion.StreetViewAdmobNativeSecond(this, adFrame3);
    }
}
