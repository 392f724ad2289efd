package rc

/** Shared map and category settings. */
object CategoryState {
    /** The map key, loaded from the app's preferences once the consent screen has stored one. */
    @JvmField
    var mapBoxApiKey = ""

    /** The name of the preferences file that records the first-run consent. */
    @JvmField
    val isFirstPerference = "isFirstPerference"

    var CATEGORY_NAME = ""
}
