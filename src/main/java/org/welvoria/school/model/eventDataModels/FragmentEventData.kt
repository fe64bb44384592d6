package org.welvoria.school.model.eventDataModels

import com.google.gson.JsonObject

/** Event data of a "Fragment" tile: the screen to open and its data. */
class FragmentEventData(var frgName: String? = null, var eventData: List<JsonObject>? = null)
