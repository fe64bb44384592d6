/*
 * Wraps the login's server calls, made through RetrofitInstance, and its DAO calls behind suspend
 * functions. Every text value sent to the server goes through text() as a plain-text RequestBody.
 * The phone number comes from mobile() at call time, and the checked access group's id, when there
 * is one, is added to registration and sync. The database methods mostly pass straight through to
 * the DAOs, and a few combine two DAO calls to keep one row per key.
 */
package org.welvoria.school.mvvm.ui.fragment.login

import android.os.Build
import okhttp3.MediaType
import okhttp3.RequestBody
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.core.MSharePk
import org.welvoria.school.model.AccessGroups
import org.welvoria.school.model.AppVersionEntity
import org.welvoria.school.model.Drawer
import org.welvoria.school.model.LoginInfo
import org.welvoria.school.mvvm.appUtils.getVersionCode
import org.welvoria.school.mvvm.data.api.RetrofitInstance
import org.welvoria.school.mvvm.data.api.accountApi
import org.welvoria.school.mvvm.data.db.AppDatabase
import org.welvoria.school.mvvm.data.models.db.events.AppEvents
import org.welvoria.school.mvvm.data.models.db.keyvaluedata.KeyValueData
import org.welvoria.school.mvvm.data.models.db.profile.ProfileSettings
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.data.models.db.template.Template
import org.welvoria.school.mvvm.data.models.db.template.TemplateChildes
import org.welvoria.school.mvvm.data.models.db.template.TemplateRows
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.schema.AppSchema

/** Key of the app lock setting and of the event holding the time the app was last left. */
const val AUTHENTICATE_SETTING = "authenticate_setting"

/** The login's server calls (for the mobile number or Google account in use) and its database rows. */
class WelcomeRepository(private val db: AppDatabase) {

    /**
     * OkHttp adds a UTF-8 charset here, so the header is text/plain; charset=utf-8 and the value
     * is sent as UTF-8.
     */
    private fun text(value: String): RequestBody = RequestBody.create(MediaType.parse("text/plain"), value)

    /** The number in use: the login's, or after a new start the one stored for the signed-in user. */
    private fun mobile() = AppSchema.getInstance().mobile.ifEmpty { MApp.appUtils().getMobile(MApp.applicationContext()) }

    /**
     * Null when no group is checked. The two register calls then send no access id, while
     * getSyncData sends "0" instead.
     */
    private suspend fun accessId(): RequestBody? =
        db.accessGroupsDao.getCheckedAccessGroup()?.let { text(it.id.toString()) }

    suspend fun globalSync() = RetrofitInstance.api.globalSync(text(mobile()))

    suspend fun login() = RetrofitInstance.accountApi.requestCode(text(mobile()))

    suspend fun gmailLogin(email: String) = RetrofitInstance.accountApi.gmailLogin(text(email))

    /**
     * The number is read at call time, not when the code was requested.
     */
    suspend fun confirmLoginCode(code: RequestBody, name: RequestBody, family: RequestBody, birthDate: RequestBody?) =
        RetrofitInstance.accountApi.confirmLoginCode(text(mobile()), code, name, family, birthDate, accessId())

    /**
     * An empty birth date is sent like a missing one: "" becomes no body at all.
     */
    suspend fun gmailLoginRegister(email: String, name: String, family: String, birthDate: String?) =
        RetrofitInstance.accountApi.gmailLoginRegister(
            text(email), text(name), text(family), birthDate?.takeIf { it.isNotEmpty() }?.let { text(it) }, accessId()
        )

    suspend fun getProfileAdditionalForm(formId: Int) = RetrofitInstance.accountApi.getProfileAdditionalForm(formId)

    suspend fun getProfileAdditionalFormByData(formId: Int, recordId: Int) =
        RetrofitInstance.accountApi.getProfileAdditionalFormByData(formId, recordId)

    /**
     * Goes through RetrofitInstance.api, unlike the two form reads, with the values map passed as
     * it is.
     */
    suspend fun sendProfileAdditionalForm(formId: Int, values: Map<String, String>) =
        RetrofitInstance.api.sendProfileAdditionalForm(formId, values)

