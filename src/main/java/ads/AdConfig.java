/*
 * Holds one set of ad and token settings: four ad unit id strings, four access token strings and
 * two numbers, filled through the full constructor or through the setters. The field names match
 * the static fields of AdManager, but nothing in these files copies one into the other.
 */
package ads;

public class AdConfig {
    /**
     * The four ad id fields are private and reachable only through their getters and setters,
     * while the token and number fields below are also public.
     */
    private String appid_admob_inApp;
    private String banner_admob_inApp;
    private String interstitial_admob_inApp;
    private String native_admob_inApp;
    /**
     * Public as well as wrapped by getters and setters, so a value may be changed either way and
     * both paths see the same field.
     */
    public String access_token_1;
    public String access_token_2;
    public String access_token_3;
    public String access_token_4;
    /**
     * Held as a double here, while AdManager.current_counter is also a double.
     */
    public double current_counter;
    /**
     * Held as a double, while AdManager.next_ads_time is a long, so copying this value across
     * would need a cast.
     */
    public double next_ads_time;

    /**
     * Leaves every String field null and both numbers at 0.0 until the setters are called.
     */
    public AdConfig() {
    }

    public String getAccess_token_1() {
        return this.access_token_1;
    }

    public String getAccess_token_2() {
        return this.access_token_2;
    }

    public String getAccess_token_3() {
        return this.access_token_3;
    }

    public String getAccess_token_4() {
        return this.access_token_4;
    }

    public String getAppid_admob_inApp() {
        return this.appid_admob_inApp;
    }

    public String getBanner_admob_inApp() {
        return this.banner_admob_inApp;
    }

    public double getCurrent_counter() {
        return this.current_counter;
    }

    public String getInterstitial_admob_inApp() {
        return this.interstitial_admob_inApp;
    }

    public String getNative_admob_inApp() {
        return this.native_admob_inApp;
    }

    public double getNext_ads_time() {
        return this.next_ads_time;
    }

    public void setAccess_token_1(String access_token_1) {
        this.access_token_1 = access_token_1;
    }

    public void setAccess_token_2(String access_token_2) {
        this.access_token_2 = access_token_2;
    }

    public void setAccess_token_3(String access_token_3) {
        this.access_token_3 = access_token_3;
    }

    public void setAccess_token_4(String access_token_4) {
        this.access_token_4 = access_token_4;
    }

    public void setAppid_admob_inApp(String appid_admob_inApp) {
        this.appid_admob_inApp = appid_admob_inApp;
    }

    public void setBanner_admob_inApp(String banner_admob_inApp) {
        this.banner_admob_inApp = banner_admob_inApp;
    }

    public void setCurrent_counter(double current_counter) {
        this.current_counter = current_counter;
    }

    public void setInterstitial_admob_inApp(String interstitial_admob_inApp) {
        this.interstitial_admob_inApp = interstitial_admob_inApp;
    }

    public void setNative_admob_inApp(String native_admob_inApp) {
        this.native_admob_inApp = native_admob_inApp;
    }

    public void setNext_ads_time(double next_ads_time) {
        this.next_ads_time = next_ads_time;
    }

    /**
     * Argument order must follow the field order exactly, because the eight String parameters
     * share one type and a swap would still compile; for example, passing a token where the banner
     * id belongs would be stored without error.
     */
    public AdConfig(String appid_admob_inApp, String banner_admob_inApp, String interstitial_admob_inApp, String native_admob_inApp, String access_token_1, String access_token_2, String access_token_3, String access_token_4, double current_counter, double next_ads_time) {
        this.appid_admob_inApp = appid_admob_inApp;
        this.banner_admob_inApp = banner_admob_inApp;
        this.interstitial_admob_inApp = interstitial_admob_inApp;
        this.native_admob_inApp = native_admob_inApp;
        this.access_token_1 = access_token_1;
        this.access_token_2 = access_token_2;
        this.access_token_3 = access_token_3;
        this.access_token_4 = access_token_4;
        this.current_counter = current_counter;
        this.next_ads_time = next_ads_time;
    }
}
