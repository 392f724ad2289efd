/*
 * Holds four price strings, each in a private MutableLiveData that is exposed only as read-only
 * LiveData. The post methods use postValue, so any thread may call them. Observers then receive
 * the value later on the main thread, and when several posts come quickly only the last one is
 * delivered.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The holiday subscriptions' prices (offer and original) as the store gives them; posted from the billing thread. */
class DashboardViewModel : ViewModel() {
    private val christmasOff = MutableLiveData<String>()
    private val christmasOriginal = MutableLiveData<String>()
    private val newYearOff = MutableLiveData<String>()
    private val newYearOriginal = MutableLiveData<String>()

    val subsChristmasOffPrice: LiveData<String> = christmasOff
    val subsChristmasOriginalPrice: LiveData<String> = christmasOriginal
    val subsNewYearOffPrice: LiveData<String> = newYearOff
    val subsNewYearOriginalPrice: LiveData<String> = newYearOriginal

    fun postSubsChristmasOffValue(price: String) = christmasOff.postValue(price)
    fun postSubsChristmasOriginalValue(price: String) = christmasOriginal.postValue(price)
    fun postSubsNewYearOffValue(price: String) = newYearOff.postValue(price)
    fun postSubsNewYearOriginalValue(price: String) = newYearOriginal.postValue(price)
}
