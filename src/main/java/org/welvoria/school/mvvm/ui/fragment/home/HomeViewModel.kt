/*
 * Loads one page's tile tree from the database into rows and footer tiles. It also calls server
 * apis for the elements on that page and stores the answers in the database, where the elements
 * observe them. Elements talk to it through per-key LiveData maps keyed by api or group identity.
 * Every write to those maps goes through ?. and does nothing for a missing key, so an entry must
 * exist before a call. Template paging runs Pending, fetch, stamp rows, then store the raw page;
 * later steps read stored pages back through LiveData.
 */
package org.welvoria.school.mvvm.ui.fragment.home

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.model.FullTiles
import org.welvoria.school.model.RowAdapterModel
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.constants.FIX_FOOTER
import org.welvoria.school.mvvm.data.models.db.roulette.RouletteImages
import org.welvoria.school.mvvm.data.models.db.roulette.RouletteQuestion
import org.welvoria.school.mvvm.data.models.db.roulette.RouletteQuestionAndImages
import org.welvoria.school.mvvm.data.models.db.template.DynamicApiResult
import org.welvoria.school.mvvm.data.models.db.template.TemplateProcessedData
import org.welvoria.school.mvvm.data.models.db.template.TemplateRawData
import org.welvoria.school.mvvm.data.models.db.template.ThemeEventData
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.data.models.local.roulette.RouletteData
import org.welvoria.school.mvvm.schema.TemplateServiceStatus
import org.welvoria.school.mvvm.util.Resource
import java.io.IOException
import org.welvoria.school.mvvm.ui.fragment.home.totalTemplateDataProcess as processTemplateData

/**
 * The home page of one page id: its rows built from the stored tiles, and the server data its
 * online sliders, templates, text links and roulettes ask for.
 */
class HomeViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Throws at construction if MApp.database is still null.
     */
    val homeRepository = HomeRepository(MApp.database!!)
    val baseProfile: LiveData<Profile?> = homeRepository.profile
    /**
     * Read as an int by loadPage; a value that is not a number loads parent 0.
     */
    var pageId: String = "0"
    var observesEnable = true
    val minimumLoadMoreSize = 10

    /** Writes only @Expose fields, the ones the template rows are read back with. */
    val xGson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

    val homeRows = MutableLiveData<List<RowAdapterModel>>()
    val footerTiles = MutableLiveData<List<TileAdapterModel>>()
    /**
     * Views saved by elements under a key; a repeated key replaces the earlier entry.
     */
    private val viewObjects = hashMapOf<String, TileAdapterModel>()

    /**
     * Holds each element with its interface and theme data, found by api through loadNewData and
     * by key substring through reCreateTemplatesByRefKey.
     */
    val keyElementsTriple: MutableMap<String, Triple<HomeElementsBase, HomeElementInterface, ThemeEventData>> = hashMapOf()
    /**
     * This map and the ones below are filled by their users; the methods here only set values of
     * entries that already exist.
     */
    val checkTemplateProcessedData: MutableMap<String, MutableLiveData<TemplateProcessedData>> = hashMapOf()
    val loadTemplateState: MutableMap<String, MutableLiveData<TemplateServiceStatus>> = hashMapOf()
    val showLoadMore: MutableMap<String, MutableLiveData<Boolean>> = hashMapOf()
    val templateHasNewData: MutableMap<String, MutableLiveData<Boolean>> = hashMapOf()
    val templateRefreshTrigger: MutableMap<String, MutableLiveData<Boolean>> = hashMapOf()
    val triggerTemplatePageLoad: MutableMap<String, MutableLiveData<Int>> = hashMapOf()
    val templatePageMustBeRefresh: MutableMap<String, Boolean> = hashMapOf()
    val stringApiResponse: MutableMap<String, MutableLiveData<Resource<*>>> = hashMapOf()
    /**
     * Keeps insertion order and no duplicates, so an api added twice is flagged once.
     */
    private val templateRefreshStack = linkedSetOf<String>()
    val selectedRouletteImages = mutableSetOf<Int?>()
    /**
     * One LiveData per roulette tile, created on first request.
     */
    private val rouletteQuestions: MutableMap<Int, MutableLiveData<List<RouletteQuestionAndImages>>> = hashMapOf()

    //region page
    /**
     * Rows of the page's tiles in stored order: tiles share a row while their widths add up to at
     * most 100 percent. Fixed-footer tiles go to the footer instead.
     */
    fun loadPage() = viewModelScope.launch {
        // Children of every tile, footer tiles included, are read here before the rows are split.
        val tiles = homeRepository.getChildTiles(pageId.toIntOrNull() ?: 0).map { toTile(it, 0) }
        val rows = mutableListOf<RowAdapterModel>()
        var percent = 0
        tiles.filter { it.event != FIX_FOOTER }.forEach { tile ->
            if (rows.isEmpty() || percent + tile.percentWidth > 100) {
                rows.add(RowAdapterModel())
                percent = 0
            }
            rows.last().items.add(tile)
            percent += tile.percentWidth
        }
        // Set from viewModelScope, which runs on the main thread, so value can be assigned
        // directly.
        homeRows.value = rows
        footerTiles.value = tiles.filter { it.event == FIX_FOOTER }
    }

    /** Width and height are percentages of the display width; children are read two levels deep. */
    private suspend fun toTile(tile: FullTiles, depth: Int): TileAdapterModel = TileAdapterModel().apply {
        serverId = tile.serverId
        title = tile.title
        description = tile.description
        coverUrl = tile.coverUrl
        event = tile.event
        eventData = tile.eventData
        backgroundImage = tile.backgroundImage
        beforeVideo = tile.beforeVideo
        tags = tile.tags
        price = tile.price
        priceActive = tile.priceActive
        preReqId = tile.preReqId
        percentWidth = tile.percentWidth
        // Integer math: a 1080-wide display and width 33 give 356, not 356.4.
        tileImageWidth = MApp.appUtils().displayWidth * tile.percentWidth / 100
        tileImageHeight = MApp.appUtils().displayWidth * tile.percentHeight / 100
        // Depths 0 and 1 read children; tiles at depth 2 keep their default childs.
        if (depth < 2) childs = homeRepository.getChildTiles(tile.serverId).map { toTile(it, depth + 1) }.toMutableList()
    }

    fun saveViewObject(key: String, tile: TileAdapterModel) {
        viewObjects[key] = tile
    }
    //endregion

    //region helpers
    fun <T> validateJson(json: String?, type: Class<T>): T? = try {
        // Gson answers null for null input, and any parse error also becomes null.
        Gson().fromJson(json, type)
    } catch (e: Exception) {
        null
    }

    fun colorValidation(color: String?): Boolean = try {
        // True only when parseColor accepts the string, for example "#FF0000"; null, empty or
        // "#12" give false.
        !color.isNullOrEmpty() && Color.parseColor(color) == Color.parseColor(color)
    } catch (e: Exception) {
        false
    }

    /**
     * Calls an api of the server: a relative api joins ApiService.baseUrl, an absolute one keeps
     * its path and query on the same base. Answers the body, or null when the server refuses;
     * throws IOException when it cannot be reached.
     */
    private suspend fun callApi(
        api: String, method: String?, headers: Map<String, String>? = null, body: String = "{}"
    ): String? =
        withContext(Dispatchers.IO) {
            // Drops the scheme and host of an absolute api, then any leading slash: "/api/list"
            // becomes "api/list" before baseUrl is prefixed.
            val path = Regex("^https?://[^/]+/").replace(api, "").trimStart('/')
            val builder = Request.Builder().url(ApiService.baseUrl + path)
            headers?.forEach { (k, v) -> builder.header(k, v) }
            // POST in any letter case sends body as JSON; any other method, null included, goes
            // out as GET, OkHttp's default.
            if (method.equals("POST", true))
                builder.post(RequestBody.create(MediaType.parse("application/json"), body))
            // use closes the response; a non-2xx answer or a missing body gives null.
            client.newCall(builder.build()).execute().use { res ->
                if (res.isSuccessful) res.body()?.string() else null
            }
        }
    //endregion

    //region online slider and text links
    fun getDynamicFormData(imgEl: String, api: String, method: String?) = viewModelScope.launch {
        try {
            // Stored under the api string, which getSliderLiveData observes; a refused call leaves
            // the previous answer in place.
            callApi(api, method)?.let { homeRepository.upsertResult(api, it) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun getSliderLiveData(api: String): LiveData<DynamicApiResult?> = homeRepository.resultLive(api)

    fun callTextLinkApi(key: String) = viewModelScope.launch {
        // Observers see Loading, then Success with the body or Error; nothing is posted unless the
        // key's entry exists.
        stringApiResponse[key]?.value = Resource.Loading<String>()
        try {
            val body = callApi(key, "GET")
            if (body != null) {
                // Also stored, so getLiveTemplateResultById(key) reflects the latest answer.
                homeRepository.upsertResult(key, body)
                stringApiResponse[key]?.value = Resource.Success<String>(body)
            } else stringApiResponse[key]?.value = Resource.Error<String>("receive data error")
        } catch (e: IOException) {
            stringApiResponse[key]?.value = Resource.Error<String>("network error")
        }
    }

    fun getLiveTemplateResultById(key: String): LiveData<DynamicApiResult?> = homeRepository.resultLive(key)
    //endregion

    //region templates
    fun addTemplateRefreshStack(api: String) {
        templateRefreshStack.add(api)
    }

    /** Page reload: every template on the page learns that its first page may have changed. */
    fun refreshTemplates() {
        // Only apis added through addTemplateRefreshStack are flagged, and only those that have a
        // templateHasNewData entry.
        templateRefreshStack.forEach { templateHasNewData[it]?.value = true }
    }

    fun checkTemplateProcessedDataExist(identity: String) = viewModelScope.launch {
        // Emits the stored or freshly created record to the identity's observer.
        val data = homeRepository.getOrCreateProcessedData(identity)
        checkTemplateProcessedData[identity]?.value = data
    }

    /**
     * Requests one page of a template api and stores its rows, each stamped with the template,
     * page and group it belongs to. The api's state goes Pending, then Success, Failure (refused
     * or not a JSON array) or InternetProblem.
     */
    fun newCallTemplateApi(
        processed: TemplateProcessedData, serverId: Int, themeEventData: ThemeEventData,
        method: String?, api: String, templateId: Int, title: String, coverUrl: String,
        groupIndex: Int, page: Int, event: String, filterHeader: MutableMap<String, String>?
    ) = viewModelScope.launch {
        loadTemplateState[api]?.value = TemplateServiceStatus.Pending
        val status = try {
            // "api/list" with page 2 becomes "api/list?page=2", and "api/list?x=1" becomes
            // "api/list?x=1&page=2".
            val pageApi = api + (if (api.contains("?")) "&" else "?") + "page=" + page
            // Null when the server refuses or the body is not a JSON array.
            val rows = callApi(pageApi, method, filterHeader)?.let { validateJson(it, JsonArray::class.java) }
            if (rows == null) TemplateServiceStatus.Failure else {
                // Rows that are not JSON objects are stored unstamped.
                rows.forEach { row: JsonElement ->
                    (row as? JsonObject)?.apply {
                        addProperty("templateId", templateId)
                        addProperty("templatePageIndex", page)
                        addProperty("groupTemplateIndex", groupIndex)
                    }
                }
                // A fresh first page drops all later stored pages, so a reload starts paging
                // again.
                if (page == 1) homeRepository.deleteRawDataAfter(processed.id, api, 1)
                // An empty later page is not stored, so lastPage stays the same and the next
                // request asks for that page again; page 1 is stored even when empty.
                if (rows.size() > 0 || page == 1)
                    homeRepository.upsertRawData(TemplateRawData(processed.id, page, rows.toString(), api))
                TemplateServiceStatus.Success
            }
        } catch (e: IOException) {
            TemplateServiceStatus.InternetProblem
        }
        loadTemplateState[api]?.value = status
    }

    /** Asks the element to load the page after the last stored one. */
    fun getTemplateLastPage(api: String, id: Int) = viewModelScope.launch {
        // With pages 1 to 3 stored this asks for page 4; with none stored, for page 1.
        triggerTemplatePageLoad[api]?.value = homeRepository.lastPage(id, api) + 1
    }

    /** Reloads the template group that holds this api from its first page. */
    fun loadNewData(api: String) {
        // Clears the new-data flag before triggering the group's reload.
        templateHasNewData[api]?.value = false
        // Looks for the first stored element whose group lists this api; with none found, only the
        // flag changes.
        keyElementsTriple.values.firstOrNull { it.third.groupTemplateData.any { g -> g.api == api } }?.let {
            templateRefreshTrigger[it.third.groupTemplateIdentity]?.value = true
        }
    }

    fun eraseTemplateRawDataFromAfterThisPage(api: String, id: Int, page: Int) = viewModelScope.launch {
        // Keeps page itself and deletes the later pages of this api.
        homeRepository.deleteRawDataAfter(id, api, page)
    }

    fun eraseTemplateProcessData(identity: String, id: Int) = viewModelScope.launch {
        // Empties the record's processedData but keeps the row and its id.
        homeRepository.clearProcessedData(id)
    }

    fun getTemplateRawLiveData(id: Int): LiveData<List<TemplateRawData>> = homeRepository.rawDataLive(id)

    fun getTemplateProcessedLiveData(identity: String): LiveData<TemplateProcessedData?> =
        homeRepository.processedLive(identity)

    fun totalTemplateDataProcess(
        processed: TemplateProcessedData, serverId: Int, themeEventData: ThemeEventData,
        title: String, coverUrl: String, event: String
    ): Job = viewModelScope.launch {
        // The alias names the page-level function, so the call is not confused with this member of
        // the same name.
        processTemplateData(title, processed, themeEventData, serverId, event)
    }

    /** Rebuilds, from a cleared state, every template whose api names the reference key. */
    fun reCreateTemplatesByRefKey(key: String) {
        // A plain substring match: key "news" matches both "api/news?page=1" and "api/latestnews".
        keyElementsTriple.filterKeys { it.contains(key) }.values.toList().forEach { (element, homeElementInterface, _) ->
            element.reCreateElement(homeElementInterface, mapOf("eraseTemplateData" to true))
        }
    }
    //endregion

    //region roulette
    fun rouletteQuestions(serverId: Int): LiveData<List<RouletteQuestionAndImages>> =
        rouletteQuestions.getOrPut(serverId) { MutableLiveData() }

    /** The roulettes under the tile: each one's title is a question and its slices are the images. */
    fun getRouletteQuestionsAndImages(serverId: Int) = viewModelScope.launch {
        // Each child tile of serverId is one roulette, read with its items in id order; the cast
        // below holds because rouletteQuestions only creates MutableLiveData.
        val questions = homeRepository.getChildTiles(serverId).map { roulette ->
            val items = homeRepository.getRouletteItems(roulette.serverId)
            // The question is the first non-item row's title, or else the roulette tile's title;
            // item rows become images, with a null value becoming "".
            RouletteQuestionAndImages(
                RouletteQuestion(roulette.serverId, items.firstOrNull { !it.item }?.title ?: roulette.title),
                items.filter { it.item }.map { RouletteImages(it.id, it.value ?: "") }
            )
        }
        (rouletteQuestions(serverId) as MutableLiveData).value = questions
    }

    /** Sends the chosen image of a roulette question to the server. */
    fun sendRouletteSelectedItem(rouletteData: RouletteData, image: RouletteImages) = viewModelScope.launch {
        try {
            // The answer and any refusal are ignored; only a network failure is printed.
            callApi(ROULETTE_ANSWER_API, "POST", body = Gson().toJson(JsonObject().apply {
                addProperty("imageId", image.id)
                addProperty("imageUrl", image.imageUrl)
                addProperty("sourceType", rouletteData.sourceType)
            }))
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun updateSelectedRouletteImage(image: RouletteImages) {
        // A set, so choosing the same image twice records it once.
        selectedRouletteImages.add(image.id)
    }
    //endregion

    companion object {
        /**
         * One client for every HomeViewModel, so connections and threads are shared.
         */
        private val client = OkHttpClient()
        /**
         * Relative, so callApi joins it to ApiService.baseUrl.
         */
        private const val ROULETTE_ANSWER_API = "api/data/rouletteanswers"
    }
}
