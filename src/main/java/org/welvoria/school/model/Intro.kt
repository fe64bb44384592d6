/*
 * Plain holder for an intro page's title, description and image, all nullable.
 */
package org.welvoria.school.model

/** One intro page shown after the first login. */
class Intro {
    var title: String? = null
    var description: String? = null
    var image: String? = null
}
