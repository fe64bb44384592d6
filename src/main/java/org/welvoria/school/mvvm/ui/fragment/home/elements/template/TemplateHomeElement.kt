/*
 * Builds one home-screen row that shows template content loaded through HomeViewModel and keeps it
 * in step with the view model's LiveData. On construction, and again on reCreateElement, the row's
 * event JSON is parsed into ThemeEventData and one LiveData slot per API is registered in the view
 * model. The binding is then inflated with a RecyclerView backed by TemplateMainAdapter, and
 * observers are attached in a fixed order. Per-API load states drive the loading, failure and
 * completion tiles, and processed data from the view model is reshaped into rows and submitted to
 * the adapter's differ. Removal requests from the adapter are held until MainViewModel reports a
 * successful send, then applied locally and followed by a page, group or full reload.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements.template

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.databinding.RowHomeTemplateItemviewBinding
import org.welvoria.school.model.NameValue
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.TileStatus
import org.welvoria.school.mvvm.data.models.constants.GROUP_TEMPLATE
import org.welvoria.school.mvvm.data.models.constants.TEMPLATE
import org.welvoria.school.mvvm.data.models.db.template.GroupTemplateData
import org.welvoria.school.mvvm.data.models.db.template.ScrollMode
import org.welvoria.school.mvvm.data.models.db.template.TemplateData
import org.welvoria.school.mvvm.data.models.db.template.TemplateProcessedData
import org.welvoria.school.mvvm.data.models.db.template.ThemeEventData
import org.welvoria.school.mvvm.schema.TemplateServiceStatus
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementInterface
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementsBase
import org.welvoria.school.mvvm.ui.fragment.home.HomeViewModel
import org.welvoria.school.mvvm.util.Resource

/**
 * Every collaborator and the row model are read from the constructor's interface once, when the
 * object is built; reCreateElement reads only dataInjection from the interface it is given.
 */
class TemplateHomeElement(private var homeElementInterface: HomeElementInterface) : HomeElementsBase(homeElementInterface) {


    private val parentView: FrameLayout = this.homeElementInterface.parentView
    private val context: Context = homeElementInterface.context
    private val data: TileAdapterModel = homeElementInterface.rowData
    private val mainViewModel: MainViewModel = this.homeElementInterface.mainViewModel
    private val viewModel: HomeViewModel = this.homeElementInterface.viewModel
    private val lifecycleOwner: LifecycleOwner = this.homeElementInterface.lifecycleOwner
    private var fragmentManager: FragmentManager = this.homeElementInterface.childFragmentManager
    /**
     * Inflated once with attachToParent false, and this same binding is reused by every rebuild;
     * addToParent in initUI is what puts it on screen.
     */
    private val templateView =
        RowHomeTemplateItemviewBinding.inflate(LayoutInflater.from(context), parentView, false)

    private lateinit var templateAdapter: TemplateMainAdapter
    /**
     * Holds the binding that was last added to the parent so initUI can remove it before adding
     * again. After the first build it is the same instance as templateView, so a rebuild detaches
     * and re-adds the same root.
     */
    private var lastView: RowHomeTemplateItemviewBinding? = null
    /**
     * Ensures observeTemplateLiveRawData is attached only on the first processed-data value after
     * each build; reCreateElement resets it to false.
     */
    private var observesInitialized = false
    /**
     * Page requested for every group when the processed-data check fires; nothing in this class
     * changes it from 1.
     */
    private var pageIndex = 1
    /**
     * Replaced by each value delivered from checkTemplateProcessedData, and then used by
     * load-more, reloads and the failure tile, so those calls act on the latest value.
     */
    private var templateProcessedData: TemplateProcessedData =
        TemplateProcessedData()

    private lateinit var themeEventData: ThemeEventData
    /**
     * After initData, name holds the last group's built API plus serverId and value holds the
     * current TemplateMainAdapter; name is also passed to the adapter as apiAddress.
     */
    private val apiAdapter = NameValue()
    private var templateApiRaw = ""
    private var templateApi = ""
    private var filterHeaderMap: MutableMap<String, String>? = null
    private var templateApiList: MutableList<String> = mutableListOf()
    /**
     * Read and written only by checkNotRepeatedTemplateCacheRepository, keyed by group identity.
     */
    private var templateProcessCacheCheckRepository: HashMap<String, TemplateProcessedData> =
        hashMapOf()

