package com.fenberia.voice.navigation.traffic.status.activities.RouteAvtivity

import android.content.Context
import android.location.Address
import android.location.Geocoder
import java.io.IOException

object AddressHelper {
    /** The first place that the device's geocoder finds for [address], or null. */
    fun getAddressStreetView(context: Context, address: String): Address? =
        try {
            Geocoder(context).getFromLocationName(address, 1)?.firstOrNull()
        } catch (e: IOException) {
            null
        }
}
