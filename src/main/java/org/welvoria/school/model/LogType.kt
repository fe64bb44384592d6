package org.welvoria.school.model

/** Kind of a usage log entry. */
enum class LogType { Action, Open, Close }

/** Where a usage log entry was made. */
enum class LogPosition { LoadApp, Search, Main, RequestCode }
