/*
 * Wraps a JSON response whose item list sits under MESSAGES.
 */
package com.t.asce_app.api.base

import com.google.gson.annotations.SerializedName

data class BaseMessageResponse<T>(
    @SerializedName(value = "MESSAGES")
    val data: ArrayList<T>
)
