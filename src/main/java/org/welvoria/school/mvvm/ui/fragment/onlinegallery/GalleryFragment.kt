/*
 * Shows a list of gallery tiles as a swipeable pager, with a strip of thumbnails that jumps the
 * pager to the tapped tile. newInstance puts the tile list into the shared companion field rather
 * than the arguments bundle. onViewCreated builds the view model and starts an IO read of stored
 * tile details. Once that read finishes, initData sets the companion viewPager and attaches
 * SlidingImageAdapter on Main. Each page asks the SignalR socket for its tile info, observes the
 * view model's tile info to show like and comment counts, and wires share, comment and like taps.
 */
package org.welvoria.school.mvvm.ui.fragment.onlinegallery

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.service.SignalRWebSocket
import org.welvoria.school.databinding.FrgGalleryBinding
import org.welvoria.school.model.FullTiles
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.TileDetails
import org.welvoria.school.model.signalr.SignalMethods
import org.welvoria.school.mvvm.appUtils.getTilesId
import org.welvoria.school.mvvm.data.repository.onlinegallery.OnlineGalleryRepository
import org.welvoria.school.mvvm.extentions.loadImage
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.ui.base.BaseViewModelFactory
import org.welvoria.school.mvvm.ui.fragment.comment.CommentFragment
import org.welvoria.school.mvvm.util.Reformating
import org.welvoria.school.mvvm.util.permission.checkWriteStoragePermission

class GalleryFragment : BaseFragment() {

    lateinit var mBinding: FrgGalleryBinding

    /**
     * The thumbnail callback reads the companion viewPager, which initData sets before it submits
     * the thumbnail list, so the pager exists before any thumbnail can be tapped.
     */
    private val galleryAdapter =
        GalleryAdapter(
            itemClicked = { position: Int ->
                viewPager!!.currentItem = position
            }
        )

    companion object {
        // These fields are shared by every instance of the fragment, so galleryArrayList holds
        // whatever list newInstance was last given, and galleryViewModel is whichever one
        // onViewCreated built last.
        var galleryArrayList: List<FullTiles>? = null
        var viewPager: ViewPager? = null
        lateinit var galleryViewModel: OnlineGalleryViewModel

        fun newInstance(gallery: List<FullTiles>): GalleryFragment {
            //set Fragment class Arguments
            val bundle = Bundle()
            // The bundle stays empty; the list travels only through the companion field, so it
            // must be set here before onViewCreated reads it.
            galleryArrayList = gallery
            val fragment = GalleryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        mBinding = FrgGalleryBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MApp.database must already be non-null here. The view model comes from calling the
        // factory's create directly, not through a ViewModelProvider.
        val repos = OnlineGalleryRepository(MApp.database!!)
        val factory =
            BaseViewModelFactory(MApp.applicationContext(), repos)
        galleryViewModel = factory.create(OnlineGalleryViewModel::class.java)
        // The adapter is attached before any data exists, so the list that initData submits later
        // has somewhere to go.
        setUpRecycler()
        loadTileDetails()
    }

    private fun setUpRecycler() {
        mBinding.rcGalleryImages.adapter = galleryAdapter
    }

    private fun loadTileDetails() {
        // Tile details are read from the database on the IO dispatcher, and the pager is built
        // back on Main only once they are ready. Leaving the screen first cancels the build.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val tileDetails = withContext(Dispatchers.IO) { getTilesDetails() }
            initData(tileDetails)
        }
    }

    /**
     * tileDetails comes from getTilesDetails, so it has one entry per gallery tile, in the same
     * order.
     */
    private fun initData(tileDetails: List<TileDetails>) {
        // This is set first because page creation and thumbnail taps read the companion viewPager.
        viewPager = mBinding.pager
        galleryAdapter.differ.submitList(galleryArrayList)
        viewPager!!.adapter =
            SlidingImageAdapter(
                requireActivity(),
                galleryArrayList!!,
                tileDetails,
                mFragmentNavigation,
                viewPager!!,
                recyclerImageView = mBinding.rcGalleryImages,
                this.viewLifecycleOwner,
                mFragment = this@GalleryFragment
            )
        // With a limit of 4, up to 4 pages on each side of the current one stay instantiated, so
        // up to 9 pages at once. Each live page has sent its own socket request and registered its
        // own listener.
        viewPager!!.offscreenPageLimit = 4
    }