    /**
     * Paging fields that only addListToAdapter reads; chunks must hold an entry for chunkNumber
     * whenever list is longer than chunkSize.
     */
    private var homeRecyclerDXCeilTrigger = 280
    private var homeRecyclerDXTriggerContainer = 0
    private var list: MutableList<TileAdapterModel> = mutableListOf()
    private var chunks: MutableList<Int> = mutableListOf()
    private var homeRecyclerEnd = false
    private var chunkNumber = 0
    private var chunkSize = 6
    private var currentTemplateRes: MutableList<String>? = null

    /**
     * One pending removal per inner adapter: (page or group index, adapter position,
     * reload-everything flag). A second request from the same adapter before a successful send
     * overwrites the first.
     */
    private var templateRemoveDataAfterRequest:
            MutableMap<TemplateInnerAdapter, Triple<Int, Int, Boolean>> = hashMapOf()

    /**
     * Construction runs the full setup at once: parse, register LiveData, build the UI, attach
     * observers.
     */
    init {
        createElement(homeElementInterface)
    }

    /**
     * dataInjection becomes the filter headers only when it is a map, and the unchecked cast takes
     * its keys and values to be Strings. If "eraseTemplateData" is present, its value must be a
     * Boolean or the cast throws. True erases the stored data and then rebuilds, while false or a
     * missing key just rebuilds.
     */
    override fun reCreateElement(homeElementInterface: HomeElementInterface, injectData: Map<String, Any?>) {
        val filterHeader = homeElementInterface.dataInjection
        if (filterHeader is MutableMap<*, *>) {
            @Suppress("UNCHECKED_CAST")
            this.filterHeaderMap = filterHeader as MutableMap<String, String>
        }
        // Cleared so that the raw-data observer is attached again after this rebuild.
        observesInitialized = false
        if (injectData.containsKey("eraseTemplateData")) {
            val eraseType = injectData["eraseTemplateData"] as Boolean
            if (eraseType) {
                eraseAllThisTemplateData(homeElementInterface)
                return
            }
        }
        createElement(homeElementInterface)
    }

    /**
     * Must run before initData, because it uses the ThemeEventData and processed data from the
     * previous build. Raw data is erased from page 0 onward for each group's built API, and the
     * processed-data erase call is repeated once per group with the same identity and id.
     */
    private fun eraseAllThisTemplateData(homeElementData: HomeElementInterface) {
        themeEventData.groupTemplateData.forEach {
            viewModel.eraseTemplateRawDataFromAfterThisPage(it.api, templateProcessedData.id, 0)
            viewModel.eraseTemplateProcessData(
                templateProcessedData.groupTemplateIdentity,
                templateProcessedData.id
            )
        }
        createElement(homeElementData)
    }

    private fun createElement(homeElementData: HomeElementInterface) {
        initData(homeElementData)
    }

