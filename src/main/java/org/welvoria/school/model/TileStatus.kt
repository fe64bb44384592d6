/*
 * Load state of a tile: loading, done, failed or empty.
 */
package org.welvoria.school.model

enum class TileStatus { LOADING, COMPLETE, FAILURE, NO_DATA }
