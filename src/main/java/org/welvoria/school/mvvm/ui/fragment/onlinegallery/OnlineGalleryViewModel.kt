/*
 * Serves the gallery's picture pages. Tile details come as LiveData from OnlineGalleryRepository,
 * likes are sent in viewModelScope, and sharing turns the image on screen into a MediaStore entry
 * for a send chooser.
 */
package org.welvoria.school.mvvm.ui.fragment.onlinegallery

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import org.welvoria.school.model.TileDetails
import org.welvoria.school.mvvm.data.repository.onlinegallery.OnlineGalleryRepository
import org.welvoria.school.mvvm.ui.base.BaseViewModel

/**
 * Each call goes straight to OnlineGalleryRepository; nothing is cached here.
 */
class OnlineGalleryViewModel(
    app: Application,
    private val onlineGalleryRepository: OnlineGalleryRepository
) : BaseViewModel(app, onlineGalleryRepository) {

    fun getTileInfo(serverId: Int): LiveData<TileDetails?> = onlineGalleryRepository.getTileInfo(serverId)

    fun setLike(serverId: Int) = viewModelScope.launch {
        // A failing like is swallowed, and the page gets no signal either way.
        runCatching { onlineGalleryRepository.setLike(serverId) }
    }

    /** Shares the picture the page shows (or its address while it is not loaded) with its title. */
    fun shareImage(context: Context, imageView: ImageView, url: String, title: String) {
        // Only a BitmapDrawable yields a bitmap; any other drawable, or none, falls back to a text
        // share.
        val bitmap = (imageView.drawable as? BitmapDrawable)?.bitmap
        val imageUri = bitmap?.let {
            runCatching { MediaStore.Images.Media.insertImage(context.contentResolver, it, title, null) }.getOrNull()
        }
        val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, title)
        if (imageUri != null) {
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri))
        } else {
            intent.type = "text/plain"
            // Replaces the title-only text, so a title "Sea" is followed by its url on a second
            // line.
            intent.putExtra(Intent.EXTRA_TEXT, "$title\n$url")
        }
        // NEW_TASK lets this start from a context that is not an activity.
        context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
