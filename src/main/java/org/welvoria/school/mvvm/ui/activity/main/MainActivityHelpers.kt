/*
 * Helpers the main screen calls: icon tinting, page-history entries, cart and gallery actions,
 * sign-out, cache clearing and profile refresh, plus Retrofit callbacks that report how bookmark,
 * rate and profile-form calls ended. The suspend helpers move only their database reads and writes
 * to Dispatchers.IO. Toasts and fragment pushes then run on the caller's dispatcher, so the main
 * thread is where these should be launched. Several helpers reach MApp.database and
 * MApp.dataParser.pageHistory through !!, so the app must be set up first. The file ends by
 * reading the access groups table as grades.
 */
package org.welvoria.school.mvvm.ui.activity.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.mvvm.data.db.AppDatabase
import org.welvoria.school.controller.utils.createTileForHistory
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.data.models.db.shop.ShopPrice
import org.welvoria.school.mvvm.data.models.db.shop.ShopProduct
import org.welvoria.school.mvvm.data.models.local.shop.Product
import org.welvoria.school.mvvm.data.models.local.shop.ProductType
import org.welvoria.school.mvvm.data.models.remote.response.base.BaseResponses
import org.welvoria.school.mvvm.ui.fragment.login.WelcomeActivity
import org.welvoria.school.mvvm.ui.fragment.onlinegallery.GalleryFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** [drawable] tinted with [color]. */
fun Context.tintIcon(@DrawableRes drawable: Int, @ColorRes color: Int): Drawable {
    // mutate gives this drawable its own state, so the tint does not spread to other uses of the
    // same resource; a resource id with no drawable throws at the !!.
    val icon = DrawableCompat.wrap(ContextCompat.getDrawable(this, drawable)!!.mutate())
    DrawableCompat.setTint(icon, ContextCompat.getColor(this, color))
    return icon
}

/** Enters page [item] in the page history, as every other opened screen is. */
fun loadPageSettings(item: TileAdapterModel) {
    // pageHistory must already exist; the entry holds only the title and the server id.
    MApp.dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
}

/** Puts [products] in the shop cart (one more of each already there). */
suspend fun addToShopping(products: List<Product>, activity: MainActivity, item: TileAdapterModel) {
    // Each product becomes a product row, then a price row keyed by the same id, then a one-step
    // cart count bump, in that order. For product 12 at price 30, that is product 12, price 12
    // with 30.0, then the cart count of 12 goes up by one.
    withContext(Dispatchers.IO) {
        val cart = MApp.database!!.shopCartDao
        products.forEach {
            activity.productDao.insertProduct(ShopProduct(it.id, it.title, null, ProductType.TILE.value))
            activity.productDao.insertPrice(ShopPrice(it.id, it.id, it.price.toDouble()))
            cart.updateNumberProductsCart(it.id)
        }
    }
    // The toast shows only after every product is stored, on the caller's dispatcher once
    // withContext returns; a null title shows as empty text.
    Toast.makeText(activity, activity.getString(R.string.added_to_cart, item.title ?: ""), Toast.LENGTH_LONG).show()
}

/** Shows the child tiles of gallery [item] as a gallery page. */
suspend fun openGallery(item: TileAdapterModel, activity: MainActivity) {
    // The child tiles are read before anything on screen changes, so the header, page id and
    // history switch together after the read.
    val tiles = withContext(Dispatchers.IO) { MApp.database!!.fullTilesDao.getTilesByParentId(item.serverId) }
    activity.setHeaderTitle(item.title)
    activity.mainViewModel.pageId = item.serverId.toString()
    // This is the same kind of entry loadPageSettings adds, so the gallery counts as a visited
    // page like any other.
    MApp.dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
    // With a null fragNavController no fragment is pushed, although the header, page id and
    // history have already changed.
    activity.mainViewModel.fragNavController?.pushFragmentSaveCurrent(GalleryFragment.newInstance(tiles))
}

/** Signs out: the app's data is cleared and the login screen starts a new task. */
suspend fun logoutCoroutine(activity: MainActivity) {
    org.welvoria.school.controller.extention.appForceLogOut(activity, WelcomeActivity())
}

/** Drops the video files the players cached. */
fun clearVideoData() {
    // The video folder under cacheDir is removed together with everything in it; when the folder
    // is missing there is nothing to delete.
    MApp.applicationContext().cacheDir.resolve("video").deleteRecursively()
}

/** A newer profile (after an edit or a sync) becomes the main screen's profile. */
fun updateProfileDetails(profile: Profile?) {
    // A null profile leaves the current one in place, and nothing happens while there is no
    // MainActivity instance.
    if (profile != null) MainActivity.instance?.profileDetails = profile
}

/** The bookmark call: failures are only logged, the icon already shows the new state. */
class BookmarkCallback : Callback<BaseResponses> {
    override fun onResponse(call: Call<BaseResponses>, response: Response<BaseResponses>) {
        // A non-2xx answer is only logged with its status code; the body is not read.
        if (!response.isSuccessful) Log.w("Bookmark", "server answered " + response.code())
    }

    override fun onFailure(call: Call<BaseResponses>, t: Throwable) {
        Log.w("Bookmark", t)
    }
}

/** The rate call: tells the user whether the rate was stored. */
class RateCallback(private val activity: MainActivity) : Callback<BaseResponses> {
    override fun onResponse(call: Call<BaseResponses>, response: Response<BaseResponses>) {
        // Any 2xx answer counts as stored, whatever the body says; every other status shows the
        // server problem text.
        Toast.makeText(activity, if (response.isSuccessful) R.string.register_new_action else R.string.server_problem, Toast.LENGTH_LONG).show()
    }

    override fun onFailure(call: Call<BaseResponses>, t: Throwable) {
        // Reached when no answer came at all, for example with no network or after a timeout.
        Toast.makeText(activity, R.string.network_error, Toast.LENGTH_LONG).show()
    }
}

/** The profile form update: failures are only logged. */
class UpdateProfileFormCallback : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (!response.isSuccessful) Log.w("ProfileForm", "server answered " + response.code())
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Log.w("ProfileForm", t)
    }
}


/** The app's database, as the Pain and Gain code names it. */
val MApp.Companion.db: AppDatabase
    get() = MApp.database!!

/** Grades are the school's classes, i.e. its access groups; a grade's code is the group's id. */
class GradeDao(private val db: AppDatabase) {
    /**
     * Example: code "7" becomes 7, and the first access group with id 7 gives Grade with that
     * group's title. A null or non-numeric code, or an id no group has, gives null. Every group is
     * loaded to find the one.
     */
    suspend fun loadGradeById(code: String?): Grade? =
        code?.toIntOrNull()?.let { id -> db.accessGroupsDao.getAccessGroups().firstOrNull { it.id == id } }?.let { Grade(it.title) }
}

/**
 * Holds only the title of the matched access group.
 */
class Grade(val titleGrade: String?)

/**
 * Lets callers write db.GradeDao() like a DAO accessor; each call makes a new wrapper.
 */
fun AppDatabase.GradeDao() = GradeDao(this)
