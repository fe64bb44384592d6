/*
 * titlePosition holds a plain string, "Top" or "Bottom", and defaults to "Top".
 */
package org.welvoria.school.mvvm.data.models.local.roulette

/** Event data of a multi roulette element. */
class RouletteData(var sourceType: Int = 0, var titlePosition: String = RouletteTitlePosition.TOP.value)

enum class RouletteTitlePosition(val value: String) { TOP("Top"), BOTTOM("Bottom") }
