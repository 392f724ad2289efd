/*
 * Acts as the observer for the country list. It stores the list as the screen's full search set
 * and shows it in the adapter, which replaces any filtered view. It relies on countryAdapter
 * having been created before the first update.
 */
package com.fenberia.voice.navigation.traffic.status.model;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import unnamed.Country;

public final class CountryListUpdater extends Lambda<Unit> implements Function1<List<Country>, Unit> {

    public final CountryExplore countryExplore;

    @Override
    public final Unit invoke(List<Country> countries) {
        countryExplore.fullCountryList = countries;
        countryExplore.countryAdapter.updateList(countries);
        return Unit.INSTANCE;
    }

    public CountryListUpdater(final CountryExplore countryExplore) {
        super(1);
        this.countryExplore = countryExplore;
    }

}
