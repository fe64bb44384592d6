/*
 * Reads the stored profile from the database into the caller's Ref, on whichever dispatcher the
 * caller is using.
 */
package org.welvoria.school.controller.extention

import kotlin.jvm.internal.Ref
import org.welvoria.school.controller.MApp
import org.welvoria.school.mvvm.data.models.local.profile.Profile

suspend fun loadProfile(profile: Ref.ObjectRef<Profile?>) {
    profile.element = MApp.database!!.profileDao.getProfile()
}
