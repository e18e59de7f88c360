/*
 * Home screen fragment that shows a preview of the latest messages and routes taps to other
 * screens through MainActivity.showFragment. Messages come from a Koin-injected MessagesViewModel
 * whose LiveData feeds a RecyclerView adapter. Tapping a row opens its details, and the news
 * header and two buttons open the full message list or a PDF grid. On each resume it also
 * recolours the status bar.
 */
package com.t.asce_app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.t.asce_app.MainActivity
import com.t.asce_app.R
import com.t.asce_app.model.Message
import com.t.asce_app.ui.messages.MessageDetailsFragment
import com.t.asce_app.ui.messages.MessagesAdapter
import com.t.asce_app.ui.messages.MessagesFragment
import com.t.asce_app.ui.pdf.PdfGridFragment
import com.t.asce_app.viewModel.MessagesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : Fragment() {
    private val messagesViewModel: MessagesViewModel by viewModel()
    private lateinit var mMessagesAdapter: MessagesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as MainActivity).supportActionBar
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the two latest messages are shown on the home screen
        messagesViewModel.messages.observe(viewLifecycleOwner, Observer {messages ->
            mMessagesAdapter.addData(messages.subList(0, minOf(2, messages.size)))
        })

        initRecyclerView()

        // Opens the full message list.
        requireView().findViewById<TextView>(R.id.home_latest_news).setOnClickListener {
            (requireActivity() as MainActivity).showFragment(MessagesFragment.create())
        }

        // Both buttons open the same PDF grid screen, told apart only by the string resource
        // passed to create.
        requireView().findViewById<TextView>(R.id.home_top_button).setOnClickListener {
            (requireActivity() as MainActivity).showFragment(PdfGridFragment.create(getString(R.string.riassunti)))
        }

        requireView().findViewById<TextView>(R.id.home_bottom_button).setOnClickListener {
            (requireActivity() as MainActivity).showFragment(PdfGridFragment.create(getString(R.string.libretto)))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar look is set again when returning here from
        // another screen.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        requireActivity().window.statusBarColor = requireContext().getColor(R.color.colorGreyLight)
        // Assigning rather than or-ing replaces any other system UI flags with just the light
        // status bar flag, which draws dark icons on the light grey bar.
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    private fun initRecyclerView() {
        // Starts with an empty list; rows arrive later through addData from the observer, and a
        // tap opens that message's details screen.
        mMessagesAdapter = MessagesAdapter(arrayListOf(), {
            message: Message -> (requireActivity() as MainActivity).showFragment(MessageDetailsFragment.create(message))
        })
        with(requireView()) {
            this.findViewById<RecyclerView>(R.id.home_recycler_view).adapter = mMessagesAdapter
        }
    }

    companion object {
        fun create() : HomeFragment {
            return HomeFragment()
        }
    }
}
