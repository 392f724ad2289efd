/*
 * Top level of a search reply as read by Gson: the meta block with its status code and request id,
 * and the response block holding the venues.
 */
package places.model.search;

import com.google.gson.annotations.SerializedName;

public class ApiEnvelope {

    @SerializedName("meta")
    private Meta meta;
    @SerializedName("response")
    private VenuesResult response;


    public Meta getMeta() {
        return meta;
    }

    public VenuesResult getResponse() {
        return response;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setResponse(VenuesResult response) {
        this.response = response;
    }
}
