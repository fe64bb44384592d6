/*
 * Runs once for each question the adapter's observer picks. It writes and styles the title, binds
 * up to four image slots with loaders, shimmers and tap handlers, and then fades the picture block
 * in. A tap reports the chosen image through the adapter's HomeViewModel and plays that slot's
 * like animation. After a delay it raises the adapter's questionNumber and reloads the tile's
 * questions, which makes the adapter build a new binder for the next question. The id-keyed view
 * maps built here are shared by the load callbacks and the tap handlers.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements.multirRoulette

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.airbnb.lottie.LottieAnimationView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.facebook.shimmer.ShimmerFrameLayout

import kotlin.jvm.internal.Ref

import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.databinding.RowMultiRouletteBinding
import org.welvoria.school.databinding.RowMultiRouletteIncBinding
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.db.roulette.RouletteImages
import org.welvoria.school.mvvm.data.models.db.roulette.RouletteQuestionAndImages
import org.welvoria.school.mvvm.data.models.local.roulette.RouletteData
import org.welvoria.school.mvvm.data.models.local.roulette.RouletteTitlePosition

/**
 * Fills one roulette question row. itemSelected is a shared flag, so the first tap on any image
 * locks every later tap on this question.
 */
internal class RouletteQuestionBinder(
    private val rouletteEventData: RouletteData,
    private val rowMultiRouletteInc: RowMultiRouletteIncBinding,
    private val roulette: RouletteQuestionAndImages,
    private val data: TileAdapterModel,
    private val view: RowMultiRouletteBinding,
    private val rouletteImages: List<RouletteImages>,
    private val itemSelected: Ref.BooleanRef,
    private val adapters: MultiRollAdapters
) : Function1<Context, Unit> {

    /**
     * The title is written first because titleText, the view that received it, is coloured and
     * sized below.
     */
    override fun invoke(context: Context) {
        // The title goes into either the top or the bottom TextView, chosen by titlePosition. The
        // other TextView keeps its current visibility.
        val titleText = if (rouletteEventData.titlePosition == RouletteTitlePosition.TOP.value) {
            // Any titlePosition other than TOP's value lands in the bottom view.
            rowMultiRouletteInc.tvMultiRollQuestionTop.apply {
                // A null or empty title shows as empty text.
                text = if (roulette.question.title.isNullOrEmpty()) "" else roulette.question.title
                visibility = View.VISIBLE
            }
        } else {
            rowMultiRouletteInc.tvMultiRollQuestionBottom.apply {
                text = if (roulette.question.title.isNullOrEmpty()) "" else roulette.question.title
                visibility = View.VISIBLE
            }
        }

        // The tile description doubles as a title colour only when it contains "#".
        // Color.parseColor throws on a malformed value, so the title falls back to Grey_700.
        if (!data.description.isNullOrEmpty() && data.description.contains("#")) {
            try {
                // For example "#FF5722" parses, while a description like "see #2" throws and the
                // title turns Grey_700. A description without "#" leaves the colour as it was.
                titleText.setTextColor(Color.parseColor(data.description))
            } catch (e: Exception) {
                titleText.setTextColor(
                    ContextCompat.getColor(
                        view.root.context,
                        R.color.Grey_700
                    )
                )
            }
        }
        // The title shrinks through 8, 10 and 12 sp to fit.
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
            titleText, intArrayOf(
                8,
                10,
                12
            ), TypedValue.COMPLEX_UNIT_SP
        )

        // With fewer than four images the whole tile is hidden. With more than four, only the
        // first four are shown.
        if (rouletteImages.size >= 4) {
            // The four lists are parallel: index j picks one slot's shimmer, image, frame and like
            // animation, so their orders must match.
            val imgShimmers = arrayListOf(
                rowMultiRouletteInc.imgMultiRollOneShimmer,
                rowMultiRouletteInc.imgMultiRollTwoShimmer,
                rowMultiRouletteInc.imgMultiRollThreeShimmer,
                rowMultiRouletteInc.imgMultiRollFourShimmer
            )
            val imgs = arrayListOf(
                rowMultiRouletteInc.imgMultiRollOne,
                rowMultiRouletteInc.imgMultiRollTwo,
                rowMultiRouletteInc.imgMultiRollThree,
                rowMultiRouletteInc.imgMultiRollFour
            )
            val imgFrl = arrayListOf(
                rowMultiRouletteInc.flImgMultiRollOne,
                rowMultiRouletteInc.flImgMultiRollTwo,
                rowMultiRouletteInc.flImgMultiRollThree,
                rowMultiRouletteInc.flImgMultiRollFour
            )
            val imgLottie = arrayListOf(
                rowMultiRouletteInc.imgMultiRollLikeOneLottie,
                rowMultiRouletteInc.imgMultiRollLikeTwoLottie,
                rowMultiRouletteInc.imgMultiRollLikeThreeLottie,
                rowMultiRouletteInc.imgMultiRollLikeFourLottie
            )

            // Both maps are keyed by image id. Two images with the same id resolve to the views of
            // the later slot.
            val imgLottieHash = hashMapOf<Int?, LottieAnimationView>()
            // The shimmer map is also given to each RouletteImageLoadCallback, which uses it to
            // hide the shimmer once the load completes.
            val imgShimmerHash = hashMapOf<Int?, ShimmerFrameLayout>()

            // j is the view slot and stops at 3, because there are only four sets of views.
            var j = 0
            for (image in rouletteImages) {
                if (j < 4) {
                    imgLottieHash[image.id] = imgLottie[j]
                    imgShimmerHash[image.id] = imgShimmers[j]
                    // The !! holds because the entry was set just above.
                    imgShimmerHash[image.id]!!.visibility = View.VISIBLE
                    with(MApp.appUtils()) {
                        // Loads the image URL into slot j with the application context, passing
                        // the slot's shimmer and the callback that later hides it.
                        imgs[j].loadImage(
                            MApp.applicationContext(), image.imageUrl, imgShimmerHash[image.id],
                            imgs[j],
                            RouletteImageLoadCallback(
                                imgShimmerHash,
                                image
                            )
                        )
                    }
                    // The tap target is the frame around slot j's image, and the handler keeps
                    // this image for reporting.
                    imgFrl[j].setOnClickListener {
                        // only the first tap on a question is taken as the answer
                        if (!itemSelected.element) {
                            // Set before the calls below, so a tap on any other slot during the
                            // delay is already ignored.
                            itemSelected.element = true
                            // The chosen image goes to the view model twice: once with the
                            // roulette's event data and once on its own.
                            adapters.viewModel.sendRouletteSelectedItem(rouletteEventData, image)
                            adapters.viewModel.updateSelectedRouletteImage(image)
                            // The like animation shown is the one mapped to the tapped image's id.
                            imgLottieHash[image.id]!!.visibility = View.VISIBLE
                            imgLottieHash[image.id]!!.playAnimation()
                            // Waits 1100 ms so the like animation can play. Then it hides the
                            // animation, moves to the next question and requests its data.
                            Handler(Looper.getMainLooper()).postDelayed({
                                imgLottieHash[image.id]!!.visibility = View.GONE
                                // After answering question 0 this becomes 1, and the reload makes
                                // the adapter's observer show index 1. After the last question the
                                // index falls off the list and the tile hides.
                                adapters.questionNumber++
                                adapters.viewModel.getRouletteQuestionsAndImages(data.serverId)
                            }, 1100)
                        }
                    }
                    // j only advances for bound slots, so it also caps the loop at four.
                    j++
                }
            }

            // These run right after the image loads start. The images stay hidden until the
            // delayed fade-in, and the shimmers are hidden here as well.
            rowMultiRouletteInc.imgMultiRollOneShimmer.visibility = View.GONE
            rowMultiRouletteInc.imgMultiRollTwoShimmer.visibility = View.GONE
            rowMultiRouletteInc.imgMultiRollThreeShimmer.visibility = View.GONE
            rowMultiRouletteInc.imgMultiRollFourShimmer.visibility = View.GONE
            rowMultiRouletteInc.imgMultiRollOne.visibility = View.GONE
            rowMultiRouletteInc.imgMultiRollTwo.visibility = View.GONE
            rowMultiRouletteInc.imgMultiRollThree.visibility = View.GONE
            rowMultiRouletteInc.imgMultiRollFour.visibility = View.GONE

            // After 500 ms the pictures parent fades in from above over 500 ms. The four images
            // become visible as the animation starts.
            Handler(Looper.getMainLooper()).postDelayed({
                YoYo.with(Techniques.FadeInDown).duration(500).onStart {
                    rowMultiRouletteInc.imgMultiRollOne.visibility = View.VISIBLE
                    rowMultiRouletteInc.imgMultiRollTwo.visibility = View.VISIBLE
                    rowMultiRouletteInc.imgMultiRollThree.visibility = View.VISIBLE
                    rowMultiRouletteInc.imgMultiRollFour.visibility = View.VISIBLE
                }.playOn(rowMultiRouletteInc.llMultiRollPicsParent)
            }, 500)
        } else {
            // This hides the tile the same way the adapter does when no question is left. It stays
            // hidden only until a later emission makes the adapter set it visible again.
            view.llTileMultiRoll.visibility = View.GONE
        }
    }

}
