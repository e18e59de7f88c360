/*
 * Loads the message list lazily: the first read of messages creates the LiveData and starts a
 * single fetch through the injected repository on viewModelScope. On failure only an error is
 * logged, so observers get no value.
 */
package com.t.asce_app.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.t.asce_app.api.networking.Status
import com.t.asce_app.model.Message
import com.t.asce_app.repository.MessagesRepository

import kotlinx.coroutines.launch

import org.koin.core.KoinComponent
import org.koin.core.inject

import timber.log.Timber

class MessagesViewModel : ViewModel(), KoinComponent {
    private val messagesRepository: MessagesRepository by inject()

    private var _messages: MutableLiveData<List<Message>>? = null

    val messages: MutableLiveData<List<Message>>
        get() {
            // Only the first read starts a fetch; later reads return the same LiveData without
            // reloading.
            if (_messages == null) {
                _messages = MutableLiveData()
                getMessagesList()
            }
            return _messages!!
        }

    private fun getMessagesList() {
        viewModelScope.launch {
            val messagesResource = messagesRepository.getMessages()
            if (messagesResource.status == Status.SUCCESS) {
                Timber.tag("MESSAGES_RESPONSE").i(messagesResource.toString())
                // A missing payload still sets an empty list, so observers always receive a value
                // on success.
                _messages?.value = messagesResource.data?.data ?: ArrayList()
            } else {
                Timber.tag("MESSAGES_RESPONSE_ERROR").e(messagesResource.toString())
            }
        }
    }

}
