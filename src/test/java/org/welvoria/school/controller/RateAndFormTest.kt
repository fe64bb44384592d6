/*
 * Checks two write paths. postRatingServer sends a rating and stores the server's average for the
 * rate bar. The form element helpers keep a field in formBuilderDao and copy it into a tile's
 * eventData.
 */
package org.welvoria.school.controller

import com.google.gson.Gson
import com.willy.ratingbar.ScaleRatingBar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.welvoria.school.controller.extention.saveFormElement
import org.welvoria.school.controller.extention.updateFormElementEventData
import org.welvoria.school.model.NameValue
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.formBuilder.FormBuilderData
import org.welvoria.school.model.formBuilder.FormElementData
import org.welvoria.school.model.formBuilder.FormFieldData
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.schema.TemplateServiceStatus

@RunWith(RobolectricTestRunner::class)
class RateAndFormTest : ControllerTestSupport() {

    @Test
    fun rateReachesTheServerAndItsAverageIsKeptForTheRateBar() {
        val schema = AppSchema.getInstance()
        // Cleared first because the list lives in the shared AppSchema instance.
        schema.dynamicApiAdapters.clear()
        // The rate bar for tile 14 is registered as rate14; news15 belongs to another view and
        // must stay.
        schema.dynamicApiAdapters.add(NameValue("rate14", ScaleRatingBar(MApp.applicationContext())))
        schema.dynamicApiAdapters.add(NameValue("news15", "other view"))
        MApp.appUtils().postRatingServer("4", 14)
        idleUntil { schema.dynamicWebServices["rate14"] == TemplateServiceStatus.Success }

        // After success, the rate14 entry is removed from the adapters list and news15 is left.
        assertEquals(listOf("news15"), schema.dynamicApiAdapters.map { it.name })
        val stored = MApp.database!!.openHelper.readableDatabase.query("SELECT result FROM template_result WHERE name = 'rate14'")
            .use { it.moveToFirst(); it.getString(0) }
        // The stored average comes back as "4.0" for a rating of "4".
        assertEquals("4.0", stored)
    }

    @Test
    fun formElementIsSavedAndItsUnsavedValueWinsInTheTile() = runBlocking {
        val dao = MApp.database!!.formBuilderDao
        // Every field belongs to form 5 and is named "name", so each save overwrites the same
        // element.
        fun field(value: String?, temp: String? = null) = FormFieldData().apply {
            formId = 5; fieldName = "name"; fieldValue = value; tempFieldValue = temp
        }
        val tile = TileAdapterModel()
        saveFormElement(dao, field("Sara"))
        // The value in eventData comes from the stored field, not from the field passed in.
        updateFormElementEventData(dao, FormBuilderData(5), FormElementData("name"), tile, field("not stored"))
        assertEquals("Sara", Gson().fromJson(tile.eventData, FormElementData::class.java).fieldValue)

        saveFormElement(dao, field("Sara", "Sara A."))
        updateFormElementEventData(dao, FormBuilderData(5), FormElementData("name"), tile, field("not stored"))
        // Once a temporary value is stored, it wins over the saved one.
        assertEquals("Sara A.", Gson().fromJson(tile.eventData, FormElementData::class.java).fieldValue)
    }
}
