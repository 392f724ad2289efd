package network

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** GeoNames place search, relative to the base URL that RetrofitClient gives. */
interface GeoNameApi {
    @GET("searchJSON")
    fun getGeoResults(
        @Query("q") query: String,
        @Query("maxRows") maxRows: String,
        @Query("username") username: String
    ): Call<GeoNamesResponse>
}