    /**
     * Sends six fields in order: the stored server database version ("0" when unset), the app
     * version code, the OS release, "manufacturer model", the profile's serverDeviceId (0 without
     * a profile) and the access id ("0" without a checked group). A first sync with nothing stored
     * therefore sends "0" for version, device and group.
     */
    suspend fun getSyncData() = RetrofitInstance.api.getSyncData(
        text(MSharePk.getString(MApp.applicationContext(), AppSchema.getInstance().serverDbVersion, "0") ?: "0"),
        text(getVersionCode().toString()),
        text(Build.VERSION.RELEASE ?: ""),
        text("${Build.MANUFACTURER} ${Build.MODEL}"),
        text((db.loginDao.getProfile()?.serverDeviceId ?: 0).toString()),
        accessId() ?: text("0")
    )

    suspend fun getSetting(): Settings? = db.appDao.getSettings()

    suspend fun getLoginInfo(): LoginInfo? = db.loginDao.getLoginInfo()

    /**
     * The lock setting and the last exit time share the AUTHENTICATE_SETTING key, one in the
     * key-value table and one among the app events.
     */
    suspend fun getAuthenticationStatus(): KeyValueData? = db.keyValueDataDao.getKeyValue(AUTHENTICATE_SETTING)

    suspend fun getLastExitTime(): AppEvents? = db.loginDao.getAppEvent(AUTHENTICATE_SETTING)

    /**
     * A null name is looked up as an empty string.
     */
    suspend fun getAppEvent(eventName: String?): AppEvents? = db.loginDao.getAppEvent(eventName ?: "")

    /** Keeps one row per event name. */
    suspend fun upsertAppEvent(appEvents: AppEvents) {
        // Deleting by name before inserting means a second save of an event replaces the first
        // instead of adding a row, and a null name deletes under "".
        db.loginDao.deleteAppEvents(appEvents.eventName ?: "")
        db.loginDao.insertAppEvent(appEvents)
    }

    /** Marks the group with this title as the user's. */
    suspend fun checkAccessGroup(accessGroups: List<AccessGroups>, title: String?) {
        // Only the first group with a matching title is marked, and no match changes nothing.
        accessGroups.firstOrNull { it.title == title }?.let { db.accessGroupsDao.setChecked(it.id) }
    }

    suspend fun upsertKeyValueData(keyValueData: KeyValueData) = db.keyValueDataDao.upsertKeyValueData(keyValueData)

    suspend fun insertAndUpdate(profile: Profile) = db.profileDao.insertAndUpdate(profile)

    suspend fun deleteAndInsertSettings(settings: Settings) = db.appDao.deleteAndInsertSettings(settings)

    suspend fun deleteAndInsertDrawers(drawers: List<Drawer>) = db.appDao.deleteAndInsertDrawers(drawers)

    suspend fun deleteAndUpdateTemplates(templates: List<Template>) = db.templateBuilderDao.deleteAndUpdateTemplates(templates)

    suspend fun deleteAndUpdateTemplateRows(rows: List<TemplateRows>) = db.templateBuilderDao.deleteAndUpdateTemplateRows(rows)

    suspend fun deleteAndUpdateTemplateChildes(childes: List<TemplateChildes>) =
        db.templateBuilderDao.deleteAndUpdateTemplateChildes(childes)

    suspend fun deleteAndInsertAccessGroups(accessGroups: List<AccessGroups>) = db.accessGroupsDao.deleteAndInsertAccess(accessGroups)

    /** The user's ids from the code check; a first login makes the profile row. */
    suspend fun updateProfile(userId: Int) {
        // An existing profile keeps its other fields, and only its user id changes.
        if (db.loginDao.getProfile() == null) db.profileDao.insertAndUpdate(Profile(userId = userId))
        else db.loginDao.updateProfileUserId(userId)
    }

    suspend fun updateProfileInfo(fName: String?, lName: String?) = db.loginDao.updateProfileInfo(fName, lName)

    suspend fun insertProfileSettings(profileSettings: ProfileSettings) = db.profileDao.insertProfileSettings(profileSettings)

    suspend fun insertLoginInfo(loginInfo: LoginInfo) = db.loginDao.insertLoginInfo(loginInfo)

    suspend fun insertAppVersion(appVersionEntity: AppVersionEntity) = db.loginDao.insertAppVersion(appVersionEntity)
}
