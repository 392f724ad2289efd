/*
 * Wraps a location callback as a LiveData Observer that passes each value straight to it; two
 * adapters are equal, and hash alike, when their wrapped functions are equal.
 */
package com.fenberia.voice.navigation.traffic.status.activities.NavigationActivity

import android.location.Location
import androidx.lifecycle.Observer

class LiveDataObserverAdapter(private val function: (Location?) -> Unit) : Observer<Location?> {
    override fun equals(other: Any?): Boolean {
        return other is LiveDataObserverAdapter && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Location?) {
        function.invoke(value)
    }
}
