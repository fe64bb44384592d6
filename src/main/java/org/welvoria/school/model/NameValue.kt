/*
 * A name paired with a value of any type; value may be null.
 */
package org.welvoria.school.model

class NameValue(var name: String = "", var value: Any? = null)
