package org.welvoria.school.mvvm.ui.fragment.home.elements.flashCard

/** Colours of a flash card deck, read from the tile's eventData. */
data class FlashCardColors(
    val titleColor: String? = null,
    val subtitleColor: String? = null,
    val speakerColor: String? = null,
    val textColor: String? = null
)
