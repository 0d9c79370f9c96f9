/*
 * Immutable holder for the eight nullable string fields parsed from an app link, made Parcelable
 * so it can travel as an Intent extra.
 */
package com.sk.benepia.data

import android.os.Parcel
import android.os.Parcelable

data class AppLinkPayload(
    val url: String? = null,
    val type: String? = null,
    val brand: String? = null,
    val menu: String? = null,
    val naviType: String? = null,
    val mustLinkYn: String? = null,
    val ssoYn: String? = null,
    val showToastYn: String? = null
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a property
     * must change both, or values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(type)
        parcel.writeString(brand)
        parcel.writeString(menu)
        parcel.writeString(naviType)
        parcel.writeString(mustLinkYn)
        parcel.writeString(ssoYn)
        parcel.writeString(showToastYn)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android finds the static CREATOR field it requires to rebuild instances
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AppLinkPayload> {
        override fun createFromParcel(parcel: Parcel): AppLinkPayload = AppLinkPayload(parcel)
        override fun newArray(size: Int): Array<AppLinkPayload?> = arrayOfNulls(size)
    }
}