    /**
     * An inner class, so the pages can reach the fragment's mainViewModel and the companion
     * galleryViewModel. Each page is its own inflated view, and that view is also the key object
     * the pager stores for it.
     */
    inner class SlidingImageAdapter(
        val context: Context,
        val imageModelArrayList: List<FullTiles>,
        private val tileDetails: List<TileDetails>,
        private val frgNavigation: FragmentNavigation,
        val viewPager: ViewPager,
        val recyclerImageView: RecyclerView,
        private val lifecycleOwner: LifecycleOwner,
        private val mFragment: GalleryFragment,
    ) : PagerAdapter() {
        override fun getCount(): Int = imageModelArrayList.size

        private val inflater: LayoutInflater
        /**
         * instantiateItem returns the page view itself, so the pager matches views by identity.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        init {
            inflater = LayoutInflater.from(context)
        }

        /**
         * This runs again whenever a page is re-created after scrolling beyond the offscreen
         * limit, so the GET_TILE_INFO request is sent again for that tile each time.
         */
        override fun instantiateItem(view: ViewGroup, position: Int): Any {
            val signalR =
                SignalRWebSocket.instance(applicationContext = MApp.applicationContext())
            signalR.invokeMethod(
                SignalMethods.GET_TILE_INFO.value,
                imageModelArrayList[position].serverId
            )
            // Inflated with attachToRoot false, because the view is added by hand at the end with
            // addView.
            val imageLayout = inflater.inflate(R.layout.row_gallery_detail, view, false)
            val imvGalleryDetailBackground =
                imageLayout.findViewById<ImageView>(R.id.imv_gallery_detail_bgr)!!
            val pvLoadingGalleryDetail =
                imageLayout.findViewById<ProgressBar>(R.id.pv_loading_gallery_detail)!!
            pvLoadingGalleryDetail.visibility = View.GONE
            val imvGallerySocialShare = imageLayout.findViewById<ImageView>(R.id.imv_social_share)!!
            val tvSocialCommentCount =
                imageLayout.findViewById<TextView>(R.id.tv_social_comment_count)!!
            val imvGallerySocialLike =
                imageLayout.findViewById<ImageView>(R.id.imv_gallery_social_like)!!
            val imvGallerySocialUnLike =
                imageLayout.findViewById<ImageView>(R.id.imv_gallery_social_unlike)!!
            val tvSocialLikeCount = imageLayout.findViewById<TextView>(R.id.tv_social_like_count)!!
            val imvSocialComment = imageLayout.findViewById<ImageView>(R.id.imv_social_comment)!!
            val shimmerHolderGalley = imageLayout.findViewById<ShimmerFrameLayout>(R.id.shimmer_holder_galley)!!
            val shimmerContentGalley = imageLayout.findViewById<LinearLayout>(R.id.shimmer_content_galley)!!
            val tvTitle = imageLayout.findViewById<TextView>(R.id.img_gallery_title)!!
            val socialIconsCnt = imageLayout.findViewById<LinearLayout>(R.id.ll_social_icons_cnt)!!
            val mShareLoading = imageLayout.findViewById<ProgressBar>(R.id.pv_share_loading)!!
            val mLoadingHolder = imageLayout.findViewById<LottieAnimationView>(R.id.img_loading_lottie)!!
            tvTitle.text = imageModelArrayList[position].title

            // The Lottie loader stays visible until loadImage runs the callback that hides it.
            mLoadingHolder.visibility = View.VISIBLE
            imvGalleryDetailBackground.loadImage(
                context,
                imageModelArrayList[position].coverUrl,
                null,
                imvGalleryDetailBackground,
                { mLoadingHolder.visibility = View.GONE }
            )

            // The tile's event fields are copied into a TileAdapterModel so the shared eventClick
            // handling can act on a gallery cover the same way it acts on a tile.
            imvGalleryDetailBackground.setOnClickListener {
                val item = TileAdapterModel()
                item.event = imageModelArrayList[position].event
                item.eventData = imageModelArrayList[position].eventData
                item.serverId = imageModelArrayList[position].serverId
                item.title = imageModelArrayList[position].title
                MApp.appUtils().eventClick(
                    item,
                    mainViewModel = mainViewModel
                )
            }
            imvGallerySocialShare.setOnClickListener {
                // The loading state and shareImage run only inside the callback that the
                // storage-permission check receives.
                checkStoragePermission {
                    mShareLoading.visibility = View.VISIBLE
                    imvGallerySocialShare.visibility = View.GONE
                    // Show the share button again after a short loading period
                    // The button comes back after a fixed 2000 ms, whether or not shareImage has
                    // finished.
                    Handler(Looper.getMainLooper()).postDelayed({
                        mShareLoading.visibility = View.GONE
                        imvGallerySocialShare.visibility = View.VISIBLE
                    }, 2000)
                    galleryViewModel.shareImage(
                        context,
                        imvGalleryDetailBackground,
                        imageModelArrayList[position].coverUrl,
                        imageModelArrayList[position].title

                    )
                }
            }

            imvSocialComment.setOnClickListener {
                // The comment screen gets the tile's server id in two ways: as
                // mainViewModel.pageId and as the argument to CommentFragment. An empty FullTiles
                // is pushed onto pageHistory before the current fragment is saved and the comment
                // screen is pushed.
                mainViewModel.pageId = imageModelArrayList[position].serverId.toString()
                MApp.dataParser.pageHistory!!.add(FullTiles())
                frgNavigation.pushFragmentSaveCurrent(
                    CommentFragment.newInstance(
                        imageModelArrayList[position].serverId.toString()
                    )
                )
            }

            // The observer is tied to the fragment's view lifecycle, not to this page, so it keeps
            // updating this page's views until the fragment's view is destroyed.
            galleryViewModel.getTileInfo(imageModelArrayList[position].serverId).observe(
                lifecycleOwner
            ) {
                it?.let { tiles ->
                    if (tiles.liked) {
                        imvGallerySocialLike.visibility = View.VISIBLE
                        imvGallerySocialUnLike.visibility = View.GONE
                    } else {
                        imvGallerySocialLike.visibility = View.GONE
                        imvGallerySocialUnLike.visibility = View.VISIBLE
                    }
                    // The shown count is plusLike plus the server count. For example, plusLike 100
                    // and likeCount 23 give convertScore(123). If settingsExtraData or its
                    // plusLike is null, the text is "0" whatever likeCount is.
                    tvSocialLikeCount.text =
                        if (mainViewModel.settingsExtraData?.plusLike != null)
                            Reformating.convertScore(mainViewModel.settingsExtraData!!.plusLike!!.toLong() + tiles.likeCount)
                        else "0"
                    tvSocialCommentCount.text = tiles.cmCount.toString()
                }
            }

            // Both icons call setLike with the same server id. The icon swap happens only when the
            // observed tile info emits a new liked value.
            imvGallerySocialLike.setOnClickListener {
                galleryViewModel.setLike(imageModelArrayList[position].serverId)
            }
            imvGallerySocialUnLike.setOnClickListener {
                galleryViewModel.setLike(imageModelArrayList[position].serverId)
            }

            val pageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Only this listener's own page refreshes its comment count when it is selected.
                override fun onPageSelected(selected: Int) {
                    // position is the instantiateItem parameter captured by this listener. The
                    // count comes from the FullTiles list, not from the tile info, so reselecting
                    // a page shows the list's cmCount again over whatever the observer last wrote.
                    if (selected == position) tvSocialCommentCount.text = imageModelArrayList[position].cmCount.toString()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            }
            // The companion viewPager and the constructor's viewPager are the same pager set in
            // initData, so destroyItem removes the listener from the pager it was added to.
            GalleryFragment.viewPager!!.addOnPageChangeListener(pageChangeListener)
            // The page keeps its listener, so destroyItem can remove it with the page
            imageLayout.tag = pageChangeListener
            // This is the starting count from the list. The tile info observer overwrites it once
            // data arrives.
            tvSocialCommentCount.text = imageModelArrayList[position].cmCount.toString()
            Log.d("LikeCount", imageModelArrayList[position].likeCount.toString())
            view.addView(imageLayout, 0)
            return imageLayout
        }

        /**
         * No adapter state is saved or restored, so pages are rebuilt from the list after any
         * recreation.
         */
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
        override fun saveState(): Parcelable? = null
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The object is the view returned by instantiateItem, so removing it and its page
            // listener undoes addView and addOnPageChangeListener.
            viewPager.removeOnPageChangeListener((`object` as View).tag as ViewPager.OnPageChangeListener)
            container.removeView(`object` as View)
        }

    }

    // For every gallery tile, the last stored details with the same server id, or empty details
    internal fun getTilesDetails(): List<TileDetails> {
        // This runs on the IO dispatcher from loadTileDetails. All stored details are read once,
        // then scanned once for each tile. For ids [5, 7], with two stored records for 5 and none
        // for 7, the result is [the later record for 5, an empty TileDetails]. The result has one
        // entry per id, in the order getTilesId returns them.
        val details = MApp.database!!.tileDetailsDao.findAll()
        val result = mutableListOf<TileDetails>()
        val tilesID = getTilesId(galleryArrayList!!)
        tilesID.forEach { tileId ->
            val detail = details.lastOrNull { tileId == it.serverId }
            if (detail != null) {
                result.add(detail)
            } else {
                result.add(TileDetails())
            }
        }
        return result
    }

    /**
     * Hands the fragment's context and the callback to the shared write-storage permission helper,
     * which decides when the callback runs.
     */
    private fun checkStoragePermission(callBack: () -> Unit) {
        checkWriteStoragePermission(requireContext(), { callBack() })
    }

}
