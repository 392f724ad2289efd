/*
 * Shows a searchable grid of countries and opens a detail screen for the one tapped. onCreate
 * builds the adapter, wires the search box and observes the view model's country list, and it
 * starts a network request only when the view model holds no countries. CountryFetchCallback turns
 * the response into Country objects and gives them to the view model. The view model's change then
 * reaches CountryListUpdater, which stores fullCountryList and fills the adapter, and typing
 * filters that stored list. Back presses follow a six-step cycle kept in BackPressCounter, which
 * shows an interstitial on two of the steps.
 */
package com.fenberia.voice.navigation.traffic.status.model;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenberia.voice.navigation.traffic.status.R;
import com.fenberia.voice.navigation.traffic.status.activities.countryexplore.ArabEmiratesActivity;
import com.fenberia.voice.navigation.traffic.status.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import adapter.CountryAdapter;
import ads.BannerAdLoader;
import ads.InterstitialAdLoader;
import databinding.ActivityCountryExploreBinding;
import helpers.BackPressCounter;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import network.ApiClient;
import tc.BillingHelper;
import unnamed.Country;
import viewmodel.CountryExploreViewModel;

public final class CountryExplore extends AppCompatActivity {
    /**
     * Resolved on the first getValue using the activity's store, its default factory and its
     * default extras, since no extras producer is given. Every later call returns the same
     * instance while the store holds it.
     */
    private final Lazy countryExploreViewModelDelegate
            = new ViewModelLazy<CountryExploreViewModel>(
                    Reflection.getOrCreateKotlinClass(CountryExploreViewModel.class),
                    new ActivityViewModelStoreProvider(this),
                    new ActivityFactoryProvider(this),
                    new ActivityCreationExtrasProvider(
                            null,
                            this
                    )
    );

    /**
     * Package-visible because CountryFetchCallback updates these views directly. It is assigned in
     * onCreate before any request is enqueued.
     */
    ActivityCountryExploreBinding binding;
    /**
     * This is the unfiltered list that searches run against. It starts empty, so a search typed
     * before data arrives matches nothing and shows the not-found text.
     */
    List<Country> fullCountryList = CollectionsKt.emptyList();
    CountryAdapter countryAdapter;
    private String apiKey;

    final CountryExploreViewModel getCountryExploreViewModel() {
        return (CountryExploreViewModel) countryExploreViewModelDelegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.INSTANCE.setStatusBarColor(this, R.color.purple, false);

        binding = ActivityCountryExploreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        findViewById(R.id.scroll_country_grid).setVisibility(View.GONE);

        BannerAdLoader.INSTANCE.streetViewBannerAD(binding.bannerId.shimmerIncluded, this);

        binding.progressCountry.playAnimation();
        binding.imageBack.setOnClickListener(v -> onBackPressed());

        AppUtils.INSTANCE.handleError(this, new Function0<RecyclerView>() {

            @Override
            public final RecyclerView invoke() {

                // The adapter starts with no items and a click handler that routes taps to
                // navigateToCountryActivity. The grid uses three columns.
                countryAdapter = new CountryAdapter(CollectionsKt.emptyList(), new CountryClickHandler(CountryExplore.this));

                RecyclerView recCountry = binding.recCountry;
                recCountry.setLayoutManager(new GridLayoutManager(CountryExplore.this, 3));
                recCountry.setAdapter(countryAdapter);
                return recCountry;
            }

        });
        // Every text change re-filters, including clearing the field. An empty query matches every
        // country, because an empty string is contained in any name.
        binding.etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterCountries(String.valueOf(s));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        // This is registered after the adapter exists, because the observer writes to
        // countryAdapter.
        AppUtils.INSTANCE.handleError(this, new Function0<Unit>() {

            @Override
            public Unit invoke() {
                observeCountries();
                return Unit.INSTANCE;
            }

            public final void observeCountries() {
                // distinctUntilChanged drops a value equal to the previous one, so posting the
                // same list again does not rebuild the adapter. Because the observer is tied to
                // this activity's lifecycle, it receives updates only while the screen is started.
                Transformations.distinctUntilChanged(getCountryExploreViewModel().getCountries())
                        .observe(CountryExplore.this, new FunctionObserver<List<Country>>(new CountryListUpdater(CountryExplore.this)));
            }

        });
        // The view model lives in the activity's ViewModelStore and can outlive this activity
        // instance. When it already holds countries, the loader is hidden, no request is sent, and
        // the observer above delivers the stored list.
        if (getCountryExploreViewModel().hasCountries()) {
            Log.d("checkkkkkk", "onCreate: list already fetched");
            binding.progressCountry.setVisibility(View.GONE);
        } else {
            Log.d("checkkkkkk", "onCreate: list not fetched");
            fetchCountryData();
        }
    }

