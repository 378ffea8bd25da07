/*
 * Photo record mapped from the API by Gson and passed between Android components as a Parcelable.
 * Scalar fields are written first, then each nested Urls, Links and User object behind an int
 * flag, and CREATOR reads them back in exactly that order. The from factory builds a photo from a
 * single URI instead of API data.
 */
package io.palette.data.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Unsplash(@SerializedName("id")
                    val id: String = "",

                    @SerializedName("created_at")
                    val createdAt: String = "",

                    @SerializedName("updated_at")
                    val updatedAt: String = "",

                    @SerializedName("width")
                    val width: Long = 0L,

                    @SerializedName("height")
                    val height: Long = 0L,

                    @SerializedName("description")
                    val description: String? = "",

                    @SerializedName("urls")
                    val urls: Urls? = null,

                    @SerializedName("links")
                    val links: Links? = null,

                    @SerializedName("user")
                    val user: User? = null) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order is the parcel layout: id, both timestamps, width, height and description,
     * then three flagged nested objects, and createFromParcel must match it field for field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.createdAt)
        dest.writeString(this.updatedAt)
        dest.writeLong(this.width)
        dest.writeLong(this.height)
        dest.writeString(this.description)
        // Each nested object is preceded by a presence flag
        val urls = this.urls
        // Flag 1 means the nested fields follow and 0 means null, so without the flag the reader
        // could not tell an absent Urls from the start of the next field.
        if (urls != null) {
            dest.writeInt(1)
            urls.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        val links = this.links
        if (links != null) {
            dest.writeInt(1)
            links.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        val user = this.user
        if (user != null) {
            dest.writeInt(1)
            user.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Unsplash> = object : Parcelable.Creator<Unsplash> {
            // Each readInt consumes one presence flag, and a nonzero flag hands the same parcel to
            // the nested CREATOR, which reads past that object before the next flag is read.
            override fun createFromParcel(source: Parcel): Unsplash =
                    Unsplash(
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            source.readLong(),
                            source.readLong(),
                            source.readString(),
                            if (source.readInt() != 0) Urls.CREATOR.createFromParcel(source) else null,
                            if (source.readInt() != 0) Links.CREATOR.createFromParcel(source) else null,
                            if (source.readInt() != 0) User.CREATOR.createFromParcel(source) else null
                    )

            override fun newArray(size: Int): Array<Unsplash?> = arrayOfNulls(size)
        }

        /**
         * Points raw, full, regular, small and thumb at the same uri, so every size lookup returns
         * it, and sets width 2040 and height 2900, while the other fields keep their defaults.
         */
        fun from(uri: String): Unsplash {
            return Unsplash(urls = Urls(raw = uri, full = uri, regular = uri, small = uri, thumb = uri), width = 2040L, height = 2900L)
        }
    }
}
