/*
 * Robolectric tests start MainActivity and use the polling await helper to check the app's
 * start-up work, the update dialog's download and install, ad items, the version checks and book
 * source import. serveOnce opens a one-shot local socket, and startDownload points a fresh update
 * dialog at it, so a cut-short download and a late one can be replayed. The tests read and change
 * process-wide state such as stored sources, SPUtils settings, InsertUtil.bookSourceUrl, the
 * package version and App.channel.
 */
package io.legado.app

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.widget.ImageView
import androidx.fragment.app.Fragment
import io.legado.app.help.AppUpdate
import io.legado.app.ui.main.MainActivity
import io.legado.app.x.dialog.UpdateDialog
import io.legado.app.x.utils.AdManager
import io.legado.app.x.utils.InsertUtil
import io.legado.app.x.utils.SPUtils
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class UpdateClientTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun t2t3t4t5StartJoinsUpdateAdsAndSources() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var dialog: UpdateDialog? = null
        // The start-up jobs may finish in any order, so all of them are polled together: the
        // dialog view exists, there are two ad configs, the local-import flag is set and the three
        // source URLs are stored.
        await {
            dialog = activity.supportFragmentManager.findFragmentByTag("updateDialog") as UpdateDialog?
            dialog?.view != null && SPUtils.getAdConfig(app)?.size == 2 && SPUtils.isImportLocalSource(app) &&
                storedSources().map { it.bookSourceUrl }.containsAll(listOf("https://search.example/local/", "https://search.example/default/", "https://search.example/"))
        }
        assertEquals("https://search.example/", InsertUtil.bookSourceUrl)
        val info = dialog!!.requireView().findViewById<android.widget.TextView>(R.id.tv_update_dialog_update_info)
        assertEquals("1. 新增听书推荐\n2. 修复已知问题", info.text.toString())

        // Storage permission and a mounted state are set before clicking start, because the
        // download is expected to land in the external files directory, which is checked below.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        dialog!!.requireView().findViewById<android.view.View>(R.id.btn_start_update).performClick()
        var install: Intent? = null
        // nextStartedActivity removes the intent it returns, so the captured install intent is
        // kept for the asserts.
        await { install = shadowOf(app).nextStartedActivity; install != null }
        assertEquals("content://com.tingshu8.dige.fileProvider/files/update.apk", install!!.dataString)
        assertTrue(File(app.getExternalFilesDir(null), "update.apk").readBytes().isNotEmpty())
        dialog!!.requireView().findViewById<android.view.View>(R.id.btn_cancel_update).performClick()
        // Either flag counts as closed, since a dismissal may still be pending in the fragment
        // manager.
        await { dialog!!.isRemoving || !dialog!!.isAdded }

        // A download cut short is not installed; one that outlives its dialog still is.
        startDownload(activity, serveOnce("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n${"x".repeat(100)}"))
        // The chunk header 400 is hex for 1024 bytes, but only 100 are sent before the socket
        // closes, so the body ends early and no install intent is expected.
        await { !ShadowDialog.getLatestDialog().isShowing }
        assertNull(shadowOf(app).nextStartedActivity)

        val gate = CountDownLatch(1)
        // The gate holds back the three-byte "apk" answer, which matches Content-Length 3, until
        // the dialog has been dismissed.
        startDownload(activity, serveOnce("HTTP/1.1 200 OK\r\nContent-Length: 3\r\n\r\napk", gate)).dismiss()
        // Idling here runs the dismissal before the gate opens, so the download finishes only
        // after its dialog is gone.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        gate.countDown()
        await { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals("content://com.tingshu8.dige.fileProvider/files/update.apk", shadowOf(app).nextStartedActivity.dataString)

        // Any fragment that is not the update dialog will do as the ad's host.
        val fragment = activity.supportFragmentManager.fragments.first { it !is UpdateDialog }
        val ad = ImageView(activity).apply { layoutParams = android.view.ViewGroup.LayoutParams(8, 8) }
        var clicked = false
        // Id "3" is expected to load an image and open the VIP link on click, while id "9" is
        // expected to hide the view.
        AdManager.getAdItem(activity, fragment, "3", ad) { clicked = true }
        await { ad.drawable != null }
        ad.performClick()
        assertEquals("https://api.example/vip", shadowOf(app).nextStartedActivity.dataString)
        assertTrue(clicked)
        AdManager.getAdItem(activity, fragment, "9", ad) {}
        assertEquals(android.view.View.GONE, ad.visibility)
    }

    /** Answers one request on this machine with the given text once gate opens, then hangs up. */
    private fun serveOnce(answer: String, gate: CountDownLatch = CountDownLatch(0)): Int {
        // Port 0 lets the system choose a free port, and a backlog of 1 limits the socket to a
        // single loopback connection.
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        thread {
            server.accept().use {
                val request = it.getInputStream().bufferedReader()
                // The request is read up to the blank line that ends the HTTP headers, so the
                // answer follows the whole request.
                while (request.readLine().isNotEmpty()) continue
                // The default latch has count 0, so without a gate the answer goes out at once.
                gate.await()
                it.getOutputStream().write(answer.toByteArray())
            }
        }
        // The port is returned while accept still waits on its thread, so the caller can connect
        // straight away.
        return server.localPort
    }

    private fun startDownload(activity: MainActivity, port: Int) =
        UpdateDialog(io.legado.app.x.entity.App.Data("1.0.1", "http://localhost:$port/app.apk"), "1.0").apply {
            show(activity.supportFragmentManager, "download")
            shadowOf(android.os.Looper.getMainLooper()).idle()
            requireView().findViewById<android.view.View>(R.id.btn_start_update).performClick()
        }

    @Test
    fun updateAnswersAndErrors() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val answers = ArrayList<List<String>>()
        // The GitHub check reports four strings and the main check reports one, so both can share
        // the answers list.
        AppUpdate.checkFromGitHub(MainScope()) { a, b, c, d -> answers.add(listOf(a, b, c, d)) }
        AppUpdate.checkMain(MainScope()) { answers.add(listOf(it)) }
        await { answers.size == 2 }
        assertTrue(answers.contains(listOf("1", "1. 新增听书推荐\n2. 修复已知问题", "https://api.example/app.apk", "")))
        // The path is relative to the module's working directory.
        assertTrue(answers.contains(listOf(File("../stubs/server/data/1.json").readText())))

        // Raising the installed version to 200 and 2.0.0 makes the same served data no longer
        // newer, so both checks answer "0".
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply {
            @Suppress("DEPRECATION")
            versionCode = 200
            versionName = "2.0.0"
        }
        AppUpdate.check(MainScope()) { hasNew, _, _, _ -> answers.add(listOf(hasNew)) }
        AppUpdate.checkFromGitHub(MainScope()) { hasNew, _, _, _ -> answers.add(listOf(hasNew)) }
        await { answers.size == 4 }
        assertEquals(listOf(listOf("0"), listOf("0")), answers.drop(2))

        // With an unknown channel the check shows the error toast, and the size staying at 4 shows
        // the callback never ran.
        App.channel = "unknown"
        AppUpdate.check(MainScope()) { _, _, _, _ -> answers.add(emptyList()) }
        await { ShadowToast.getTextOfLatestToast() == "检测更新\n获取新版本出错" }
        assertEquals(4, answers.size)
    }

    @Test
    fun t5NonArrayInputInsertsNothingAndAnImportRunsOnce() {
        var called = false
        // A JSON object instead of an array still calls back but stores nothing.
        InsertUtil.importDefaultSource("{\"bookSourceUrl\":\"https://x.example/\"}") { called = true }
        await { called }
        assertFalse(storedSources().any { it.bookSourceUrl == "https://x.example/" })

        var imports = 0
        InsertUtil.importSource("[{\"bookSourceUrl\":\"https://y.example/\",\"exploreUrl\":\"k::u\"}]") { imports++ }
        await { imports == 1 }
        // The pause gives a second callback time to show up.
        Thread.sleep(500)
        assertEquals(1, imports)
        // An empty array still calls back and leaves bookSourceUrl at the source imported before
        // it.
        InsertUtil.importSource("[]") { imports++ }
        await { imports == 2 }
        assertEquals("https://y.example/", InsertUtil.bookSourceUrl)
    }
}
