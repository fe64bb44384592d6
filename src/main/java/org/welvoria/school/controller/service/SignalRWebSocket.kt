/*
 * Keeps one SignalR hub connection per process over an OkHttp web socket. reconnect opens the
 * socket and sends the JSON handshake. onMessage splits each frame into records, takes a record
 * without a type as the handshake reply and forwards invocations to EventBus. setConnected and
 * lost are the only writers of connected and connectionStatus, and both ignore callbacks from a
 * socket that is no longer current. invokeMethod sends only after a successful handshake reply.
 */
package org.welvoria.school.controller.service

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.model.TileDetails
import org.welvoria.school.model.eventBus.LoadAppEvent
import org.welvoria.school.model.eventBus.SignalREvent
import org.welvoria.school.model.signalr.SignalMethods

/**
 * Real-time link to the server's hub ("<baseUrl>hub?deviceId=<id>") over a web socket, in SignalR's JSON protocol:
 * a handshake, then records ending in 0x1E. Invocations from the hub are posted as LoadAppEvent(target, arguments);
 * connecting and losing the link post SignalREvent SIGNAL_CONNECTED / SIGNAL_DISCONNECTED and set [connectionStatus].
 */
class SignalRWebSocket private constructor() {
    /**
     * Holds the handshake state. It is written with postValue because OkHttp calls the listener on
     * its own threads.
     */
    val connectionStatus = MutableLiveData(false)
    /**
     * Read only when reconnect builds the URL, so a change takes effect with the next new socket.
     */
    var serverDeviceId = 0
    private val client = OkHttpClient()
    /**
     * Set as soon as opening starts, before the handshake. Null means no socket is open or
     * opening.
     */
    private var socket: WebSocket? = null
    /**
     * True from an accepted handshake reply until the socket is lost or destroyed.
     */
    private var connected = false

    /** Opens the link unless it is up; [force] drops the current one first. */
    @Synchronized
    fun reconnect(force: Boolean) {
        if (force) destroyConnection()
        // A socket that is opening or open is kept, so repeated unforced calls never start a
        // second link.
        if (socket != null) return
        val request = Request.Builder().url(ApiService.baseUrl + "hub?deviceId=" + serverDeviceId).build()
        socket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send("{\"protocol\":\"json\",\"version\":1}$RS")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // One frame may hold several records, each ending in RS. The blank piece after the
                // last RS is dropped, so "{}" followed by RS yields the single record "{}".
                text.split(RS).filter { it.isNotBlank() }.forEach { record ->
                    val msg = JsonParser.parseString(record).asJsonObject
                    when {
                        // A record without a type is taken as the handshake reply. It counts as
                        // connected unless it carries an error.
                        !msg.has("type") -> setConnected(webSocket, !msg.has("error"))
                        // Type 1 is an invocation. Every other record type, such as a ping, is
                        // ignored.
                        msg.get("type").asInt == 1 -> {
                            // The hub's answer to GET_TILE_INFO is stored where the gallery's pages observe it.
                            if (msg.get("target").asString == SignalMethods.GET_TILE_INFO.value) MApp.database?.tileDetailsDao
                                ?.inserDetails(gson.fromJson(msg.getAsJsonArray("arguments")[0], TileDetails::class.java))
                            // The arguments go out as their JSON array text, or as null when the
                            // record has none.
                            EventBus.getDefault().post(LoadAppEvent(msg.get("target").asString, msg.get("arguments")?.toString()))
                        }
                    }
                }
            }

            // A normal close and a failure are handled alike.
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = lost(webSocket)
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = lost(webSocket)
        })
    }

    /** Calls [method] on the hub with [args]; false while the link is down. */
    fun invokeMethod(method: String, vararg args: Any?): Boolean {
        val message = JsonObject().apply {
            addProperty("type", 1)
            addProperty("target", method)
            add("arguments", gson.toJsonTree(args))
        }
        // Example: invokeMethod("SetPosition", 3) sends
        // {"type":1,"target":"SetPosition","arguments":[3]} followed by RS. The result is also
        // false when OkHttp refuses to queue the message.
        return connected && socket?.send(gson.toJson(message) + RS) == true
    }

    /** Tells the hub which page the user is on. */
    fun setSignalPosition(position: Any) = invokeMethod("SetPosition", position)

    @Synchronized
    fun destroyConnection() {
        // Clearing socket before close lets reconnect open a fresh socket at once. It also means
        // the old socket's later onClosed has nothing to clear.
        val old = socket ?: return
        socket = null
        old.close(1000, null)
        // The loss is reported at once instead of waiting for onClosed. That later callback finds
        // connected already false and posts nothing.
        lost(old)
    }

    @Synchronized
    private fun setConnected(webSocket: WebSocket, ok: Boolean) {
        // A reply from a replaced socket, or a repeat of the current state, changes nothing and
        // posts no event.
        if (webSocket !== socket || connected == ok) return
        connected = ok
        connectionStatus.postValue(ok)
        EventBus.getDefault().post(SignalREvent(if (ok) "SIGNAL_CONNECTED" else "SIGNAL_DISCONNECTED", null))
    }

    @Synchronized
    private fun lost(webSocket: WebSocket) {
        // Only the current socket is cleared, so a late failure of a replaced socket cannot drop a
        // newer link.
        if (socket === webSocket) socket = null
        // A link that never finished its handshake posts no SIGNAL_DISCONNECTED.
        if (!connected) return
        connected = false
        connectionStatus.postValue(false)
        EventBus.getDefault().post(SignalREvent("SIGNAL_DISCONNECTED", null))
    }

    companion object {
        private const val RS = "\u001e"
        private val gson = Gson()
        private var instance: SignalRWebSocket? = null

        @JvmStatic
        @Synchronized
        fun instance(applicationContext: Context): SignalRWebSocket = instance ?: SignalRWebSocket().also { instance = it }
    }
}
