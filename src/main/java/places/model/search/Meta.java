/*
 * Gson target for a reply's meta block: a numeric status code and a request id string.
 */
package places.model.search;

import com.google.gson.annotations.SerializedName;

public class Meta {

    /**
     * An int, so a missing key reads as 0 rather than null.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("requestId")
    private String requestId;


    public int getCode() {
        return code;
    }

    public String getRequestId() {
        return requestId;
    }


    public void setCode(int code) {
        this.code = code;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

}
