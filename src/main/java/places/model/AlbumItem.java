package places.model;

/**
 * One country card: its name and the drawable resource id of its picture.
 */
public class AlbumItem {
    private String name;
    private int thumbnail;

    public AlbumItem(String name, int thumbnail) {
        this.name = name;
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public int getThumbnail() {
        return thumbnail;
    }
}
