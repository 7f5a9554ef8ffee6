package io.legado.app.constant

import splitties.init.appCtx

object AppConst {

    data class AppInfo(val versionCode: Long, val versionName: String)

    val appInfo: AppInfo by lazy {
        @Suppress("DEPRECATION")
        val info = appCtx.packageManager.getPackageInfo(appCtx.packageName, 0)
        @Suppress("DEPRECATION")
        AppInfo(info.versionCode.toLong(), info.versionName ?: "")
    }
}
