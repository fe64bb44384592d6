/*
 * Opens the address stored in a tile's eventData in a WebView built in code, with JavaScript
 * turned on.
 */
package org.welvoria.school.mvvm.ui.fragment.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.base.BaseFragment

/** A link tile's page; its web view is the one back press steps through (AppSchema.contentWebView). */
class WebFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val tile = requireArguments().getSerializable("tileData") as TileAdapterModel
        return WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient makes followed links load in this view instead of an external
            // browser.
            webViewClient = WebViewClient()
            // Set before loading; each new WebFragment replaces the view the shared schema points
            // at.
            AppSchema.getInstance().contentWebView = this
            loadUrl(tile.eventData)
        }
    }

    companion object {
        fun newInstance(tile: TileAdapterModel) = WebFragment().apply { arguments = bundleOf("tileData" to tile) }
    }
}
