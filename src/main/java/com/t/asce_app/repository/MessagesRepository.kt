/*
 * Fetches messages through MessageContract on the IO dispatcher and wraps the result in a
 * Resource. An IOException is turned into an error resource, and the result is logged before it is
 * returned.
 */
package com.t.asce_app.repository

import com.t.asce_app.api.base.BaseMessageResponse
import com.t.asce_app.api.contracts.MessageContract
import com.t.asce_app.api.networking.Resource
import com.t.asce_app.model.Message
import com.t.asce_app.util.extensions.toResource
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class MessagesRepository(private val apiContract: MessageContract) {

    suspend fun getMessages(): Resource<BaseMessageResponse<Message>> = withContext(Dispatchers.IO) {
        // A call that gets no answer (no server, no network) becomes an error, as an HTTP error does.
        val resource = try {
            apiContract.getMessages().toResource()
        } catch (e: IOException) {
            // The error message is the exception's toString() and data is null. Exceptions other
            // than IOException are not caught and reach the caller.
            Resource.error(e.toString(), null)
        }
        Timber.tag("TAG_MESSAGES_REPOSITORY").i("$resource")
        // Returns a new Resource built from the logged one's status, data and message.
        return@withContext Resource(resource.status, resource.data, resource.message)
    }
}
