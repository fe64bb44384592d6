package org.welvoria.school.mvvm.ui.fragment.masterchat

import org.welvoria.school.mvvm.ui.base.BaseFragment

/** The list of the user's chats. */
class MChatEntryFragment : BaseFragment()
