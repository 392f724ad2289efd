/*
 * Gson target for one venue in a search reply. Scalar keys fill id, name, verified, hasPerk and
 * referralId, while nested objects parse into Contact, Location, VenueCategory, VenueStats,
 * BeenHere and HereNow. Every field is bound by @SerializedName, so renaming a Java field leaves
 * the JSON key it reads unchanged.
 */
package places.model.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Venue {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Contact declares no fields, so this is an empty object when the key is present and null when
     * it is not.
     */
    @SerializedName("contact")
    private Contact contact;
    @SerializedName("location")
    private Location location;
    /**
     * The null initializer survives when the key is missing, so check for null before iterating.
     */
    @SerializedName("categories")
    private List<VenueCategory> categories = null;
    /**
     * Both booleans in this class default to false if their keys are absent.
     */
    @SerializedName("verified")
    private boolean verified;
    @SerializedName("stats")
    private VenueStats stats;
    @SerializedName("beenHere")
    private BeenHere beenHere;
    @SerializedName("hereNow")
    private HereNow hereNow;
    /**
     * Untyped elements, so Gson yields maps, lists, strings or doubles depending on the JSON.
     */
    @SerializedName("venueChains")
    private List<Object> venueChains = null;
    @SerializedName("hasPerk")
    private boolean hasPerk;
    @SerializedName("referralId")
    private String referralId;

    public BeenHere getBeenHere() {
        return beenHere;
    }

    public List<VenueCategory> getCategories() {
        return categories;
    }

    public Contact getContact() {
        return contact;
    }

    public HereNow getHereNow() {
        return hereNow;
    }

    public String getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getReferralId() {
        return referralId;
    }

    public VenueStats getStats() {
        return stats;
    }

    public List<Object> getVenueChains() {
        return venueChains;
    }

    public boolean isHasPerk() {
        return hasPerk;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setBeenHere(BeenHere beenHere) {
        this.beenHere = beenHere;
    }

    public void setCategories(List<VenueCategory> categories) {
        this.categories = categories;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setHasPerk(boolean hasPerk) {
        this.hasPerk = hasPerk;
    }

    public void setHereNow(HereNow hereNow) {
        this.hereNow = hereNow;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReferralId(String referralId) {
        this.referralId = referralId;
    }

    public void setStats(VenueStats stats) {
        this.stats = stats;
    }

    public void setVenueChains(List<Object> venueChains) {
        this.venueChains = venueChains;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

}
