/*
 * Gson target for a venue's beenHere block, binding four JSON keys to fields of the same names.
 */
package places.model.search;

import com.google.gson.annotations.SerializedName;

public class BeenHere {

    @SerializedName("count")
    private int count;
    /**
     * A 32-bit int, so Gson rejects a JSON number outside the int range instead of truncating it.
     */
    @SerializedName("lastCheckinExpiredAt")
    private int lastCheckinExpiredAt;
    /**
     * Stays false when the key is absent, the Java default for boolean.
     */
    @SerializedName("marked")
    private boolean marked;
    @SerializedName("unconfirmedCount")
    private int unconfirmedCount;

    public int getCount() {
        return count;
    }

    public int getLastCheckinExpiredAt() {
        return lastCheckinExpiredAt;
    }

    public int getUnconfirmedCount() {
        return unconfirmedCount;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLastCheckinExpiredAt(int lastCheckinExpiredAt) {
        this.lastCheckinExpiredAt = lastCheckinExpiredAt;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public void setUnconfirmedCount(int unconfirmedCount) {
        this.unconfirmedCount = unconfirmedCount;
    }
}
