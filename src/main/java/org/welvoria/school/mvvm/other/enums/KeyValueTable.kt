/*
 * Fixes the key strings under which the additional profile form's info, structure, data and record
 * id are stored, so writers and readers use the same text.
 */
package org.welvoria.school.mvvm.other.enums

/** Keys of the key/value table that hold the additional profile form. */
enum class KeyValueTable(val value: String) {
    PROFILE_ADDITIONAL_INFO("profileAdditionalInfo"),
    PROFILE_ADDITIONAL_STRUCTURE("profileAdditionalStructure"),
    PROFILE_ADDITIONAL_DATA("profileAdditionalData"),
    PROFILE_ADDITIONAL_FORM_RECORD_ID("profileAdditionalFormRecordId")
}
