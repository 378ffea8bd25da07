/*
 * Holds a photographer's id, username and display name from JSON, parcelled so it can travel
 * inside an Intent.
 */
package io.palette.data.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class User(@SerializedName("id")
                val id: String = "",

                @SerializedName("username")
                val username: String = "",

                @SerializedName("name")
                val name: String = "") : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The field order here, id then username then name, must match the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.username)
        dest.writeString(this.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            // Reads the three strings back in the order writeToParcel wrote them.
            override fun createFromParcel(source: Parcel): User =
                    User(
                            source.readString(),
                            source.readString(),
                            source.readString()
                    )

            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }
}
