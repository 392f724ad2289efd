/*
 * Holds fixed category identifier strings, one per kind of place, as public static fields so other
 * code can read them by name without an instance.
 */
package app.category;

public class CategoryIds {
    /**
     * The fields are not final, so any code can reassign one at run time and every later reader
     * sees the new value; references must match the mixed casing as written, e.g. ATm and
     * ArtGAllery.
     */
    public static String ATm = "52f2ab2ebcbc57f1066b8b56";
    public static String ArtGAllery= "4d4b7104d754a06370d81259";
    public static String Attraction = "5109983191d435c0d71c2bb1";
    public static String Bank = "4bf58dd8d48988d10a951735";
    public static String Cafe = "4bf58dd8d48988d16d941735";
    public static String CarWash = "4f04ae1f2fb6e1c99f3db0ba";
    public static String Church  = "4bf58dd8d48988d132941735";
    public static String Cinema = "4bf58dd8d48988d17f941735";
    public static String Dentist = "4bf58dd8d48988d178941735";
    public static String Electronic = "4bf58dd8d48988d122951735"; //Electronic Stores
    public static String Groceries = "4bf58dd8d48988d118951735";
    public static String Gym = "4bf58dd8d48988d175941735";//gym / healthclub
    public static String Hospital = "4bf58dd8d48988d196941735";
    public static String PARK = "4bf58dd8d48988d163941735";
    public static String Pharmacy = "4bf58dd8d48988d10f951735";
    public static String Restaurant = "4d4b7105d754a06374d81259";
    public static String Temple = "52e81612bcbc57f1066b7a3e";
    public static String Zoo = "4bf58dd8d48988d17b941735";

}
