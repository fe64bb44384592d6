/*
 * Holds the welcome and login screen's state as LiveData and drives two kinds of work. Server
 * calls go through request, which checks connectivity, posts Loading, runs the repository call on
 * IO and posts Success or Error into the LiveData the screen observes. Both login paths report on
 * the same LiveData, and the Google fields filled after sign-in feed the Gmail calls. Database
 * work goes through db, which runs each block on a one-thread dispatcher under a lock, so a read
 * queued after a write sees that write. Readers get their results through LiveData posts, not
 * return values.
 */
package org.welvoria.school.mvvm.ui.fragment.login

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import org.welvoria.school.model.AccessGroups
import org.welvoria.school.model.AppVersionEntity
import org.welvoria.school.model.Drawer
import org.welvoria.school.model.LoginInfo
import org.welvoria.school.mvvm.data.models.db.events.AppEvents
import org.welvoria.school.mvvm.data.models.db.keyvaluedata.KeyValueData
import org.welvoria.school.mvvm.data.models.db.profile.ProfileSettings
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.data.models.db.template.Template
import org.welvoria.school.mvvm.data.models.db.template.TemplateChildes
import org.welvoria.school.mvvm.data.models.db.template.TemplateRows
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.data.models.remote.response.base.BaseResponses
import org.welvoria.school.mvvm.data.models.remote.response.formmaker.FormDataResponse
import org.welvoria.school.mvvm.data.models.remote.response.login.LoginResponse
import org.welvoria.school.mvvm.ui.base.BaseViewModel
import org.welvoria.school.mvvm.util.ErrorType
import org.welvoria.school.mvvm.util.Resource
import retrofit2.Response
import java.io.IOException

/**
 * The login screen's data: the server calls of the login steps, each posting Loading, then
 * Success or Error, and the database reads and writes around them.
 */
