/*
 * Gives every subclassing activity one blocking progress dialog, created in onCreate, which
 * subclasses can replace and then show or hide. It also maps the action bar home button to back
 * navigation.
 */
package com.t.asce_app.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.t.asce_app.ui.customviews.BlockingLoadingOverlayBuilder

open class ActivityBase : AppCompatActivity() {

    /**
     * Set in onCreate, so calling showProgressOverlay, hideProgressOverlay or setProgressOverlay
     * before super.onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var overlayDialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createDefaultOverlay()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity.
        if (overlayDialog.isShowing)
            overlayDialog.dismiss()
        super.onDestroy()
    }

    protected fun setProgressOverlay(builder: BlockingLoadingOverlayBuilder){
        // The old dialog is dismissed before its reference is replaced; otherwise it could stay on
        // screen with nothing left to dismiss it.
        if (overlayDialog.isShowing) overlayDialog.dismiss()
        overlayDialog = builder.build()
    }

    fun showProgressOverlay(){
        overlayDialog.show()
    }

    fun hideProgressOverlay(){
        overlayDialog.dismiss()
    }

    private fun createDefaultOverlay(){
        overlayDialog = BlockingLoadingOverlayBuilder.create(this).build()
    }

    protected fun showArrowOnActionBar(show: Boolean = true){
        // Passing false does nothing; it does not hide an arrow that is already shown.
        if (show){
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }
}
