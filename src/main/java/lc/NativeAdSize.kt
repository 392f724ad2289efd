package lc

/** The native ad layouts, by the height (dp) the ad takes in its frame. */
enum class NativeAdSize(val heightDp: Int) {
    BANNER(60),
    SMALL(100),
    SMALL_MEDIA_VIEW(150),
    LARGE(250)
}
