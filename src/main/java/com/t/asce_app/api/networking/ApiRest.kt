/*
 * Server base URL and the messages path resolved against it.
 */
package com.t.asce_app.api.networking

object ApiRest {

    const val API_BASE_URL = "http://asce.example/"

    const val MESSAGES = "index.php?controller=api&getMessages=1"
}
