/*
 * Carries one nullable code that Gson reads from the key ISO3166_2. It is Parcelable so that
 * GeoNameModel can write it into its own parcel.
 */
package network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A GeoNames row's "adminCodes1" object: the ISO 3166-2 code of its first-level division. */
data class FclNameModel(@SerializedName("ISO3166_2") val iso3166Code: String?) : Parcelable {
    /**
     * A null code is written as a null string, and readString gives null back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(iso3166Code)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FclNameModel> {
            override fun createFromParcel(source: Parcel) = FclNameModel(source.readString())
            override fun newArray(size: Int) = arrayOfNulls<FclNameModel>(size)
        }
    }
}
