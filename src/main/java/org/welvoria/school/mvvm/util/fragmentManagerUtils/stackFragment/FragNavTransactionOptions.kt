/*
 * Immutable set of four animation resource ids that is built only through newBuilder(). The
 * builder starts all four at 0, customAnimations overwrites them together and returns the builder
 * for chaining, and build() copies them into the private constructor.
 */
package org.welvoria.school.mvvm.util.fragmentManagerUtils.stackFragment

import androidx.annotation.AnimRes

/** Animations of one navigation transaction: enter/exit for a push, popEnter/popExit for a pop. */
class FragNavTransactionOptions private constructor(
    @AnimRes val enterAnimation: Int,
    @AnimRes val exitAnimation: Int,
    @AnimRes val popEnterAnimation: Int,
    @AnimRes val popExitAnimation: Int
) {
    class Builder internal constructor() {
        /**
         * 0 is not a resource id, so calling build() without customAnimations gives options that
         * carry no animations.
         */
        private var enter = 0
        private var exit = 0
        private var popEnter = 0
        private var popExit = 0

        fun customAnimations(@AnimRes enter: Int, @AnimRes exit: Int, @AnimRes popEnter: Int, @AnimRes popExit: Int) = apply {
            this.enter = enter; this.exit = exit; this.popEnter = popEnter; this.popExit = popExit
        }

        fun build() = FragNavTransactionOptions(enter, exit, popEnter, popExit)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
