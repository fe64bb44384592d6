package org.welvoria.school.controller

import android.app.Activity
import android.app.Application
import android.content.pm.PackageInfo
import androidx.room.Room
import dagger.hilt.android.HiltAndroidApp
import org.welvoria.school.controller.extention.AppUtils
import org.welvoria.school.mvvm.data.db.AppDatabase
import org.welvoria.school.mvvm.data.models.constants.getDownloadDocFolderPath
import org.welvoria.school.mvvm.data.models.constants.getDownloadImageFolderPath
import java.io.File

@HiltAndroidApp(Application::class)
class MApp : Hilt_MApp() {
    /** The activity in front, or null. */
    @JvmField
    var currentActivity: Activity? = null

    /** Read by the splash when it skips the video; the sync itself is started by the login screen's model. */
    var globalSync = false

    fun setCurrentActivity(activity: Activity) {
        currentActivity = activity
    }

    override fun onCreate() {
        instance = this
        appUtils = AppUtils(this)
        dataParser = DataParser()
        database = Room.databaseBuilder(this, AppDatabase::class.java, AppDatabase.NAME).build()
        packageInfo = packageManager.getPackageInfo(packageName, 0)
        super.onCreate()
    }

    /** Starts the main screen's session data: an empty page history. */
    fun getGlobalData() {
        dataParser.pageHistory = ArrayList()
    }

    /** The data zips' folder; shared storage may be missing (getObbDir gives null), then a folder of the app's own. */
    override fun getObbDir(): File = super.getObbDir() ?: File(filesDir, "obb").apply { mkdirs() }

    /** Makes the download folders; returns their common parent. */
    fun configFilePath(): File {
        getDownloadDocFolderPath("").mkdirs()
        getDownloadImageFolderPath("").mkdirs()
        return getDownloadDocFolderPath("").parentFile!!
    }

    companion object {
        private lateinit var instance: MApp
        private lateinit var appUtils: AppUtils

        @get:JvmName("dataParser")
        lateinit var dataParser: DataParser

        @get:JvmName("database")
        var database: AppDatabase? = null

        var packageInfo: PackageInfo? = null

        fun applicationContext(): MApp = instance

        fun appUtils(): AppUtils = appUtils

        fun getDatabase(): AppDatabase? = database

        fun getDataParser(): DataParser = dataParser

        fun loadLocalText(resId: Int): String = instance.getString(resId)
    }
}
