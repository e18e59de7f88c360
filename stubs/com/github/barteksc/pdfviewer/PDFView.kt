// Stand-in for the PDF view of com.github.barteksc:android-pdf-viewer, which is not served here;
// a renderer is not rebuilt. It holds only the members that the app calls. load() opens the named
// asset: when it can't be read as a PDF it calls the page-error listener, else it shows the file's
// name and page count as plain text and calls the render listener with that page count.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import java.io.IOException
import org.apache.pdfbox.Loader

class PDFView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    fun fromAsset(assetName: String) = Configurator(assetName)

    /** Nothing is drawn to scale, so there is nothing to fit. */
    fun fitToWidth() {}

    inner class Configurator(private val assetName: String) {
        private var onPageErrorListener: OnPageErrorListener? = null
        private var onRenderListener: OnRenderListener? = null

        fun password(password: String?) = this
        fun defaultPage(defaultPage: Int) = this
        fun enableSwipe(enableSwipe: Boolean) = this
        fun swipeHorizontal(swipeHorizontal: Boolean) = this
        fun enableDoubletap(enableDoubletap: Boolean) = this
        fun onDraw(onDrawListener: OnDrawListener) = this
        fun onDrawAll(onDrawListener: OnDrawListener) = this
        fun onPageError(listener: OnPageErrorListener) = apply { onPageErrorListener = listener }
        fun onPageChange(onPageChangeListener: OnPageChangeListener) = this
        fun onTap(onTapListener: OnTapListener) = this
        fun onRender(listener: OnRenderListener) = apply { onRenderListener = listener }
        fun enableAnnotationRendering(annotationRendering: Boolean) = this
        fun invalidPageColor(invalidPageColor: Int) = this

        /**
         * Runs at once on the calling thread, whereas the real view loads in the background and
         * calls its listeners later.
         */
        fun load() {
            val pages = try {
                context.assets.open(assetName).use { input -> Loader.loadPDF(input.readBytes()).use { it.numberOfPages } }
            } catch (e: IOException) {
                onPageErrorListener?.onPageError(0, e)
                return
            }
            text = "$assetName\n$pages"
            onRenderListener?.onInitiallyRendered(pages, width.toFloat(), height.toFloat())
        }
    }
}

fun interface OnDrawListener {
    fun onLayerDrawn(canvas: Canvas, pageWidth: Float, pageHeight: Float, displayedPage: Int)
}

fun interface OnPageErrorListener {
    fun onPageError(page: Int, t: Throwable)
}

fun interface OnPageChangeListener {
    fun onPageChanged(page: Int, pageCount: Int)
}

fun interface OnTapListener {
    fun onTap(e: MotionEvent): Boolean
}

fun interface OnRenderListener {
    fun onInitiallyRendered(nbPages: Int, pageWidth: Float, pageHeight: Float)
}
