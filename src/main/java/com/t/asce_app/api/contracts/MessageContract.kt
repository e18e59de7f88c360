/*
 * Retrofit endpoint for messages, returning the raw Response so callers can check HTTP status.
 */
package com.t.asce_app.api.contracts

import com.t.asce_app.api.base.BaseMessageResponse
import com.t.asce_app.api.networking.ApiRest.MESSAGES
import com.t.asce_app.model.Message
import retrofit2.Response
import retrofit2.http.GET

interface MessageContract {

    @GET(MESSAGES)
    suspend fun getMessages(): Response<BaseMessageResponse<Message>>
}
