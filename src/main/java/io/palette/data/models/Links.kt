/*
 * Link set for a photo, mapped from JSON by Gson and passed through Android Parcels. writeToParcel
 * and CREATOR must agree on field order, because a Parcel is read back by position.
 */
package io.palette.data.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Links(@SerializedName("self")
                 val self: String = "",

                 @SerializedName("html")
                 val html: String = "",

                 @SerializedName("download")
                 val download: String = "",

                 @SerializedName("download_location")
                 val downloadLocation: String = "") : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the four strings in constructor order, and createFromParcel reads them back in that
     * same sequence, so reordering either side swaps fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.self)
        dest.writeString(this.html)
        dest.writeString(this.download)
        dest.writeString(this.downloadLocation)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Links> = object : Parcelable.Creator<Links> {
            override fun createFromParcel(source: Parcel): Links =
                    Links(
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            source.readString()
                    )

            // Used by the framework for arrays of Links, and every slot starts null.
            override fun newArray(size: Int): Array<Links?> = arrayOfNulls(size)
        }
    }
}
