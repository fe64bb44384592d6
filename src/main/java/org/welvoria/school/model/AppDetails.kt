package org.welvoria.school.model

import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.data.models.local.profile.Profile

/** What the main screen starts with: notifications, drawer pages, settings and profile. */
class AppDetails(
    var links: List<Notification>?,
    var pages: List<Drawer>?,
    var settings: Settings?,
    var profile: Profile?,
    var score: Int
)