    /**
     * Re-parses data.eventData on every build, so group data and rewritten APIs start fresh each
     * time instead of being built on top of the previous run.
     */
    private fun initData(homeElementData: HomeElementInterface) {
        themeEventData = Gson().fromJson(data.eventData, ThemeEventData::class.java)
        // A single-template event is wrapped as a one-entry group list, so the remaining code
        // handles both event kinds through groupTemplateData.
        if (data.event == TEMPLATE) {
            themeEventData.groupTemplateData.add(
                GroupTemplateData(
                    api = themeEventData.api,
                    rawApi = themeEventData.api,
                    orderEl = themeEventData.orderEl,
                    method = themeEventData.method,
                    templateId = themeEventData.templateId
                )
            )
        }
        // Requires at least one group entry; with an empty list this index throws.
        themeEventData.api = themeEventData.groupTemplateData[0].api
        templateApiRaw = themeEventData.api
        templateApi = ""
        var templateIdentity = ""
        // APIs are rewritten through createTemplateApi only when the first group's API is
        // non-empty. The identity is the built APIs joined in order, so groups built as "a" and
        // "b" give "ab".
        if (themeEventData.api.isNullOrEmpty().not()) {
            themeEventData.groupTemplateData.forEach {
                // rawApi keeps the address before rewriting; it is the key used for
                // keyElementsTriple below.
                it.rawApi = it.api
                it.api =
                    MApp.appUtils()
                        .createTemplateApi(
                            it.api,
                            data.serverId,
                            data.eventData,
                            viewModel.baseProfile.value,
                            true
                        )
                templateIdentity += it.api
            }
        }
        themeEventData.groupTemplateIdentity = templateIdentity

        themeEventData.groupTemplateData.forEach {
            viewModel.keyElementsTriple[it.rawApi] =
                Triple(this, homeElementData, themeEventData)
            // Assigned once per group under the same identity key, so only the last new
            // MutableLiveData remains. This must happen before initObserves, whose ?.observe calls
            // skip keys that are not registered.
            viewModel.checkTemplateProcessedData[themeEventData.groupTemplateIdentity] =
                MutableLiveData()
            viewModel.addTemplateRefreshStack(it.api)
            viewModel.loadTemplateState[it.api] = MutableLiveData()
            apiAdapter.name = it.api + data.serverId
        }
        // Load-more, page-trigger and new-data slots exist only for single templates, keyed by the
        // one group's built API; initObserves attaches to them under the same condition.
        if (data.event == TEMPLATE) {
            viewModel.showLoadMore[themeEventData.groupTemplateData[0].api] =
                MutableLiveData(false)
            viewModel.triggerTemplatePageLoad[themeEventData.groupTemplateData[0].api] =
                MutableLiveData()
            viewModel.templateHasNewData[themeEventData.groupTemplateData[0].api] =
                MutableLiveData(false)
        }
        // A fresh trigger starting at false, so the refresh observer does not reload on attach.
        viewModel.templateRefreshTrigger[themeEventData.groupTemplateIdentity] =
            MutableLiveData(false)
        viewModel.templatePageMustBeRefresh[themeEventData.groupTemplateIdentity] = false
        initUI(homeElementData)
    }

    private fun initUI(homeElementData: HomeElementInterface) {


        templateView.showLoadMore = false

        // A row with zero image width shrinks the container to 1×1 pixel instead of using its
        // layout size.
        if (data.tileImageWidth == 0) {
            templateView.llTemplateContainer.layoutParams =
                templateView.llTemplateContainer.layoutParams.apply {
                    width = 1
                    height = 1
                }
        }

        // A null scroll mode is replaced with ScrollMode.Vertical. Only a value equal to
        // ScrollMode.Horizontal.value produces a horizontal layout, and that layout is also
        // reversed.
        var orientationPosition: Any? = themeEventData.scrollMode
        if (orientationPosition == null) {
            orientationPosition = ScrollMode.Vertical
        }
        templateView.rcCatRow.apply {

            layoutManager = object : LinearLayoutManager(this@TemplateHomeElement.context) {}.apply {

                orientation = if (orientationPosition == ScrollMode.Horizontal.value) {
                    LinearLayoutManager.HORIZONTAL
                } else {
                    LinearLayoutManager.VERTICAL
                }

                reverseLayout = orientationPosition == ScrollMode.Horizontal.value
            }


            isNestedScrollingEnabled = false

            if (data.event == TEMPLATE) {

                // Clicks are ignored while loadingMore is true; otherwise the view model is asked
                // for the last page of the single template.
                templateView.ivLoadMore.setOnClickListener {
                    if (templateView.loadingMore == false) {
                        viewModel.getTemplateLastPage(
                            themeEventData.groupTemplateData[0].api,
                            templateProcessedData.id
                        )
                    }
                }

                // The banner is scaled to zero and hidden when the animation ends, while the
                // new-data load is requested at once.
                templateView.tvShowNewData?.setOnClickListener {
                    it.animate()?.scaleY(0f)?.withEndAction {
                        templateView.showNewData = false
                    }
                    viewModel.loadNewData(themeEventData.groupTemplateData[0].api)
                }
            }


            // The remove callback only records the request in templateRemoveDataAfterRequest; the
            // list change and reload wait for observeSendRequestsApis. The retry callback runs a
            // full reloadTemplate.
            templateAdapter = TemplateMainAdapter(
                homeElementInterface = homeElementData,
                templateProcessedData = templateProcessedData,
                templateApi = templateApi,
                apiAddress = apiAdapter.name,
                onRemoveCallTemplateApi = { templatePageIndex, adapterPosition, adapter, updateUIAllTemplateAfterRemove ->
                    templateRemoveDataAfterRequest[adapter] =
                        Triple(
                            first = templatePageIndex,
                            second = adapterPosition,
                            third = updateUIAllTemplateAfterRemove
                        )
                },
                onRetryTemplateApi = {
                    reloadTemplate()
                }
            )
            adapter = templateAdapter
            // New and removed tiles animate over 200 ms.
            itemAnimator?.addDuration = 200
            itemAnimator?.removeDuration = 200


            apiAdapter.value = templateAdapter
        }
        // Detaches the previously added root before adding, so the parent never holds the same
        // root twice.
        lastView?.let {
            removeFromParent(it.root)
        }

        lastView = templateView
        addToParent(templateView.root)

        // Called last because the observers read templateAdapter, which is lateinit and set just
        // above.
        initObserves()
    }

