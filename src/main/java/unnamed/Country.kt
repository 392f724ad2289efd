package unnamed

import java.io.Serializable

/**
 * One country of the explorer, made from the country API's record; the detail screen gets it as
 * the "country" extra.
 */
class Country(
    @JvmField val name: String?,
    val flag: String?,
    val capital: String?,
    val population: Long?,
    val officialName: String?,
    val alpha2Code: String?,
    val alpha3Code: String?,
    val cioc: String?,
    val numericCode: String?,
    val callingCode: String?,
    val region: String?,
    val subregion: String?,
    val area: Double?,
    val currencies: Map<String, Any?>?,
    val languages: Map<String, Any?>?,
    val borders: List<Any?>?,
    val latLng: List<Any?>?,
    val nativeNames: Map<String, Any?>?,
    val timezones: List<Any?>?,
    val tld: List<String>?,
    val regionalBlocs: List<Any?>?,
) : Serializable
