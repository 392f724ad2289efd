/*
 * Holds one list entry: a category, a display name, a URL and a drive link, all set by the
 * constructor and changeable through setters.
 */
package places.model;

public class StreetPlace {

    private String Category;
    private String placeName;
    private String URL;
    private String driveLink;

    /**
     * PlacesAdapter shows placeName, loads driveLink as the row image and passes URL on as the
     * videoUrl extra.
     */
    public StreetPlace(String category, String placeName, String URL, String driveLink) {
        Category = category;
        this.placeName = placeName;
        this.URL = URL;
        this.driveLink = driveLink;
    }

    public String getCategory() {
        return Category;
    }

    public String getDriveLink() {
        return driveLink;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getURL() {
        return URL;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setDriveLink(String driveLink) {
        this.driveLink = driveLink;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