    @Override
    public void onDestroy() {
        getCountryExploreViewModel().getCountries().removeObservers(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        handleBackPressLogic();
    }

    private final void fetchCountryData() {
        AppUtils.INSTANCE.handleError(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                requestCountries();
                return Unit.INSTANCE;
            }

            public final void requestCountries() {
                // The base URL can be overridden through the countryapi.url system property. The
                // key is appended as the apikey query parameter.
                String baseURL = System.getProperty("countryapi.url", "https://countryapi.io/api/all");
                StringBuilder urlBuilder = new StringBuilder(baseURL).append("?apikey=");

                // Rotates through the available API keys on each fetch
                if (AppUtils.INSTANCE.getAPICOUNTER() == 0) {
                    // The key follows the shared counter in AppUtils. At 0 it uses key 3 and moves
                    // to 1, at 1 it uses key 2 and moves to 2, and at 2 it uses key 1 and resets
                    // to 0, so successive fetches use keys 3, 2, 1, 3.
                    Log.i("checkCountAndKey", "CountryExplore: count: " + AppUtils.INSTANCE.getAPICOUNTER());
                    apiKey = getString(R.string.apikey_countries_3);
                    AppUtils.INSTANCE.setAPICOUNTER(AppUtils.INSTANCE.getAPICOUNTER() + 1);
                } else if (AppUtils.INSTANCE.getAPICOUNTER() == 1) {
                    Log.i("checkCountAndKey", "CountryExplore: count: " + AppUtils.INSTANCE.getAPICOUNTER());
                    apiKey = getString(R.string.apikey_countries_2);
                    AppUtils.INSTANCE.setAPICOUNTER(AppUtils.INSTANCE.getAPICOUNTER() + 1);
                } else if (AppUtils.INSTANCE.getAPICOUNTER() == 2) {
                    Log.i("checkCountAndKey", "CountryExplore: count: " + AppUtils.INSTANCE.getAPICOUNTER());
                    apiKey = getString(R.string.apikey_countries_1);
                    AppUtils.INSTANCE.setAPICOUNTER(0);
                } else {
                    // Any other counter value uses key 3 and leaves the counter unchanged.
                    apiKey = getString(R.string.apikey_countries_3);
                }

                String finalApiUrl = urlBuilder.append(apiKey).toString();

                // The request runs asynchronously. Its result arrives in CountryFetchCallback,
                // which updates this screen's views and view model.
                ApiClient.INSTANCE.getCountryService().getAllCountries(finalApiUrl).enqueue(new CountryFetchCallback(CountryExplore.this));
            }

        });
    }

    private void filterCountries(final String query) {
        AppUtils.INSTANCE.handleError(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showMatches();
                return Unit.INSTANCE;
            }

            public final void showMatches() {
                List<Country> filtered = new ArrayList<>();
                for (Country country : fullCountryList) {
                    // This is a case-insensitive substring match on the name. For example, query
                    // "ara" keeps Nicaragua, and so does "ARA".
                    if (StringsKt.contains(country.name, query, true)) {
                        filtered.add(country);
                    }
                }
                // The loader is hidden in both branches, and only the not-found text depends on
                // whether anything matched.
                if (filtered.isEmpty()) {
                    binding.textNotFound.setVisibility(View.VISIBLE);
                    binding.progressCountry.setVisibility(View.GONE);

                } else {
                    binding.textNotFound.setVisibility(View.GONE);
                    binding.progressCountry.setVisibility(View.GONE);
                }

                // Only the adapter gets the filtered list. fullCountryList stays whole, so later
                // queries still search every country.
                countryAdapter.updateList(filtered);
            }

        });
    }

    /**
     * putExtra with a Country compiles only if Country is Parcelable or Serializable. The value is
     * stored under the key "country".
     */
    void navigateToCountryActivity(final Country country) {
        Intent intent = new Intent(this, ArabEmiratesActivity.class);
        intent.putExtra("country", country);
        startActivity(intent);
        // Finishing removes this screen, so leaving the detail screen does not come back here.
        finish();
    }

    /**
     * Each press reads and advances the counter in BackPressCounter. At 0 and 4 it loads an
     * interstitial with a callback that finishes the screen, at 1 to 3 it finishes at once, and at
     * 5 it finishes and resets the counter to 0, so the cycle repeats every six presses.
     */
    private void handleBackPressLogic() {
        BackPressCounter backPressCounter = BackPressCounter.INSTANCE;

        if (backPressCounter.getBackPressClickCounter() == 0) {
            InterstitialAdLoader.INSTANCE.loadAndShowInterstitial(this, new BillingHelper(this).shouldShowAds(), true, ContextCompat.getString(this, R.string.admob_interstitial_id), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    finishScreen();
                    return Unit.INSTANCE;
                }

                public final void finishScreen() {
                    CountryExplore.this.finish();
                }

            });
            // The counter moves on as soon as the ad is requested, and finishing is left to the ad
            // callback.
            backPressCounter.setBackPressClickCounter(backPressCounter.getBackPressClickCounter() + 1);
        } else if (backPressCounter.getBackPressClickCounter() == 1) {
            backPressCounter.setBackPressClickCounter(backPressCounter.getBackPressClickCounter() + 1);
            finish();
        } else if (backPressCounter.getBackPressClickCounter() == 2) {
            backPressCounter.setBackPressClickCounter(backPressCounter.getBackPressClickCounter() + 1);
            finish();
        } else if (backPressCounter.getBackPressClickCounter() == 3) {
            backPressCounter.setBackPressClickCounter(backPressCounter.getBackPressClickCounter() + 1);
            finish();
        } else if (backPressCounter.getBackPressClickCounter() == 4) {
            InterstitialAdLoader.INSTANCE.loadAndShowInterstitial(this, new BillingHelper(this).shouldShowAds(), true, ContextCompat.getString(this, R.string.admob_interstitial_id), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    finishScreen();
                    return Unit.INSTANCE;
                }

                public final void finishScreen() {
                    CountryExplore.this.finish();
                }

            });
            backPressCounter.setBackPressClickCounter(backPressCounter.getBackPressClickCounter() + 1);
        } else if (backPressCounter.getBackPressClickCounter() == 5) {
            // The last step resets the counter, so the next press shows the interstitial again.
            finish();
            backPressCounter.setBackPressClickCounter(0);
        }
    }

}
