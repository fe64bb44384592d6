/*
 * Builds a home-page tile that shows a Persian year, month name and day, and lets the user pick a
 * new date from a bottom-sheet Persian date picker. The init block sets year, monthName and day
 * from the current Persian date and parses the tile's event JSON into datePickerEventData. It then
 * sizes and inflates the layout and wires the click handler. A chosen date is written as JSON
 * under datePickerEventData.key in AppSchema.instance.templateReferenceData, and then
 * HomeViewModel.reCreateTemplatesByRefKey is called with that key. initUI and setDateTextUI both
 * read the year, monthName and day fields, so those must be set before either runs.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.JsonObject
import ir.hamsaa.persiandatepicker.Listener
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ir.hamsaa.persiandatepicker.util.PersianCalendar
import java.text.SimpleDateFormat
import java.util.Date
import org.welvoria.school.R
import org.welvoria.school.controller.utils.currentPersianDay
import org.welvoria.school.controller.utils.currentPersianYear
import org.welvoria.school.controller.utils.getPDateTwoDigitFormat
import org.welvoria.school.controller.utils.getPersianMonthName
import org.welvoria.school.controller.utils.isBeforeDate
import org.welvoria.school.controller.utils.persianCurrentDate
import org.welvoria.school.databinding.PartialDatePickerBinding
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.local.eventdata.DatePickerEventData
import org.welvoria.school.mvvm.extentions.setFont
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementInterface
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementsBase
import org.welvoria.school.mvvm.ui.fragment.home.HomeViewModel

class DatePickerElement(
        homeElementInterface: HomeElementInterface,
) : HomeElementsBase(homeElementInterface) {

    private val parentView: FrameLayout = homeElementInterface.parentView
    private val context: Context = homeElementInterface.context
    private val data: TileAdapterModel = homeElementInterface.rowData
    private val mainViewModel: MainViewModel = homeElementInterface.mainViewModel
    private val viewModel: HomeViewModel = homeElementInterface.viewModel
    private val lifecycleOwner: LifecycleOwner = homeElementInterface.lifecycleOwner
    private var fragmentManager: FragmentManager? = homeElementInterface.childFragmentManager
    /**
     * Hold the displayed date as strings; year, monthName and day start at today's Persian date,
     * while month stays empty until the user picks a date.
     */
    var year: String = ""
    var month: String = ""
    var monthName: String = ""
    var day: String = ""
    /**
     * Passed to the picker as its initial date and never reassigned here, so every opening of the
     * picker starts from this same calendar object rather than from the last pick.
     */
    private var currentCalendar: PersianCalendar = PersianCalendar()
    var datePickerEventData: DatePickerEventData

    init {
        year = currentPersianYear()
        monthName = getPersianMonthName("yyyy-MM-dd hh:mm:ss aa", SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa").format(Date())).orEmpty()
        day = currentPersianDay()
        // Malformed or unparseable event JSON falls back to a default DatePickerEventData instead
        // of failing tile creation.
        datePickerEventData = try {
            Gson().fromJson(data.eventData, DatePickerEventData::class.java)
        } catch (e: Exception) {
            DatePickerEventData()
        }

        val datePickerView = PartialDatePickerBinding.inflate(LayoutInflater.from(context), parentView, false)
        val llLayoutParams = RelativeLayout.LayoutParams(data.tileImageWidth, data.tileImageHeight)
        val imgLayoutParams = datePickerView.imgTileDatePicker.layoutParams
        val shammerLayoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

        imgLayoutParams.width = data.tileImageWidth
        imgLayoutParams.height = data.tileImageHeight
        // A zero tile height means no fixed height, so the image wraps its content instead of
        // collapsing.
        if (imgLayoutParams.height == 0) {
            imgLayoutParams.height = WRAP_CONTENT
        }

        // The shimmer placeholder is 90% of the tile, truncated to whole pixels: a 400x250 tile
        // gets a 360x225 shimmer.
        shammerLayoutParams.width = (data.tileImageWidth * 0.90).toInt()
        shammerLayoutParams.height = (data.tileImageHeight * 0.90).toInt()

        datePickerView.llTileDatePicker.layoutParams = llLayoutParams
        datePickerView.shimmerContentDatePicker.layoutParams = shammerLayoutParams

        datePickerView.shimmerHolderDatePicker.visibility = View.VISIBLE

        // initUI runs only after datePickerEventData is parsed, because it reads font, size and
        // color from it.
        initUI(datePickerView)

        checkLoadImage(imgLayoutParams, data.coverUrl, datePickerView.imgTileDatePicker, datePickerView.shimmerHolderDatePicker, datePickerView.lottieTileDatePicker)

        datePickerView.llTileDatePicker.setOnClickListener {
            // The selectable range runs from the current Persian year, or one year earlier when
            // loadPrev is set, up to next year: in 1403 that is 1403 to 1404, or 1402 to 1404 with
            // loadPrev.
            val picker = PersianDatePickerDialog(context)
                    .setInitDate(currentCalendar, true)
                    .setTodayButtonVisible(true)
                    .setShowInBottomSheet(true)
                    .setMinYear(if (!datePickerEventData.loadPrev) Integer.parseInt(currentPersianYear()) else Integer.parseInt(currentPersianYear()) - 1)
                    .setMaxYear((Integer.parseInt(currentPersianYear()) + 1))
                    .setListener(object : Listener {
                        override fun onDateSelected(persianCalendar: PersianCalendar?) {
                            persianCalendar?.let {
                                // Without loadPrev, a date before today is rejected with a toast
                                // and leaves all state untouched; with loadPrev, any date in the
                                // range is accepted.
                                if (!datePickerEventData.loadPrev && isBeforeDate("${persianCalendar.persianYear}/${persianCalendar.persianMonth}/${persianCalendar.persianDay}", persianCurrentDate())) {
                                    Toast.makeText(context, context.getString(R.string.expiredTime), Toast.LENGTH_SHORT).show()
                                } else {
                                    year = persianCalendar.persianYear.toString()
                                    monthName = persianCalendar.persianMonthName.toString()
                                    month = persianCalendar.persianMonth.toString()
                                    day = persianCalendar.persianDay.toString()

                                    val jsonObj = JsonObject()
                                    // The stored value is a JSON object with one datepicker
                                    // property, holding the year/month/day string (for example
                                    // 1403/5/7) passed through getPDateTwoDigitFormat with a slash
                                    // separator.
                                    jsonObj.addProperty("datepicker", getPDateTwoDigitFormat("/", "${year}/${month}/${day}"))
                                    AppSchema.instance.templateReferenceData[datePickerEventData.key] = Gson().toJson(jsonObj)

                                    setDateTextUI(datePickerView)
                                    // Runs after the reference data is written, so templates
                                    // rebuilt for this key read the new date.
                                    viewModel.reCreateTemplatesByRefKey(datePickerEventData.key)
                                }
                            }

                        }

                        override fun onDismissed() {
                        }
                    })
            picker.show()
        }
        // Only tiles with a nonzero percentWidth are attached to the parent; the binding is
        // inflated without attaching, so otherwise the view stays detached, though the image is
        // still registered below.
        if (data.percentWidth != 0) {
            addToParent(datePickerView.root)
        }
        saveImageViewAtViewModel(datePickerView.imgTileDatePicker, data.coverUrl, data.serverId.toString())
    }

    private fun initUI(datePickerView: PartialDatePickerBinding) {
        // Font sizes outside 14..52 fall back to 14: 20 stays 20, while 60 or 0 become 14.
        val textSize = if (datePickerEventData.fontSize in 14..52) datePickerEventData.fontSize else 14

        setDateTextUI(datePickerView)

        datePickerView.tvDatePickerYear.setFont(datePickerEventData.font)
        datePickerView.tvDatePickerMonth.setFont(datePickerEventData.font)
        datePickerView.tvDatePickerDay.setFont(datePickerEventData.font)

        // Any fontColor containing # goes to Color.parseColor; anything else uses the black color
        // resource.
        datePickerView.tvDatePickerYear.setTextColor(
                if (datePickerEventData.fontColor.contains("#"))
                    Color.parseColor(datePickerEventData.fontColor) else ContextCompat.getColor(context, R.color.color_black))
        datePickerView.tvDatePickerMonth.setTextColor(
                if (datePickerEventData.fontColor.contains("#"))
                    Color.parseColor(datePickerEventData.fontColor) else ContextCompat.getColor(context, R.color.color_black))
        datePickerView.tvDatePickerDay.setTextColor(
                if (datePickerEventData.fontColor.contains("#"))
                    Color.parseColor(datePickerEventData.fontColor) else ContextCompat.getColor(context, R.color.color_black))

        // Autosizing steps in 2sp from 12sp up to textSize, so the default of 14 allows only 12
        // and 14.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(datePickerView.tvDatePickerYear, 12, textSize, 2, TypedValue.COMPLEX_UNIT_SP)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(datePickerView.tvDatePickerMonth, 12, textSize, 2, TypedValue.COMPLEX_UNIT_SP)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(datePickerView.tvDatePickerDay, 12, textSize, 2, TypedValue.COMPLEX_UNIT_SP)
    }

    /**
     * Public so it can run both at setup and after a pick; it shows monthName, not the numeric
     * month.
     */
    fun setDateTextUI(datePickerView: PartialDatePickerBinding) {
        datePickerView.tvDatePickerYear.text = year
        datePickerView.tvDatePickerMonth.text = monthName
        datePickerView.tvDatePickerDay.text = day

        datePickerView.tvDatePickerYear.gravity = Gravity.CENTER
        datePickerView.tvDatePickerMonth.gravity = Gravity.CENTER
        datePickerView.tvDatePickerDay.gravity = Gravity.CENTER
    }

}
