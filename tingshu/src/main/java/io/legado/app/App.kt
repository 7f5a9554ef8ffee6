package io.legado.app

import android.app.Application
import android.content.pm.PackageManager
import splitties.init.injectAsAppCtx

class App : Application() {

    companion object {
        /** The distribution channel, from the manifest's "channel" meta-data; sent with every update request. */
        var channel = ""
    }

    override fun onCreate() {
        super.onCreate()
        injectAsAppCtx()
        channel = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("channel") ?: ""
    }
}
