/*
 * Holds one message that Gson fills from the JSON keys in its SerializedName annotations, with two
 * title fields and two body fields, and lets it pass through an Android Parcel. writeToParcel
 * writes the eight strings in constructor order, and CREATOR.createFromParcel reads them back in
 * that same order, so both lists must change together.
 */
package com.t.asce_app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("messageID")
    val messageID: String,
    @SerializedName("messagedate")
    val messageDate: String,

    @SerializedName("id_user_app")
    val idUserApp: String,

    @SerializedName("app_group")
    val appGroup: String,

    @SerializedName("message_title_it")
    val messageTitleIt: String,
    @SerializedName("message_title_en")
    val messageTitleEn: String,

    @SerializedName("message_it")
    val messageIt: String,
    @SerializedName("message_en")
    val messageEn: String
): Parcelable {

    /**
     * Field order here is the wire format: a reorder without the matching change in
     * createFromParcel swaps values silently.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageID)
        parcel.writeString(messageDate)
        parcel.writeString(idUserApp)
        parcel.writeString(appGroup)
        parcel.writeString(messageTitleIt)
        parcel.writeString(messageTitleEn)
        parcel.writeString(messageIt)
        parcel.writeString(messageEn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            // Each readString is forced non-null with !!, so a parcel carrying a null string
            // throws here.
            return Message(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Used by the framework for typed arrays; slots start null until filled.
         */
        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }

}
