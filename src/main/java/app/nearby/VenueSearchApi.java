package app.nearby;

import places.model.search.ApiEnvelope;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VenueSearchApi {
    /**
     * Arguments bind by position, not by name: categoryId comes first and radius last.
     */
    @GET("venues/search")
    Call<ApiEnvelope> searchVenues(@Query("categoryId") String categoryId, @Query("ll") String latlng, @Query("client_id") String client_id, @Query("client_secret") String client_secret, @Query("v") String v, @Query("limit") String limit, @Query("radius") String radius);
}
