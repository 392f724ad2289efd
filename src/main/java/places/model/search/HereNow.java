/*
 * Gson target for a venue's hereNow block: a summary string, a count and a list of groups.
 */
package places.model.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HereNow {

    @SerializedName("summary")
    private String summary;
    @SerializedName("count")
    private int count;
    /**
     * Untyped, so Gson builds maps, lists, strings or doubles per element; the null initializer
     * stays when the key is absent.
     */
    @SerializedName("groups")
    private List<Object> groups = null;


    public int getCount() {
        return count;
    }

    public List<Object> getGroups() {
        return groups;
    }

    public String getSummary() {
        return summary;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGroups(List<Object> groups) {
        this.groups = groups;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
