/*
 * Shows a consent screen whose Next button works only while the checkbox is ticked. On a ticked
 * click it records a first-run flag and picks one of four tokens from AdManager based on
 * AdManager's shared counter. It stores that token in the package-named preferences under
 * MAPBOX_APP_KEY, then advances the counter and writes it to Firebase. Finally it opens
 * MainActivity and finishes; back closes the whole task.
 */
package com.fenberia.voice.navigation.traffic.status;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import rc.CategoryState;
import app.view.ids.ViewIds;
import ads.AdManager;

import java.util.ArrayList;

import kotlin.random.Random;

public final class PrivacyPolicyStreetViewActivity extends AppCompatActivity {
    /**
     * Token pool for the random fallback, filled in order by fillMyList during onCreate, before
     * the button can be pressed.
     */
    private ArrayList<String> listOfKeys = new ArrayList<>();
    private SharedPreferences sharedARNavigationFMPreferences;

    @Override
    public void onBackPressed() {
        // finishAffinity also closes every activity below this one in the same task, so back
        // leaves the app instead of revealing an earlier screen.
        finish();
        finishAffinity();
    }

    private final void fillMyList() {
        this.listOfKeys.add(AdManager.access_token_1);
        this.listOfKeys.add(AdManager.access_token_2);
        this.listOfKeys.add(AdManager.access_token_3);
        this.listOfKeys.add(AdManager.access_token_4);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy_screen);
        // Filled before the click listener exists, so the fallback never draws from an empty list,
        // where nextInt(0) would throw.
        this.fillMyList();
        ((Button) this.findViewById(ViewIds.next_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CheckBox check = (CheckBox) PrivacyPolicyStreetViewActivity.this.findViewById(ViewIds.check);
                if (check.isChecked()) {
                    PrivacyPolicyStreetViewActivity.this.saveValue();
                    // The token is read before updateCounterVarFromFirebase advances the counter,
                    // so it matches the old value: a counter of 2 stores access_token_2 and then
                    // becomes 3.
                    String accessToken = PrivacyPolicyStreetViewActivity.this.getKeyFromCounterCheck();
                    PrivacyPolicyStreetViewActivity.this.sharedARNavigationFMPreferences = PrivacyPolicyStreetViewActivity.this
                            .getSharedPreferences(PrivacyPolicyStreetViewActivity.this.getPackageName(), MODE_PRIVATE);
                    PrivacyPolicyStreetViewActivity.this.sharedARNavigationFMPreferences.edit().putString("MAPBOX_APP_KEY", accessToken).apply();
                    PrivacyPolicyStreetViewActivity.this.updateCounterVarFromFirebase();
                    Intent intent = new Intent(PrivacyPolicyStreetViewActivity.this, MainActivity.class);
                    PrivacyPolicyStreetViewActivity.this.startActivity(intent);
                    PrivacyPolicyStreetViewActivity.this.finish();
                } else {
                    Toast.makeText(PrivacyPolicyStreetViewActivity.this, "Please Check Next Button", Toast.LENGTH_SHORT)
                            .show();
                }

            }
        });
    }

    // picks the token for the current counter, or a random one when the counter is out of range
    private final String getKeyFromCounterCheck() {
        double currentCounter = AdManager.current_counter;
        String accessToken;
        if (currentCounter == 1.0D) {
            accessToken = AdManager.access_token_1;
        } else if (currentCounter == 2.0D) {
            accessToken = AdManager.access_token_2;
        } else if (currentCounter == 3.0D) {
            accessToken = AdManager.access_token_3;
        } else if (currentCounter == 4.0D) {
            accessToken = AdManager.access_token_4;
        } else {
            // Any value other than exactly 1.0 to 4.0, such as 0.0 or 2.5, draws an index from 0
            // to 3 uniformly.
            accessToken = this.listOfKeys.get(Random.Default.nextInt(this.listOfKeys.size()));
        }

        return accessToken;
    }

    public final void saveValue() {
        // This flag goes to a separate preferences file named by CategoryState.isFirstPerference,
        // not to the package-named file that holds the token.
        SharedPreferences.Editor editor = this.getSharedPreferences(CategoryState.isFirstPerference, MODE_PRIVATE).edit();
        editor.putBoolean("first", true);
        editor.apply();
    }

    // advances the shared counter (1..4, wrapping) and writes it back once per fetched snapshot
    public final void updateCounterVarFromFirebase() {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("StreetViewAdsID");
        // Only 4 wraps, so 3 becomes 4, 4 becomes 1, and 0 becomes 1. Clearing the flag means a
        // second click before the next snapshot leaves the counter alone.
        if (AdManager.haveGotSnapshot) {
            if (AdManager.current_counter == 4.0D) {
                AdManager.current_counter = 1.0D;
            } else {
                AdManager.current_counter += 1.0D;
            }

            AdManager.haveGotSnapshot = false;
            // The write goes to StreetViewAdsID/ADS_IDS/current_counter and is not awaited;
            // navigation continues at once.
            databaseReference.child("ADS_IDS").child("current_counter").setValue(AdManager.current_counter);
        }

    }
}
