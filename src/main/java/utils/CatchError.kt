package utils

import android.util.Log

/** Runs [block]; an exception it throws is logged instead of passed on. */
fun catchError(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        Log.e("catchError", "${e.message}", e)
    }
}
