/*
 * Starts whatever activity the package's launch intent names and polls the main looper until some
 * shown text reads "玄幻" or 100 rounds pass. It then prints the shown texts, writes
 * target/launch.png and asserts that the text appeared.
 */
package io.legado.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/** The start: opens the launcher activity as Android would, prints its texts, saves a screenshot. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchTest {

    @Test
    fun launcherShowsTheRecommendTab() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch)
            .setup().get()
        val root = activity.window.decorView
        val texts = ArrayList<String>()
        // Each round sleeps 50 ms and drains the looper, giving background loads about five
        // seconds to post their UI updates.
        for (i in 0 until 100) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts.clear()
            collect(root, texts)
            if ("玄幻" in texts) break
        }
        println("Screen texts: $texts")
        // The screenshot is written before the assertion, so it exists even when the test fails.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/launch.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(texts.toString(), "玄幻" in texts)
    }

    private fun collect(view: View, texts: MutableList<String>) {
        // Only shown text views count, so text in hidden views cannot satisfy the check.
        if (view is TextView && view.isShown) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
