/*
 * Reads a JSON array from a raw resource on an IO coroutine and turns each element into an object
 * of model's runtime class. The list is stored in tables under model.toString(). Whatever the
 * outcome, the status name goes into AppSchema's getZipDataStatus under the same key, and a
 * reloadData GenericEvent is posted.
 */
package org.welvoria.school.controller.utils

import android.content.Context
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.welvoria.school.model.eventBus.GenericEvent
import org.welvoria.school.mvvm.schema.AppSchema

enum class TaskStatus { RUNNING, DONE, FAILED }

/** Loads the base table of [model]'s type (a JSON array in a raw resource) into [tables], keyed by the model's name. */
class GetDataManager(private val context: Context, private val model: Any) {
    fun getData(rawRes: Int) {
        val key = model.toString()
        GlobalScope.launch(Dispatchers.IO) {
            val status = try {
                val rows = context.resources.openRawResource(rawRes).reader().use { JsonParser.parseReader(it).asJsonArray }
                tables[key] = rows.map { com.google.gson.Gson().fromJson(it, model.javaClass) }
                TaskStatus.DONE
            } catch (e: Exception) {
                // Any failure, such as a missing resource or malformed JSON, leaves the earlier
                // list for this key in tables.
                TaskStatus.FAILED
            }
            AppSchema.getInstance().getZipDataStatus[key] = status.name
            EventBus.getDefault().post(GenericEvent("reloadData"))
        }
    }

    companion object {
        /**
         * A concurrent map, because several loads can write to it from IO threads at once.
         */
        val tables = java.util.concurrent.ConcurrentHashMap<String, List<Any>>()
    }
}
