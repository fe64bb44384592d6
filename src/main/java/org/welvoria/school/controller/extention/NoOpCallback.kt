/*
 * Shared callback object whose invocation does nothing and returns Unit.
 */
package org.welvoria.school.controller.extention

/**
 * Does nothing when invoked; a shared no-argument no-op callback.
 */
object NoOpCallback : Function0<Unit?> {
        override fun invoke() {}
    }
