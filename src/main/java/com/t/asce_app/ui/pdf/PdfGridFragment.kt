/*
 * Shows a grid of PDF items chosen by the title argument and gates opening each item behind Google
 * Play Billing subscriptions. On view creation it sets up the toolbar and window, connects a
 * BillingClient, then fills the RecyclerView with either RiassuntiData or LibrettoData. Once
 * billing connects, it loads subscription SKU details asynchronously into mSkuDetailsMap and
 * queries existing purchases, which are acknowledged if needed and handed to the adapter. Tapping
 * an item either opens PdfDetailFragment or starts a purchase whose result returns through
 * onPurchasesUpdated. Because loadPurchaseProduct uses mPdfGridAdapter, the connection callback
 * depends on initRecyclerView having already run.
 */
package com.t.asce_app.ui.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.t.asce_app.MainActivity
import com.t.asce_app.R
import com.t.asce_app.model.PdfItem
import com.t.asce_app.repository.LibrettoData
import com.t.asce_app.repository.RiassuntiData

class PdfGridFragment: Fragment(), PurchasesUpdatedListener {
    private lateinit var billingClient: BillingClient
    /**
     * Keyed by SKU id and filled only by querySkuDetails; it supplies the SkuDetails for
     * launchBilling and is part of the condition for opening a paid item.
     */
    private val mSkuDetailsMap: HashMap<String, SkuDetails> = HashMap()
    private lateinit var mPdfGridAdapter: PdfGridAdapter
    /**
     * The last tapped item, kept so onPurchasesUpdated can open it once the purchase completes.
     */
    private var selectedItem: PdfItem? = null

