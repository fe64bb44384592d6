package org.welvoria.school.mvvm.ui.activity.main

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.MApp.Companion.dataParser
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.controller.core.BaseBottomDialogFragment
import org.welvoria.school.controller.core.SearchViewUtils
import org.welvoria.school.controller.utils.createTileForHistory
import org.welvoria.school.controller.utils.getFileNameFormUrl
import org.welvoria.school.model.AppDetails
import org.welvoria.school.model.enums.EventDataContentType
import org.welvoria.school.model.enums.ExamType
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.model.eventDataModels.FileEventData
import org.welvoria.school.model.eventDataModels.FileSource
import org.welvoria.school.model.eventDataModels.FragmentEventData
import org.welvoria.school.mvvm.data.models.constants.HIDE_BOOK_ICON
import org.welvoria.school.mvvm.data.models.constants.PORTRAIT
import org.welvoria.school.mvvm.data.models.constants.SEARCH_CLOSE
import org.welvoria.school.mvvm.data.models.constants.SHOW_BOOK_ICON
import org.welvoria.school.mvvm.data.models.constants.SHOW_MOBILE_SETTING
import org.welvoria.school.mvvm.data.models.constants.SHOW_WIFI_SETTING
import org.welvoria.school.mvvm.data.models.constants.AUDIO_EXTENSION
import org.welvoria.school.mvvm.data.models.constants.AUDIO_FROM_WEBVIEW
import org.welvoria.school.mvvm.data.models.constants.FORM_EXTENSION
import org.welvoria.school.mvvm.data.models.constants.PDF_EXTENSION
import org.welvoria.school.mvvm.data.models.constants.VIDEO_EXTENSION
import org.welvoria.school.mvvm.data.models.constants.VIDEO_FROM_SIGNALR
import org.welvoria.school.mvvm.data.models.constants.VIDEO_FROM_WEBVIEW
import org.welvoria.school.mvvm.data.models.db.chat.MChatEntry
import org.welvoria.school.mvvm.data.models.db.chat.MChatMember
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.data.models.local.eventdata.RequestEventData
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerEventData
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.data.models.local.rate.RateEventData
import org.welvoria.school.mvvm.data.models.local.shop.Product
import org.welvoria.school.mvvm.data.models.local.shop.ShopEventData
import org.welvoria.school.mvvm.data.models.local.webrtc.WebRTCCallData
import org.welvoria.school.mvvm.data.models.requests.chat.ChatCreationData
import org.welvoria.school.mvvm.other.enums.ForumType
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.activity.WebRTCCallActivity
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.ui.fragment.buytiledialog.BuyTileBottomFragment
import org.welvoria.school.mvvm.ui.fragment.discuss.DiscussFragment
import org.welvoria.school.mvvm.ui.fragment.discuss.GroupChatEventData
import org.welvoria.school.mvvm.ui.fragment.filterdialog.FilterBottomSheetDialog
import org.welvoria.school.mvvm.ui.fragment.formmaker.FormMakerFragment
import org.welvoria.school.mvvm.ui.fragment.home.HomeFragment
import org.welvoria.school.mvvm.ui.fragment.invitation.InvitationBottomSheetFragment
import org.welvoria.school.mvvm.ui.fragment.masterchat.MChatMessageFragment
import org.welvoria.school.mvvm.ui.fragment.onlinegallery.OnlineGalleryFragment
import org.welvoria.school.mvvm.ui.fragment.profile.CallHistoryFragment
import org.welvoria.school.mvvm.ui.fragment.profile.GroupProfileFragment
import org.welvoria.school.mvvm.ui.fragment.rate.RateBottomFragment
import org.welvoria.school.mvvm.ui.fragment.shop.cart.ShoppingCartFragment
import org.welvoria.school.mvvm.ui.fragment.shop.category.ShopCategoryFragment
import org.welvoria.school.mvvm.ui.fragment.shop.factors.ShoppingFactorsFragment
import org.welvoria.school.mvvm.ui.fragment.shop.products.ShopProductsFragment
import org.welvoria.school.mvvm.ui.fragment.shop.receipt.ReceiptCartFragment
import org.welvoria.school.mvvm.ui.fragment.shop.subcategory.ShopSubCategoryFragment
import org.welvoria.school.mvvm.ui.fragment.survey.SurveyFragment
import org.welvoria.school.mvvm.ui.fragment.video.VideoFragment
import org.welvoria.school.mvvm.ui.fragment.wallet.WalletFragment
import org.welvoria.school.mvvm.ui.fragment.webview.WebFragment
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment
import org.welvoria.school.v2.ui.bmi.BmiFragment
import org.welvoria.school.v2.ui.bmr.BmrFragment
import org.welvoria.school.v2.ui.consultation.ConsultationFragment
import org.welvoria.school.v2.ui.feedback.FeedbackFragment
import org.welvoria.school.v2.ui.management.ManagementFragment
import org.welvoria.school.v2.ui.program.ProgramFragment
import org.welvoria.school.view.fragment.content.BookFragment
import org.welvoria.school.view.fragment.content.ExamFragment
import org.welvoria.school.view.fragment.content.FavFragment
import org.welvoria.school.view.fragment.content.HtmlFragment
import org.welvoria.school.view.fragment.content.LiveStreamFragment
import org.welvoria.school.view.fragment.content.PdfRenderFragment
import org.welvoria.school.view.fragment.content.QrCodeFragment
import org.welvoria.school.view.fragment.content.ReservationFragment
import org.welvoria.school.view.fragment.content.VirtualClassFragment
import org.welvoria.school.view.fragment.content.WebRTCFragment
import org.welvoria.school.view.fragment.painandgain.student.studentprofile.StudentProfileFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts the main screen and routes EventBus tile events to fragments, dialogs and other
 * activities.
 */
