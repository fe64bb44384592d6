package org.welvoria.school.mvvm.data.models

/** The app lock setting: on or off, and after how long away it locks. */
class AuthenticationLockData(var isLocked: Boolean = false, var lockedTimeType: LockedTimeType = LockedTimeType.Instant)

/** value: the time away, in ms, after which the lock shows. */
enum class LockedTimeType(val value: Long) { Instant(0), OneMinute(60_000), FiveMinutes(300_000), ThirtyMinutes(1_800_000) }
