/*
 * Builds one home-page tile that counts down to an event. The constructor inflates the tile row
 * and sizes its image, shimmer and module frame from the row data. It then inflates the countdown
 * layout into that frame before the row is added to the parent. initCountDown reads the event's
 * date, time, color and font from the row's JSON, styles the six countdown text views and starts a
 * Handler-driven runnable that redraws them once a second. An attach-state listener stops the
 * ticks when the view leaves the window and restarts them when it returns.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements.horizontalScroll

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.google.gson.JsonObject

import java.text.SimpleDateFormat
import java.util.Date

import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.utils.getDateTwoDigitFormat
import org.welvoria.school.controller.utils.persianToGregorian
import org.welvoria.school.databinding.IncCountDownConstBinding
import org.welvoria.school.databinding.RowHomeCountDownItemviewBinding
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementInterface
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementsBase
import org.welvoria.school.mvvm.ui.fragment.home.HomeViewModel
import org.joda.time.Period

class CountDownHomeElement(homeElementInterface: HomeElementInterface) : HomeElementsBase(homeElementInterface) {
    private val parentView: FrameLayout = homeElementInterface.parentView
    private val context: Context = homeElementInterface.context
    private val data: TileAdapterModel = homeElementInterface.rowData
    /**
     * Public binding of the whole tile row; its root is what addToParent receives at the end of
     * construction.
     */
    val countView: RowHomeCountDownItemviewBinding
    private val viewModel: HomeViewModel = homeElementInterface.viewModel
    private val mainViewModel: MainViewModel = homeElementInterface.mainViewModel
    private val lifecycleOwner: LifecycleOwner = homeElementInterface.lifecycleOwner
    private var fragmentManager: FragmentManager = homeElementInterface.childFragmentManager
    init {
        // Inflated without attaching, so parentView only supplies layout-param context; the row
        // joins the hierarchy later through addToParent.
        countView = RowHomeCountDownItemviewBinding.inflate(LayoutInflater.from(context),parentView,false)
        // A separate ConstraintLayout params object with the raw tile size, so the edits made to
        // imgLyp below do not touch llTileSimple.
        val dataImageLyp = ConstraintLayout.LayoutParams(data.tileImageWidth, data.tileImageHeight)
        val imgLyp = countView.imgTileSimple.layoutParams
        val shimmerLyp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        imgLyp.width = data.tileImageWidth
        imgLyp.height = data.tileImageHeight
        // The image params are edited in place, and a zero height falls back to WRAP_CONTENT while
        // the width is kept as given.
        if (imgLyp.height == 0) imgLyp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The shimmer is 90% of the tile in each direction, truncated; a 200x150 tile gives
        // 180x135.
        shimmerLyp.width = (data.tileImageWidth * .9).toInt()
        shimmerLyp.height = (data.tileImageHeight * .9).toInt()
        countView.llTileSimple.layoutParams = dataImageLyp
        countView.shimmerContent.layoutParams = shimmerLyp
        countView.shimmerHolder.visibility = View.VISIBLE
        checkLoadImage(imgLyp, data.coverUrl, countView.imgTileSimple, countView.shimmerHolder, countView.lottieTileSimple)
        // The module frame takes the same width and height as the tile.
        val includeModuleLyp =
            RelativeLayout.LayoutParams(data.tileImageWidth, data.tileImageHeight)
        val inflater = LayoutInflater.from(context)
        countView.flIncludeModule.layoutParams = includeModuleLyp
        countView.flIncludeModule.visibility = View.VISIBLE
        // The layout is inflated without attaching and added by hand; invalidate and requestLayout
        // follow so the frame re-measures with its new child and params.
        val moduleBinding:IncCountDownConstBinding = IncCountDownConstBinding.inflate(inflater,countView.flIncludeModule,false)
        countView.flIncludeModule.addView(moduleBinding.root)
        countView.flIncludeModule.invalidate()
        countView.flIncludeModule.requestLayout()
        // This runs before addToParent, so the text views are styled and the first tick is queued
        // before the row enters the hierarchy.
        initCountDown(imgLyp, data, moduleBinding)
        addToParent(countView.root)
    }

    private fun initCountDown(imgLyp: ViewGroup.LayoutParams
                              , data: TileAdapterModel, moduleDot: IncCountDownConstBinding){
        // These defaults are used both when the JSON fails to parse and when a key is missing. The
        // default date's third part, 1398, is below 1500, so it goes through persianToGregorian
        // like any other such date.
        val defaultTime = "10:00"
        val defaultDate = "10/10/1398"
        // Handler() binds to the constructing thread's Looper, so this element must be built on a
        // thread that has one; every tick then runs on that same thread and updates the views
        // there.
        val handler = Handler()
        // This is lateinit because the runnable's body names runnable to cancel itself, and the
        // variable is only assigned the object further down.
        lateinit var runnable: Runnable

        // Any parse exception replaces the whole object with the defaults, so a malformed payload
        // also loses its Color and Font keys.
        val eventData: JsonObject = try {
            Gson().fromJson(data.eventData, JsonObject::class.java)
        } catch (e: Exception) {
            JsonObject().apply {
                addProperty("Date", defaultDate)
                addProperty("Time", defaultTime)
            }
        }
        //Date
        var tempEventDate = defaultDate
        if (eventData.has("Date")) tempEventDate = eventData["Date"].asString
        // Dashes become slashes, so "10-10-1398" and "10/10/1398" are handled alike.
        tempEventDate = tempEventDate.replace("-","/")
        tempEventDate = getDateTwoDigitFormat("/", tempEventDate)
        // The third slash-separated part is taken as the year: below 1500 the date is converted,
        // otherwise it is kept. This runs outside the runnable's try, so a Date value without a
        // numeric third part throws out of initCountDown and the constructor.
        tempEventDate = if (tempEventDate.split("/")[2].toInt() < 1500) {
            persianToGregorian(tempEventDate, "/")
        } else {
            tempEventDate
        }
        //Time
        var tempEventTime = defaultTime
        if (eventData.has("Time")) tempEventTime = eventData["Time"].asString
        //Date + Time
        val fullEndTime = "$tempEventDate $tempEventTime"
        //Color
        val textColor = if (eventData.has("Color")) eventData["Color"].asString else ""
        //FontName
        var fontName = ""
        if (eventData.has("Font")) fontName = eventData["Font"].asString
        // Auto-sizing from 12 to 16 sp in steps of 2 lets each view pick 12, 14 or 16 sp.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(moduleDot.tvCountDownPartOne, 12, 16, 2, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(moduleDot.tvCountDownPartOneTitle, 12, 16, 2, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(moduleDot.tvCountDownPartTwo, 12, 16, 2, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(moduleDot.tvCountDownPartTwoTitle, 12, 16, 2, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(moduleDot.tvCountDownPartThree, 12, 16, 2, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(moduleDot.tvCountDownPartThreeTitle, 12, 16, 2, TypedValue.COMPLEX_UNIT_SP);
        val utils = MApp.appUtils()
        // Without a Font key, fontName stays "" and is passed as it is.
        utils.setFont(utils.context,moduleDot.tvCountDownPartOne,fontName)
        utils.setFont(utils.context,moduleDot.tvCountDownPartOneTitle,fontName)
        utils.setFont(utils.context,moduleDot.tvCountDownPartTwo,fontName)
        utils.setFont(utils.context,moduleDot.tvCountDownPartTwoTitle,fontName)
        utils.setFont(utils.context,moduleDot.tvCountDownPartThree,fontName)
        utils.setFont(utils.context,moduleDot.tvCountDownPartThreeTitle,fontName)

        // Color.parseColor throws on a malformed value such as "#12", and this is outside the try,
        // so that error leaves initCountDown.
        moduleDot.tvCountDownPartOne.setTextColor(if (textColor.contains("#")) Color.parseColor(textColor) else ContextCompat.getColor(moduleDot.root.context,R.color.color_black))
        moduleDot.tvCountDownPartOneTitle.setTextColor(if (textColor.contains("#")) Color.parseColor(textColor) else ContextCompat.getColor(moduleDot.root.context,R.color.color_black))
        moduleDot.tvCountDownPartTwo.setTextColor(if (textColor.contains("#")) Color.parseColor(textColor) else ContextCompat.getColor(moduleDot.root.context,R.color.color_black))
        moduleDot.tvCountDownPartTwoTitle.setTextColor(if (textColor.contains("#")) Color.parseColor(textColor) else ContextCompat.getColor(moduleDot.root.context,R.color.color_black))
        moduleDot.tvCountDownPartThree.setTextColor(if (textColor.contains("#")) Color.parseColor(textColor) else ContextCompat.getColor(moduleDot.root.context,R.color.color_black))
        moduleDot.tvCountDownPartThreeTitle.setTextColor(if (textColor.contains("#")) Color.parseColor(textColor) else ContextCompat.getColor(moduleDot.root.context,R.color.color_black))
        
        runnable = object : Runnable {
            override fun run() {
                try {
                    // The next tick is queued before anything can throw, so a failed parse still
                    // retries every second. Only the past-end branch below and the view leaving
                    // the window cancel it.
                    handler.postDelayed(this, 1000)
                    // The pattern is parsed with the default locale and time zone, so the end time
                    // is read as device-local time. The formatter is rebuilt on each tick.
                    val sdf = SimpleDateFormat("MM/dd/yyyy HH:mm")
                    val fEndTime: Date = sdf.parse(fullEndTime)
                    val fromDate: Date = Date()

                    // Once the end has passed, removeCallbacks cancels the tick queued at the top
                    // of run, which ends the chain. Reattaching posts once more, shows zeros again
                    // and stops again.
                    if (fromDate.after(fEndTime)) {
                        moduleDot.tvCountDownPartOneTitle.visibility = View.VISIBLE
                        moduleDot.tvCountDownPartTwoTitle.visibility = View.VISIBLE
                        moduleDot.tvCountDownPartThreeTitle.visibility = View.VISIBLE
                        moduleDot.tvCountDownPartThree.text = "0"
                        moduleDot.tvCountDownPartTwo.text = "0"
                        moduleDot.tvCountDownPartOne.text = "0"
                        moduleDot.tvCountDownPartThreeTitle.text = "ساعت"
                        moduleDot.tvCountDownPartTwoTitle.text = "دقیقه"
                        moduleDot.tvCountDownPartOneTitle.text = "ثانیه"
                        handler.removeCallbacks(runnable)
                        return
                    }

                    // The Joda Period in its standard type splits the gap into years, months,
                    // weeks, days, hours, minutes, seconds and millis; the millis are never shown.
                    val period = Period(fromDate.time, fEndTime.time)
                    val years = period.years.toString()
                    val months = period.months.toString()
                    // Weeks are folded back into days, so 2 weeks and 3 days gives "17"; without
                    // this the days field alone would show 3.
                    val days = (period.days + (period.weeks * 7)).toString()
                    val hours = period.hours.toString()
                    val minutes = period.minutes.toString()
                    val seconds = period.seconds.toString()
                    val partThree: String
                    val partTwo: String
                    val partOne: String
                    val partThreeTitle: String
                    val partTwoTitle: String
                    val partOneTitle: String
                    // Show three consecutive units, starting with the largest non-zero one
                    if (years != "0") {
                        partThree = years
                        partTwo = months
                        partOne = days
                        partThreeTitle = "سال"
                        partTwoTitle = "ماه"
                        partOneTitle = "روز"
                    } else if (months != "0") {
                        partThree = months
                        partTwo = days
                        partOne = hours
                        partThreeTitle = "ماه"
                        partTwoTitle = "روز"
                        partOneTitle = "ساعت"
                    } else if (days != "0") {
                        partThree = days
                        partTwo = hours
                        partOne = minutes
                        partThreeTitle = "روز"
                        partTwoTitle = "ساعت"
                        partOneTitle = "دقیقه"
                    } else {
                        partThree = hours
                        partTwo = minutes
                        partOne = seconds
                        partThreeTitle = "ساعت"
                        partTwoTitle = "دقیقه"
                        partOneTitle = "ثانیه"
                    }
                    // The titles are made visible on every path: success, past end and error.
                    moduleDot.tvCountDownPartOneTitle.visibility = View.VISIBLE
                    moduleDot.tvCountDownPartTwoTitle.visibility = View.VISIBLE
                    moduleDot.tvCountDownPartThreeTitle.visibility = View.VISIBLE
                    moduleDot.tvCountDownPartThree.text = partThree
                    moduleDot.tvCountDownPartThreeTitle.text = partThreeTitle
                    moduleDot.tvCountDownPartTwo.text = partTwo
                    moduleDot.tvCountDownPartTwoTitle.text = partTwoTitle
                    moduleDot.tvCountDownPartOne.text = partOne
                    moduleDot.tvCountDownPartOneTitle.text = partOneTitle

                } catch (e: Exception) {
                    // The error path shows the same zero display as the past-end branch, so a
                    // parse failure looks like a finished countdown.
                    e.printStackTrace()
                    moduleDot.tvCountDownPartOneTitle.visibility = View.VISIBLE
                    moduleDot.tvCountDownPartTwoTitle.visibility = View.VISIBLE
                    moduleDot.tvCountDownPartThreeTitle.visibility = View.VISIBLE
                    moduleDot.tvCountDownPartThree.text = "0"
                    moduleDot.tvCountDownPartTwo.text = "0"
                    moduleDot.tvCountDownPartOne.text = "0"
                    moduleDot.tvCountDownPartThreeTitle.text = "ساعت"
                    moduleDot.tvCountDownPartTwoTitle.text = "دقیقه"
                    moduleDot.tvCountDownPartOneTitle.text = "ثانیه"
                }
            }
        }


        // The first tick is posted with zero delay, so it runs later on the handler's looper
        // rather than inline here.
        handler.postDelayed(runnable, 0)
        // The ticks stop while the view is off the window (row recycled or rebuilt, page gone)
        // and start again when it is back.
        moduleDot.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // Removing before posting keeps a single chain. If the initial zero-delay post is
            // still pending when the view attaches, that post is dropped and replaced, so the
            // ticks do not double up.
            override fun onViewAttachedToWindow(v: View) {
                handler.removeCallbacks(runnable)
                handler.post(runnable)
            }

            // This only drops the queued tick. The listener still holds the runnable and views, so
            // a later attach restarts the countdown from the current time.
            override fun onViewDetachedFromWindow(v: View) = handler.removeCallbacks(runnable)
        })

    }


}