    /**
     * The existence-check observer is attached before checkTemplateProcessedDataExist is called,
     * so the result of that call reaches it and starts the per-group requests.
     */
    private fun initObserves() {

        observeProcessedLiveData(themeEventData.groupTemplateIdentity)
        if (data.event == TEMPLATE) {
            observeShowLoadMore(themeEventData.groupTemplateData[0])
            observeTemplatePageTrigger(themeEventData.groupTemplateData[0])
            observeHasNewData(themeEventData.groupTemplateData[0])
        }

        themeEventData.groupTemplateData.forEach {
            observeLoadTemplateState(it.api)
        }

        observeCheckTemplateProcessedDataExist(themeEventData)
        viewModel.checkTemplateProcessedDataExist(themeEventData.groupTemplateIdentity)

        observeRefreshTemplateTrigger()
        observeSendRequestsApis()
    }

    private fun observeSendRequestsApis() {
        // On a Success status, each recorded removal is applied to a copy of the adapter's list,
        // with a list of one or fewer items simply cleared. For example, 3 items with position 1
        // leave 2. Removing the entry after handling it means a later Success does not repeat it.
        mainViewModel.sendRequestStatus.observe(lifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                // iterate over a copy, entries are removed from the map inside the loop
                templateRemoveDataAfterRequest.toMap().forEach { (adapter, pageAndIndex) ->
                    val list = adapter.differ.currentList.toMutableList()
                    if (list.size > 1) {
                        list.removeAt(pageAndIndex.second)
                    } else {
                        list.clear()
                    }
                    adapter.notifyItemRemoved(pageAndIndex.second)
                    adapter.differ.submitList(list)

                    // After the local update, triggers a full, page or group reload depending on
                    // the stored flag and event type.
                    removeObjectFromTemplate(pageAndIndex.first, pageAndIndex.third)
                    templateRemoveDataAfterRequest.remove(adapter)
                }
            }
        }
    }

    private fun observeRefreshTemplateTrigger() {
        // Only a true value reloads; the false value set in initData is ignored.
        viewModel.templateRefreshTrigger[themeEventData.groupTemplateIdentity]?.observe(
            lifecycleOwner
        ) { trigger ->
            if (trigger) {
                reloadTemplate()
            }
        }
    }

    private fun observeLoadTemplateState(templateApi: String) {
        // Pending shows a loading placeholder only when the adapter is empty. InternetProblem and
        // Failure go to callTemplateFailed only when the list is empty or still starts with the
        // loading tile, so content that is already shown is kept. Any other status marks the row
        // complete and hides load-more.
        viewModel.loadTemplateState[templateApi]?.observe(lifecycleOwner) {
            when (it) {
                TemplateServiceStatus.Pending -> {
                    templateView.loadingMore = true
                    data.tileStatus = TileStatus.LOADING
                    callTemplatePending(
                        templateApi,
                        data.serverId,
                        templateAdapter
                    )
                }

                TemplateServiceStatus.InternetProblem -> {
                    templateView.loadingMore = false
                    if (templateAdapter.differ.currentList.isNullOrEmpty() || templateAdapter.differ.currentList[0]?.tileStatus == TileStatus.LOADING
                    ) {
                        data.tileStatus = TileStatus.FAILURE
                        callTemplateFailed(
                            templateProcessedData,
                            templateApi,
                            data.serverId,
                            themeEventData,
                            data.title,
                            data.coverUrl,
                            templateAdapter,
                            context.getString(R.string.network_error)
                        )
                    }
                }

                TemplateServiceStatus.Failure -> {
                    templateView.loadingMore = false
                    if (templateAdapter.differ.currentList.isNullOrEmpty() || templateAdapter.differ.currentList[0]?.tileStatus == TileStatus.LOADING
                    ) {
                        data.tileStatus = TileStatus.FAILURE
                        callTemplateFailed(
                            templateProcessedData,
                            templateApi,
                            data.serverId,
                            themeEventData,
                            data.title,
                            data.coverUrl,
                            templateAdapter,
                            context.getString(R.string.receive_data_error)
                        )
                    }
                }

                else -> {
                    templateView.loadingMore = false
                    templateView.showLoadMore = false
                    data.tileStatus = TileStatus.COMPLETE
                }
            }
            // For group templates, each state change after no group is still Pending hands the
            // results to totalTemplateDataProcess.
            if (data.event == GROUP_TEMPLATE && checkTemplateLoadingState().not()) {
                callingTemplateApiCompleted()
            }
        }
    }

    private fun observeCheckTemplateProcessedDataExist(templateEventData: ThemeEventData) {
        // Each delivered value becomes the current processed data. Then a request is issued for
        // every group, in list order, with its index and pageIndex, so one value starts one call
        // per group.
        viewModel.checkTemplateProcessedData[themeEventData.groupTemplateIdentity]?.observe(
            lifecycleOwner
        ) { tempProcessData ->
            (tempProcessData.processedData as CharSequence).length
            var groupIndex = 0
            themeEventData.groupTemplateData.forEach { groupTemplate ->
                this.templateProcessedData = tempProcessData
                if (observesInitialized.not()) {
                    observesInitialized = true
                    observeTemplateLiveRawData(tempProcessData)
                }
                viewModel.newCallTemplateApi(
                    tempProcessData,
                    data.serverId,
                    templateEventData,
                    groupTemplate.method,
                    groupTemplate.api,
                    groupTemplate.templateId,
                    data.title,
                    data.coverUrl,
                    groupIndex,
                    pageIndex,
                    data.event,
                    filterHeaderMap
                )

                groupIndex++
            }
        }
    }

    private fun observeTemplateLiveRawData(templateProcessedData: TemplateProcessedData) {
        // Clears this owner's observers on the raw LiveData before attaching. distinctUntilChanged
        // then drops values equal to the previous one, and completion runs only when no group is
        // Pending and observesEnable is set.
        viewModel.getTemplateRawLiveData(templateProcessedData.id)
            .removeObservers(lifecycleOwner)
        val rawData = Transformations.distinctUntilChanged(
            viewModel.getTemplateRawLiveData(
                templateProcessedData.id
            )
        )
        rawData.observe(lifecycleOwner) { templateRawData ->
            if (checkTemplateLoadingState().not() && viewModel.observesEnable) {
                callingTemplateApiCompleted()
            }
        }
    }

    private fun observeProcessedLiveData(groupTemplateIdentity: String) {
        // Same pattern as the raw-data observer. A non-null value is shown only when no group is
        // Pending and observesEnable is set, so partial group results are not drawn mid-load.
        viewModel.getTemplateProcessedLiveData(groupTemplateIdentity)
            .removeObservers(lifecycleOwner)
        val processedData = Transformations.distinctUntilChanged(
            viewModel.getTemplateProcessedLiveData(
                groupTemplateIdentity
            )
        )
        processedData.observe(lifecycleOwner) { templateProcessedData ->
            if (templateProcessedData != null && checkTemplateLoadingState().not() && viewModel.observesEnable
            ) {
                showTemplate(templateProcessedData)
            }
        }
    }

    private fun observeTemplatePageTrigger(groupTemplateData: GroupTemplateData) {
        // A page above zero requests that page for group index 0; for single templates,
        // themeEventData.templateId is the same id copied into that group.
        viewModel.triggerTemplatePageLoad[groupTemplateData.api]?.observe(lifecycleOwner) { page ->
            if (page > 0) {
                templateView.loadingMore = true
                viewModel.newCallTemplateApi(
                    templateProcessedData,
                    data.serverId,
                    themeEventData,
                    groupTemplateData.method,
                    groupTemplateData.api,
                    themeEventData.templateId,
                    data.title,
                    data.coverUrl,
                    0,
                    page,
                    data.event,
                    filterHeaderMap
                )
            }
        }
    }

    private fun observeShowLoadMore(groupTemplateData: GroupTemplateData) {
        // Shown only when both the view-model flag and the theme's showLoadMore are true. A
        // horizontal layout cannot scroll vertically and hides the button, while a vertical
        // layout, or no layout manager, shows it.
        viewModel.showLoadMore[groupTemplateData.api]?.observe(lifecycleOwner) { showLoadMore ->
            if (showLoadMore && themeEventData.showLoadMore) {
                templateView.showLoadMore = !(templateView.rcCatRow.layoutManager?.let { layout ->
                    layout.canScrollVertically() == false
                } ?: false)
            } else {
                templateView.showLoadMore = false
            }
        }
    }

    private fun observeHasNewData(groupTemplateData: GroupTemplateData) {
        // With auto-update disabled, the banner is revealed and the user decides; otherwise new
        // data is loaded right away.
        viewModel.templateHasNewData[groupTemplateData.api]?.observe(lifecycleOwner) { hasNewData ->
            if (hasNewData) {
                if (themeEventData.disableAutoUpdate) {
                    templateView.tvShowNewData
                        ?.animate()
                        ?.scaleY(1f)
                        ?.withStartAction {
                            templateView.showNewData = true
                        }
                } else {
                    viewModel.loadNewData(groupTemplateData.api)
                }
            }
        }
    }

    private fun showTemplate(templateProcessedData: TemplateProcessedData) {

        templateLoadingProcessFinished()

        if (templateProcessedData.processedData.isNullOrEmpty().not()) {
            val exposeGson = GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation().create()
            val tileModel = TileAdapterModel()
            val cachedProcessedData = exposeGson.fromJson(
                templateProcessedData.processedData,
                TileAdapterModel::class.java
            )
            cachedProcessedData?.also { cachedData ->
                cachedData.childs?.let { childs ->
                    tileModel.childs?.addAll(childs)
                    tileModel.title = cachedData.title
                }
            }
            if (tileModel.childs.isNullOrEmpty()
                    .not()
            ) {
                // Horizontal mode flattens every group's children into one parent tile; for
                // example, groups of 3 and 4 tiles give a single row of 7 tagged
                // "ScrollHorizontal".
                if (themeEventData.scrollMode != null
                    && themeEventData.scrollMode == ScrollMode.Horizontal.value
                ) {

                    val parentTileHorizontal = TileAdapterModel().apply {
                        title = data.title
                    }
                    val listFinallyTiles = mutableListOf<TileAdapterModel>()
                    tileModel.childs!!.toList().forEach { tile ->
                        parentTileHorizontal.childs!!.addAll(tile.childs!!)
                    }
                    parentTileHorizontal.description = "ScrollHorizontal"
                    listFinallyTiles.add(parentTileHorizontal)

                    templateAdapter.differ.submitList(listFinallyTiles)
                } else {
                    // Vertical mode produces one tile per group, each with the row's title and
                    // that group's children.
                    val listFinallyTiles = mutableListOf<TileAdapterModel>()
                    tileModel.childs!!.toList().forEach {
                        listFinallyTiles.add(
                            TileAdapterModel().apply {
                                title = data.title
                                childs!!.addAll(it.childs!!)
                                description = "ScrollVertical"
                            }
                        )
                    }
                    templateAdapter.differ.submitList(listFinallyTiles)
                }
                data.tileStatus = TileStatus.COMPLETE
                templateView.loadingMore = false
                templateView.showLoadMore = false
                if (data.event == TEMPLATE) {
                    tileModel.childs?.also {
                        // MainScope runs on the main dispatcher, so setting the LiveData value
                        // here is allowed. After 2 s, load-more is enabled only if the top-level
                        // child count reaches minimumLoadMoreSize.
                        MainScope().launch {
                            delay(2000)
                            viewModel.showLoadMore[themeEventData.groupTemplateData[0].api]?.value =
                                it.size >= viewModel.minimumLoadMoreSize
                        }
                    }
                }
            } else {
                // Parsed data without children hides load-more and shows a single tile.
                templateView.llLoadMore.visibility = View.GONE
                tileModel.coverUrl = data.coverUrl
                tileModel.description = "ScrollVertical"
                val jsonData =
                    TemplateData(
                        templateProcessedData,
                        themeEventData,
                        templateApi,
                        data.serverId,
                        data.title,
                        data.coverUrl
                    )

                // Unless isRemoveNoData is set, that tile carries TemplateData as JSON plus the
                // row's image size; otherwise a bare NO_DATA tile is shown.
                if (themeEventData.isRemoveNoData.not()) {
                    tileModel.eventData = Gson().toJson(jsonData)
                    tileModel.tileImageWidth = data.tileImageWidth
                    tileModel.tileImageHeight = data.tileImageHeight
                    templateAdapter.differ.submitList(listOf(tileModel))
                } else {
                    templateAdapter.differ.submitList(listOf(TileAdapterModel().apply {
                        tileStatus = TileStatus.NO_DATA
                        description = "ScrollVertical"
                    }))
                }
            }
        } else {
            // Empty or null processed data falls back to the same single-tile handling as data
            // without children.
            templateView.llLoadMore.visibility = View.GONE
            val tileModel = TileAdapterModel()
            tileModel.coverUrl = data.coverUrl
            tileModel.description = "ScrollVertical"
            val jsonData =
                TemplateData(
                    templateProcessedData,
                    themeEventData,
                    templateApi,
                    data.serverId,
                    data.title,
                    data.coverUrl
                )

            if (themeEventData.isRemoveNoData.not()) {
                tileModel.eventData = Gson().toJson(jsonData)
                tileModel.tileImageWidth = data.tileImageWidth
                tileModel.tileImageHeight = data.tileImageHeight
                templateAdapter.differ.submitList(listOf(tileModel))
            } else {
                templateAdapter.differ.submitList(listOf(TileAdapterModel().apply {
                    tileStatus = TileStatus.NO_DATA
                    description = "ScrollVertical"
                }))
            }
        }
    }

    /**
     * A list no longer than chunkSize is submitted whole. A longer one is sent one chunk per call,
     * with chunks[chunkNumber] as the size of the current chunk and chunkNumber advanced after
     * each call.
     */
    private fun addListToAdapter() {


        // to create batches for paging data
        if (list.size > chunkSize) {
            val index = ((if (chunks[chunkNumber] == chunkSize) {
                chunkNumber * chunks[chunkNumber]
            } else {
                (chunkNumber * chunks[chunkNumber]) + (chunkSize - chunks[chunkNumber])
            }))

            val endBased = (if (chunkNumber > 0) {
                chunks[chunkNumber] * (chunkNumber + 1)
            } else {
                chunks[chunkNumber]
            }) - 1

            // When endBased falls below index, the sublist runs to one before list.size instead.
            val subList =
                list.subList(index, if (endBased < index) list.size - 1 else endBased)
            val newList: MutableList<TileAdapterModel?> =
                ArrayList(templateAdapter.differ.currentList)
            newList.addAll(subList)

            // The first chunk replaces the adapter's content; later chunks are appended to a copy
            // of the current list.
            if (chunkNumber == 0) templateAdapter.differ.submitList(subList) else templateAdapter.differ.submitList(
                newList
            )
            chunkNumber++
        } else {
            templateAdapter.differ.submitList(list)
        }
    }

    /**
     * Returns true and stores the value when the identity is new or its processedData differs from
     * the stored one; an identical repeat returns false and leaves the map unchanged.
     */
    private fun checkNotRepeatedTemplateCacheRepository(templateProcessedData: TemplateProcessedData): Boolean {
        if (templateProcessCacheCheckRepository.containsKey(templateProcessedData.groupTemplateIdentity)) {
            return if (templateProcessedData.processedData != templateProcessCacheCheckRepository[templateProcessedData.groupTemplateIdentity]?.processedData) {
                templateProcessCacheCheckRepository[templateProcessedData.groupTemplateIdentity] =
                    templateProcessedData
                true
            } else {
                false
            }
        } else {
            templateProcessCacheCheckRepository[templateProcessedData.groupTemplateIdentity] =
                templateProcessedData
            return true
        }
    }

    /**
     * For single templates the index is a page number; for group templates it is the group's
     * position, which must lie within groupTemplateData.
     */
    private fun removeObjectFromTemplate(pageOrGroupTemplateIndex: Int, updateAfterRemove: Boolean) {
        if (updateAfterRemove) {
            reloadTemplate()
        } else {
            if (data.event == TEMPLATE) {
                reloadSpecificPageOfTemplate(
                    pageOrGroupTemplateIndex,
                    themeEventData.groupTemplateData[0]
                )
            } else {
                reloadSpecificTemplateGroupApi(
                    pageOrGroupTemplateIndex,
                    themeEventData.groupTemplateData[pageOrGroupTemplateIndex]
                )
            }
        }
    }

    /**
     * Re-requests page 1 of one group; the must-refresh flag stays set until showTemplate clears
     * it.
     */
    private fun reloadSpecificTemplateGroupApi(
        groupTemplateIndex: Int,
        groupTemplateData: GroupTemplateData
    ) {
        viewModel.templatePageMustBeRefresh[themeEventData.groupTemplateIdentity] = true
        viewModel.newCallTemplateApi(
            templateProcessedData,
            data.serverId,
            themeEventData,
            groupTemplateData.method,
            groupTemplateData.api,
            groupTemplateData.templateId,
            data.title,
            data.coverUrl,
            groupTemplateIndex,
            1,
            data.event,
            filterHeaderMap
        )

    }

    /**
     * Re-requests one page of the single template with group index 0.
     */
    private fun reloadSpecificPageOfTemplate(page: Int, groupData: GroupTemplateData) {
        viewModel.templatePageMustBeRefresh[themeEventData.groupTemplateIdentity] = true
        viewModel.newCallTemplateApi(
            templateProcessedData,
            data.serverId,
            themeEventData,
            groupData.method,
            groupData.api,
            groupData.templateId,
            data.title,
            data.coverUrl,
            0,
            page,
            data.event,
            filterHeaderMap
        )
    }

    /**
     * Re-runs the existence check, whose observer then re-requests every group at pageIndex.
     */
    private fun reloadTemplate() {
        viewModel.templatePageMustBeRefresh[themeEventData.groupTemplateIdentity] = true
        viewModel.checkTemplateProcessedDataExist(themeEventData.groupTemplateIdentity)
    }

    /**
     * The placeholder is submitted only when the adapter holds nothing, so tiles that are already
     * shown stay during a refresh.
     */
    private fun callTemplatePending(
        templateApi: String,
        serverId: Int,
        templateAdapter: TemplateMainAdapter
    ) {
        val tileModel = TileAdapterModel()
        tileModel.tileStatus = TileStatus.LOADING
        tileModel.description = "ScrollVertical"
        val list = listOf(tileModel)
        if (templateAdapter.differ.currentList.size <= 0) {
            templateAdapter.differ.submitList(list)
        }
    }

    private fun callTemplateFailed(
        templateProcessedData: TemplateProcessedData,
        templateApi: String,
        serverId: Int,
        themeEventData: ThemeEventData,
        parentTileTitle: String,
        templateNoDataCover: String,
        templateAdapter: TemplateMainAdapter,
        problemTitle: String
    ) {
        // Posts the failure tile only when every group's state is Failure; it replaces the whole
        // list with one tile titled with the problem text and carrying TemplateData as JSON.
        if (checkTemplateFailedState()) {
            val jsonData =
                TemplateData(
                    templateProcessedData,
                    themeEventData,
                    templateApi,
                    serverId,
                    parentTileTitle,
                    templateNoDataCover
                )
            val tileModel = TileAdapterModel().apply {
                title = problemTitle
                tileStatus = TileStatus.FAILURE
                description = "ScrollVertical"
                eventData = Gson().toJson(jsonData)
            }
            templateAdapter.differ.submitList(mutableListOf(tileModel))
        }

    }

    /**
     * Passes the current processed data and row details to totalTemplateDataProcess; callers
     * invoke it only when no group is Pending.
     */
    private fun callingTemplateApiCompleted() {
        viewModel.totalTemplateDataProcess(
            templateProcessedData,
            data.serverId,
            themeEventData,
            data.title,
            data.coverUrl,
            data.event
        )
    }

    /**
     * True as soon as any group's state is Pending; a missing LiveData counts as not pending.
     */
    private fun checkTemplateLoadingState(): Boolean {
        themeEventData.groupTemplateData.forEach {
            val loadingState = viewModel.loadTemplateState[it.api]
            if (loadingState?.value == TemplateServiceStatus.Pending) {
                return true
            }
        }
        return false
    }

    /**
     * Counts groups in Failure against the group total; for example, 2 failures out of 3 groups
     * gives false. initData's index access ensures the list is never empty here.
     */
    private fun checkTemplateFailedState(): Boolean {
        var countGroup = 0
        themeEventData.groupTemplateData.forEach {
            val loadingState = viewModel.loadTemplateState[it.api]
            if (loadingState?.value == TemplateServiceStatus.Failure) {
                countGroup++
            }
        }
        return countGroup == themeEventData.groupTemplateData.size
    }

    /**
     * Called at the start of showTemplate, which undoes the flag set by every reload path.
     */
    private fun templateLoadingProcessFinished() {
        viewModel.templatePageMustBeRefresh[themeEventData.groupTemplateIdentity] = false
    }
}
