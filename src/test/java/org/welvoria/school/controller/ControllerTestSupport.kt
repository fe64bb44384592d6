/*
 * Base for controller tests. Before each test the SchoolServer starts on a free loopback port and
 * this instance registers on the default EventBus. From then on, its three subscribers record
 * every Event, PushEvent and LoadAppEvent in posted, in delivery order. After each test it
 * unregisters, then stops the server. pushed picks the contents of PushEvents with a given
 * message. idleUntil advances the main looper until a condition holds.
 */
package org.welvoria.school.controller

import android.os.Looper
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.model.eventBus.LoadAppEvent
import org.welvoria.school.model.eventBus.PushEvent
import org.welvoria.school.stubserver.SchoolServer

/** Runs the stand-in server on loopback and records what the app posts on the EventBus. */
abstract class ControllerTestSupport {
    protected val server = SchoolServer()
    protected val posted = mutableListOf<Any>()

    @Before
    fun startServer() {
        // baseUrl points at the server's port before anything can send a request.
        ApiService.baseUrl = "http://127.0.0.1:${server.start(0)}/"
        EventBus.getDefault().register(this)
    }

    @After
    fun stopServer() {
        // Unregistering first means no event from a finished test lands in posted.
        EventBus.getDefault().unregister(this)
        server.stop()
    }

    @Subscribe fun onEvent(event: Event) { posted.add(event) }
    @Subscribe fun onPushEvent(event: PushEvent) { posted.add(event) }
    @Subscribe fun onLoadAppEvent(event: LoadAppEvent) { posted.add(event) }

    protected fun pushed(message: String) = posted.filterIsInstance<PushEvent>().filter { it.message == message }.map { it.contents }

    /** Runs the main looper (its clock 50 ms further each round) until done() or timeoutMs pass. */
    protected fun idleUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // done() is checked before every round. On timeout the method just returns, so callers
        // must assert the outcome themselves.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
