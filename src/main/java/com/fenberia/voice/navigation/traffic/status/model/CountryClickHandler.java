/*
 * Turns a country tap into navigation. The adapter calls invoke with the tapped Country, which
 * goes to the screen's navigateToCountryActivity, and Unit is returned to fit the one-argument
 * Kotlin function type.
 */
package com.fenberia.voice.navigation.traffic.status.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import unnamed.Country;

public final class CountryClickHandler extends Lambda<Unit> implements Function1<Country, Unit> {

    public final CountryExplore countryExplore;

    @Override
    public final Unit invoke(Country country) {
        countryExplore.navigateToCountryActivity(country);
        return Unit.INSTANCE;
    }

    public CountryClickHandler(final CountryExplore countryExplore) {
        super(1);
        this.countryExplore = countryExplore;
    }

}
