/*
 * Outcome of a network call, as carried by Resource.
 */
package com.t.asce_app.api.networking

enum class Status {
    SUCCESS,
    ERROR
}
