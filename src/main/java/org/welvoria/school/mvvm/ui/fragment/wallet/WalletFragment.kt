package org.welvoria.school.mvvm.ui.fragment.wallet

import org.welvoria.school.mvvm.ui.base.BaseFragment

/** The user's wallet. */
class WalletFragment : BaseFragment()
