package org.welvoria.school.model

/** One home-page row and its tiles. */
class RowAdapterModel(var items: ArrayList<TileAdapterModel> = ArrayList())
