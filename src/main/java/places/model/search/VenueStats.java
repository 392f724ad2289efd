/*
 * Gson target for a venue's stats block: tip, user, check-in and visit counts, each 0 when its key
 * is absent.
 */
package places.model.search;

import com.google.gson.annotations.SerializedName;

public class VenueStats {

    /**
     * All four counts are ints, so Gson rejects a JSON value above 2,147,483,647 rather than
     * wrapping it.
     */
    @SerializedName("tipCount")
    private int tipCount;
    @SerializedName("usersCount")
    private int usersCount;
    @SerializedName("checkinsCount")
    private int checkinsCount;
    @SerializedName("visitsCount")
    private int visitsCount;

    public int getCheckinsCount() {
        return checkinsCount;
    }

    public int getTipCount() {
        return tipCount;
    }

    public int getUsersCount() {
        return usersCount;
    }

    public int getVisitsCount() {
        return visitsCount;
    }

    public void setCheckinsCount(int checkinsCount) {
        this.checkinsCount = checkinsCount;
    }

    public void setTipCount(int tipCount) {
        this.tipCount = tipCount;
    }

    public void setUsersCount(int usersCount) {
        this.usersCount = usersCount;
    }

    public void setVisitsCount(int visitsCount) {
        this.visitsCount = visitsCount;
    }
}
