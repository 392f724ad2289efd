package oc

import places.model.search.ApiEnvelope
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** Foursquare v2 venue search, relative to the base URL ".../v2/" (query names as app.nearby.VenueSearchApi sends them). */
interface NearByApi {
    @GET("venues/search")
    fun searchVenues(
        @Query("categoryId") categoryId: String,
        @Query("ll") location: String,
        @Query("client_id") clientId: String,
        @Query("client_secret") clientSecret: String,
        @Query("v") version: String,
        @Query("limit") venueLimit: String,
        @Query("radius") radius: String
    ): Call<ApiEnvelope>
}
