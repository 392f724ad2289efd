/*
 * Gson-mapped category entry of a venue search result, with its id and icon exposed through
 * read-only getters.
 */
package places.model.search;

import com.google.gson.annotations.SerializedName;

/**
 * One element of a venue's "categories".
 */
public class VenueCategory {

    @SerializedName("id")
    private String id;
    @SerializedName("icon")
    private CategoryIcon icon;

    public CategoryIcon getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }
}
