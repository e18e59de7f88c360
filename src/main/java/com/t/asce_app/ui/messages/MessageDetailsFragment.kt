/*
 * Shows one Message passed in through the fragment's arguments. create packs the Message into the
 * arguments bundle, and onViewCreated reads it back once the layout is inflated. It then fills the
 * title, the HTML body and a reformatted date, wires the back button and restyles the host window.
 */
package com.t.asce_app.ui.messages

import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.t.asce_app.R
import com.t.asce_app.model.Message
import kotlinx.android.synthetic.main.fragment_message_details.*
import java.text.SimpleDateFormat
import java.util.Locale

class MessageDetailsFragment : Fragment() {

    companion object {
        private var ARG_MESSAGE = "arg_message"

        fun create(message: Message): MessageDetailsFragment {
            return MessageDetailsFragment().apply {
                // The Message is stored as a Parcelable, which matches the getParcelable read in
                // onViewCreated.
                arguments = bundleOf(ARG_MESSAGE to message)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_message_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is null when the fragment was not built through create; the text views then keep
        // their layout contents.
        val message = arguments?.getParcelable<Message>(ARG_MESSAGE)

        if (message != null) {
            message_details_text_view.text =
                    Html.fromHtml(message.messageIt, Html.FROM_HTML_MODE_COMPACT)
            // This lets the TextView scroll long message bodies inside its own bounds.
            message_details_text_view.movementMethod = ScrollingMovementMethod()

            message_title.text = message.messageTitleIt

            message_date.text = parseDate(message.messageDate)
        }

        toolbar_back_button.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // These changes apply to the host activity's whole window, not just this fragment's view.
        requireActivity().window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = requireContext().getColor(R.color.colorGrey)
            clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * Keeps day, month and year in dd/MM/yyyy order and drops the time. Input that does not match
     * the source pattern makes parse throw ParseException.
     */
    private fun parseDate(date: String): String {
        val sourceFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val outputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        val parsed = sourceFormat.parse(date)

        return outputFormat.format(parsed)
    }
}
