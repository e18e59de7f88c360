/*
 * RecyclerView adapter that shows messages, one row each with a title and a reformatted date. It
 * reports a tapped row's Message through messageClick. The list given to the constructor is the
 * backing store: addData appends to it, and each holder reads it by position when bound.
 */
package com.t.asce_app.ui.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.t.asce_app.R
import com.t.asce_app.model.Message
import kotlinx.android.synthetic.main.item_message.view.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class MessagesAdapter(private var items: ArrayList<Message>,
                      val messageClick: (Message) -> Unit): RecyclerView.Adapter<MessagesAdapter.MessageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Because the binding has the generic type, rows reach their views through root with
        // synthetic lookups, not generated binding fields.
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.item_message, parent, false)
        return MessageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * This appends rather than replaces, so passing the same messages twice shows them twice.
     * notifyDataSetChanged rebinds every visible row.
     */
    fun addData(data: List<Message>) {
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * It is inner so that bind can read the adapter's items list.
     */
    inner class MessageViewHolder(private val mBinding: ViewDataBinding)
        :RecyclerView.ViewHolder(mBinding.root){

            fun bind(position: Int) {
                val message = items[position]

                mBinding.root.message_title.text = message.messageTitleIt
                mBinding.root.message_date.text = parseDate(message.messageDate)

                // The listener captures the message bound now, and it is replaced when a recycled
                // holder is bound again.
                mBinding.root.setOnClickListener {
                    messageClick(message)
                }
            }

            private fun parseDate(date: String): String {
                // The source is parsed with Locale.ENGLISH and the output uses the device locale.
                // If parse returns null, the row shows an empty date.
                val sourceFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                val outputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

                val parsed = sourceFormat.parse(date)

                return parsed?.let { outputFormat.format(it) } ?: ""
            }
    }
}
