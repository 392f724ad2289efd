package common

import com.google.gson.annotations.SerializedName

/** One record of countryapi.io's `api/all` answer, an object keyed by lower-case alpha-2 code. */
class CountryDto(
    val name: String? = null,
    val flag: CountryFlagDto? = null,
    val capital: String? = null,
    val population: Long? = null,
    @SerializedName("official_name") val officialName: String? = null,
    val alpha2Code: String? = null,
    val alpha3Code: String? = null,
    val cioc: String? = null,
    val numericCode: String? = null,
    val callingCode: String? = null,
    val region: String? = null,
    val subregion: String? = null,
    val area: String? = null,
    val currencies: Any? = null,
    val languages: Any? = null,
    val borders: Any? = null,
    val latLng: Any? = null,
    val nativeNames: Any? = null,
    val timezones: Any? = null,
    val topLevelDomain: Any? = null,
    val regionalBlocs: Any? = null,
)

/** The record's flag images; the grid shows the medium one. */
class CountryFlagDto(val medium: String? = null)
