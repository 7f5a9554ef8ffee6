/*
 * Reads the app's version code and name from the package manager on each access to appInfo; a null
 * version name becomes empty.
 */
package io.legado.app.constant

import splitties.init.appCtx

object AppConst {

    data class AppInfo(val versionCode: Long, val versionName: String)

    @Suppress("DEPRECATION")
    val appInfo: AppInfo
        get() = appCtx.packageManager.getPackageInfo(appCtx.packageName, 0).let {
            AppInfo(it.versionCode.toLong(), it.versionName ?: "")
        }
}