@AndroidEntryPoint
class MainActivity : AppCompatActivity(), BaseFragment.FragmentNavigation, BaseBottomDialogFragment.FragmentNavigation, AuthenticationBottomFragment.AuthenticateStatesCallBack {

    companion object {
        private var instance: MainActivity? = null

        /**
         * Throws NullPointerException if called before instance is set.
         */
        fun getInstance(): MainActivity = instance!!
    }

    private var frgManager: FragmentManager? = null

    @Inject
    lateinit var appDetails: AppDetails
    var settings: Settings? = null

    @Inject
    lateinit var profileDetails: Profile


    /**
     * Runs on the main thread for each posted Event. The message selects the action, and `when`
     * runs only the first matching branch. A message that matches nothing still reaches
     * setActionBarState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventOnClick(event: Event) {
        // The old position is saved before the reset; swapping these two lines would store 0 as
        // PREV_POSITION.
        AppSchema.instance.PREV_POSITION = AppSchema.instance.CURRENT_POSITION
        AppSchema.instance.CURRENT_POSITION = 0

        val item = event.item
        val templateChild = event.templateChild
        val itemClickMessage = event.message.toString()
        val tileContents = event.contents.toString()


        // Number of fragments closeForm pops. It starts at 1 and grows by one for each history
        // tile trimmed.
        var p1 = 1

        when (itemClickMessage) {
            "Simple" -> {
                // With no pre-roll the bottom video sheet is hidden; otherwise runBeforeVideo
                // handles it.
                if (TextUtils.isEmpty(item.beforeVideo))
                    binding.bottomSheetVideo.visibility = View.GONE
                else
                    runBeforeVideo(item)

                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()

                // Page id "0" is the root: history and the fragment stack are cleared and nothing
                // is pushed.
                if (mainViewModel.pageId == "0") {
                    dataParser.pageHistory!!.clear()
                    mainViewModel.fragNavController?.clearStack()
                } else
                    GlobalScope.launch(Dispatchers.Main) {
                        withContext(Dispatchers.IO) {
                            loadPageSettings(item)
                        }
                        /** Create HomeFragment Dynamic */
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(HomeFragment.newInstance(mainViewModel.baseSettings.value!!), null, "serverId" + item.serverId)
                    }

            }

            "Fragment" -> try {
                // An empty array makes chapData[0] throw. That, and any other failure in this
                // branch, is swallowed by the empty catch below. An unknown frgName matches no
                // case and does nothing.
                val chapData = Gson().fromJson(item.eventData, Array<FragmentEventData>::class.java).toList()
                when (chapData[0].frgName) {

                    "Wallet" -> {
                        setHeaderTitle(item.title)
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(WalletFragment())
                    }

                    "ShoppingFactors" -> {
                        setHeaderTitle(item.title)
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(ShoppingFactorsFragment())
                    }


                    "ProgramFragment" -> {
                        setHeaderTitle("برنامه")
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory("برنامه", item.serverId))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(ProgramFragment.newInstance())
                    }


                    "Invitation" -> {
                        InvitationBottomSheetFragment((item)).show(supportFragmentManager, "")
                    }


                    "AddToShopping" -> {
                        // The nested eventData is turned back into text and parsed again into
                        // Product entries.
                        val jsonString = JsonParser().parse(chapData[0].eventData.toString())
                        val arrayReceived = Gson().fromJson(jsonString, Array<Product>::class.java).toList()
                        arrayReceived?.let { product ->
                            GlobalScope.launch(Dispatchers.Main) {
                                addToShopping(product, this@MainActivity, item)
                            }
                        }
                    }

                    "ReceiptCart" -> {
                        setHeaderTitle(item.title)
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(ReceiptCartFragment())
                    }

                    "Shopping" -> {
                        setHeaderTitle(item.title)
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                        // appDetails.profile and appDetails.settings must already be loaded, or !!
                        // throws.
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(ShoppingCartFragment.newInstance("", appDetails.profile!!, appDetails.settings!!))
                    }

                    "BmiFragment" -> {
                        setHeaderTitle("bmi")
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory("bmi", item.serverId))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(BmiFragment.newInstance())
                    }

                    "BmrFragment" -> {
                        setHeaderTitle("کالری شمار")
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory("کالری شمار", item.serverId))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(BmrFragment.newInstance())
                    }

                    "ConsultationFragment" -> {
                        setHeaderTitle("مشاور")
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory("مشاور", item.serverId))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(ConsultationFragment.newInstance())
                    }

                    "StudentProfileFragment" -> {
                        setHeaderTitle("برنامه شاگرد")
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory("برنامه شاگرد", item.serverId))
                        val studentProfileFragment = StudentProfileFragment()
                        val args = Bundle()
                        args.putString("studentFullName", "${profileDetails.fname} ${profileDetails.lname}")
                        // Any failure reading "mobile" falls back to an empty string: null
                        // eventData, an empty array or a missing key.
                        args.putString("Mobile", try {
                            chapData[0].eventData!![0].get("mobile").asString
                        } catch (e: Exception) {
                            ""
                        })
                        args.putString("Major", "coach")
                        studentProfileFragment.arguments = args
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(studentProfileFragment)
                    }

                    "ManagementFragment" -> {
                        setHeaderTitle("مدیریت شاگردان")
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory("مدیریت شاگردان", item.serverId))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(ManagementFragment.newInstance())
                    }

                }
            } catch (ex: Exception) {
            }

            "Invitation" -> {
                InvitationBottomSheetFragment((item)).show(supportFragmentManager, "")
            }

            "FormBuilder" -> {
                // The index is read before this form adds its own tile, so it points at the page
                // the form was opened from. closeForm trims back to it.
                AppSchema.instance.lastParentId = item.serverId
                AppSchema.instance.pageHistoryLastIndex = dataParser.pageHistory!!.lastIndex
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(HomeFragment.newInstance(mainViewModel.baseSettings.value!!))
            }

            "closeForm" -> {
                // Trims pageHistory back to the index FormBuilder saved, adding one fragment to
                // pop for each tile removed. Example: the form opened at lastIndex 2 and one tile
                // was added since, so one tile is removed, p1 goes from 1 to 2, and
                // popFragments(2) runs. A saved index of -1 or 0 skips trimming, so p1 stays 1.
                while (AppSchema.instance.pageHistoryLastIndex != dataParser.pageHistory!!.lastIndex && AppSchema.instance.pageHistoryLastIndex != -1 && AppSchema.instance.pageHistoryLastIndex != 0
                ) {
                    // remove(element) drops the first entry equal to the last one. If an equal
                    // tile sits earlier in the list, that earlier entry is the one removed. The
                    // size still drops by one on each pass.
                    dataParser.pageHistory!!.remove(dataParser.pageHistory!![dataParser.pageHistory!!.lastIndex])
                    p1++
                }

                val pageHistory = dataParser.pageHistory!!
                if (pageHistory.size == 0) {
                    mainViewModel.pageId = "0"
                    setHeaderTitle(getString(R.string.app_title))
                    mainViewModel.fragNavController?.popFragments(p1)
                } else {
                    // With exactly one tile left, the page id falls back to "0", the root id, even
                    // though a tile remains. Only two or more tiles give the last tile's serverId.
                    mainViewModel.pageId = if (pageHistory.size > 1) dataParser.pageHistory!![dataParser.pageHistory!!.lastIndex].serverId.toString() else "0"

                    mainViewModel.fragNavController?.popFragments(p1)

                    /** Change ActionBar after Back */
                    if (pageHistory.size != 0 && mainViewModel.pageId.toInt() != 0) setHeaderTitle(dataParser.pageHistory!![dataParser.pageHistory!!.lastIndex].title) else setHeaderTitle(getString(R.string.app_title))
                }
            }

            "Rate" -> {
                val data = Gson().fromJson(item.eventData, RateEventData::class.java)
                val args = Bundle()
                args.putSerializable("tileData", item)
                args.putString("rateId", data.tileId)
                val fragment = RateBottomFragment()
                fragment.arguments = args
                // The dialog is shown through fragNavController's dialog manager, so
                // fragNavController must be set.
                fragment.show(mainViewModel.fragNavController!!.fragmentManagerForDialog, "rateBottomDialogFragment")
            }

            "LiveRate" -> {
                showRateDialog(item)
            }

            "Invitation" -> {
                InvitationBottomSheetFragment((item)).show(mainViewModel.fragNavController!!.fragmentManagerForDialog, "InvitationBottomSheetFragment")
            }

            SEARCH_CLOSE -> {
                SearchViewUtils.handleToolBar(applicationContext, binding.cardViewSearch, binding.etSearch, binding.toolbarMain.imvMainMessenger, appDetails.settings!!.showMessageIcon)
            }

            "Reservation" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(ReservationFragment.newInstance(item.eventData))
            }

            "Question" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                // Exams also receive bgCoverUrl; the Practice branch does not pass it.
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(ExamFragment.newInstance(item.eventData, ExamType.EXAM, item.bgCoverUrl, tileContents))
            }

            "Practice" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(ExamFragment.newInstance(item.eventData, ExamType.PRACTICE, tileContents))
            }

            "QRCode" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(QrCodeFragment.newInstance(item.serverId.toString()))
            }

            "Html" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(HtmlFragment.newInstance(item.serverId.toString()))
            }

            "Stream" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(LiveStreamFragment.newInstance(item, item.eventData))
            }

            VIDEO_EXTENSION -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))

                val args = Bundle()
                args.putSerializable("tileData", item)
                val videoFrg = VideoFragment()
                videoFrg.arguments = args
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(videoFrg)

                // The pre-roll starts only after VideoFragment has been pushed.
                if (!item.beforeVideo.isNullOrEmpty()) runBeforeVideo(item)
            }

            // The title comes from a string resource, not the tile. eventData is passed on as the
            // raw video URL.
            VIDEO_FROM_WEBVIEW -> {
                setHeaderTitle(resources.getString(R.string.video_name))
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))

                val bundle = Bundle()
                bundle.putSerializable("tileData", item)
                bundle.putString("videoUrl", item.eventData)
                val videoFrg = VideoFragment()
                videoFrg.arguments = bundle
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(videoFrg)

            }

            // Unlike the web-view case, pageId keeps its previous value here.
            VIDEO_FROM_SIGNALR -> {
                setHeaderTitle(resources.getString(R.string.video_name))
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))

                val bundle = Bundle()
                bundle.putSerializable("tileData", item)
                bundle.putString("videoUrl", item.eventData)
                val videoFrg = VideoFragment()
                videoFrg.arguments = bundle
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(videoFrg)
            }


            AUDIO_EXTENSION -> {
                // Only the first file's name is used, appended to ApiService.file. An empty array
                // makes index 0 throw, and this branch has no catch.
                val itemReceived = Gson().fromJson(item.eventData, Array<FileEventData>::class.java)
                val musicName = itemReceived.toList()[0].fileName
                loadMusicDetail(item, templateChild, ApiService.file + musicName)

            }

            AUDIO_FROM_WEBVIEW -> {
                loadMusicDetail(item, templateChild, item.eventData)

            }

            PDF_EXTENSION -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(PdfRenderFragment.newInstance(item, tileContents))
            }

            "ExFile" -> try {
                val itemReceived = Gson().fromJson(item.eventData, JsonObject::class.java)

                // "url" and "type" are both required. A missing key makes get() return null and
                // asString fail, and the catch below drops the event silently. The log form is
                // sent after "url" is read but before "type" is checked.
                val url = itemReceived.get("url").asString
                var orientation = PORTRAIT
                mainViewModel.exFileSendLogForm(itemReceived)

                when (itemReceived.get("type").asString) {
                    EventDataContentType.video.name -> {

                        if (itemReceived.has("orientation")) {
                            orientation = itemReceived.get("orientation").asString
                        }

                        var fileEventData: FileEventData
                        itemReceived.apply {
                            // Absent fields default to size 0, ".mp4" and a video/mp4 content
                            // type. Present numeric fields are read as strings and converted with
                            // toInt, so a non-numeric value throws and the catch drops the whole
                            // event.
                            fileEventData = FileEventData(
                                fileName = if (has("fileName")) get("fileName").asString else getFileNameFormUrl(url),
                                size = if (has("size")) get("size").asString.toInt() else 0,
                                width = if (has("width")) get("width").asString.toInt() else 0,
                                height = if (has("height")) get("height").asString.toInt() else 0,
                                extension = if (has("extension")) get("extension").asString else ".mp4",
                                contentType = if (has("contentType")) get("contentType").asString else "ContentType:video/mp4",
                                url = url,
                                orientation = orientation,
                                source = FileSource.EXTERNAL
                            )
                        }
                        val jsonArray = JsonArray().apply {
                            add(Gson().toJsonTree(fileEventData))
                        }

                        setHeaderTitle(item.title)
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                        // The external video is rewritten in place as a "File" tile. Its eventData
                        // becomes a one-element FileEventData array, the same shape the audio
                        // branch parses. item is mutated, so any later reader of this object sees
                        // "File".
                        item.event = "File"
                        item.eventData = jsonArray.toString()

                        val args = Bundle()
                        args.putSerializable("tileData", item)
                        args.putString("videoUrl", url)
                        val videoFrg = VideoFragment()
                        videoFrg.arguments = args
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(videoFrg)
                    }

                    EventDataContentType.audio.name -> {
                        loadMusicDetail(item, templateChild, url)
                    }

                    EventDataContentType.pdf.name -> {
                        val fileList = mutableListOf<String>()
                        fileList.add(Gson().toJson(
                            FileEventData(
                                fileName = getFileNameFormUrl(url),
                                size = 0,
                                width = 0,
                                height = 0,
                                extension = "",
                                contentType = PDF_EXTENSION
                            )
                        ))
                        item.event = "File"
                        // Kotlin's List.toString joins elements as "[a, b]", so one JSON string
                        // becomes "[{...}]", a JSON array. eventClick then handles the rewritten
                        // item as a "File" event.
                        item.eventData = fileList.toString()
                        MApp.appUtils().eventClick(item, mainViewModel, templateChild)
                    }

                    else -> {
                        val fileList = mutableListOf<String>()
                        fileList.add(Gson().toJson(
                            FileEventData(
                                fileName = getFileNameFormUrl(url),
                                size = 0,
                                width = 0,
                                height = 0,
                                extension = "",
                                contentType = ""
                            )
                        ))
                        item.event = "File"
                        item.eventData = fileList.toString()
                        MApp.appUtils().eventClick(item, mainViewModel, templateChild)
                    }
                }

            } catch (ex: Exception) {
            }

            FORM_EXTENSION -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
            }

            "Favs" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(FavFragment.newInstance(item))
            }

            "BookMark" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(BookFragment.newInstance(item))
            }

            "Link" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                // eventData is replaced before the checks below, so both the checks and the pushed
                // fragments see the templated value.
                item.eventData = MApp.appUtils().createTemplateApi(item.eventData, item.serverId, "", mainViewModel.baseProfile.value)

                /** Check if it's a WebRTC call */
                if (item.eventData.toLowerCase().contains("videocall")) {
                    mainViewModel.fragNavController?.pushFragmentSaveCurrent(WebRTCFragment.newInstance(item))
                } else if (item.eventData.toLowerCase().contains("virtualclass")) {
                    mainViewModel.fragNavController?.pushFragmentSaveCurrent(VirtualClassFragment.newInstance(item))
                } else {
                    mainViewModel.fragNavController?.pushFragmentSaveCurrent(WebFragment.newInstance(item))
                }
            }

            "RTC_Call" -> {
                // Both shapes are parsed from the same JSON. callData's extras are written after
                // chatData's, so a numeric receiverId overrides them. senderId is always empty.
                // The call activity starts even when neither shape parses.
                val chatData = mainViewModel.validateJson(item.eventData, MChatMember::class.java)
                val callData = mainViewModel.validateJson(item.eventData, WebRTCCallData::class.java)
                val intent = Intent(this, WebRTCCallActivity::class.java)

                chatData?.let {
                    intent.putExtra("senderId", "")
                    intent.putExtra("receiverId", chatData.id.toString())
                    intent.putExtra("fullName", "${chatData.firstName} ${chatData.lastName}")
                    intent.putExtra("profilePic", chatData.pic)
                }
                callData?.let {
                    if (!callData.receiverId.isNullOrEmpty() && callData.receiverId.toIntOrNull() != null) {
                        intent.putExtra("senderId", "")
                        intent.putExtra("receiverId", callData.receiverId)
                        intent.putExtra("fullName", callData.fullName.toString())
                        intent.putExtra("profilePic", callData.profilePic)
                        intent.putExtra("endCallDate", callData.endCallDate)
                        intent.putExtra("endCallTime", callData.endCallTime)
                    }
                }
                startActivity(intent)
            }



            "GROUP_PROFILE" -> {
                // pageId is not changed here, and the history tile carries only a title.
                setHeaderTitle("گروه ها")
                dataParser.pageHistory!!.add(createTileForHistory("گروه ها"))

                // frgManager must be set before this event arrives, or !! throws.
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(GroupProfileFragment.newInstance(frgManager!!))

            }

            "CALL_HISTORY_PROFILE" -> {
                setHeaderTitle("تاریخچه تماس ها")
                dataParser.pageHistory!!.add(createTileForHistory("تاریخچه تماس ها"))

                mainViewModel.fragNavController?.pushFragmentSaveCurrent(CallHistoryFragment.newInstance(frgManager!!))

            }



            "Gallery" -> {
                GlobalScope.launch(Dispatchers.Main) {
                    openGallery(item, this@MainActivity)
                }
            }

            "TemplateGallery" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))

                val galleryArgs = Bundle()
                galleryArgs.putSerializable("tileData", item)
                val galleryFragment = OnlineGalleryFragment()
                galleryFragment.arguments = galleryArgs
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(galleryFragment)
            }

            "Feedback" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(FeedbackFragment.newInstance(item, tileContents))
            }

            "Buy" -> {
                BuyTileBottomFragment.newInstance(item, mainViewModel).show(supportFragmentManager, "BuyTileBottomFragment")
            }

            "Forum" -> {
                // Forum eventData must parse as an Int, otherwise nothing happens. The id is
                // passed as id.toString(), so "007" is sent as "7".
                val id = item.eventData.toIntOrNull()
                if (id != null) {
                    setHeaderTitle(item.title)
                    mainViewModel.pageId = item.serverId.toString()
                    dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                    mainViewModel.fragNavController?.pushFragmentSaveCurrent(DiscussFragment.newInstance(id.toString(), item.title))
                }
            }

            "Request" -> try {
                val requestEventData: RequestEventData = Gson().fromJson(item.eventData, RequestEventData::class.java)
                mainViewModel.sendRequest(requestEventData)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "PainSendRequest" -> {
                // The loading view is shown before the request is sent.
                MApp.appUtils().showLoading(binding.mainLoadingView.root, binding.mainLoadingView.animLoading)
                painSendRequest(item.eventData)
            }

            SHOW_BOOK_ICON -> {
                binding.toolbarMain.flBookmarkContainer.visibility = View.VISIBLE
                // Only the exact text "fill" shows the filled icon; any other contents show the
                // outline.
                if (tileContents == "fill") {
                    binding.toolbarMain.imvMainBook.visibility = View.VISIBLE
                    binding.toolbarMain.imvMainBookBorder.visibility = View.GONE
                } else {
                    binding.toolbarMain.imvMainBook.visibility = View.GONE
                    binding.toolbarMain.imvMainBookBorder.visibility = View.VISIBLE
                }
            }

            HIDE_BOOK_ICON -> {
                binding.toolbarMain.flBookmarkContainer.visibility = View.GONE
            }


            SHOW_WIFI_SETTING -> {
                this.startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
            }

            SHOW_MOBILE_SETTING -> {
                this.startActivity(Intent(android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS))
            }

            "Surveys" -> {
                val surveyFragment = SurveyFragment()
                val args = Bundle().also { it.putSerializable("itemEvent", item) }
                surveyFragment.arguments = args
                surveyFragment.show(supportFragmentManager, "")
            }

            "NativeForm" -> try {
                val data = Gson().fromJson(item.eventData, FormMakerEventData::class.java)
                data?.let {
                    setHeaderTitle(item.title)
                    mainViewModel.pageId = item.serverId.toString()

                    dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))

                    mainViewModel.fragNavController?.pushFragmentSaveCurrent(FormMakerFragment.newInstance(data, item.bgCoverUrl))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "ChatMobile" -> {

                // Returning here also skips setActionBarState at the end.
                if (!checkChatModule()){ return }

                 val mobile = mainViewModel.getTileEventData(item.eventData)
                  if (!mobile.isNullOrEmpty()){
                       val data = ChatCreationData()
                       data.lastName = item.title!!
                       data.mobile = mobile
                       // userId is the mobile with its first two characters dropped. Example: an
                       // 11-character number leaves 9 digits, at most 999,999,999, which fits in
                       // Int. Non-digits, or 10 or more remaining digits, throw
                       // NumberFormatException, and this branch has no catch.
                       data.userId = mobile.drop(2).toInt()
                       data.chatType = ForumType.PRIVATE_MOBILE
                       setHeaderTitle(item.title)

                       // Chat tiles are recorded in history with id -1.
                       dataParser.pageHistory!!.add(createTileForHistory(item.title ?: "", -1))
                       mainViewModel.fragNavController?.pushFragmentSaveCurrent(MChatMessageFragment.newInstance(data,null,item),customTag = "MChatMessageFragment_${data.chatId}")
                     }

            }


            "GroupChat" -> {
                if (!checkChatModule()){ return }

                item.eventData?.let { eventData ->
                    val groupChatEventData: GroupChatEventData? = Gson().fromJson(eventData, GroupChatEventData::class.java)
                    groupChatEventData?.let {
                        val data = ChatCreationData()
                        data.lastName = item.title!!
                        data.groupChatEventData = groupChatEventData
                        data.groupChatId = groupChatEventData.groupChatId
                        data.chatType = ForumType.GROUP
                        setHeaderTitle(item.title)


                        dataParser.pageHistory!!.add(createTileForHistory(item.title ?: "", -1))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(MChatMessageFragment.newInstance(data,null,item), customTag = "MChatMessageFragment_${data.chatId}")
                    }
                }
            }


            "InvokeChat" -> {
                if (!checkChatModule()){ return }

                val currentFrg = mainViewModel.fragNavController!!.currentFrag
                // Nothing happens unless the current fragment exists and has a tag, because the
                // tag decides whether a chat is already on top.
                if (currentFrg != null && currentFrg!!.tag != null) {
                    val chatMember = Gson().fromJson(tileContents, MChatEntry::class.java)
                    val data = ChatCreationData()
                    data.lastName = chatMember.title!!
                    data.pic = chatMember.chatPic
                    // findValueBy must recognise chatType; an unknown value makes !! throw here.
                    data.chatType = ForumType.findValueBy(chatMember.chatType)!!
                    setHeaderTitle(chatMember.title)
                    if (data.chatType == ForumType.GROUP){
                        data.groupChatId = chatMember.groupChatId
                        data.chatId = chatMember.id
                    } else data.chatId = chatMember.id


                    if (!currentFrg!!.tag!!.contains("MChatMessageFragment")) {
                        dataParser.pageHistory!!.add(createTileForHistory(chatMember.title ?: "", -1))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(MChatMessageFragment.newInstance(data), customTag = "MChatMessageFragment_${data.chatId}")
                    } else {
                        // Inside a chat, a new one is pushed only when the last history title does
                        // not contain this member's title. This is a substring test, so a title
                        // "Math" counts as already open when the last tile is "Math Club". An
                        // empty history makes size - 1 equal -1, and the lookup throws.
                        if (chatMember?.title != null && !dataParser.pageHistory!![dataParser.pageHistory!!.size - 1].title.contains(chatMember?.title!!)) {
                            dataParser.pageHistory!!.add(createTileForHistory(chatMember?.title ?: "", -1))
                            mainViewModel.fragNavController?.pushFragmentSaveCurrent(MChatMessageFragment.newInstance(data), customTag = "MChatMessageFragment_${data.chatId}")
                        }
                    }

                }
            }

            "mail" -> {
                val jsonData = Gson().fromJson(item.eventData, JsonObject::class.java)
                // The mail screen opens only when "address" is present; otherwise the event is
                // ignored.
                if (jsonData.has("address")) MApp.appUtils().openMailSendTo(this@MainActivity, jsonData.get("address").asString)
            }

            "Shop" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))

                // Missing or invalid ShopEventData yields (0, false), and a categoryId of 0 opens
                // the top category list. With an id, showSubCtg true pushes the product list and
                // false pushes the subcategory list.
                val (id, show) = mainViewModel.validateJson(item.eventData, ShopEventData::class.java)?.let {
                    with(it) {
                        Pair(categoryId, showSubCtg)
                    }
                } ?: Pair(0, false)

                if (id != 0) {
                    when (show) {
                        true -> {
                            mainViewModel.fragNavController?.pushFragmentSaveCurrent(ShopProductsFragment.newInstance(id, item.title, arrayListOf()))
                        }

                        false -> {
                            mainViewModel.fragNavController?.pushFragmentSaveCurrent(ShopSubCategoryFragment.newInstance(id, item.title))
                        }
                    }
                } else {
                    mainViewModel.fragNavController?.pushFragmentSaveCurrent(ShopCategoryFragment())
                }
            }

            "Filter" -> {
                FilterBottomSheetDialog.newInstance(item.serverId, item.title, item.eventData).show(supportFragmentManager, "FilterBottomSheetDialog")
            }

        }

        // Runs after every branch, matched or not, except the chat branches that return early when
        // checkChatModule fails.
        setActionBarState()
    }

}
