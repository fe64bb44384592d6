/*
 * Keeps its own list mirroring the fragments it adds to the container, top last, and makes each
 * change through one FragmentTransaction per call. setRootFragments must come before initialize,
 * which either rebuilds the list from saved tags or adds one root. Pops remove from the top and
 * reveal the new top, attaching it if a push had detached it, otherwise showing it.
 */
package org.welvoria.school.mvvm.util.fragmentManagerUtils.stackFragment

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * One stack of fragments in [containerId]: a root fragment and the screens pushed on it. Each fragment gets the tag
 * "<class name><custom tag or counter>", which the screens test with `tag.contains(...)`.
 * pushFragment detaches the current fragment (its view is rebuilt on return); pushFragmentSaveCurrent only hides it.
 */
class FragNavController(private val fragmentManager: FragmentManager, @IdRes private val containerId: Int) {
    private val stack = ArrayList<Fragment>()
    private var rootFragments: List<Fragment> = emptyList()
    private var defaultOptions: FragNavTransactionOptions? = null
    /**
     * Appended to tags; saved with the stack so that tags made after a restore do not repeat
     * earlier ones.
     */
    private var tagCount = 0
    /**
     * Fragments detached by pushFragment, so that showTop attaches them rather than showing them.
     */
    private val detached = HashSet<Fragment>()

    val currentFrag: Fragment?
        get() = stack.lastOrNull()

    val fragmentManagerForDialog: FragmentManager
        get() = fragmentManager

    fun setRootFragments(fragments: List<Fragment>) {
        rootFragments = fragments
    }

    fun setDefaultTransactionOptions(options: FragNavTransactionOptions) {
        defaultOptions = options
    }

    /** Shows root [index], or brings back the stack saved by [onSaveInstanceState]. */
    fun initialize(index: Int, savedInstanceState: Bundle?) {
        stack.clear()
        detached.clear()
        val tags = savedInstanceState?.getStringArrayList(KEY_TAGS)
        if (tags != null) {
            tagCount = savedInstanceState.getInt(KEY_COUNT)
            // Tags with no matching fragment in the manager are dropped; if none match, a root is
            // added afresh.
            tags.mapNotNullTo(stack) { fragmentManager.findFragmentByTag(it) }
        }
        if (stack.isNotEmpty()) return
        // An index outside rootFragments leaves the stack empty and adds nothing.
        val root = rootFragments.getOrNull(index) ?: return
        stack.add(root)
        fragmentManager.beginTransaction().add(containerId, root, newTag(root, null)).commit()
    }

    fun pushFragment(fragment: Fragment, options: FragNavTransactionOptions? = null) = push(fragment, options, null, false)

    fun pushFragmentSaveCurrent(fragment: Fragment, options: FragNavTransactionOptions? = null, customTag: String? = null) =
        push(fragment, options, customTag, true)

    private fun push(fragment: Fragment, options: FragNavTransactionOptions?, customTag: String?, keepCurrent: Boolean) {
        val ft = transaction(options, false)
        currentFrag?.let { if (keepCurrent) ft.hide(it) else { ft.detach(it); detached.add(it) } }
        // A custom tag replaces the counter and leaves it unchanged: class a.B with the counter at
        // 3 gets the tag a.B4, or a.Bx with the custom tag x.
        ft.add(containerId, fragment, newTag(fragment, customTag))
        ft.commit()
        // commit is asynchronous, so the list changes before the fragment manager has run the
        // transaction.
        stack.add(fragment)
    }

    /** Removes the top fragment and shows the one below; false when only the root is left. */
    fun popFragment(options: FragNavTransactionOptions? = null): Boolean = popFragments(1, options)

    fun popFragments(count: Int, options: FragNavTransactionOptions? = null): Boolean {
        if (stack.size <= 1 || count < 1) return false
        val ft = transaction(options, true)
        // The count is capped so that the root stays: with 4 fragments, popFragments(10) removes
        // the top 3.
        repeat(minOf(count, stack.size - 1)) { ft.remove(stack.removeAt(stack.lastIndex)) }
        showTop(ft)
        ft.commit()
        return true
    }

    /** Back to the root fragment. */
    fun clearStack() {
        if (stack.size <= 1) return
        // No custom animations are set when clearing.
        val ft = fragmentManager.beginTransaction()
        while (stack.size > 1) ft.remove(stack.removeAt(stack.lastIndex))
        showTop(ft)
        ft.commit()
    }

    /** Tag of the fragment [position] places from the top: 1 is the current one, 2 the one below it. */
    fun findPrevFragmentName(position: Int): String? = stack.getOrNull(stack.size - position)?.tag

    /**
     * Also true when nothing has been added.
     */
    fun isRootFragment(): Boolean = stack.size <= 1

    fun isFragmentStacksEmpty(): Boolean = stack.isEmpty()

    fun onSaveInstanceState(outState: Bundle) {
        // Fragments without a tag are left out of the saved list.
        outState.putStringArrayList(KEY_TAGS, ArrayList(stack.mapNotNull { it.tag }))
        outState.putInt(KEY_COUNT, tagCount)
    }

    private fun showTop(ft: FragmentTransaction) {
        // Callers remove fragments only while more than one remains, so the list is never empty
        // here.
        val top = stack.last()
        if (detached.remove(top)) ft.attach(top) else ft.show(top)
    }

    private fun transaction(options: FragNavTransactionOptions?, pop: Boolean): FragmentTransaction {
        val ft = fragmentManager.beginTransaction()
        (options ?: defaultOptions)?.run {
            // Explicit options override the defaults, and with neither no animation is set; a pop
            // plays the pop animations as its enter and exit.
            if (pop) ft.setCustomAnimations(popEnterAnimation, popExitAnimation)
            else ft.setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation)
        }
        return ft
    }

    private fun newTag(fragment: Fragment, customTag: String?) = fragment.javaClass.name + (customTag ?: (++tagCount).toString())

    private companion object {
        const val KEY_TAGS = "fragNavController.tags"
        const val KEY_COUNT = "fragNavController.count"
    }
}
