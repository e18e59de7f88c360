package com.t.asce_app.api.networking

/**
 * data is non-null in the type, so error results still carry a value.
 */
data class Resource<out T>(val status: Status, val data: T, val message: String?) {
    companion object {
        fun <T> success(data: T): Resource<T> =
            Resource(Status.SUCCESS, data, null)

        fun <T> error(msg: String, data: T): Resource<T> =
            Resource(Status.ERROR, data, msg)
    }
}
