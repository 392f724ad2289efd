package network

import android.content.Context
import androidx.core.content.ContextCompat
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The GeoNames client; its base URL is the setting geonames.base.url. */
object RetrofitClient {
    private var retrofit: Retrofit? = null

    fun getInstance(context: Context): Retrofit? {
        val baseUrl = System.getProperty("geonames.base.url", "http://api.geonames.org/")
        if (retrofit?.baseUrl()?.toString() != baseUrl) {
            retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                // answers on the main thread, as Retrofit does on a device, also where the host is a plain JVM
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit
    }
}
