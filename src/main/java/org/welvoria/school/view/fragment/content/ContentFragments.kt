/*
 * Factory methods that pack each screen's inputs into its arguments Bundle under fixed string
 * keys, which the screens must read back under the same keys. Only TileWebFragment and its two
 * subclasses build a view here: a WebView that loads the tile's eventData as its address.
 * TileAdapterModel is read back as a Serializable, so it has to stay storable that way.
 */
package org.welvoria.school.view.fragment.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.enums.ExamType
import org.welvoria.school.mvvm.ui.base.BaseFragment

/** Screens opened from tiles; each keeps the arguments its caller gives. */

class BookFragment : BaseFragment() {
    companion object {
        fun newInstance(tile: TileAdapterModel) = BookFragment().apply { arguments = bundleOf("tileData" to tile) }
    }
}

class FavFragment : BaseFragment() {
    companion object {
        fun newInstance(tile: TileAdapterModel) = FavFragment().apply { arguments = bundleOf("tileData" to tile) }
    }
}

class ExamFragment : BaseFragment() {
    companion object {
        fun newInstance(eventData: String, examType: ExamType, bgCoverUrl: String? = null, contents: String = "") = ExamFragment().apply {
            // ExamType is stored as its name string and must be turned back with ExamType.valueOf;
            // a null bgCoverUrl is stored as a null entry.
            arguments = bundleOf("eventData" to eventData, "examType" to examType.name, "bgCoverUrl" to bgCoverUrl, "contents" to contents)
        }
    }
}

class HtmlFragment : BaseFragment() {
    companion object {
        fun newInstance(serverId: String) = HtmlFragment().apply { arguments = bundleOf("serverId" to serverId) }
    }
}

class LiveStreamFragment : BaseFragment() {
    companion object {
        fun newInstance(tile: TileAdapterModel, streamUrl: String) = LiveStreamFragment().apply {
            arguments = bundleOf("tileData" to tile, "streamUrl" to streamUrl)
        }
    }
}

class PdfRenderFragment : BaseFragment() {
    companion object {
        fun newInstance(tile: TileAdapterModel, contents: String) = PdfRenderFragment().apply {
            arguments = bundleOf("tileData" to tile, "contents" to contents)
        }
    }
}

class QrCodeFragment : BaseFragment() {
    companion object {
        fun newInstance(tileId: String) = QrCodeFragment().apply { arguments = bundleOf("tileId" to tileId) }
    }
}

class ReservationFragment : BaseFragment() {
    companion object {
        fun newInstance(eventData: String) = ReservationFragment().apply { arguments = bundleOf("eventData" to eventData) }
    }
}

/** The tile's (templated) address in a web view. */
open class TileWebFragment : BaseFragment() {
    /**
     * requireArguments throws when no arguments were set, and the tileData entry must be a
     * TileAdapterModel or the cast fails.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webViewClient = WebViewClient()
            loadUrl((requireArguments().getSerializable("tileData") as TileAdapterModel).eventData)
        }
}

/**
 * Inherits the web view; only the factory differs, and it uses the tileData key that the parent
 * reads.
 */
class VirtualClassFragment : TileWebFragment() {
    companion object {
        fun newInstance(tile: TileAdapterModel) = VirtualClassFragment().apply { arguments = bundleOf("tileData" to tile) }
    }
}

class WebRTCFragment : TileWebFragment() {
    companion object {
        fun newInstance(tile: TileAdapterModel) = WebRTCFragment().apply { arguments = bundleOf("tileData" to tile) }
    }
}
