/*
 * Describes one PDF entry with its name, URL, image resource, purchase id and a mutable purchased
 * flag, and carries it across an Android Parcel. writeToParcel and createFromParcel move the six
 * fields in one fixed order, two Ints and three strings around a Boolean stored as an Int, so both
 * must change together.
 */
package com.t.asce_app.model

import android.os.Parcel
import android.os.Parcelable

data class PdfItem(
    val id: Int,
    val pdfName: String,
    val pdfUrl: String,
    val image: Int,
    val purchaseId: String,
    var isPurchased: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(pdfName)
        parcel.writeString(pdfUrl)
        parcel.writeInt(image)
        parcel.writeString(purchaseId)
        // A Parcel is written here with no Boolean, so the flag goes out as 1 or 0; reading turns
        // any nonzero Int back into true.
        parcel.writeInt(if (isPurchased) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PdfItem> {
        override fun createFromParcel(parcel: Parcel): PdfItem {
            // String fields use !!, so a null string in the parcel throws rather than building an
            // item.
            return PdfItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PdfItem?> {
            return arrayOfNulls(size)
        }

        // The catalogues build their entries under these names.
        operator fun invoke(id: Int, title: String, path: String, drawable: Int, productIAP: String, isFree: Boolean) =
            PdfItem(id, title, path, drawable, productIAP, isFree)
    }
}
