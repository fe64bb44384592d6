/*
 * accessGroups defaults to an empty list, so an answer without groups iterates nothing instead of
 * failing.
 */
package org.welvoria.school.mvvm.data.models.remote.response.login

import org.welvoria.school.model.AccessGroups
import org.welvoria.school.mvvm.data.models.remote.response.base.BaseResponses

/** Answer of a code request or Google login: result "1" for a new user, "2" for a known one. */
class LoginResponse : BaseResponses() {
    var accessGroups: List<AccessGroups> = ArrayList()
}
