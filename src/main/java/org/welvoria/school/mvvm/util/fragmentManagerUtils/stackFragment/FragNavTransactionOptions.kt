package org.welvoria.school.mvvm.util.fragmentManagerUtils.stackFragment

/** How a fragment is pushed or popped: the animations of the transaction (none by default). */
class FragNavTransactionOptions(
    var enterAnimation: Int = 0,
    var exitAnimation: Int = 0
)
