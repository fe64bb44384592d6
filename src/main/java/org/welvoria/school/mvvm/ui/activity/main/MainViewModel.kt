/*
 * Backs the main screen. Each loader starts a coroutine on Dispatchers.IO, reads the database or
 * calls the server, and posts the result to a LiveData the activity observes, so results arrive
 * later, on the main thread. Server calls publish Resource states: Loading right away on the
 * caller's thread, then Success or Error, with ErrorType telling a network failure apart from a
 * server answer. Chat rows are kept in an in-memory map guarded by its own lock, while the socket
 * singleton handles pending messages and reconnects. Page navigation goes through
 * fragNavController, which the activity must set before any page is pushed.
 */
package org.welvoria.school.mvvm.ui.activity.main

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.controller.service.SignalRWebSocket
import org.welvoria.school.databinding.ActivityMainBinding
import org.welvoria.school.mvvm.data.api.RetrofitInstance
import org.welvoria.school.model.FullTiles
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.mvvm.data.models.AuthenticationLockData
import org.welvoria.school.mvvm.data.models.db.chat.MChatEntry
import org.welvoria.school.mvvm.data.models.requests.chat.ChatCreationData
import org.welvoria.school.mvvm.data.models.db.events.AppEvents
import org.welvoria.school.mvvm.data.models.db.keyvaluedata.KeyValueData
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.data.models.db.settings.SettingsExtraData
import org.welvoria.school.mvvm.data.models.local.eventdata.RequestEventData
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.ui.fragment.login.AUTHENTICATE_SETTING
import org.welvoria.school.mvvm.util.ErrorType
import org.welvoria.school.mvvm.util.Resource
import org.welvoria.school.mvvm.util.fragmentManagerUtils.stackFragment.FragNavController
import java.io.IOException

