/*
 * Renders a home-screen tile that shows a deck of flash cards, one child of the row data at a
 * time, each with a front and a back face. The init block inflates the tile binding and sizes it
 * from the row's tile width and height. It then nests a flash-card binding inside, fills it
 * through initFlashCard and hands the root to addToParent. Tapping flips between faces, while the
 * next and previous buttons and horizontal swipes slide the card out, move flashCount cyclically
 * and refill both faces. The fields flipAnimFinish and flashIsFront are shared by all handlers:
 * the first gates animations, the second picks which face's voice plays and whether the sound
 * button shows.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements.flashCard

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.gson.Gson

import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.utils.MusicPlay
import org.welvoria.school.controller.utils.anims.FlipCard
import org.welvoria.school.controller.utils.anims.FlipCardInterface
import org.welvoria.school.controller.utils.swipelistener.OnSwipeListenerInf
import org.welvoria.school.controller.utils.swipelistener.OnSwipeTouchListener
import org.welvoria.school.databinding.PartialFlashCardBinding
import org.welvoria.school.databinding.RowFlashCardHomeItemviewBinding
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.local.flashcard.FlashCardItem
import org.welvoria.school.mvvm.extentions.setHtmlText
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementInterface
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementsBase
import org.welvoria.school.mvvm.ui.fragment.home.HomeViewModel
import org.welvoria.school.mvvm.util.DownTimer

class FlashCardHomeElement(homeElementInterface: HomeElementInterface) : HomeElementsBase(homeElementInterface) {
    private val parentView: FrameLayout = homeElementInterface.parentView
    private val context: Context = homeElementInterface.context
    private val data: TileAdapterModel = homeElementInterface.rowData
    private val viewModel: HomeViewModel = homeElementInterface.viewModel
    private val lifecycleOwner: LifecycleOwner = homeElementInterface.lifecycleOwner
    private lateinit var fragmentManager: FragmentManager
    /**
     * Parsed from the current child's eventData. It stays null until initFlashCard runs with at
     * least one child, and later reads use !! on it.
     */
    private var flashItemData: FlashCardItem? = null
    /**
     * Index into data.childs of the card on screen. Next and previous wrap it at both ends.
     */
    private var flashCount = 0
    /**
     * True while the front face is showing. Every card change sets it back to true.
     */
    private var flashIsFront: Boolean = true
    val flView: RowFlashCardHomeItemviewBinding
    /**
     * False while a flip or slide animation runs. The tap, next and previous handlers do nothing
     * until it is true again.
     */
    private var flipAnimFinish = true
    var downTimer = DownTimer()

    /**
     * Fills both faces from data.childs[flashCount] and sets every click and swipe handler again.
     * It is called at start and after each card change. params is only passed on to the next and
     * previous calls.
     */
    private fun initFlashCard(
            params: ViewGroup.LayoutParams,
            data: TileAdapterModel,
            view: PartialFlashCardBinding
    ) {
        // With an empty childs list nothing is filled and no handler is attached. A null childs
        // list throws here.
        if (data.childs!!.size >= 1) {
            flashItemData = Gson().fromJson(data.childs!![flashCount].eventData, FlashCardItem::class.java)
            // Colors come from the row's own eventData, not the child's. Any failure, including a
            // bad string reaching Color.parseColor, is swallowed and leaves the layout's default
            // colors.
            try {
                val colors = Gson().fromJson(data.eventData, FlashCardColors::class.java)
                initColors(colors, view)
            } catch (e: Exception) {
            }
            // Text and image views hide when their value is null or empty. The text branches below
            // repeat GONE for the empty case.
            view.tvFrontCardTxt.visibility = if (flashItemData!!.frontText.isNullOrEmpty()) View.GONE else View.VISIBLE
            view.tvBackCardTxt.visibility = if (flashItemData!!.backText.isNullOrEmpty()) View.GONE else View.VISIBLE
            view.imvFrontCardContentImg.visibility = if (flashItemData!!.frontImage.isNullOrEmpty()) View.GONE else View.VISIBLE
            view.imvBackCardContentImg.visibility = if (flashItemData!!.backImage.isNullOrEmpty()) View.GONE else View.VISIBLE
            view.tvFrontCardTitle.text = this.flashItemData!!.frontTitle
            view.tvFrontCardSubtitle.text = this.flashItemData!!.frontSubtitle
            if (!flashItemData!!.frontText.isNullOrEmpty()) {
                view.tvFrontCardTxt.setHtmlText(flashItemData!!.frontText!!)
            } else {
                view.tvFrontCardTxt.visibility = View.GONE
            }
            view.tvBackCardTitle.text = this.flashItemData!!.backTitle
            view.tvBackCardSubtitle.text = this.flashItemData!!.backSubtitle
            if (!flashItemData!!.backText.isNullOrEmpty()) {
                view.tvBackCardTxt.setHtmlText(flashItemData!!.backText!!)
            } else {
                view.tvBackCardTxt.visibility = View.GONE
            }
            // Runs after flashItemData is replaced, so the button reflects the new card's voices.
            checkSoundFab(view)

            // A child's own cover URL takes priority. For example, a child with an empty coverUrl
            // falls back to the row's coverUrl, and backgroundUrl follows the same rule.
            var coverUrl: String? = if (!data.childs!![flashCount].coverUrl.isNullOrEmpty()) {
                data.childs!![flashCount].coverUrl
            } else data.coverUrl
            var backgroundUrl = if (!data.childs!![flashCount].backgroundImage.isNullOrEmpty()) {
                data.childs!![flashCount].backgroundImage
            } else data.backgroundImage

            val utils = MApp.appUtils()
            utils.loadImage(view.imvFrontCardBg, utils.context, coverUrl, null)
            utils.loadImage(view.imvBackCardBg, utils.context, backgroundUrl, null)

            // Only a non-null image URL is loaded. An empty one still reaches loadImage, but its
            // view was hidden above.
            flashItemData!!.frontImage?.let {
                utils.loadImage(view.imvFrontCardContentImg, utils.context, it, null)
            }
            flashItemData!!.backImage?.let {
                utils.loadImage(view.imvBackCardContentImg, utils.context, it, null)
            }
            view.apply {
                // Each press restarts a 10-second timer whose finish stops playback. It plays the
                // voice of whichever face flashIsFront says is showing.
                fabFlashPlaySound.setOnClickListener {
                    runTimer()
                    if (flashIsFront) {
                        if (flashItemData!!.frontVoice != null) {
                            MusicPlay.playerInstance().play(context, flashItemData!!.frontVoice!!)
                        }
                    } else {
                        if (flashItemData!!.backVoice != null) {
                            MusicPlay.playerInstance().play(context, flashItemData!!.backVoice!!)
                        }
                    }
                }
                flFlashNextBtn.setOnClickListener {
                    flashNextCard(data, params, view)
                }
                flFlashPrevBtn.setOnClickListener {
                    flashPrevCard(data, params, view)
                }
                // A tap is ignored while any animation runs. flashIsFront is toggled right after
                // flip() is called, not when the flip ends.
                rlFlashCardCnt.setOnClickListener {
                    if (flipAnimFinish) {
                        // Blocks further flips while the animation runs and refreshes the sound button afterwards
                        val flipListener = object : FlipCardInterface {
                            override fun onFlipStart() {
                                flipAnimFinish = false
                            }

                            override fun onFlipEnd() {
                                checkSoundFab(view)
                                flipAnimFinish = true
                            }
                        }
                        if (flashIsFront) {
                            FlipCard(context, rlFlashCardCnt, rlBackCardCnt, null, null, flipListener).flip()
                            flashIsFront = false
                        } else {
                            FlipCard(context, rlBackCardCnt, rlFlashCardCnt, null, null, flipListener).flip()
                            flashIsFront = true
                        }
                    }
                }
                // A right swipe goes to the previous card and a left swipe to the next. Vertical
                // swipes do nothing.
                OnSwipeTouchListener(context, view.rlFlashCardCnt, object : OnSwipeListenerInf {
                    override fun onSwipeRight() {
                        flashPrevCard(data, params, view)
                    }

                    override fun onSwipeLeft() {
                        flashNextCard(data, params, view)
                    }

                    override fun onSwipeUp() {

                    }

                    override fun onSwipeDown() {

                    }

                })

            }
        }
    }

    /**
     * Each color is applied only when viewModel.colorValidation accepts it, so any one invalid
     * entry leaves just that part unchanged.
     */
    private fun initColors(colors: FlashCardColors, view: PartialFlashCardBinding) {
        if (viewModel.colorValidation(colors.titleColor))
            view.let {
                it.tvFrontCardTitle.setTextColor(Color.parseColor(colors.titleColor))
                it.tvBackCardTitle.setTextColor(Color.parseColor(colors.titleColor))
            }
        if (viewModel.colorValidation(colors.subtitleColor))
            view.let {
                it.tvBackCardSubtitle.setTextColor(Color.parseColor(colors.subtitleColor))
                it.tvFrontCardSubtitle.setTextColor(Color.parseColor(colors.subtitleColor))
            }
        if (viewModel.colorValidation(colors.speakerColor)) {
            // SRC_IN keeps the icon's shape from its alpha and replaces its color with the speaker
            // color.
            val mSpeakerIcon = ContextCompat.getDrawable(context, R.drawable.ic_sound_vector)
            mSpeakerIcon!!.setColorFilter(Color.parseColor(colors.speakerColor), PorterDuff.Mode.SRC_IN)
            view.fabFlashPlaySound.setImageDrawable(mSpeakerIcon)
        }
        if (viewModel.colorValidation(colors.textColor))
            view.let {
                it.tvFrontCardTxt.setTextColor(Color.parseColor(colors.textColor))
                it.tvBackCardTxt.setTextColor(Color.parseColor(colors.textColor))
            }
    }

    /**
     * The sound button is visible and enabled only when the face now showing has a non-empty
     * voice.
     */
    private fun checkSoundFab(view: PartialFlashCardBinding) {
        var soundTurn = true

        if (flashIsFront) {
            if (flashItemData!!.frontVoice.isNullOrEmpty()) soundTurn = false
        } else {
            if (flashItemData!!.backVoice.isNullOrEmpty()) soundTurn = false
        }

        view.fabFlashPlaySound.isEnabled = soundTurn
        view.fabFlashPlaySound.visibility = if (soundTurn) {
            View.VISIBLE
        } else View.GONE
    }

    /**
     * Advances cyclically. For example, with 3 cards flashCount goes 2 → 3 → 0.
     */
    private fun flashNextCard(data: TileAdapterModel, params: ViewGroup.LayoutParams, view: PartialFlashCardBinding) {
        if (!flipAnimFinish) return
        // The gate closes before the slide-out and opens only when the slide-in ends, so taps,
        // swipes and button presses in between are ignored.
        flipAnimFinish = false
        flashCount += 1
        if (flashCount >= data.childs!!.size) {
            flashCount = 0
        }
        // Hidden during the slide. checkSoundFab at the end shows it again if the new card has a
        // voice.
        view.fabFlashPlaySound.visibility = View.GONE
        YoYo.with(Techniques.SlideOutLeft).duration(500L).onEnd {
            // Resets both faces to the front-up state: the front opaque and unrotated, the back
            // transparent, turned 180 degrees and gone. The new card then starts on its front even
            // if the old one was flipped.
            view.rlFlashCardCnt.alpha = 1f
            view.rlFlashCardCnt.rotationY = 0f
            view.rlBackCardCnt.alpha = 0f
            view.rlBackCardCnt.rotationY = 180f
            view.rlFlashCardCnt.visibility = View.VISIBLE
            view.rlBackCardCnt.visibility = View.GONE
            flashIsFront = true
            // Refilled while the card is off-screen, so the new content is what slides back in.
            initFlashCard(params, data, view)
            YoYo.with(Techniques.SlideInRight).duration(500L).onEnd {
                checkSoundFab(view)
                flipAnimFinish = true
            }.playOn(view.rlFlashCardCnt)
        }.playOn(view.rlFlashCardCnt)

    }

    /**
     * Steps back cyclically. For example, with 3 cards flashCount goes 0 → -1 → 2.
     */
    private fun flashPrevCard(data: TileAdapterModel, params: ViewGroup.LayoutParams, view: PartialFlashCardBinding) {
        if (!flipAnimFinish) return
        flipAnimFinish = false
        flashCount -= 1
        if (flashCount < 0) {
            flashCount = data.childs!!.size - 1
        }
        view.fabFlashPlaySound.visibility = View.GONE
        YoYo.with(Techniques.SlideOutRight).duration(500L).onEnd {
            view.rlFlashCardCnt.alpha = 1f
            view.rlFlashCardCnt.rotationY = 0f
            view.rlBackCardCnt.alpha = 0f
            view.rlBackCardCnt.rotationY = 180f
            view.rlFlashCardCnt.visibility = View.VISIBLE
            view.rlBackCardCnt.visibility = View.GONE
            flashIsFront = true
            initFlashCard(params, data, view)
            YoYo.with(Techniques.SlideInLeft).duration(500L).onEnd {
                checkSoundFab(view)
                flipAnimFinish = true
            }.playOn(view.rlFlashCardCnt)
        }.playOn(view.rlFlashCardCnt)
    }

    /**
     * Each call cancels the last timer and makes a new one: 10000 ms in total with ticks every
     * 1000 ms.
     */
    private fun runTimer() {
        // Cancelling the old timer first stops repeated presses from leaving several timers
        // running.
        downTimer.cancel()
        downTimer = DownTimer()
        downTimer.totalTime = 10000L
        downTimer.intervalTime = 1000L
        downTimer.start()
        // The listener is attached after start(). onInterval ignores the remaining time.
        downTimer.setTimerLiener(object : DownTimer.TimeListener {
            override fun onInterval(remainTime: Long) {

            }

            // When the 10 seconds end, the timer is reset and playback is stopped. Exceptions are
            // only printed.
            override fun onFinish() {
                try {
                    downTimer.cancel()
                    destroyTimer()
                    MusicPlay.playerInstance().stopSound()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Pauses and cancels the current timer object and restores its 10000 ms total and 1000 ms
     * interval.
     */
    private fun destroyTimer() {
        downTimer.pause()
        downTimer.cancel()
        downTimer.totalTime = 10000L
        downTimer.intervalTime = 1000L
    }

    init {
        fragmentManager = homeElementInterface.childFragmentManager
        // Inflated without attaching to parentView. The root is added later by addToParent.
        flView = RowFlashCardHomeItemviewBinding.inflate(LayoutInflater.from(context), parentView, false)

        val params = ConstraintLayout.LayoutParams(
                data.tileImageWidth,
                data.tileImageHeight
        )

        // Resizes imgTileSimple's existing params to the tile size. A height of 0 becomes
        // WRAP_CONTENT. These same params are what initFlashCard later receives as params.
        val rl = flView.imgTileSimple.layoutParams
        rl.width = data.tileImageWidth
        rl.height = data.tileImageHeight
        if (rl.height == 0) {
            rl.height = FrameLayout.LayoutParams.WRAP_CONTENT
        }
        val shimmerParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The shimmer is 90% of the tile. For example, a 400×300 tile gives a 360×270 shimmer.
        shimmerParams.width = (data.tileImageWidth * 0.90).toInt()
        shimmerParams.height = (data.tileImageHeight * 0.90).toInt()

        flView.llTileSimple.layoutParams = params
        flView.shimmerContent.layoutParams = shimmerParams

        val rlParams = RelativeLayout.LayoutParams(
                data.tileImageWidth,
                data.tileImageHeight
        )


        // flIncludeModule gets the full tile size and is made visible to host the flash card.
        flView.flIncludeModule.layoutParams = rlParams
        flView.flIncludeModule.visibility = View.VISIBLE

        // Inflated detached and then added explicitly, followed by invalidate and requestLayout on
        // the container.
        val flBinding = PartialFlashCardBinding.inflate(LayoutInflater.from(context), flView.flIncludeModule, false)
        flView.flIncludeModule.addView(flBinding.root)
        flView.flIncludeModule.invalidate()
        flView.flIncludeModule.requestLayout()

        // The card is filled before the tile root is handed to addToParent.
        initFlashCard(rl, data, flBinding)
        addToParent(flView.root)

    }
}
