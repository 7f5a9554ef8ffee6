/*
 * Starts the app by putting RecommendFragment in a container built in code and firing background
 * checks in the activity's lifecycle scope. When the update check reports "1", it shows
 * UpdateDialog. A book source returned by that check is imported, and "refresh_recommend" is
 * broadcast afterwards. The ad body is stored as the ad config, and a default source is imported.
 * The bundled sources are imported once, guarded by a stored flag.
 */
package io.legado.app.ui.main

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import io.legado.app.R
import io.legado.app.constant.AppConst
import io.legado.app.help.AppUpdate
import io.legado.app.ui.main.bookshelf.RecommendFragment
import io.legado.app.x.dialog.UpdateDialog
import io.legado.app.x.entity.App
import io.legado.app.x.utils.InsertUtil
import io.legado.app.x.utils.SPUtils

/** The launcher: hosts the recommend tab and runs the update, ad and book-source checks. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.main_container })
        // On recreation the fragment manager restores the existing fragment, and adding another
        // would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.main_container, RecommendFragment()).commit()
        }
        AppUpdate.check(lifecycleScope) { hasNew, updateLog, downloadUrl, bookSource ->
            if (hasNew == "1") {
                UpdateDialog(App.Data(updateLog, downloadUrl), AppConst.appInfo.versionName)
                    .show(supportFragmentManager, "updateDialog")
            }
            if (bookSource.isNotBlank()) {
                InsertUtil.importSource(bookSource) { sendBroadcast(Intent("refresh_recommend")) }
            }
        }
        AppUpdate.adConfig(lifecycleScope, false) { _, body -> SPUtils.setAdConfig(this, body) }
        AppUpdate.checkDefaultSource(lifecycleScope, false) { InsertUtil.importDefaultSource(it) {} }
        if (!SPUtils.isImportLocalSource(this)) {
            InsertUtil.importSource(applicationContext) { SPUtils.setImportLocalSource(this) }
        }
    }
}
