package network

import android.os.Handler
import android.os.Looper
import common.CountryDto
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

/** The country API client; each request names its whole URL. */
object ApiClient {
    val countryService: CountryService by lazy {
        Retrofit.Builder()
            .baseUrl("https://countryapi.io/")
            // answers come on the main thread, as Retrofit does on Android, on every host
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(CountryService::class.java)
    }
}

interface CountryService {
    @GET
    fun getAllCountries(@Url url: String): Call<Map<String, CountryDto>>
}
