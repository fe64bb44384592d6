/*
 * Serializable tile model that carries content, pricing, size, children and load state. equals
 * compares only identity, content and state fields, and hashCode uses a subset of them so that
 * equal tiles hash alike.
 */
package org.welvoria.school.model

import android.widget.ImageView
import com.google.gson.annotations.Expose
import java.io.Serializable

/** One tile as the home page, the lists and the click dispatch see it (parsed from tile files and template rows). */
class TileAdapterModel() : Serializable {
    /** A tile that only carries its event data (a link), e.g. a drawer link opened in the web page. */
    constructor(eventData: String) : this() {
        this.eventData = eventData
    }

    @Expose @JvmField var serverId: Int = 0
    @Expose var id: Int = 0
    @Expose var title: String = ""
    @Expose var description: String = ""
    @Expose var coverUrl: String = ""
    @Expose var event: String = ""
    @Expose @JvmField var eventData: String = ""
    @Expose var bgCoverUrl: String? = null
    @Expose var backgroundImage: String? = null
    @Expose var beforeVideo: String? = null
    @Expose var tags: String? = null
    @Expose var price: Long = 0
    @Expose var priceActive: Boolean = false
    @Expose var preReqId: Int = 0
    @Expose var clicked: Boolean = false
    @Expose var comments: Int = 0
    @Expose var percentWidth: Int = 0
    @Expose var tileImageWidth: Int = 0
    @Expose var tileImageHeight: Int = 0
    /**
     * Starts as an empty list but may be set to null; equals compares it by list contents,
     * recursing into each child tile.
     */
    @Expose var childs: MutableList<TileAdapterModel>? = ArrayList()
    var tileStatus: TileStatus = TileStatus.COMPLETE
    @Transient var imageView: ImageView? = null

    fun setServerId(serverId: Int) {
        this.serverId = serverId
    }

    fun getEventData(): String = eventData

    /**
     * description, price, tags, sizes and clicked are ignored, so two tiles that differ only in
     * these fields count as equal.
     */
    override fun equals(other: Any?): Boolean =
        other is TileAdapterModel && other.serverId == serverId && other.id == id && other.title == title &&
            other.event == event && other.eventData == eventData && other.coverUrl == coverUrl &&
            other.comments == comments && other.tileStatus == tileStatus && other.childs == childs

    /**
     * Uses only fields that equals compares, so equal tiles always hash alike. Example: serverId 2
     * and id 5 give (2*31+5)*31 = 2077 plus the hash of eventData.
     */
    override fun hashCode(): Int = (serverId * 31 + id) * 31 + eventData.hashCode()
}
