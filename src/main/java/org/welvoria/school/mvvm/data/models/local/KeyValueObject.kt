package org.welvoria.school.mvvm.data.models.local

/** Event data of a shortcut tile that names its target in extraData. */
class KeyValueObject(var key: String = "", var extraData: String = "")
