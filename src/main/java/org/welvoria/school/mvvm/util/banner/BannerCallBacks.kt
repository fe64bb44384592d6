/*
 * Positions start at 1; a slide's image view is reported again whenever the pager recreates it.
 */
package org.welvoria.school.mvvm.util.banner

import android.widget.ImageView

/** What a BannerView reports to its element: the slide now shown and each image it builds. */
interface BannerCallBacks {
    fun positionChangeCallBack(position: Int)
    fun saveImageViewAtViewModel(imgView: ImageView, imgUrl: String)
}
