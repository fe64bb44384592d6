package org.welvoria.school.mvvm.ui.fragment.login

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.request.DownloadRequest
import dagger.hilt.android.AndroidEntryPoint
import ir.hamsaa.persiandatepicker.Listener
import java.io.File
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.util.DownTimer
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment
import org.welvoria.school.mvvm.util.zip.ZipManager
import org.welvoria.school.view.fragment.authentication.IntroFragment
import org.jetbrains.anko.runOnUiThread

@AndroidEntryPoint
class WelcomeActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener, Listener,
    BaseFragment.FragmentNavigation, AuthenticationBottomFragment.AuthenticateStatesCallBack {

    var zipDownloadCompleted = false
    /**
     * Starts as "complete" and is set to "downloading" when getImageZip begins.
     */
    var zipImageDownloadingStatus = "complete"

    lateinit var viewModel: WelcomeViewModel

    private var downloadSyncZipReq: DownloadRequest? = null
    private var downloadImgZipReq: DownloadRequest? = null
    private var imageDownloadRetry = 0
    private var downTimer = DownTimer()

    private fun destroyTimer(){
        downTimer.pause()
        downTimer.cancel()
        // This resets the countdown to 90,000 ms with 1,000 ms ticks, ready for the next resend
        // wait.
        downTimer.totalTime = 90 * 1000.toLong()
        downTimer.intervalTime = 1000
        binding.tvSmsResendWaiting.text = ""
    }

    private fun setCode(code: String) {
        binding.apply {
            // The field is cleared before the new code is set, and submitting is enabled only once
            // a code is filled in.
            etCode.text?.clear()
            etCode.setText(code)
            btnLoginSubmitCode.isClickable = true
        }
    }

    fun getImageZip(fileName: String = "",
                    folder: String = "", force: Boolean = false) {
        // The screen is kept on for the whole download and unzip. startIntro clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        zipImageDownloadingStatus = "downloading"
        /* Delete LCIData Folder*/
        val fileNameNoExt = fileName.replace(".zip", "")
        // Every ".zip" in the name is removed, not only the suffix. For "base.zip" this gives
        // "<obbDir>/base_img.zip".
        val basePath = MApp.applicationContext().obbDir.toString()+"/"+fileNameNoExt+"_img.zip"
        val dataFolderPath = MApp.applicationContext().obbDir.toString()+"/LCIData/"
        val dt = File(dataFolderPath)
        // LCIData is wiped and recreated on every call, including each retry, so partial extracts
        // from a failed attempt do not remain.
        dt.deleteRecursively()
        if (force) File(basePath).deleteRecursively()
        if (!dt.exists()) dt.mkdir()


        try {

            MApp.appUtils().certificate()
            // A zip already on disk is never reused here: it is deleted through the force call
            // below and fetched again. A file of one byte or less counts as missing.
            if (!File(basePath).isFile || File(basePath).length().toInt() <= 1) {
                downloadImgZipReq = PRDownloader.download(
                    ApiService.baseUrl + "api/download/GetBaseData/" +
                            fileNameNoExt + "_img.zip", MApp.applicationContext().obbDir.toString(),
                    "${fileNameNoExt}_img.zip"
                ).setTag("downloadImgZipReq")
                    .build()
                downloadImgZipReq!!
                    .setOnStartOrResumeListener {
                        Log.d("WelcomeLogs", "شروع  دانلود  زیپ عکس ها")
                    }
                    .setOnPauseListener {
                        Log.d("WelcomeLogs", "شروع  دانلود  زیپ عکس ها")
                    }
                    .setOnCancelListener {
                        Log.d("WelcomeLogs", "شروع  دانلود  زیپ عکس ها")
                    }
                    .setOnProgressListener {
                        // Image progress is shown only after the main zip has finished. For 512 of
                        // 2048 bytes the integer result is 25.
                        if (it.currentBytes > 0 && it.totalBytes > 0 && zipDownloadCompleted) {
                            val value = (it.currentBytes * 100) / (it.totalBytes)
                            if (binding.rlLoginInnerSec.visibility == View.VISIBLE) {
                                binding.tvDataSyncState.text =
                                    resources.getString(R.string.receiving_patch_data) + " " + value + "%"
                            }
                            if (binding.rlGoogleAccountLogin.visibility == View.VISIBLE) {
                                binding.tvDataSync.text =
                                    resources.getString(R.string.receiving_patch_data) + " " + value + "%"
                            }
                        }
                    }
                    .start(object : OnDownloadListener {
                            override fun onDownloadComplete() {
                                val handler = Handler(Looper.getMainLooper())
                                // Unzipping starts 2 seconds after completion, on the main looper.
                                handler.postDelayed(ImageDownloadRunnable(this@WelcomeActivity,fileName,folder),2000)
                            }

                            override fun onError(error: Error?) {
                                // The failed request is cancelled before another one is started.
                                downloadImgZipReq?.cancel()
                                // Allows three retries after the first failure, four attempts in
                                // all. The counter goes up after the new request is only queued,
                                // so it reads 1, 2, 3 before giving up. It is reset to 0 only when
                                // giving up.
                                if (imageDownloadRetry < 3) {
                                    this@WelcomeActivity.getImageZip(fileName,folder,true)
                                    imageDownloadRetry+=1
                                } else {
                                    imageDownloadRetry = 0
                                    callBack()
                                }
                            }

                        })
            } else if (File(basePath).isFile ) {
                this.getImageZip(fileName,folder,true)
            } else if (File(basePath).length().toInt() >= 1) {
                this.downloadCompleted(fileName,folder)
            }

        } catch (ex: Exception){
            // Any exception while preparing the download clears the loading flag, and no download
            // is started.
            AppSchema.getInstance().loadingHomeData = false
        }




    }

    fun imageDownloadComplete(fileName: String,folder: String) {
        val fileNameNoExt = fileName.replace(".zip", "")
        val basePath = MApp.applicationContext().obbDir.toString()+"/"+fileNameNoExt+"_img.zip"
        val dataFolderPath = MApp.applicationContext().obbDir.toString()+"/LCIData/"
        // A missing or empty image zip is cancelled by tag and downloaded again with force.
        if (!File(basePath).isFile || File(basePath).length().toInt() == 0 || !File(basePath).name.endsWith(".zip")) {
            PRDownloader.cancel("downloadImgZipReq")
            this.getImageZip(fileName,folder,true)
        } else {
            ZipManager.unzip(basePath, dataFolderPath, MApp.getDataParser().appKey,
                ImageUnzipCallback(dataFolderPath,this))
        }
    }

    internal fun startIntro() {
        // The window flag and fragment transaction are posted to the main thread.
        MApp.applicationContext().runOnUiThread {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        }

        // With no intro pages, the intro is skipped and callBack runs at once.
        if (MApp.getDataParser().introList.isNotEmpty()) {
            MApp.applicationContext().runOnUiThread {
                binding.introContainer.visibility = View.VISIBLE
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.intro_container, IntroFragment.newInstance(), "introFragment")
                transaction.commit()
            }
        } else {
            callBack()
        }
    }

    fun getZip(fileName: String = "",folder: String = "", force: Boolean = false) {
        if (binding.rlLoginInnerSec.visibility == View.VISIBLE) binding.tvDataSyncState.text =
            resources.getString(R.string.receiving_data)
        if (binding.rlGoogleAccountLogin.visibility == View.VISIBLE) binding.tvDataSync.text =
            resources.getString(R.string.receiving_data)
        Log.d("WelcomeLogs", "شروع  متد دریافت زیپ ")
        /* Delete CpData Folder*/
        var fileNameNoExt = fileName.replace(".zip", "")
        // With no name given, the last entry of obbDir is used. listFiles gives no sort order, so
        // this is not guaranteed to be the newest file.
        if (fileName.isEmpty()) {
            val files: Array<File> =
                File(MApp.applicationContext().obbDir.toString() + "/").listFiles()
            if (files.isNotEmpty()) {
                val fileMax: File = files[files.size - 1]
                fileNameNoExt = fileMax.name.replace(".zip", "")
            }
        }
        val basePath = MApp.applicationContext().obbDir.toString()+"/"+fileNameNoExt+".zip"
        val dataFolderPath = MApp.applicationContext().obbDir.toString()+"/CpData/"
        val dt = File(dataFolderPath)
        dt.deleteRecursively()
        if (force) File(basePath).deleteRecursively()
        if (!dt.exists()) dt.mkdir()

        try {
            MApp.appUtils().certificate()
            Log.d("Status","Filename : $fileName Is Force ? $force IsFile : ${File(basePath).isFile} length : ${File(basePath).length().toInt()} basePath : $basePath")
            if (!File(basePath).isFile || File(basePath).length().toInt() <= 1) {
                Log.d("WelcomeLogs", "فایل از قبل وجود نداشته است ")
                // The server's "_Small.zip" is stored locally as "<name>.zip", the path the checks
                // in downloadCompleted expect.
                downloadSyncZipReq = PRDownloader.download(
                    ApiService.baseUrl + "api/download/GetBaseData/" +
                            fileNameNoExt + "_Small.zip", MApp.applicationContext().obbDir.toString(),
                    "$fileNameNoExt.zip"
                ).setTag("downloadSyncZipReq")
                    .build()
                downloadSyncZipReq!!
                    .setOnStartOrResumeListener {
                        Log.d("WelcomeLogs", "شروع  دانلود  زیپ ")
                    }
                    .setOnPauseListener {
                        Log.d("WelcomeLogs", "شروع  دانلود  زیپ ")
                    }
                    .setOnCancelListener {
                    }
                    .setOnProgressListener {
                        // For 300 of 1200 bytes this gives 25.
                        val progress = (it.currentBytes * 100 / it.totalBytes)
                        Log.d("StatusPercentage", "Download onProgress Listener : $progress")
                        Log.d("Status", "Download onProgress Listener : ${it.currentBytes / 1000} / ${it.totalBytes}")
                            if (binding.rlLoginInnerSec.visibility == View.VISIBLE) {
                                binding.tvDataSyncState.text =
                                    resources.getString(R.string.receiving_data) + " " +progress+ "%"
                            }
                            if (binding.rlGoogleAccountLogin.visibility == View.VISIBLE) {
                                binding.tvDataSync.text =
                                    resources.getString(R.string.receiving_data) + " " +progress+ "%"
                            }
                    }
                    .start(object : OnDownloadListener {
                        override fun onDownloadComplete() {
                            Log.d("WelcomeLogs", "تکمیل دانلود")
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed(ZipDownloadRunnable(this@WelcomeActivity,fileName,folder),2000)
                        }

                        override fun onError(error: Error?) {
                            Log.d("WelcomeLogs", "خطا در دانلود ")
                            downloadSyncZipReq?.cancel()
                            // A failed sync zip is not retried here. Sync data is requested again
                            // from the view model.
                            viewModel.getSyncData()
                        }

                    })
            } else {
                Log.d("WelcomeLogs", "فایل از قبل وجود داشته است  ")
                if (File(basePath).isFile ) {
                    this.getZip(fileName,folder,true)
                } else if (File(basePath).length().toInt() >= 1) {
                    this.downloadCompleted(fileName,folder)
                }
            }
        } catch (ex: Exception){
            AppSchema.getInstance().loadingHomeData = false
        }


    }

    internal fun downloadCompleted(fileName: String,folder: String) {
        Log.d("WelcomeLogs", "دانلود تکمیل شده است "+fileName)
        val fileNameNoExt = fileName.replace(".zip", "")
        val basePath = MApp.applicationContext().obbDir.toString()+"/"+fileNameNoExt+".zip"
        val dataFolderPath = MApp.applicationContext().obbDir.toString()+"/CpData/"
        // Only the text before the first '_' is kept. "school_v2.zip" gives
        // "<obbDir>/CpData/school_BaseData.txt".
        val settingPath = "$dataFolderPath${fileNameNoExt.split('_')[0]}_BaseData.txt"
        if (!File(basePath).isFile ) {
            Log.d("WelcomeLogs", "فایل وجود ندارد - صبر برای تکمیل انلود 1 ثانیه   ")
            this.getZip(fileName,folder,true)
        } else {
            Log.d("WelcomeLogs", "فایل زیپ وجود دارد  ")
            // An empty file is treated as a failed download. The request is cancelled by tag and
            // sync data is requested again.
            if (File(basePath).length().toInt() == 0 || !File(basePath).name.endsWith(".zip")) {
                Log.d("WelcomeLogs", "فایل با خطا دانلود شده است صبر برای تکمیل دانلود ")
                PRDownloader.cancel("downloadSyncZipReq")
                viewModel.getSyncData()
            } else {
                ZipManager.unzip(basePath, dataFolderPath, MApp.getDataParser().appKey,
                    DownloadUnzipCallback(dataFolderPath,this,settingPath,fileName,folder))
            }
        }
    }


}
