/*
 * Binds a list of PdfItem to grid cells, each with a name, an image and a lock or free badge, and
 * passes clicks on openable items to pdfClick. addData appends items, and updatePurchasesDetails
 * and updatePurchases set isPurchased on matching items in place. All three redraw the whole grid.
 * bind then reads isPurchased, purchaseId and pdfUrl to choose the badge, the dimming and whether
 * the cell is clickable.
 */
package com.t.asce_app.ui.pdf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.t.asce_app.R
import com.t.asce_app.model.PdfItem

class PdfGridAdapter(
    private var items: ArrayList<PdfItem>,
    private val pdfClick: (PdfItem) -> Unit
) :
    RecyclerView.Adapter<PdfGridAdapter.PdfGridViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfGridViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.item_pdf, parent, false
        )

        return PdfGridViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PdfGridViewHolder, position: Int) = holder.bind(position)

    /**
     * Appends without removing anything, so passing the same data twice shows duplicates.
     */
    fun addData(data: List<PdfItem>) {
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Sets isPurchased on each item whose purchaseId equals the sku of any SkuDetails in the list.
     * It never sets the flag back to false.
     */
    fun updatePurchasesDetails(skuDetailsList: List<SkuDetails>) {
        items.forEach { itemPdf ->
            skuDetailsList.forEach { skuDetails ->
                if (itemPdf.purchaseId == skuDetails.sku) {
                    itemPdf.isPurchased = true
                    // return@forEach ends only the current inner lambda call, so the remaining
                    // entries are still compared. The flag stays true once set.
                    return@forEach
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * A match here also needs the purchase to be in the PURCHASED state, so other states leave
     * isPurchased unchanged.
     */
    fun updatePurchases(purchaseList: List<Purchase>) {
        items.forEach { itemPdf ->
            purchaseList.forEach { purchase ->
                if (itemPdf.purchaseId == purchase.sku &&
                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                ) {
                    itemPdf.isPurchased = true
                    return@forEach
                }
            }
        }
        notifyDataSetChanged()
    }

    inner class PdfGridViewHolder(private val mBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        /**
         * Every view state is set on each call, because holders are reused across positions and
         * would otherwise keep the previous item's alpha, badges and visibility.
         */
        fun bind(position: Int) {
            val item = items[position]
            mBinding.root.findViewById<TextView>(R.id.pdf_name_text_view).text = item.pdfName
            mBinding.root.findViewById<ImageView>(R.id.pdf_image_view).setImageResource(item.image)
            // A recycled holder may still show the "free" badge of the item it held before.
            mBinding.root.findViewById<ImageView>(R.id.pdf_lock_image_view_start).setImageResource(R.drawable.lock)
            mBinding.root.findViewById<ImageView>(R.id.pdf_lock_image_view_end).setImageResource(R.drawable.lock)
            // Odd positions use the start badge and even positions the end badge. For example,
            // position 3 shows its badge at the start and position 2 at the end.
            if (position % 2 != 0 && position != 0) {
                mBinding.root.findViewById<ImageView>(R.id.pdf_lock_image_view_start).visibility =
                    if (item.isPurchased) View.GONE else View.VISIBLE
                mBinding.root.findViewById<ImageView>(R.id.pdf_lock_image_view_end).visibility =
                    View.GONE
                // A pdfUrl of "no" marks an item with no document: the cell is dimmed to half
                // opacity and the badge is hidden. Otherwise the start badge is shown.
                if (item.pdfUrl == "no") {
                    mBinding.root.findViewById<ConstraintLayout>(R.id.pdf_item)!!.alpha = 0.5f
                    mBinding.root.findViewById<ImageView>(R.id.pdf_lock_image_view_start)
                        .visibility = View.GONE
                } else {
                    mBinding.root.findViewById<ConstraintLayout>(R.id.pdf_item)!!.alpha = 1.0f
                    mBinding.root.findViewById<ImageView>(R.id.pdf_lock_image_view_start)
                        .visibility = View.VISIBLE
                }
            } else {
                mBinding.root.findViewById<ImageView>(R.id.pdf_lock_image_view_start).visibility =
                    View.GONE
                // Free items get the free drawable on both badges, though only the end badge can
                // be visible in this branch.
                if (item.purchaseId == "free") {
                    mBinding.root.findViewById<ImageView>(R.id.pdf_lock_image_view_end)
                        .setImageResource(R.drawable.free)
                    mBinding.root.findViewById<ImageView>(R.id.pdf_lock_image_view_start)
                        .setImageResource(
                            R.drawable.free
                        )
                }
                mBinding.root.findViewById<ImageView>(R.id.pdf_lock_image_view_end).visibility =
                    if (item.isPurchased) View.GONE else View.VISIBLE

                if (item.pdfUrl == "no") {
                    mBinding.root.findViewById<ConstraintLayout>(R.id.pdf_item)!!.alpha = 0.5f
                    mBinding.root.findViewById<ImageView>(R.id.pdf_lock_image_view_end).visibility =
                        View.GONE
                } else {
                    mBinding.root.findViewById<ConstraintLayout>(R.id.pdf_item)!!.alpha = 1.0f
                    mBinding.root.findViewById<ImageView>(R.id.pdf_lock_image_view_end).visibility =
                        View.VISIBLE
                }
            }

            // The listener is cleared for "no" items because a recycled holder would otherwise
            // keep the previous item's listener and call pdfClick with that item.
            if (item.pdfUrl != "no") {
                mBinding.root.setOnClickListener {
                    pdfClick.invoke(item)
                }
            } else {
                mBinding.root.setOnClickListener(null)
            }
        }
    }
}
