package places.model.search;

import com.google.gson.annotations.SerializedName;

/**
 * A category's "icon": the image address is the prefix, a size such as 64, and ".png".
 */
public class CategoryIcon {

    @SerializedName("prefix")
    private String prefix;

    public String getPrefix() {
        return prefix;
    }
}
