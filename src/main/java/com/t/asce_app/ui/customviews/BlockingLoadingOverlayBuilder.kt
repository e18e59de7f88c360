/*
 * Builds a non-cancelable Android Dialog that shows a progress bar overlay, with a configurable
 * spinner tint and either a dimmed or transparent background. Callers get a builder only through
 * create, which inflates the overlay layout into the dialog before any setter runs. The with
 * methods only record the tint and dim choice in fields. build then applies them to the dialog and
 * returns it.
 */
package com.t.asce_app.ui.customviews

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.t.asce_app.R

class BlockingLoadingOverlayBuilder private constructor(private val context: Context) {
    /**
     * Created lazily, on first use inside setupLayoutProperties, which create always calls before
     * returning the builder.
     */
    private val dialog: Dialog by lazy { Dialog(context) }
    /**
     * Looked up only after setContentView has inflated the overlay layout; first touched in
     * applySettings, so reading it earlier would find no view.
     */
    private val progressBar: ProgressBar by lazy {
        dialog.findViewById<ProgressBar>(R.id.progress_bar_overlay_progress_bar)
    }
    /**
     * Default spinner tint is white and the background is dimmed, unless a setter changes them
     * before build.
     */
    private var colorStateList: ColorStateList = ColorStateList.valueOf(Color.WHITE)
    private var isBackgroundDimmed: Boolean = true

    fun withColorConstant(color: Int): BlockingLoadingOverlayBuilder {
        colorStateList = ColorStateList.valueOf(color)
        return this
    }

    fun withColorResourceId(colorResourceId: Int): BlockingLoadingOverlayBuilder {
        colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, colorResourceId))
        return this
    }


    /**
     * Since alpha comes first but has a default, keeping it at 255 means passing red, green and
     * blue by name; any channel outside 0..255, e.g. red = 256, throws before the stored colour
     * changes.
     */
    fun withRgbaColor(alpha: Int = 255, red: Int, green: Int, blue: Int): BlockingLoadingOverlayBuilder {
        if (!isRgbValueValid(alpha) || !isRgbValueValid(red) || !isRgbValueValid(green) || !isRgbValueValid(blue))
            throw IllegalArgumentException("Invalid color code value(s) (red: $red, green: $green, blue: $blue, alpha: $alpha). Values must be between 0 and 255.")

        colorStateList = ColorStateList.valueOf(Color.argb(alpha, red, green, blue))
        return this
    }

    fun withDimmedBackground(): BlockingLoadingOverlayBuilder {
        isBackgroundDimmed = true
        return this
    }

    fun withTransparentBackground(): BlockingLoadingOverlayBuilder {
        isBackgroundDimmed = false
        return this
    }

    /**
     * Each call tints the same dialog instance and returns it, rather than creating a new one.
     */
    fun build(): Dialog {
        applySettings()
        return dialog
    }

    private fun setupLayoutProperties() {
        dialog.setContentView(R.layout.progress_bar_overlay)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
    }

    private fun applySettings() {
        progressBar.indeterminateTintList = colorStateList
        // The dim amount is changed only for the transparent option; otherwise the window keeps
        // its default dimming.
        if (!isBackgroundDimmed) dialog.window?.setDimAmount(0f)
    }

    private fun isRgbValueValid(number: Int): Boolean =
            number in 0..255

    companion object {
        fun create(context: Context): BlockingLoadingOverlayBuilder {
            return setupFixedProperties(context)
        }

        private fun setupFixedProperties(context: Context): BlockingLoadingOverlayBuilder {
            val builder = BlockingLoadingOverlayBuilder(context)
            builder.setupLayoutProperties()
            return builder
        }
    }
}
