/*
 * Shows one PDF from the app's assets: create stores a PdfItem in the fragment arguments, and
 * onViewCreated reads it back, styles the window and passes the item's pdfUrl to
 * loadPdfFromAssets, which sets up and loads the PDFView.
 */
package com.t.asce_app.ui.pdf

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.github.barteksc.pdfviewer.PDFView
import com.t.asce_app.R
import com.t.asce_app.model.PdfItem

class PdfDetailFragment : Fragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pdf_detail,container,false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments are missing or hold no PdfItem, pdf is null and the let block below
        // skips loading, so the viewer stays empty.
        val pdf = arguments?.getParcelable<PdfItem>(ARG_PDF)
        requireView().findViewById<ImageView>(R.id.toolbar_back_button).setOnClickListener {
            requireActivity().onBackPressed()
        }
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        requireActivity().window.statusBarColor = requireContext().getColor(R.color.colorGrey)
        // Clearing FLAG_SECURE lets this window's content appear in screenshots and recent-apps
        // previews while the PDF is shown.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        pdf?.let {
            loadPdfFromAssets(pdf.pdfUrl)
        }

    }

    private fun loadPdfFromAssets(url: String) {

        // The url is read as a path inside the APK assets. Page 0 opens first, pages scroll
        // vertically, and the view is fitted to its width each time rendering finishes.
        requireView().findViewById<PDFView>(R.id.pdf_view).fromAsset(url)
            .password(null)
            .defaultPage(0)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .onDraw { _, _, _, _ -> }
            .onDrawAll { _, _, _, _ -> }
            .onPageError { _, _ ->
                Toast.makeText(context, "Error", Toast.LENGTH_LONG).show()
            }
            .onPageChange { _, _ -> }
            .onTap {
                // Returning true marks each tap as handled.
                true
            }
            .onRender { _, _, _ ->
                requireView().findViewById<PDFView>(R.id.pdf_view).fitToWidth()
            }
            .enableAnnotationRendering(true)
            .invalidPageColor(Color.WHITE)
            .load()
    }


    companion object {
        /**
         * Use this factory so the item travels in the arguments bundle under ARG_PDF, where
         * onViewCreated looks for it.
         */
        fun create(item:PdfItem): PdfDetailFragment {
            val fragment = PdfDetailFragment()
            val bundle =  Bundle()
            bundle.putParcelable(ARG_PDF, item)
            fragment.arguments = bundle
            return fragment
        }

        private const val ARG_PDF = "arg_pdf"

    }
}
