/*
 * Shows one place's image in a KenBurnsView, plus a button that opens YouTubeActivity. setData
 * reads the "imgeUrl" and "videoUrl" extras and loads the image with Glide. The video button
 * passes videoUrl on unchanged as "videoUrl", which YouTubeActivity cues as a video id. iniView
 * must run before setData and before the listeners are wired, since both use the views it finds.
 */
package com.fenberia.voice.navigation.traffic.status.StreetViewVist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;
import ads.PurchaseAdsChecker;

import com.bumptech.glide.Glide;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fenberia.voice.navigation.traffic.status.R;

public class StreetViewDetailActivity extends AppCompatActivity {

    public ImageView imgBack;
    public String imgeUrl;
    public KenBurnsView streetIv;

    public Button videoBtn;
    public String videoUrl;
    public Boolean backPressAd = false;

    private void iniView() {
        imgBack = (ImageView) findViewById(R.id.imgBack);
        videoBtn = (Button) findViewById(R.id.videoBtn);
        streetIv = (KenBurnsView) findViewById(R.id.streetIv);

    }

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
     * A failure thrown synchronously by the Glide call is shown as a short toast with its message
     * instead of crashing the screen.
     */
    private void setData() {
        imgeUrl = getIntent().getStringExtra("imgeUrl");
        videoUrl = getIntent().getStringExtra("videoUrl");
        try {
            // Load the place image into the view
            Glide.with(this).load(imgeUrl).into(streetIv);
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Unlike the other screens, back here takes the default path and simply finishes the activity.
     */
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint({"MissingPermission"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_street_view_map);
        initBannerAd();
        iniView();
        setData();
        imgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                StreetViewDetailActivity.this.onBackPressed();
            }
        });
        videoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Reads the field at tap time, so it sends whatever setData stored, which is null
                // if the extra was absent.
                Intent intent = new Intent(StreetViewDetailActivity.this,YouTubeActivity.class);
                intent.putExtra("videoUrl",videoUrl);
                startActivity(intent);
            }
        });

    }
}
