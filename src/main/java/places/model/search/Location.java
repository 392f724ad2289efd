/*
 * Gson fills lat, lng and formattedAddress from a venue's location object, and the getters only
 * read them.
 */
package places.model.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Contents of a venue's "location".
 */
public class Location {

    /**
     * lat and lng stay 0.0 when their keys are absent, which looks the same as a real zero
     * coordinate.
     */
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    /**
     * Stays null when "formattedAddress" is absent.
     */
    @SerializedName("formattedAddress")
    private List<String> formattedAddress = null;

    public List<String> getFormattedAddress() {
        return formattedAddress;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
