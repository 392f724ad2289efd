/*
 * Presents a set of country cards, each of which opens ArabEmiratesActivity with a different JSON
 * asset name, alongside seven native ad slots and a banner. onCreate inflates the layout, hides
 * the progress view and looks up every card. It then attaches click listeners that all write the
 * "filepath" extra into one shared Intent field just before starting it. The receiving screen uses
 * that extra both to load its list and to build its toolbar title. The native slots are filled by
 * seven near-identical helpers, and the banner is either loaded or its wrapper hidden depending on
 * the purchase checker.
 */
package com.fenberia.voice.navigation.traffic.status.countryexplore;

import android.content.Intent;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import ads.AdManager;
import ads.PurchaseAdsChecker;
import ads.StreetViewNativeAds;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fenberia.voice.navigation.traffic.status.R;

import java.util.Locale;

public class CountryExplore extends AppCompatActivity  {
    public ImageView back_button;
    /**
     * One field per country card, all assigned from the layout in onCreate. Each needs a matching
     * id in activity_country_explore, or the later setOnClickListener call would throw on null.
     */
    public CardView United_Arab_Emirates,
            Brazil,
            Chile,
            Colombia,
            Czech_Republic,
            Ecuador,
            Egypt,
            Germany,
            Greece,
            Hungary,
            India,
            Italy,
            Mexico,
            Pakistan,
            Peru,
            Poland,
            Slovak,
            Spain,
            UK,
            USA,
            Australia,
            Netherlands,
            NewZealand,
            Norway,
            Portugal,
            PuertoRico,
            Russia,
            Slovenia;
    public Geocoder geocoder;
    /**
     * A single Intent shared by every card listener. It is created once in onCreate, before any
     * listener can fire, and only its "filepath" extra changes between clicks.
     */
    public Intent i;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_explore);
        // Hidden before any card is wired, and nothing in this class shows it again.
        findViewById(R.id.progress_country).setVisibility(View.GONE);
        geocoder = new Geocoder(this, Locale.getDefault());
        back_button = (ImageView) findViewById(R.id.drawer_icon_country_explore);

        United_Arab_Emirates = (CardView) findViewById(R.id.card_uae);
        Brazil = (CardView) findViewById(R.id.card_brazil);
        Chile = (CardView) findViewById(R.id.card_chile);
        Colombia = (CardView) findViewById(R.id.card_colombia);
        Czech_Republic = (CardView) findViewById(R.id.card_czech);
        Ecuador = (CardView) findViewById(R.id.card_ecuador);
        Egypt = (CardView) findViewById(R.id.card_egypt);
        Germany = (CardView) findViewById(R.id.card_germany);
        Greece = (CardView) findViewById(R.id.card_greece);
        Hungary = (CardView) findViewById(R.id.card_hungary);
        India = (CardView) findViewById(R.id.card_india);
        Italy = (CardView) findViewById(R.id.card_italy);
        Mexico = (CardView) findViewById(R.id.card_maxico);
        Pakistan = (CardView) findViewById(R.id.card_pakistan);
        Peru = (CardView) findViewById(R.id.card_peru);
        Poland = (CardView) findViewById(R.id.card_poland);
        Slovak = (CardView) findViewById(R.id.card_slovak);
        Spain = (CardView) findViewById(R.id.card_spain);
        UK = (CardView) findViewById(R.id.card_uk);
        USA = (CardView) findViewById(R.id.card_usa);
        Australia = (CardView) findViewById(R.id.card_aus);
        Netherlands = (CardView) findViewById(R.id.card_netherlands);
        NewZealand = (CardView) findViewById(R.id.card_newzealand);
        Norway = (CardView) findViewById(R.id.card_norway);
        Portugal = (CardView) findViewById(R.id.card_portugal);
        PuertoRico = (CardView) findViewById(R.id.card_rico);
        Russia = (CardView) findViewById(R.id.card_russia);
        Slovenia = (CardView) findViewById(R.id.card_slovenia);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar icon goes through onBackPressed, which here falls through to the
                // default behaviour.
                onBackPressed();
            }
        });

        // every country card opens the same screen with its own asset file
        i = new Intent(CountryExplore.this, ArabEmiratesActivity.class);

        United_Arab_Emirates.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Every click overwrites the same extra key on the shared Intent right before
                // starting it, so the started screen receives the name set by the card just
                // tapped. This name also becomes the toolbar title there, cut at the first dot, so
                // "ArabEmirates.json" shows as "ArabEmirates".
                i.putExtra("filepath", "ArabEmirates.json");
                startActivity(i);
            }
        });
        Brazil.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // This name must match the asset file exactly, including its lowercase first
                // letter, unlike most others such as "Ecuador.json". The toolbar title shown will
                // be "brazil".
                i.putExtra("filepath", "brazil.json");
                startActivity(i);
            }
        });
        Chile.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "chile.json");
                startActivity(i);
            }
        });
        Colombia.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "colombia.json");
                startActivity(i);
            }
        });
        Czech_Republic.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Because the title is the text before the dot, this card's screen is titled
                // "czechRepublic".
                i.putExtra("filepath", "czechRepublic.json");
                startActivity(i);
            }
        });
        Ecuador.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "Ecuador.json");
                startActivity(i);
            }
        });
        Egypt.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "Egypt.json");
                startActivity(i);
            }
        });
        Germany.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "Germany.json");
                startActivity(i);
            }
        });
        Greece.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "Greece.json");
                startActivity(i);
            }
        });
        Hungary.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "Hungary.json");
                startActivity(i);
            }
        });
        India.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "India.json");
                startActivity(i);
            }
        });
        Italy.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "Italy.json");
                startActivity(i);
            }
        });
        Mexico.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "Mexico.json");
                startActivity(i);
            }
        });
        Pakistan.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "Pakistan.json");
                startActivity(i);
            }
        });
        Peru.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "Peru.json");
                startActivity(i);
            }
        });
        Poland.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "Poland.json");
                startActivity(i);
            }
        });
        Slovak.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // The field is named Slovak but the asset and the resulting title are "Slovakia".
                i.putExtra("filepath", "Slovakia.json");
                startActivity(i);
            }
        });
        Spain.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "Spain.json");
                startActivity(i);
            }
        });
        UK.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // The title is shown as "UnitedKingdom", with no space, because the title comes
                // straight from the file name.
                i.putExtra("filepath", "UnitedKingdom.json");
                startActivity(i);
            }
        });
        USA.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "UnitedStates.json");
                startActivity(i);
            }
        });
        Australia.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Lowercase like "brazil.json", so this screen's title starts with a lowercase
                // letter: "australia".
                i.putExtra("filepath", "australia.json");
                startActivity(i);
            }
        });
        Netherlands.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "Netherlands.json");
                startActivity(i);
            }
        });
        NewZealand.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "NewZealand.json");
                startActivity(i);
            }
        });
        Norway.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "Norway.json");
                startActivity(i);
            }
        });
        Portugal.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "Portugal.json");
                startActivity(i);
            }
        });
        PuertoRico.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "PuertoRico.json");
                startActivity(i);
            }
        });
        Russia.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "Russia.json");
                startActivity(i);
            }
        });
        Slovenia.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                i.putExtra("filepath", "Slovenia.json");
                startActivity(i);
            }
        });

        // The native ad slots are requested here with no purchase check, unlike initBannerAd,
        // which checks PurchaseAdsChecker before loading.
        initNativeAd1();
        initNativeAd2();
        initNativeAd3();
        initNativeAd4();
        initNativeAd5();
        initNativeAd6();
        initNativeAd7();

        initBannerAd();
    }

    private void initNativeAd1() {
        View view = findViewById(R.id.nativeLayout1);
        // All seven included slots share the id fl_adplaceholder. Searching inside the slot view,
        // rather than the whole activity, picks the placeholder belonging to this slot.
        FrameLayout frameLayout = view.findViewById(R.id.fl_adplaceholder);

        // Reached through Companion because the helper is a Kotlin companion-object function
        // called from Java.
        StreetViewNativeAds.Companion.StreetViewAdmobNativeSecond(this, frameLayout);
    }

    private void initNativeAd2() {
        View view = findViewById(R.id.nativeLayout2);
        FrameLayout frameLayout = view.findViewById(R.id.fl_adplaceholder);

        StreetViewNativeAds.Companion.StreetViewAdmobNativeSecond(this, frameLayout);
    }

    private void initNativeAd3() {
        View view = findViewById(R.id.nativeLayout3);
        FrameLayout frameLayout = view.findViewById(R.id.fl_adplaceholder);

        StreetViewNativeAds.Companion.StreetViewAdmobNativeSecond(this, frameLayout);
    }

    private void initNativeAd4() {
        View view = findViewById(R.id.nativeLayout4);
        FrameLayout frameLayout = view.findViewById(R.id.fl_adplaceholder);

        StreetViewNativeAds.Companion.StreetViewAdmobNativeSecond(this, frameLayout);
    }

    private void initNativeAd5() {
        View view = findViewById(R.id.nativeLayout5);
        FrameLayout frameLayout = view.findViewById(R.id.fl_adplaceholder);

        StreetViewNativeAds.Companion.StreetViewAdmobNativeSecond(this, frameLayout);
    }

    private void initNativeAd6() {
        View view = findViewById(R.id.nativeLayout6);
        FrameLayout frameLayout = view.findViewById(R.id.fl_adplaceholder);

        StreetViewNativeAds.Companion.StreetViewAdmobNativeSecond(this, frameLayout);
    }

    /**
     * The last slot. Each slot needs its own include in the layout, its own helper like this one
     * and a call in onCreate.
     */
    private void initNativeAd7() {
        View view = findViewById(R.id.nativeLayout7);
        FrameLayout frameLayout = view.findViewById(R.id.fl_adplaceholder);

        StreetViewNativeAds.Companion.StreetViewAdmobNativeSecond(this, frameLayout);
    }


    private void initBannerAd() {
        // When ads are off, the else branch hides the bannerId layout instead. GONE takes no space
        // in the layout, so the area collapses rather than staying blank.
        if (new PurchaseAdsChecker(this).shouldShowAds()) {
            LinearLayout admobContainer = (LinearLayout) findViewById(R.id.adContainer);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            // The ad unit id comes from AdManager, so ArabEmiratesActivity uses the same banner
            // unit.
            adView.setAdUnitId(AdManager.banner_admob_inApp);
            AdManager.loadStreetViewBannerForMainMediation(admobContainer, adView, this);
        } else {
            LinearLayout layout = findViewById(R.id.bannerId);
            layout.setVisibility(View.GONE);
        }
    }


}
