/*
 * Checks the message lists against a MockWebServer whose dispatcher answers each request with the
 * current response, which serve or a test replaces between calls. The app's calls run off the main
 * thread, so tests wait with waitUntil for a list to fill or for a log line, then advance the
 * looper so the rows are laid out.
 */
package com.t.asce_app

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.t.asce_app.ui.home.HomeFragment
import com.t.asce_app.ui.messages.MessageDetailsFragment
import com.t.asce_app.ui.messages.MessagesFragment
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.test.AutoCloseKoinTest
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

/** The messages on the home screen, the list and the detail; the app's HTTP goes through a MockWebServer set as its proxy. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest : AutoCloseKoinTest() {
    private val server = MockWebServer()
    /**
     * It is read at each request, so a change applies to the next call without restarting the
     * server.
     */
    private var response = MockResponse()

    private fun message(id: Int, date: String) = """{"messageID":"$id","messagedate":"$date","id_user_app":"0",
        "app_group":"all","message_title_it":"Titolo $id","message_title_en":"Title $id",
        "message_it":"<p>Testo <b>$id</b></p>","message_en":"<p>Text $id</p>"}"""

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = response
        }
        server.start()
        // The proxy port points at this server. A request sent through a proxy names the full URL
        // in its request line, as the first test checks.
        System.setProperty("http.proxyPort", server.port.toString())
    }

    @After
    fun stopServer() = server.shutdown()

    private fun serve(vararg messages: String) {
        response = MockResponse().setBody("""{"MESSAGES":[${messages.joinToString(",")}]}""")
    }

    private fun startMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun RecyclerView.rowText(position: Int, id: Int) = row(position).findViewById<TextView>(id).text.toString()

    @Test
    fun homeShowsTheLatestTwoMessages() {
        // Three messages are served and the home list shows two of them, 3 then 2.
        serve(message(3, "2026-11-20 09:30:00"), message(2, "2026-10-05 18:00:00"), message(1, "2026-09-01 08:15:00"))
        val activity = startMain()
        val list = activity.findViewById<RecyclerView>(R.id.home_recycler_view)
        waitUntil { list.adapter!!.itemCount > 0 }
        advance(100)

        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Titolo 3", list.rowText(0, R.id.message_title))
        // "2026-11-20 09:30:00" shows as day/month/year, without the time.
        assertEquals("20/11/2026", list.rowText(0, R.id.message_date))
        assertEquals("Titolo 2", list.rowText(1, R.id.message_title))
        assertEquals("GET http://asce.example/index.php?controller=api&getMessages=1 HTTP/1.1", server.takeRequest().requestLine)

        // Messages that come while the home screen waits on the back stack show once on its return.
        response.setBodyDelay(500, TimeUnit.MILLISECONDS)
        // The delay keeps the responses in flight while a new Home is shown and then left for
        // Messages. Three calls are made in all: the first Home, this Home and Messages.
        activity.showFragment(HomeFragment.create())
        advance(100)
        activity.findViewById<TextView>(R.id.home_latest_news).performClick()
        advance(100)
        // Timber keeps the trees of earlier tests' starts, and each logs the line.
        waitUntil { ShadowLog.getLogsForTag("MESSAGES_RESPONSE").size == 3 * Timber.treeCount() }
        // Back returns to the second Home, whose list must hold the two messages that came while
        // it waited.
        activity.onBackPressed()
        advance(100)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.home_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun listShowsEveryMessageAndATapOpensItsDetail() {
        serve(message(3, "2026-11-20 09:30:00"), message(2, "2026-10-05 18:00:00"), message(1, "2026-09-01 08:15:00"))
        // The controller is kept so that the activity can be recreated below.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<TextView>(R.id.home_latest_news).performClick()
        advance(100)
        // A rotation keeps the screen that is shown.
        val activity = controller.recreate().get()
        advance(100)
        assertTrue(activity.shownFragment() is MessagesFragment)
        val list = activity.findViewById<RecyclerView>(R.id.messages_recycler_view)
        waitUntil { list.adapter!!.itemCount > 0 }
        advance(100)
        // The full list shows all three messages, where home shows two.
        assertEquals(3, list.adapter!!.itemCount)

        // Row 1 is message 2, the second one served.
        list.row(1).performClick()
        advance(100)
        assertTrue(activity.shownFragment() is MessageDetailsFragment)
        assertEquals("Titolo 2", activity.findViewById<TextView>(R.id.message_title).text.toString())
        assertEquals("05/10/2026", activity.findViewById<TextView>(R.id.message_date).text.toString())
        // The HTML body "<p>Testo <b>2</b></p>" shows without its tags; trim removes the blank
        // lines the paragraph leaves.
        assertEquals("Testo 2", activity.findViewById<TextView>(R.id.message_details_text_view).text.toString().trim())

        activity.findViewById<android.view.View>(R.id.toolbar_back_button).performClick()
        advance(100)
        assertTrue(activity.shownFragment() is MessagesFragment)
    }

    @Test
    fun aFailedCallShowsNothingAndIsLogged() {
        // An HTTP 500 is logged under MESSAGES_RESPONSE_ERROR and leaves home's list empty.
        response = MockResponse().setResponseCode(500).setBody("server error")
        var activity = startMain()
        waitUntil { ShadowLog.getLogsForTag("MESSAGES_RESPONSE_ERROR").isNotEmpty() }
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.home_recycler_view).adapter!!.itemCount)

        // With the server down, the connection itself fails, which is a second failure path that
        // must be logged the same way.
        server.shutdown()
        // Clears the earlier error line, so the wait below ends only on the new one.
        ShadowLog.reset()
        activity.showFragment(HomeFragment.create())
        advance(100)
        waitUntil { ShadowLog.getLogsForTag("MESSAGES_RESPONSE_ERROR").isNotEmpty() }
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.home_recycler_view).adapter!!.itemCount)
    }
}
