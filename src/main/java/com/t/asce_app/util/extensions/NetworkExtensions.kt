package com.t.asce_app.util.extensions

import com.t.asce_app.api.networking.Resource

import retrofit2.Response

fun <T> Response<T>.toResource(): Resource<T> {
    // Check for successful response.
    if (isSuccessful) {
        // Both branches report success with the same body, so a success can carry a null body,
        // such as for 204.
        val body = body()
        // Check for a non-null response body and a not equal to 204 (No Content) HTTP status code.
        // If both conditions are met then...
        return if (body != null && code() != 204) {
            Resource.success(body)
        }
        else {
            Resource.success(body)
        }
    }

    // If the response is not successful then...
    var errorMsg = errorBody()?.string()
    // If the error message is null or empty then set it to the response message.
    if (errorMsg.isNullOrEmpty()) {
        // Falls back to the HTTP status message when the error body is null or empty.
        errorMsg = message()
    }
    // An error never carries data.
    return Resource.error(errorMsg, null)
}
