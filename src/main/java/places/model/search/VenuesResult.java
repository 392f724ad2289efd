/*
 * Gson target for a reply's response block: the venue list and the confident flag.
 */
package places.model.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VenuesResult {

    /**
     * Stays null, not empty, when the venues key is missing, so check before calling size().
     */
    @SerializedName("venues")
    private List<Venue> venues = null;
    @SerializedName("confident")
    private boolean confident;


    public List<Venue> getVenues() {
        return venues;
    }

    public boolean isConfident() {
        return confident;
    }

    public void setConfident(boolean confident) {
        this.confident = confident;
    }

    public void setVenues(List<Venue> venues) {
        this.venues = venues;
    }
}
