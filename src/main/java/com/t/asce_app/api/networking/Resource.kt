package com.t.asce_app.api.networking

/**
 * data is nullable: a success may carry no body (such as for 204), and an error carries none.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T?): Resource<T> =
            Resource(Status.SUCCESS, data, null)

        fun <T> error(msg: String?, data: T?): Resource<T> =
            Resource(Status.ERROR, data, msg)
    }
}
