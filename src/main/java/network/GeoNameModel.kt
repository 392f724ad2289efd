/*
 * Holds one GeoNames search row, which Gson fills by matching JSON keys to field names. Gson
 * leaves geonameId and population at 0 when their keys are absent. The row is Parcelable: CREATOR
 * builds instances through the private parcel constructor, and that constructor must read in the
 * same field order that writeToParcel writes.
 */
package network

import android.os.Parcel
import android.os.Parcelable

/** One GeoNames searchJSON row (fields in the order the pickers pass them); the pickers' result. */
data class GeoNameModel(
    val adminCode1: String?,
    val lng: String?,
    val geonameId: Int,
    val toponymName: String?,
    val countryId: String?,
    val fcl: String?,
    val population: Int,
    val countryCode: String?,
    val name: String?,
    val fclName: String?,
    val adminCodes1: FclNameModel?,
    val countryName: String?,
    val fcodeName: String?,
    val adminName1: String?,
    val lat: String?,
    val fcode: String?
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. For example, geonameId is the first readInt
     * and matches the first writeInt, so adding or moving a field on one side only shifts every
     * later value.
     */
    private constructor(source: Parcel) : this(
        source.readString(), source.readString(), source.readInt(), source.readString(),
        source.readString(), source.readString(), source.readInt(), source.readString(),
        source.readString(), source.readString(), source.readParcelable(FclNameModel::class.java.classLoader),
        source.readString(), source.readString(), source.readString(), source.readString(), source.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(adminCode1); out.writeString(lng); out.writeInt(geonameId); out.writeString(toponymName)
        out.writeString(countryId); out.writeString(fcl); out.writeInt(population); out.writeString(countryCode)
        // adminCodes1 may be null. writeParcelable records that, and readParcelable, given
        // FclNameModel's class loader, returns null again.
        out.writeString(name); out.writeString(fclName); out.writeParcelable(adminCodes1, flags)
        out.writeString(countryName); out.writeString(fcodeName); out.writeString(adminName1); out.writeString(lat); out.writeString(fcode)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeoNameModel> {
            override fun createFromParcel(source: Parcel) = GeoNameModel(source)
            override fun newArray(size: Int) = arrayOfNulls<GeoNameModel>(size)
        }
    }
}
