package oc

/** What the splash hears of its app-open ad: it loaded, or none came. */
interface AppOpenAdListener {
    fun onAdLoadListener()
    fun onAdFailListener()
}
