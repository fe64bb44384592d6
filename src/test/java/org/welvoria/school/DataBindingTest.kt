/*
 * Robolectric checks that the generated data-binding classes match their layouts. Bound fields
 * must point at the right views and includes, a MotionLayout must load its scene, a binding
 * variable must drive visibility, and the generated mapper must check layout tags.
 */
package org.welvoria.school

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.welvoria.school.databinding.ActivityLoginMotionBinding
import org.welvoria.school.databinding.ActivityMainBinding
import org.welvoria.school.databinding.RowHomeTemplateItemviewBinding

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    /**
     * AppCompat and Material widgets need the app theme's attributes to inflate, hence the themed
     * wrapper.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun loginLayoutBindsItsViewsThePassLockIncludeAndTheMotionScene() {
        val b = DataBindingUtil.inflate<ActivityLoginMotionBinding>(inflater, R.layout.activity_login_motion, null, false)
        // The binding is stored on its root view, so looking it up from the root returns the same
        // object.
        assertSame(b, DataBindingUtil.getBinding<ActivityLoginMotionBinding>(b.root))
        assertSame(b.root, b.clContainerLogin)
        assertTrue(b.passView.root is MotionLayout)
        assertEquals(R.id.tv_code_6, b.tvCode6.id)
        assertEquals(R.id.switchLoginMethod, b.switchLoginMethod.id)
        assertEquals(R.id.tvCodeError, b.tvCodeError.id)
        // The expected end state can only come from the motion scene attached to this layout.
        b.llContainer.setTransition(R.id.main_welcome_motion)
        assertEquals(R.id.welcome_main, b.llContainer.endState)
    }

    @Test
    fun mainLayoutBindsItsIncludesAndBottomSheetAndVariablesDriveViews() {
        val b = DataBindingUtil.inflate<ActivityMainBinding>(inflater, R.layout.activity_main, null, false)
        assertEquals(R.id.tvMainHeaderTitle, b.toolbarMain.tvMainHeaderTitle.id)
        assertEquals(R.id.animLoading, b.mainLoadingView.animLoading.id)
        assertEquals(R.id.ll_header, (b.toolbarMain.root.parent as View).id)
        // BottomSheetBehavior.from throws unless the view carries that behaviour, so this line
        // checks the sheet's setup.
        BottomSheetBehavior.from(b.bottomSheetVideo).state = BottomSheetBehavior.STATE_HIDDEN

        val t = DataBindingUtil.inflate<RowHomeTemplateItemviewBinding>(inflater, R.layout.row_home_template_itemview, null, false)
        t.showLoadMore = true
        // Binding changes are deferred until executePendingBindings forces them, so visibility can
        // be read right after.
        t.executePendingBindings()
        assertEquals(View.VISIBLE, t.llLoadMore.visibility)
        t.showLoadMore = false
        t.executePendingBindings()
        assertEquals(View.GONE, t.llLoadMore.visibility)
    }

    @Test
    fun aTagOfTheWrongFormIsRejectedByTheMapper() {
        val view = View(context).apply { tag = "layout/activity_main_1" }
        val e = assertThrows(IllegalArgumentException::class.java) {
            // A tag ending in _1 is refused for activity_main, while _0 maps back to the layout
            // id.
            DataBinderMapperImpl().getDataBinder(null, view, R.layout.activity_main)
        }
        assertEquals("The tag for activity_main is invalid. Received: layout/activity_main_1", e.message)
        assertEquals(R.layout.activity_main, DataBinderMapperImpl().getLayoutId("layout/activity_main_0"))
    }
}
