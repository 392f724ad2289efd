package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.Country

/** Holds the country list for the explorer, so that it is fetched once per view model. */
class CountryExploreViewModel : ViewModel() {
    private val countryList = MutableLiveData<List<Country>>()
    val countries: LiveData<List<Country>> get() = countryList

    fun hasCountries(): Boolean = !countryList.value.isNullOrEmpty()

    fun updateCountryList(list: List<Country>) {
        countryList.value = list
    }
}
