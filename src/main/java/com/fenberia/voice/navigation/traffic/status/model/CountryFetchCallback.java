/*
 * Handles the result of the country request for CountryExplore. For a successful response with a
 * body, each CountryDto is converted to a Country, the search box is shown and the list is passed
 * to the view model, whose observer fills the grid. A non-success response or a network failure
 * hides the loader, shows the not-found text and only logs details.
 */
package com.fenberia.voice.navigation.traffic.status.model;

import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.CountryDto;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.Country;

public final class CountryFetchCallback implements Callback<Map<String, CountryDto>> {

    private final CountryExplore countryExplore;
    public CountryFetchCallback(CountryExplore countryExplore) {
        this.countryExplore = countryExplore;
    }
    @Override
    public void onResponse(Call<Map<String, CountryDto>> call, Response<Map<String, CountryDto>> response) {
        if (response.isSuccessful()) {
            Log.i("checkCountAndKey", "isSuccessful: " + response.isSuccessful());
            // The loader is hidden for every successful response, even when the body turns out to
            // be null.
            countryExplore.binding.progressCountry.setVisibility(View.GONE);
            Map<String, CountryDto> countryMap = response.body();
            // A null body leaves the search box hidden and the view model unchanged.
            if (countryMap != null) {
                Log.i("checkvalues", "Response: " + countryMap.entrySet());
                // Only the map's values are used. Its keys are dropped, and the list order follows
                // the map's iteration order.
                Iterable<CountryDto> dtos = countryMap.values();
                // collectionSizeOrDefault returns the real size here because the values form a
                // Collection, so the list is sized once.
                List<Country> countries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dtos, 10));
                for (CountryDto dto : dtos) {
                    Object currencies;
                    Object languages;
                    Object borders;
                    Object latLng;
                    Object nativeNames;
                    Object timezones;
                    Object topLevelDomain;
                    Object regionalBlocs;
                    // area arrives as text and becomes null when it is not a number: "83600" gives
                    // 83600.0 and "n/a" gives null. Each loosely typed field is kept only when it
                    // has the expected Map or List shape, and is null otherwise.
                    Country country = new Country(dto.getName(), dto.getFlag().getMedium(), dto.getCapital(), dto.getPopulation(),
                            dto.getOfficialName(), dto.getAlpha2Code(), dto.getAlpha3Code(), dto.getCioc(),
                            dto.getNumericCode(), dto.getCallingCode(), dto.getRegion(), dto.getSubregion(),
                            StringsKt.toDoubleOrNull(dto.getArea()),
                            (currencies = dto.getCurrencies()) instanceof Map ? (Map) currencies : null,
                            (languages = dto.getLanguages()) instanceof Map ? (Map) languages : null,
                            (borders = dto.getBorders()) instanceof List ? (List) borders : null,
                            (latLng = dto.getLatLng()) instanceof List ? (List) latLng : null,
                            (nativeNames = dto.getNativeNames()) instanceof Map ? (Map) nativeNames : null,
                            (timezones = dto.getTimezones()) instanceof List ? (List) timezones : null,
                            (topLevelDomain = dto.getTopLevelDomain()) instanceof List ? (List) topLevelDomain : null,
                            (regionalBlocs = dto.getRegionalBlocs()) instanceof List ? (List) regionalBlocs : null);
                    countries.add(country);
                }
                // The search box becomes visible only here, after a list has been built.
                countryExplore.binding.etSearch.setVisibility(View.VISIBLE);
                // Sending the list through the view model, not straight to the adapter, lets
                // CountryListUpdater set fullCountryList. It also keeps the list when the view
                // model outlives the activity.
                countryExplore.getCountryExploreViewModel().updateCountryList(countries);
            }
        } else {
            // For a non-success response the progress indicator gives way to the not-found text,
            // and the search box stays hidden.
            countryExplore.binding.progressCountry.setVisibility(View.GONE);
            countryExplore.binding.textNotFound.setVisibility(View.VISIBLE);
            Log.i("checkvalues", "Response Code: " + response.code());
            ResponseBody errorBody = response.errorBody();
            try {
                // errorBody().string() reads the whole error body, and an IOException while
                // reading is rethrown unchecked.
                Log.i("checkvalues", "Response Error Body: " + (errorBody != null ? errorBody.string() : null));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
    @Override
    public void onFailure(Call<Map<String, CountryDto>> call, Throwable t) {
        // A network failure ends the loader with the not-found text. No retry is made.
        countryExplore.binding.progressCountry.setVisibility(View.GONE);
        countryExplore.binding.textNotFound.setVisibility(View.VISIBLE);
        Log.i("checkvalues", "onFailure: " + t.getMessage());
        Log.i("checkCountAndKey","onFailure: " + t.getMessage());
    }
}
