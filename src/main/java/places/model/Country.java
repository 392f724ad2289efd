/*
 * Holds one country's details as plain text fields with getters and setters and no other logic.
 * Nothing is parsed or checked, so numeric facts such as area and population stay strings, and
 * every field starts as null because there is no constructor.
 */
package places.model;

public class Country {
    /**
     * Capitalised field name; setName assigns it without this because the lower-case parameter
     * does not shadow it.
     */
    private String Name;
    private String alpha2Code;
    private String alpha3Code;
    /**
     * Held as text, so callers that need a number must parse it and handle null or non-numeric
     * values.
     */
    private String area;
    private String border;
    /**
     * A string keeps any leading plus sign or zeros that a numeric type would drop.
     */
    private String calling_Code;
    private String capital;
    private String currency;
    /**
     * Capitalised like Name; setImage assigns it directly for the same reason.
     */
    private String Image;
    private String language;
    private String largest_City;
    /**
     * Text, like area, so values of any size or format fit without overflow.
     */
    private String population;
    private String region;
    private String sub_Region;
    private String time_Zone;


    public String getAlpha2Code() {
        return alpha2Code;
    }

    public String getAlpha3Code() {
        return alpha3Code;
    }

    public String getArea() {
        return area;
    }

    public String getBorder() {
        return border;
    }

    public String getCalling_Code() {
        return calling_Code;
    }

    public String getCapital() {
        return capital;
    }

    public String getCurrency() {
        return currency;
    }

    public String getImage() {
        return Image;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return Name;
    }

    public String getPopulation() {
        return population;
    }

    public String getRegion() {
        return region;
    }

    public String getSub_Region() {
        return sub_Region;
    }

    public String getTime_Zone() {
        return time_Zone;
    }


    public void setAlpha2Code(String alpha2Code) {
        this.alpha2Code = alpha2Code;
    }

    public void setAlpha3Code(String alpha3Code) {
        this.alpha3Code = alpha3Code;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBorder(String border) {
        this.border = border;
    }

    public void setCalling_Code(String calling_Code) {
        this.calling_Code = calling_Code;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPopulation(String population) {
        this.population = population;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSub_Region(String sub_Region) {
        this.sub_Region = sub_Region;
    }

    public void setTime_Zone(String time_Zone) {
        this.time_Zone = time_Zone;
    }
}
