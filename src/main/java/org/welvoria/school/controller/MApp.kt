package org.welvoria.school.controller

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class MApp : Hilt_MApp()
