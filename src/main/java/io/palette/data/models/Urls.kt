/*
 * Holds one photo's image URLs in several sizes. Gson reads them from JSON through the serialized
 * names, and they pass between screens as a Parcelable.
 */
package io.palette.data.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Urls(@SerializedName("raw")
                val raw: String = "",

                @SerializedName("full")
                val full: String = "",

                @SerializedName("regular")
                val regular: String = "",

                @SerializedName("small")
                val small: String = "",

                @SerializedName("thumb")
                val thumb: String = "") : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the five strings in a fixed order: raw, full, regular, small, thumb.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.raw)
        dest.writeString(this.full)
        dest.writeString(this.regular)
        dest.writeString(this.small)
        dest.writeString(this.thumb)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Urls> = object : Parcelable.Creator<Urls> {
            // Reads in the same order writeToParcel wrote; swapping two reads would put, say, the
            // thumb URL into small.
            override fun createFromParcel(source: Parcel): Urls =
                    Urls(
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            source.readString()
                    )

            override fun newArray(size: Int): Array<Urls?> = arrayOfNulls(size)
        }
    }
}
