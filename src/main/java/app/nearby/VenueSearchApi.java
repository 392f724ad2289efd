package app.nearby;

import places.model.search.ApiEnvelope;

import h.b0.f_2;
import h.b0.t;
import h.d_2;

public interface VenueSearchApi {
    /**
     * Arguments bind by position, not by name: the parameter called radius carries categoryId, and
     * limit2 carries radius.
     */
    @f_2("venues/search")
    d_2<ApiEnvelope> getNearPeak(@t("categoryId") String radius, @t("ll") String latlng, @t("client_id") String client_id, @t("client_secret") String client_secret, @t("v") String v, @t("limit") String limit, @t("radius") String limit2);
}
