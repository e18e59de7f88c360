/*
 * Checks the two PDF catalogues reached from the home screen. open clicks a home button and
 * returns the grid's RecyclerView, and tap and name scroll to a row before using it. The billing
 * stub answers unpaid for every launched purchase and owns only what a test adds to
 * ownedPurchases, which clearStore empties after each test. The PDF view stub shows an opened file
 * as its asset name and page count. The last test drives PdfGridAdapter directly to check badges,
 * dimming and click listeners.
 */
package com.t.asce_app

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.github.barteksc.pdfviewer.PDFView
import com.t.asce_app.model.PdfItem
import com.t.asce_app.ui.pdf.PdfDetailFragment
import com.t.asce_app.ui.pdf.PdfGridAdapter
import com.t.asce_app.ui.pdf.PdfGridFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.test.AutoCloseKoinTest
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The catalogues from the home screen, with the billing and PDF view stand-ins. */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest : AutoCloseKoinTest() {
    /**
     * JUnit builds a new instance for each test, so each test gets a freshly set up MainActivity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * ownedPurchases lives in a companion object and outlasts the test, so a purchase added by one
     * test would otherwise unlock entries in the next.
     */
    @After
    fun clearStore() = BillingClient.ownedPurchases.clear()

    private fun open(button: Int): RecyclerView {
        activity.findViewById<View>(button).performClick()
        advance(100)
        return activity.findViewById(R.id.pdf_recycler_view)!!
    }

    private fun RecyclerView.tap(position: Int) {
        // A row off screen has no view holder, so findViewHolderForAdapterPosition would give
        // null; scrolling and letting 100 ms run lays the row out first.
        scrollToPosition(position)
        advance(100)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        advance(100)
    }

    private fun RecyclerView.name(position: Int): String {
        scrollToPosition(position)
        advance(100)
        return findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<TextView>(R.id.pdf_name_text_view).text.toString()
    }

    @Test
    fun gridsListTheirCatalogues() {
        val riassunti = open(R.id.home_top_button)
        assertEquals("Riassunti", activity.findViewById<TextView>(R.id.toolbar_title).text)
        // There are 22 entries, so positions 0 and 21 are the first and the last.
        assertEquals(22, riassunti.adapter!!.itemCount)
        assertEquals("Locali agricoli adibiti al giardinaggio", riassunti.name(0))
        assertEquals("Illuminazione di emergenza", riassunti.name(21))

        activity.findViewById<View>(R.id.toolbar_back_button).performClick()
        advance(100)
        val libretto = open(R.id.home_bottom_button)
        assertEquals("Libretto", activity.findViewById<TextView>(R.id.toolbar_title).text)
        assertEquals(15, libretto.adapter!!.itemCount)
        assertEquals("Quanti sono gli rcd", libretto.name(0))
    }

    @Test
    fun tappingALockedEntryLaunchesBillingWhichAnswersUnpaid() {
        // The first entry is locked, and the purchase the app launches comes back as
        // USER_CANCELED, so the app shows billing_error and stays on the grid.
        open(R.id.home_top_button).tap(0)
        assertEquals(activity.getString(R.string.billing_error), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.shownFragment() is PdfGridFragment)
    }

    @Test
    fun theFreeEntryOpensItsPdf() {
        open(R.id.home_bottom_button).tap(0)
        assertTrue(activity.shownFragment() is PdfDetailFragment)
        // The PDF view stub's text is the asset name, a newline and the page count, so this is the
        // free file with one page.
        assertEquals("C_curiosita_tipi_rcd_free.pdf\n1", activity.findViewById<PDFView>(R.id.pdf_view).text)

        activity.findViewById<View>(R.id.toolbar_back_button).performClick()
        advance(100)
        assertTrue(activity.shownFragment() is PdfGridFragment)
    }

    @Test
    fun anOwnedEntryOpensItsPdfAndItsPurchaseIsAcknowledged() {
        // The sku matches the first Riassunti entry, so that entry counts as owned when tapped:
        // the app acknowledges its token and opens the file.
        val purchase = Purchase("acquista_locali_agricoli_giardinaggio_abb", "token-1")
        BillingClient.ownedPurchases.add(purchase)
        open(R.id.home_top_button).tap(0)
        assertTrue(purchase.isAcknowledged)
        assertTrue(activity.shownFragment() is PdfDetailFragment)
        assertEquals("locali_agricoli_giardinaggio.pdf\n1", activity.findViewById<PDFView>(R.id.pdf_view).text)
    }

    @Test
    fun aPdfThatCanNotBeOpenedShowsAnError() {
        activity.showFragment(PdfDetailFragment.create(PdfItem(1, "missing", "missing.pdf", R.drawable.rcd, "free", true)))
        advance(100)
        // The asset is missing, so load hits an IOException and calls the page-error listener,
        // after which the app toasts "Error".
        assertEquals("Error", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tappingAnEntryWithoutAFileDoesNothing() {
        // Position 1 of Libretto has no file, so the tap neither changes the screen nor shows a
        // toast.
        open(R.id.home_bottom_button).tap(1)
        assertTrue(activity.shownFragment() is PdfGridFragment)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun badgesAndDimmingFollowColumnAndPath() {
        val items = arrayListOf(
            PdfItem(1, "free", "free.pdf", R.drawable.rcd, "free", true),
            PdfItem(2, "no file, right", "no", R.drawable.lst, "no", false),
            PdfItem(3, "paid, left", "paid.pdf", R.drawable.dpi, "paid", false),
            PdfItem(4, "paid, right", "paid.pdf", R.drawable.iev, "paid", false)
        )
        val clicked = arrayListOf<PdfItem>()
        val adapter = PdfGridAdapter(items) { clicked.add(it) }
        val parent = FrameLayout(activity)
        val rows = items.indices.map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }.itemView
        }
        fun View.start() = findViewById<ImageView>(R.id.pdf_lock_image_view_start)
        fun View.end() = findViewById<ImageView>(R.id.pdf_lock_image_view_end)

        assertEquals(R.drawable.free, shadowOf(rows[0].end().drawable).createdFromResId)
        assertEquals(View.VISIBLE, rows[0].end().visibility)
        assertEquals(View.GONE, rows[0].start().visibility)

        // Path "no" marks an entry without a file: its row is dimmed to half alpha, shows no badge
        // and gets no click listener.
        assertEquals(0.5f, rows[1].alpha)
        assertEquals(View.GONE, rows[1].start().visibility)
        assertEquals(View.GONE, rows[1].end().visibility)
        assertFalse(rows[1].hasOnClickListeners())

        assertEquals(1.0f, rows[2].alpha)
        assertEquals(View.VISIBLE, rows[2].end().visibility)
        assertEquals(View.GONE, rows[2].start().visibility)
        assertTrue(rows[2].hasOnClickListeners())

        // Items 1 and 3 are in the right column. A right-column row shows the start badge, while
        // the left-column rows at 0 and 2 show the end badge.
        assertEquals(View.VISIBLE, rows[3].start().visibility)
        assertEquals(View.GONE, rows[3].end().visibility)

        // One holder is bound in turn to several items, as the recycler does on reuse. Binding the
        // no-file item must drop the click listener set for item 0, and binding item 3 must not
        // leave the free badge.
        val reused = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(reused, 0)
        adapter.onBindViewHolder(reused, 1)
        reused.itemView.performClick()
        assertTrue(clicked.isEmpty())
        adapter.onBindViewHolder(reused, 3)
        assertNotEquals(R.drawable.free, shadowOf(reused.itemView.start().drawable).createdFromResId)
    }
}
