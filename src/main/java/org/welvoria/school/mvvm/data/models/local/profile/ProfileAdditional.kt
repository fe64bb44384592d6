/*
 * Parsed holder; ignoreElementIds defaults to an empty list, so nothing is skipped when the field
 * is absent.
 */
package org.welvoria.school.mvvm.data.models.local.profile

/** Settings of the additional profile form shown at registration. */
class ProfileAdditional {
    var profileFormId: String = ""
    var profileShowType: Int = 0
    var profileElId: String = ""
    var ignoreElementIds: List<Int> = ArrayList()
}