    companion object {
        private const val ARG_TITLE = "arg_title"

        /**
         * The title goes into the arguments so it survives fragment recreation; onViewCreated also
         * uses it to pick the data set.
         */
        fun create(title: String): PdfGridFragment {
            val fragment = PdfGridFragment()
            val arguments = Bundle().apply {
                putString(ARG_TITLE, title)
            }

            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pdf_grid, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments the title is null, so the riassunti comparison below fails and
        // LibrettoData is shown.
        val title = arguments?.getString(ARG_TITLE, "")
        requireView().findViewById<TextView>(R.id.toolbar_title).text = title
        requireView().findViewById<ImageView>(R.id.toolbar_back_button).setOnClickListener {
            requireActivity().onBackPressed()
        }

        requireActivity().window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = requireContext().getColor(R.color.colorGrey)
            // Lets screenshots work on this screen again if an earlier screen set FLAG_SECURE on
            // the shared activity window.
            clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        setupBillingClient()
        initRecyclerView(
            if(title == this.getString(R.string.riassunti)) {
                RiassuntiData.getData()
            } else {
                LibrettoData.getData()
            }
        )
    }

    //billing
    private fun setupBillingClient() {
        billingClient = BillingClient.newBuilder(requireContext())
                .enablePendingPurchases()
                .setListener(this)
                .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult?) {
                // For any response code other than OK, neither SKU details nor purchases are
                // loaded.
                if (billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()
                    val purchaseList: List<Purchase> = queryPurchases()
                    // A null item means only the adapter is updated and nothing is opened.
                    loadPurchaseProduct(purchaseList, null)
                }
            }

            override fun onBillingServiceDisconnected() {
            }

        })
    }

    override fun onPurchasesUpdated(
            billingResult: BillingResult?,
            purchases: MutableList<Purchase>?
    ) {
        // Billing reports a null list for user cancellation as well as errors, so both cases show
        // the same billing_error toast.
        if (purchases.isNullOrEmpty()) {
            Toast.makeText(
                    context, getString(R.string.billing_error),
                    Toast.LENGTH_SHORT
            ).show()
        } else {
            // The tapped item opens only if its isPurchased flag is true after the adapter has
            // processed these purchases.
            loadPurchaseProduct(purchases, selectedItem)
        }
    }

    private fun querySkuDetails() {
        if (billingClient.isReady) {
            val skuList: MutableList<String> = ArrayList()
            // "free" is queried along with the paid ids, even though initRecyclerView opens free
            // items without billing.
            skuList.add("free")
            skuList.add("acquista_ambienti_per_uso_medico")
            skuList.add("acquista_cantieri_edili")
            skuList.add("acquista_cucina_industriale")
            skuList.add("acquista_fontana_a_getto")
            skuList.add("acquista_fotovo_itaico")
            skuList.add("acquista_impianti_elettrici_per_campeggi_e_piazzuole_per_roulotte")
            skuList.add("acquista_piscina")
            skuList.add("acquista_sauna")
            skuList.add("acquista_locali_agricoli_giardinaggio_abb")
            skuList.add("acquista_impianti_elettrici_per_campeggi_e_piazzuole_per_roulotte_abb")
            skuList.add("locali_zone_conduttive_movimento_limitata_abb")

            val params = SkuDetailsParams.newBuilder()
            // Every id is queried as a subscription, so one-time products under these ids would
            // not be returned.
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
            billingClient.querySkuDetailsAsync(
                    params.build()
            ) { billingResult, skuDetailsList ->
                if (billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Each returned SKU overwrites any earlier entry; ids that Play does not
                    // return stay absent from the map.
                    for (skuDetails in skuDetailsList!!) {
                        val sku = skuDetails.sku
                        mSkuDetailsMap[sku] = skuDetails
                    }
                } else {
                    Toast.makeText(
                        context, getString(R.string.can_not_query_product),
                        Toast.LENGTH_SHORT
                    )
                            .show()
                }
            }
        } else {
            // Reached when the client reports it is not connected at the time of the query.
            Toast.makeText(
                    context, getString(R.string.billing_client_not_ready),
                    Toast.LENGTH_LONG
            ).show()
        }
    }

    //Lancio l'acquisto
    private fun launchBilling(skuId: String) {
        // The SkuDetails must already be in mSkuDetailsMap from querySkuDetails.
        val billingFlowParams: BillingFlowParams = BillingFlowParams.newBuilder().
                setSkuDetails(mSkuDetailsMap[skuId]).build()
        billingClient.launchBillingFlow(
                requireActivity(),
                billingFlowParams
        )
    }

    //Query acquisti
    private fun queryPurchases(): List<Purchase> {
        // A synchronous query of the subscriptions Play has cached for the signed-in account.
        val purchasesResult: Purchase.PurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        return purchasesResult.purchasesList
    }

    private fun initRecyclerView(data: ArrayList<PdfItem>) {
        mPdfGridAdapter = PdfGridAdapter(data) {
            selectedItem = it
            // For example, an item with purchaseId "acquista_piscina" opens only when its SKU
            // details have loaded and it is marked purchased; an item with purchaseId "free"
            // always opens.
            if ((mSkuDetailsMap.containsKey(it.purchaseId) && it.isPurchased)
                    || it.purchaseId == "free"
            ) {
                (requireActivity() as MainActivity).showFragment(PdfDetailFragment.create(it))
            } else {
                // Any other item starts the purchase flow, and the result comes back through
                // onPurchasesUpdated.
                launchBilling(it.purchaseId)
            }
        }
        val recyclerView =
            requireView().findViewById<RecyclerView>(R.id.pdf_recycler_view)
        recyclerView.adapter = mPdfGridAdapter
    }

    private fun loadProduct(
            skuDetailsList: List<SkuDetails?>,
            pdfItem: PdfItem
    ) {
        // Null entries are removed before the list is passed to the adapter; the item opens only
        // if it is already marked purchased.
        mPdfGridAdapter.updatePurchasesDetails(skuDetailsList.filterNotNull())
        if (pdfItem.isPurchased) {
            (requireActivity() as MainActivity).showFragment(PdfDetailFragment.create(pdfItem))
        }
    }

    private fun loadPurchaseProduct(
            purchaseList: List<Purchase>,
            pdfItem: PdfItem?
    ) {
        // Only completed purchases reach the adapter, which can then mark matching items as
        // purchased.
        mPdfGridAdapter.updatePurchases(completedPurchases(purchaseList))
        if (pdfItem != null && pdfItem.isPurchased) {
            (requireActivity() as MainActivity).showFragment(PdfDetailFragment.create(pdfItem))
        }
    }

    private fun completedPurchases(purchaseList: List<Purchase>): List<Purchase> {
        // Pending purchases are dropped; for example, a list with one PURCHASED and one PENDING
        // entry yields one purchase.
        val purchased = purchaseList.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        for (purchase in purchased) {
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                // Play refunds subscriptions that are not acknowledged in time; the callback
                // ignores the result, and the purchase is returned either way.
                billingClient.acknowledgePurchase(params) { }
            }
        }
        return purchased
    }
}