class WelcomeViewModel(
    app: Application,
    private val welcomeRepository: WelcomeRepository
) : BaseViewModel(app, welcomeRepository) {

    /**
     * Both login() and gmailLogin() post here, so the value alone does not tell an observer which
     * path answered.
     */
    val login: MutableLiveData<Resource<LoginResponse>> = MutableLiveData()
    val submitCode: MutableLiveData<Resource<LoginCodeResponse>> = MutableLiveData()
    val gmailLoginRegistering: MutableLiveData<Resource<LoginCodeResponse>> = MutableLiveData()
    val globalSync: MutableLiveData<Resource<SyncBaseResponse>> = MutableLiveData()
    /**
     * Filled by loadSetting; the repository's result is nullable, so observers must handle null.
     */
    val setting: MutableLiveData<Settings?> = MutableLiveData()
    val liveSettings: LiveData<Settings?> = MutableLiveData()
    val additionalProfileFormData: MutableLiveData<Resource<FormDataResponse>> = MutableLiveData()
    val additionalProfileFormValues: MutableLiveData<Resource<FormDataResponse?>> = MutableLiveData()
    val sendAdditionalProfileFormResponse: MutableLiveData<Resource<BaseResponses?>> = MutableLiveData()
    val authenticationStatus: MutableLiveData<KeyValueData?> = MutableLiveData()
    val lastExitTime: MutableLiveData<AppEvents?> = MutableLiveData()
    val splashAppEvent: MutableLiveData<AppEvents?> = MutableLiveData()
    /**
     * Set with setValue in handleSignInResult, so it changes at once on the main thread, unlike
     * the posted values around it.
     */
    val googleSingInStatus: MutableLiveData<Resource<GoogleSignInAccount>> = MutableLiveData()
    val googleSignOutCompleted: MutableLiveData<Resource<Any>> = MutableLiveData()

    /**
     * Private and exposed read-only through getSync, so only getSyncData and getForToken can
     * change it.
     */
    private val syncData: MutableLiveData<Resource<SyncBaseResponse?>> = MutableLiveData()
    private val loginInfo: MutableLiveData<LoginInfo?> = MutableLiveData()
    /**
     * Starts false; isMessageReceived hands out this mutable object itself, so callers set it
     * directly.
     */
    private val messageReceived: MutableLiveData<Boolean> = MutableLiveData(false)

    var signInButtonIsPressed = false
    var errorMsg: String = ""

    // The Google account in use; null on the phone-number path.
    var gmail: String? = null
    var gmailProfileImageUrl: String? = null
    var gFirstName: String? = null
    var gLastName: String? = null
    var gDisplayName: String? = null
    var gToken: String? = null

    fun getSync(): LiveData<Resource<SyncBaseResponse?>> = syncData

    fun getLoginInfo(): LiveData<LoginInfo?> = loginInfo

    fun isMessageReceived(): MutableLiveData<Boolean> = messageReceived

    /**
     * Runs call on IO: Loading first, then Success with the body, or Error (SERVER_ERROR with the
     * server's message, NETWORK_ERROR when offline or unreachable).
     */
    private fun <T> request(target: MutableLiveData<Resource<T>>, call: suspend () -> Response<out T>) =
        viewModelScope.launch {
            // The offline check comes first, so an offline call posts only the Error, with no
            // Loading before it, and the call is never made.
            if (!hasInternetConnection()) {
                target.postValue(Resource.Error("", null, ErrorType.NETWORK_ERROR))
                return@launch
            }
            target.postValue(Resource.Loading())
            // Only an IOException becomes an Error here; any other exception leaves this block
            // uncaught.
            val resource: Resource<T> = try {
                // The call runs on IO while the posts stay on the launching coroutine; an HTTP
                // error status is not an exception and goes to the isSuccessful branch.
                val response = withContext(Dispatchers.IO) { call() }
                // body() can be null, for example on an empty 204 reply, so Success may carry null
                // data.
                if (response.isSuccessful) Resource.Success(response.body())
                else Resource.Error(getMessage(response), null, ErrorType.SERVER_ERROR)
            } catch (e: IOException) {
                Resource.Error(e.message ?: "", null, ErrorType.NETWORK_ERROR)
            }
            target.postValue(resource)
        }

    // One at a time, in the order asked: a read asked after a write sees it.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val dbDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * The lock is needed on top of the single-thread dispatcher: a block that suspends frees that
     * thread for the next block, and the mutex, held across suspension, keeps blocks from
     * interleaving.
     */
    private val dbLock = Mutex()

    /**
     * Returns the Job; results reach callers only through the LiveData a block posts, and every
     * block is cancelled with viewModelScope.
     */
    private fun db(block: suspend () -> Unit) = viewModelScope.launch(dbDispatcher) { dbLock.withLock { block() } }

    /**
     * Each request-based call returns its Job and reports on the LiveData it names, so two calls
     * in flight on one target post in whatever order they finish.
     */
    fun globalSync() = request(globalSync) { welcomeRepository.globalSync() }

    fun login() = request(login) { welcomeRepository.login() }

    /**
     * Shares login with the phone path; if gmail is still null the call is sent anyway, with an
     * empty string in its place.
     */
    fun gmailLogin() = request(login) { welcomeRepository.gmailLogin(gmail ?: "") }

    /**
     * birthDate is the only optional part, and a null is passed to the repository as it is.
     */
    fun confirmLoginCode(code: RequestBody, name: RequestBody, family: RequestBody, birthDate: RequestBody?) =
        request(submitCode) { welcomeRepository.confirmLoginCode(code, name, family, birthDate) }

    fun gmailLoginRegister(name: String, family: String, birthDate: String? = null): Job =
        request(gmailLoginRegistering) {
            welcomeRepository.gmailLoginRegister(gmail ?: "", name, family, birthDate)
        }

    fun getProfileAdditionalForm(formId: Int) =
        request(additionalProfileFormData) { welcomeRepository.getProfileAdditionalForm(formId) }

    fun getProfileAdditionalFormByData(formId: Int, recordId: Int) =
        request(additionalProfileFormValues) { welcomeRepository.getProfileAdditionalFormByData(formId, recordId) }

    fun sendProfileAdditionalForm(formId: Int, values: Map<String, String>) =
        request(sendAdditionalProfileFormResponse) { welcomeRepository.sendProfileAdditionalForm(formId, values) }

    fun getSyncData() = request(syncData) { welcomeRepository.getSyncData() }

    // The sync asked for again after a failure, with the stored token.
    fun getForToken() = getSyncData()

    /**
     * Must run on the main thread, since it uses setValue; getResult throws ApiException when the
     * sign-in task failed, and that becomes an Error tagged SERVER_ERROR.
     */
    fun handleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            googleSingInStatus.value = Resource.Success(task.getResult(ApiException::class.java))
        } catch (e: ApiException) {
            googleSingInStatus.value = Resource.Error(e.message ?: "", null, ErrorType.SERVER_ERROR)
        }
    }

    /**
     * Reads go through db as well, so a loadSetting called after deleteAndInsertSettings sees the
     * new settings.
     */
    fun loadSetting() = db { setting.postValue(welcomeRepository.getSetting()) }

    fun loadLoginInfo() = db { loginInfo.postValue(welcomeRepository.getLoginInfo()) }

    fun loadAuthenticationStatus() = db { authenticationStatus.postValue(welcomeRepository.getAuthenticationStatus()) }

    fun getLastExitTime() = db { lastExitTime.postValue(welcomeRepository.getLastExitTime()) }

    /**
     * Looks the event up by its eventName only; the other fields of appEvents are not used.
     */
    fun getSplashEvent(appEvents: AppEvents) = db { splashAppEvent.postValue(welcomeRepository.getAppEvent(appEvents.eventName)) }

    fun setSplashEvent(appEvents: AppEvents) = db { welcomeRepository.upsertAppEvent(appEvents) }

    fun checkAccessGroup(accessGroups: List<AccessGroups>, title: String?) = db {
        welcomeRepository.checkAccessGroup(accessGroups, title)
    }

    fun upsertKeyValueData(keyValueData: KeyValueData) = db { welcomeRepository.upsertKeyValueData(keyValueData) }

    fun insertAndUpdate(profile: Profile) = db { welcomeRepository.insertAndUpdate(profile) }

    /**
     * Each deleteAndInsert or deleteAndUpdate call below runs as one db block, so a read queued
     * after it waits until the whole replacement has finished.
     */
    fun deleteAndInsertSettings(settings: Settings) = db { welcomeRepository.deleteAndInsertSettings(settings) }

    fun deleteAndInsertDrawers(drawers: List<Drawer>) = db { welcomeRepository.deleteAndInsertDrawers(drawers) }

    fun deleteAndUpdateTemplates(templates: List<Template>) = db { welcomeRepository.deleteAndUpdateTemplates(templates) }

    fun deleteAndUpdateTemplateRows(rows: List<TemplateRows>) = db { welcomeRepository.deleteAndUpdateTemplateRows(rows) }

    fun deleteAndUpdateTemplateChildes(childes: List<TemplateChildes>) = db { welcomeRepository.deleteAndUpdateTemplateChildes(childes) }

    fun deleteAndInsertAccessGroups(accessGroups: List<AccessGroups>) = db { welcomeRepository.deleteAndInsertAccessGroups(accessGroups) }

    fun updateProfile(userId: Int) = db { welcomeRepository.updateProfile(userId) }

    fun updateProfileInfo(fName: String?, lName: String?) = db { welcomeRepository.updateProfileInfo(fName, lName) }

    fun insertProfileSettings(profileSettings: ProfileSettings) = db { welcomeRepository.insertProfileSettings(profileSettings) }

    fun insertLoginInfo(loginInfo: LoginInfo) = db { welcomeRepository.insertLoginInfo(loginInfo) }

    fun insertAppVersion(appVersionEntity: AppVersionEntity) = db { welcomeRepository.insertAppVersion(appVersionEntity) }

    /**
     * Malformed JSON gives null instead of throwing, and Gson also returns null for null input;
     * for example, validateJson("{", type) returns null.
     */
    fun <T> validateJson(json: String?, type: Class<T>): T? = try {
        Gson().fromJson(json, type)
    } catch (e: JsonSyntaxException) {
        null
    }
}