/** State of the main screen: app data from the database, server calls, chat sync, lock state and navigation. */
class MainViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Read again on each use, so the database must be set up before the first call; a null
     * MApp.database throws here.
     */
    private val db get() = MApp.database!!
    /**
     * One client is reused for every sendRequest call, so they share its connection pool.
     */
    private val http = OkHttpClient()
    private val gson = Gson()
    private var mainActivityBinding: ActivityMainBinding? = null

    var fragNavController: FragNavController? = null
    /** The tile store the home templates read stored tiles from. */
    val baseRepo get() = db.fullTilesDao
    /**
     * The setter gets its own JVM name so that it does not clash with the explicit setPageId
     * below; both set the same field.
     */
    @set:JvmName("assignPageId")
    var pageId: String = "0"
    var roomName: String? = null
    var extraDataChatEntry: MChatEntry? = null
    var showUpdateDialog = true
    var createMobileChatId = "0"
    var createPrivateChatId = "0"
    var createGroupChtId = "0"

    @get:JvmName("baseProfileData")
    val baseProfile = MutableLiveData<Profile?>()
    @get:JvmName("baseSettingsData")
    val baseSettings = MutableLiveData<Settings?>()
    val profileData = MutableLiveData<Profile?>()
    @get:JvmName("barColorData")
    val barColor = MutableLiveData<String?>()
    val changedBaseUrl = MutableLiveData<KeyValueData?>()
    val appSearchRes = MutableLiveData<List<TileAdapterModel>>()
    @get:JvmName("securityActiveData")
    val isSecurityActive = MutableLiveData<KeyValueData?>()
    val authenticationStatus = MutableLiveData<KeyValueData>()
    @get:JvmName("lastExitTimeData")
    val lastExitTime = MutableLiveData<AppEvents>()
    /**
     * Emits only while it has observers; see NetworkConnectionLiveData.
     */
    val networkConnection: LiveData<Boolean> = NetworkConnectionLiveData(application)
    /**
     * Taken from the shared socket instance, so every observer sees the status of the one
     * connection.
     */
    val signalRConnectionStatus: LiveData<Boolean> = SignalRWebSocket.instance(application).connectionStatus
    val sendRequestStatus = MutableLiveData<Resource<String>>()
    /**
     * Starts as false, because the MutableLiveData(value) constructor gives it a value before any
     * post.
     */
    val onBackPressToggle = MutableLiveData(false)
    val activeFragmentName = MutableLiveData<String>()

    val chatEntries = MutableLiveData<Resource<ChatEntriesResponse>>()
    val pendingChatEntries = MutableLiveData<List<PendingChatEntry>?>()
    val deletedChats = MutableLiveData<List<DeletedChat>?>()
    val unreadMessageCount = MutableLiveData<Int?>()
    val userChatId = MutableLiveData<UserChatId?>()
    val createChat = MutableLiveData<Resource<CreateChatResult>>()
    val createPrivateChat = MutableLiveData<Resource<CreatePrivateChatResult>>()
    val createGroupChat = MutableLiveData<Resource<CreateGroupChatResult>>()

    /**
     * Parsed again from the current baseSettings on every read, so it is null until loadSettings
     * has delivered settings.
     */
    @get:JvmName("settingsExtraDataValue")
    val settingsExtraData: SettingsExtraData?
        get() = getSettingsExtraData()

    fun setMainActivityBinding(binding: ActivityMainBinding) {
        mainActivityBinding = binding
    }

    fun setFragNavController(fragmentManager: FragmentManager, containerId: Int) {
        fragNavController = FragNavController(fragmentManager, containerId)
    }

    fun setPageId(id: String) {
        pageId = id
    }

    fun getBaseProfile() {
        // postValue hands the profile to the main thread; if several posts come before it runs,
        // only the last is kept.
        viewModelScope.launch(Dispatchers.IO) { baseProfile.postValue(db.profileDao.getProfile()) }
    }

    fun getBaseSettings() {
        viewModelScope.launch(Dispatchers.IO) { loadSettings() }
    }

    /** Reads the settings and has [baseSettings] hold them by the time this returns. */
    suspend fun loadSettings(): Settings? {
        val settings = db.appDao.getSettings()
        // Setting value on Main inside withContext, instead of posting, means baseSettings is
        // already updated when this returns, so a caller can read settingsExtraData right away.
        withContext(Dispatchers.Main) { baseSettings.value = settings }
        return settings
    }

    fun getBaseProfileSettings() {
        viewModelScope.launch(Dispatchers.IO) {
            profileData.postValue(db.profileDao.getProfile())
            // Posts the row stored under KEY_BASE_URL, or null when there is none.
            changedBaseUrl.postValue(keyValue(KEY_BASE_URL))
        }
    }

    fun getBarColor() {
        viewModelScope.launch(Dispatchers.IO) { barColor.postValue(db.appDao.getSettings()?.barColor) }
    }

    /**
     * Blank or malformed extraData gives null through validateJson instead of throwing.
     */
    fun getSettingsExtraData(): SettingsExtraData? = validateJson(baseSettings.value?.extraData ?: "", SettingsExtraData::class.java)

    fun isSecurityActive() {
        viewModelScope.launch(Dispatchers.IO) { isSecurityActive.postValue(keyValue(KEY_AUTHENTICATION)) }
    }

    fun loadAuthenticationStatus() {
        // A missing lock record is posted as an empty KeyValueData, so unlike isSecurityActive
        // this never posts null.
        viewModelScope.launch(Dispatchers.IO) { authenticationStatus.postValue(keyValue(KEY_AUTHENTICATION) ?: KeyValueData()) }
    }

    /** Stores the app-lock settings as the lock record read by [isSecurityActive] and [loadAuthenticationStatus]. */
    fun saveAuthenticationSetting(data: AuthenticationLockData) {
        viewModelScope.launch(Dispatchers.IO) {
            db.keyValueDataDao.upsertKeyValueData(KeyValueData(0, KEY_AUTHENTICATION, gson.toJson(data)))
        }
    }

    fun setLockTime(appEvents: AppEvents) {
        viewModelScope.launch(Dispatchers.IO) { db.appEventsDao.upsert(appEvents) }
    }

    fun getLastExitTime() {
        // LOCK_EVENT has the same text as the authentication key; with no stored event an empty
        // AppEvents is posted, never null.
        viewModelScope.launch(Dispatchers.IO) { lastExitTime.postValue(db.appEventsDao.get(LOCK_EVENT) ?: AppEvents()) }
    }

    /** Tiles whose title holds [text]; empty text clears the results. */
    fun filterSearch(text: String) {
        // Blank text is handled at once on the caller's thread with value, not postValue, so the
        // list empties without any database read.
        if (text.isBlank()) {
            appSearchRes.value = emptyList()
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The text is trimmed and wrapped in % wildcards for a LIKE match, so "math " becomes
            // "%math%" and any title containing math matches.
            appSearchRes.postValue(db.fullTilesDao.filter("%${text.trim()}%").map { it.toTileAdapterModel() })
        }
    }

    /** Opens the tile [tileId] as if it were clicked; an unknown id opens page [tileId]. */
    fun throwDrawerItemSelectToTileClick(tileId: Int) {
        // Runs on the main dispatcher and moves only the lookup to IO, so the click handling and
        // the event post happen on the main thread.
        viewModelScope.launch {
            val tile = withContext(Dispatchers.IO) { db.fullTilesDao.get(tileId) }
            if (tile != null) MApp.appUtils().eventClick(tile.toTileAdapterModel(), this@MainViewModel)
            else {
                pageId = tileId.toString()
                // pageId is set before the event goes out; the posted model carries only the
                // server id.
                EventBus.getDefault().post(Event("Simple", TileAdapterModel().apply { serverId = tileId }))
            }
        }
    }

    /** The mobile number a chat tile names: its eventData, or the "mobile" field of its JSON. */
    fun getTileEventData(eventData: String): String? {
        // Text that is not JSON becomes null here instead of throwing.
        val json = try { JsonParser.parseString(eventData) } catch (e: Exception) { null }
        // Example: {"mobile":"123"} gives "123"; plain 123 parses but is not an object, so the
        // text itself is returned; blank text gives null, and so does an object with no mobile
        // key.
        return if (json != null && json.isJsonObject) json.asJsonObject.get("mobile")?.asString else eventData.ifBlank { null }
    }

    /**
     * Any parse error gives null, and so does empty input, because Gson returns null for it.
     */
    fun <T> validateJson(json: String, type: Class<T>): T? = try { gson.fromJson(json, type) } catch (e: Exception) { null }

    /** Calls the request tile's address with its key/value data; [sendRequestStatus] tells the outcome. */
    fun sendRequest(request: RequestEventData) {
        // Loading is set directly, not posted, so sendRequest has to be called on the main thread.
        sendRequestStatus.value = Resource.Loading()
        viewModelScope.launch(Dispatchers.IO) {
            val result = try {
                val url = serverUrl(request.apiAddress)
                val builder = Request.Builder()
                // GET sends the pairs as query parameters; every other method sends them as one
                // flat JSON object. For a=1, GET adds ?a=1 and POST sends {"a":"1"}.
                if (request.apiMethod.equals("GET", true)) {
                    val query = url.newBuilder()
                    request.data.forEach { query.addQueryParameter(it.key, it.value) }
                    builder.url(query.build()).get()
                } else {
                    val json = JsonObject()
                    request.data.forEach { json.addProperty(it.key, it.value) }
                    builder.url(url).method(request.apiMethod.uppercase(), RequestBody.create(MediaType.parse("application/json"), json.toString()))
                }
                // use closes the response, and its body with it, even when reading the body
                // throws.
                http.newCall(builder.build()).execute().use { response ->
                    val body = response.body()?.string().orEmpty()
                    // On success the tile's own message wins; an empty msg shows the server's body
                    // instead.
                    if (response.isSuccessful) Resource.Success(request.msg.ifEmpty { body })
                    else Resource.Error(body.ifEmpty { null }, errorType = ErrorType.SERVER_ERROR)
                }
            } catch (e: IOException) {
                Resource.Error(e.message, errorType = ErrorType.NETWORK_ERROR)
            }
            sendRequestStatus.postValue(result)
        }
    }

    /** Logs an outside file that was opened. */
    fun exFileSendLogForm(data: JsonObject) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // deepCopy leaves the caller's object unchanged while kind and pageId are added;
                // pageId is read when the coroutine runs, not when this was called. An IOException
                // is dropped, so that log entry is not sent again.
                RetrofitInstance.api.sendLog(data.deepCopy().apply { addProperty("kind", "exFile"); addProperty("pageId", pageId) })
            } catch (e: IOException) {
            }
        }
    }

    // region chat
    /** The chat list as last synced; chats are keyed by id. */
    private val chats = LinkedHashMap<Int, MChatEntry>()
    /**
     * Zero normally; a failed fetch sets it to CHAT_RETRY_MS and a successful one sets it back to
     * zero, so only the attempt right after a failure waits.
     */
    private var chatRetryDelay = 0L

    /** Fetches the chat list; after a failure the next try waits [CHAT_RETRY_MS]. */
    fun getAllChats() {
        chatEntries.value = Resource.Loading()
        viewModelScope.launch(Dispatchers.IO) {
            // Example: after a failure the next getAllChats shows Loading at once but calls the
            // server 5000 ms later.
            delay(chatRetryDelay)
            val result: Resource<ChatEntriesResponse> = try {
                val response = RetrofitInstance.api.getChatEntries(db.profileDao.getProfile().userId)
                // Only chatId, chatType and title are read from each row of chatEntryData.
                if (response.isSuccessful) Resource.Success(ChatEntriesResponse(response.body()!!.getAsJsonArray("chatEntryData").map {
                    val row = it.asJsonObject
                    // groupChatId is set after id inside the same apply, so it copies the chat id.
                    MChatEntry().apply { id = row.get("chatId").asInt; chatType = row.get("chatType").asInt; title = row.get("title").asString; groupChatId = id }
                })) else Resource.Error(response.message(), errorType = ErrorType.SERVER_ERROR)
            } catch (e: IOException) {
                Resource.Error(e.message, errorType = ErrorType.NETWORK_ERROR)
            }
            chatRetryDelay = if (result is Resource.Error) CHAT_RETRY_MS else 0L
            chatEntries.postValue(result)
        }
    }

    /** Creates (or finds) the chat of the user with [data]'s mobile number; [createChat] hands its id on with [tile]. */
    fun createChat(data: ChatCreationData, tile: TileAdapterModel?) {
        createChat.value = Resource.Loading()
        viewModelScope.launch(Dispatchers.IO) {
            val result: Resource<CreateChatResult> = try {
                val text = MediaType.parse("text/plain")
                // Both values go out as text/plain bodies: this user's id and the mobile number to
                // chat with.
                val response = RetrofitInstance.api.createChat(RequestBody.create(text, db.profileDao.getProfile().userId.toString()), RequestBody.create(text, data.mobile))
                // The server's chatId stays text and is handed on unchanged, together with the
                // tile.
                if (response.isSuccessful) Resource.Success(CreateChatResult(response.body()!!.chatId, tile))
                else Resource.Error(response.message(), errorType = ErrorType.SERVER_ERROR)
            } catch (e: IOException) {
                Resource.Error(e.message, errorType = ErrorType.NETWORK_ERROR)
            }
            createChat.postValue(result)
        }
    }

    fun upsertListChatEntry(entries: List<MChatEntry>) {
        // An id already present replaces the stored entry but keeps its place in the LinkedHashMap
        // order; new ids go to the end.
        synchronized(chats) { entries.forEach { chats[it.id] = it } }
    }

    fun insertChatEntry(entry: MChatEntry) = upsertListChatEntry(listOf(entry))

    /** A chat made while offline got [chatId] from the server: its waiting messages go to that chat. */
    fun updatePendingChatMessages(appUserId: Int, chatId: Int) {
        // This only invokes the hub method with both ids; the messages are moved by whoever
        // handles that method.
        SignalRWebSocket.instance(getApplication()).invokeMethod("UpdatePendingMessages", appUserId, chatId)
    }

    /** The chat with user [appUserId] gets its server id. */
    fun updateChatEntryRow(appUserId: Int, chatId: Int) {
        // The chat stored under the user id moves to the key chatId, takes chatId as its id, and
        // goes to the end of the order. For example, the entry at key 42 becomes the entry at key
        // 901 with id 901; if nothing is stored under appUserId, nothing changes.
        synchronized(chats) { chats.remove(appUserId)?.let { it.id = chatId; chats[chatId] = it } }
    }

    fun sendPendingMessages() {
        SignalRWebSocket.instance(getApplication()).invokeMethod("SendPendingMessages")
    }

    fun deletePendingRemovedChats(removed: List<DeletedChat>) {
        // Ids that are not in the map are skipped.
        synchronized(chats) { removed.forEach { chats.remove(it.chatId) } }
    }
    // endregion

    fun setServerDeviceId(id: Int) {
        // Set on the shared socket instance, so it holds for every later socket call.
        SignalRWebSocket.instance(getApplication()).serverDeviceId = id
    }

    fun reCreateSignalR() {
        SignalRWebSocket.instance(getApplication()).reconnect(true)
    }

    /**
     * Null when no row has that key.
     */
    private suspend fun keyValue(key: String): KeyValueData? = db.keyValueDataDao.getKeyValue(key)

    /** [address] on the configured server: a full URL keeps only its path and query. */
    private fun serverUrl(address: String): HttpUrl {
        // HttpUrl.get throws when the configured base URL is malformed.
        val base = HttpUrl.get(ApiService.baseUrl)
        val full = HttpUrl.parse(address)
        // For a base whose path is /api/, a full URL with path /x and query z=1 ends up on the
        // base's scheme and host with path /x and query z=1, so /api/ is replaced; a relative "/x"
        // is trimmed to "x" and resolves to /api/x.
        return if (full != null) base.newBuilder().encodedPath(full.encodedPath()).encodedQuery(full.encodedQuery()).build()
        else base.resolve(address.trimStart('/'))!!
    }

    /**
     * Copies these eight fields; the rest keep TileAdapterModel's defaults.
     */
    private fun FullTiles.toTileAdapterModel() = TileAdapterModel().also {
        it.serverId = serverId
        it.title = title
        it.backgroundImage = backgroundImage
        it.beforeVideo = beforeVideo
        it.price = price
        it.preReqId = preReqId
        it.event = event
        it.eventData = eventData
    }

    companion object {
        const val KEY_AUTHENTICATION = AUTHENTICATE_SETTING
        const val KEY_BASE_URL = "changedBaseUrl"
        /**
         * The lock event uses the same key text as the authentication record, although one lives
         * in the events table and the other in the key/value table.
         */
        const val LOCK_EVENT = AUTHENTICATE_SETTING
        /**
         * How long, in milliseconds, the next chat fetch waits after a failed one.
         */
        const val CHAT_RETRY_MS = 5000L
    }
}

/** Whether the device has a working network connection, while observed. */
private class NetworkConnectionLiveData(context: Context) : LiveData<Boolean>() {
    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val callback = object : ConnectivityManager.NetworkCallback() {
        // Any network with internet capability coming up posts true at once.
        override fun onAvailable(network: Network) = postValue(true)
        // Losing one network rechecks the active one, so the value stays true while another
        // network is still connected.
        override fun onLost(network: Network) = postValue(connected())
    }

    @Suppress("DEPRECATION")
    private fun connected() = manager.activeNetworkInfo?.isConnected == true

    override fun onActive() {
        // Sets the current state right away, on the main thread where onActive runs, before any
        // callback arrives.
        value = connected()
        manager.registerNetworkCallback(NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), callback)
    }

    /**
     * With no active observers the callback is removed, so the value is not updated again until
     * something observes it.
     */
    override fun onInactive() = manager.unregisterNetworkCallback(callback)
}
