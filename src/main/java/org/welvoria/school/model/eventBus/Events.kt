/*
 * Messages passed over the app's event bus. Receivers switch on the message string, and some
 * messages also carry text contents, a tile, a template child or an untyped data model.
 */
package org.welvoria.school.model.eventBus

import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.db.template.TemplateChildes

/** A tile click routed by event name to the main screen. */
class Event(val message: String, item: TileAdapterModel?, val contents: String? = null) {
    /**
     * A null item is swapped for an empty TileAdapterModel, so receivers can read item without a
     * null check.
     */
    val item: TileAdapterModel = item ?: TileAdapterModel()
    var templateChild: TemplateChildes? = null

    /**
     * Delegates to the primary constructor with contents left null, then sets templateChild.
     */
    constructor(message: String, item: TileAdapterModel?, templateChild: TemplateChildes?) : this(message, item) {
        this.templateChild = templateChild
    }

    constructor(message: String, contents: String?) : this(message, null, contents)
}

/** A request to the main screen (show a message, back press, header title...). */
class PushEvent(val message: String, val contents: String? = null)

/** An app-level event (reload page, check upgrade, signal status...). */
class LoadAppEvent(val message: String, val contents: String? = null)

class GenericEvent(val message: String)

class SignalREvent(val message: String, val dataModel: Any?)

class DrawerEvent(val message: String, val dataModel: Any?)
