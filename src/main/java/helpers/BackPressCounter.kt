package helpers

/** Counts clicks and back presses across screens, for the interstitial cadence. */
object BackPressCounter {
    var clickCount = 0
    var backPressClickCounter = 0
}
