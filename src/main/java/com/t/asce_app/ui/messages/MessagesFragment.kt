/*
 * Lists messages from MessagesViewModel and opens a MessageDetailsFragment for a tapped one
 * through MainActivity.showFragment. onViewCreated wires the back button, styles the window,
 * starts observing messages and then builds the adapter. Each emitted list is appended to the
 * adapter's rows.
 */
package com.t.asce_app.ui.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.t.asce_app.MainActivity
import com.t.asce_app.R
import com.t.asce_app.viewModel.MessagesViewModel
import kotlinx.android.synthetic.main.fragment_messages.*
import java.util.ArrayList
import org.koin.androidx.viewmodel.ext.android.viewModel

class MessagesFragment : Fragment(){

    /**
     * Koin supplies this ViewModel, scoped to this fragment.
     */
    private val messagesViewModel: MessagesViewModel by viewModel()
    /**
     * It is assigned in initRecyclerView, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMessagesAdapter: MessagesAdapter

    companion object {
        fun create(): MessagesFragment {
            return MessagesFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_messages, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar_back_button.setOnClickListener {
            requireActivity().onBackPressed()
        }

        requireActivity().window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = requireContext().getColor(R.color.colorGrey)
            clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        // LiveData delivers values only once this fragment's view is started, which is after
        // onViewCreated returns. So mMessagesAdapter is already set by initRecyclerView below.
        messagesViewModel.messages.observe(viewLifecycleOwner, Observer {
            // Each value is added after the rows already shown, so an emission that repeats the
            // full list duplicates rows. A new view builds a fresh, empty adapter, so its first
            // delivery starts clean.
            mMessagesAdapter.addData(it)
        })

        initRecyclerView()
    }

    private fun initRecyclerView() {
        // The host activity is cast to MainActivity, so a tap under any other activity throws
        // ClassCastException.
        mMessagesAdapter = MessagesAdapter(ArrayList()) {
            (requireActivity() as MainActivity).showFragment(MessageDetailsFragment.create(it))
        }
        messages_recycler_view.adapter = mMessagesAdapter
    }

}
