/*
 * Names the field kinds a dynamic form can hold and maps the text in the form data back to a kind.
 */
package org.welvoria.school.mvvm.other.enums

/** Kinds of form fields; value is the form's "inputtype" with its spaces removed. */
enum class FormInputTypes(val value: String) {
    TEXT("Text"), NUMBER("Number"), NATIONAL_CODE("NationalCode"), EMAIL("Email"), TEL("Tel"), TEXT_AREA("TextArea"),
    TIME("Time"), DATE("Date"), SELECT("Select"), SELECT_ACCESS_GROUP("SelectAccessGroup"), SELECT_APP_USER("SelectAppUser"),
    SELECT_EXAM("SelectExam"), SELECT_OPERATOR("SelectOperator"), SELECT_PRACTICE("SelectPractice"),
    SELECT_PROVINCE("SelectProvince"), SELECT_TILE("SelectTile"), SELECT_CITY("SelectCity"), LABEL("Label"), FILE("File"),
    ATTACH_FILE("AttachFile"), EMPTY_VIEW("EmptyView"), BOOLEAN("Boolean"), RelText("RelText");

    companion object {
        /**
         * Matching ignores case, so "textarea" finds TEXT_AREA. Spaces are not removed here, so a
         * text such as "Text Area" matches only after the caller strips them, and a text no entry
         * has gives null.
         */
        fun findByValue(value: String): FormInputTypes? = values().firstOrNull { it.value.equals(value, true) }
    }
}
