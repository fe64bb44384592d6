/*
 * Defaults are rateExecType "ShowRate" and position "Top". The fields hold the enums' strings, not
 * the enums themselves.
 */
package org.welvoria.school.mvvm.data.models.local.rate

/** Event data of a rate element or tile. */
class RateEventData(var tileId: String = "", var rateExecType: String = RateExecuteType.SHOW_RATE.value, var position: String = RatePosition.TOP.value)

enum class RateExecuteType(val value: String) { SHOW("Show"), RATE("Rate"), SHOW_RATE("ShowRate") }

enum class RatePosition(val value: String) { TOP("Top"), BOTTOM("Bottom") }
