/*
 * Tests the read-aloud panel, opened from the reader and from the book-info screen, on a stored
 * three-chapter book. Robolectric only queues started services. deliver passes each queued intent
 * to one TTSReadAloudService controller, and stopIfStopped destroys the service once it stops
 * itself. The shadowed TextToSpeech records what is spoken. The tests cover panel contents and
 * paging, play, pause, resume and the timer without a callback, paragraph skips, speech rate and
 * stop, and the panel's menu, catalog and engine dialogs.
 */
package io.legado.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.help.AppConfig
import io.legado.app.model.ReadBook
import io.legado.app.service.BaseReadAloudService
import io.legado.app.service.TTSReadAloudService
import io.legado.app.ui.book.info.BookInfoActivity
import io.legado.app.ui.book.read.ReadBookActivity
import io.legado.app.ui.book.read.config.ReadAloudPageDialog
import io.legado.app.ui.book.toc.ChapterListActivity
import io.legado.app.x.utils.SPUtils
import io.legado.app.x.utils.appDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReadAloudTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One controller serves every delivered command, so they all reach the same service state. It
     * is null until the first command and again after the service stops itself.
     */
    private var service: ServiceController<TTSReadAloudService>? = null
    private lateinit var panel: ReadAloudPageDialog

    @Before
    fun storeBook() {
        appDb.bookDao.insert(Book("book://1", "三体", "作者"))
        appDb.bookChapterDao.insert(*(0..2).map { BookChapter("book://1", it, "第${it + 1}章", "第一段\n第二段") }.toTypedArray())
    }

    /**
     * Launches the screen, clicks the button that opens the panel, and drains the looper so the
     * fragment is added. It then keeps the panel, found by its "readAloudPage" tag, for the
     * helpers below.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent, button: Int): T =
        Robolectric.buildActivity(type, intent).setup().get().also {
            it.findViewById<View>(button).performClick()
            idle()
            panel = (it as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("readAloudPage") as ReadAloudPageDialog
        }

    private fun reader() = open(ReadBookActivity::class.java, ReadBookActivity.intent(app, "book://1"), R.id.text_aloud)

    private fun bookInfo() = open(BookInfoActivity::class.java, BookInfoActivity.intent(app, "book://1"), R.id.tv_listen)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : View> view(id: Int): T = panel.requireView().findViewById(id)

    private fun click(id: Int) = view<View>(id).performClick()

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /**
     * Setting progress from code is not a drag, so onStopTrackingTouch is called by hand to run
     * the panel's release handling.
     */
    private fun release(id: Int, progress: Int) = view<SeekBar>(id).let {
        it.progress = progress
        shadowOf(it).onSeekBarChangeListener.onStopTrackingTouch(it)
    }

    /** Hands the next command the app sent to the read-aloud service to it, as Android would. */
    private fun deliver(): String? {
        // Returns null when nothing was started, which lets a test check that no further command
        // went out.
        val intent = shadowOf(app).nextStartedService ?: return null
        val controller = service ?: Robolectric.buildService(TTSReadAloudService::class.java).create().also { service = it }
        controller.get().onStartCommand(intent, 0, 0)
        // A command can make the service stop itself; destroying it here lets the next command
        // create a fresh one.
        stopIfStopped()
        return intent.action
    }

    private fun stopIfStopped() {
        service?.takeIf { shadowOf(it.get()).isStoppedBySelf }?.destroy()?.also { service = null }
    }

    private fun tts() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

    @Test
    fun panelShowsTheBookAndFollowsTheReader() {
        // Engine "-101" pairs with the second AI voice label in SpeakEngineDialog, which the panel
        // should show.
        AppConfig.ttsEngine = "-101"
        SPUtils.setAdConfig(app, """{"data":[{"title":"a","ad_url":"https://api.example/vip","ad_img_url":"","type":"3"}]}""")
        val reader = reader()
        assertEquals(listOf("三体", "第1章", "0分钟", "AI女声"), listOf(text(R.id.text_name), text(R.id.text_chapter), text(R.id.tv_timer), text(R.id.text_engine)))
        assertTrue(view<TextView>(R.id.cb_tts_follow_sys).let { (it as android.widget.CompoundButton).isChecked } && !view<View>(R.id.seek_tts_SpeechRate).isEnabled)
        assertEquals(View.VISIBLE, view<View>(R.id.image_ad).visibility)
        assertTrue(view<android.widget.ImageView>(R.id.iv_cover).drawable != null)
        assertEquals(1, reader.bottomDialog)

        click(R.id.tv_next)
        idle()
        assertEquals("第2章", text(R.id.text_chapter))
        // Two more nexts from the second chapter stop at the last index, 2.
        click(R.id.tv_next)
        click(R.id.tv_next)
        assertEquals(2, ReadBook.durChapterIndex)
        click(R.id.tv_pre)
        idle()
        assertEquals("第2章", text(R.id.text_chapter))

        click(R.id.image_down)
        idle()
        assertFalse(panel.isAdded)
        assertEquals(0, reader.bottomDialog)
    }

    @Test
    fun playPauseResumeAndTimerWithoutCallback() {
        // From book info the panel gets no ReadAloudDialog callback, yet play still sends a "play"
        // command.
        bookInfo()
        click(R.id.iv_play_pause)
        assertEquals("play", deliver())
        assertTrue(BaseReadAloudService.isRun && !BaseReadAloudService.pause)
        // Nothing is spoken until the engine reports SUCCESS. The chapter title is then spoken
        // before its two lines.
        tts().onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(listOf("第1章", "第一段", "第二段"), tts().spokenTextList)

        click(R.id.iv_play_pause)
        assertEquals("pause", deliver())
        idle()
        assertEquals(View.VISIBLE, view<View>(R.id.image_play).visibility)
        assertEquals(0, ReadBook.durChapterIndex)
        click(R.id.iv_play_pause)
        assertEquals("resume", deliver())
        idle()
        assertEquals(View.VISIBLE, view<View>(R.id.image_pause).visibility)
        // After this resume ReadBook is on index 1 and a second "play" is queued, which speaks the
        // new chapter's title.
        assertEquals(1, ReadBook.durChapterIndex)
        assertEquals("play", deliver())
        assertTrue(tts().spokenTextList.contains("第2章"))

        // Sets a 2-minute timer. One simulated minute later it shows 1 minute and reading goes on.
        // After the second minute the service has stopped itself and the label is back to 0.
        release(R.id.seek_timer, 2)
        assertEquals("setTimer", deliver())
        assertEquals("2分钟", text(R.id.tv_timer))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertEquals("1分钟", text(R.id.tv_timer))
        assertTrue(BaseReadAloudService.isRun)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        stopIfStopped()
        idle()
        assertFalse(BaseReadAloudService.isRun)
        assertEquals("0分钟", text(R.id.tv_timer))
    }

    @Test
    fun callbackParagraphsRateAndStop() {
        reader()
        click(R.id.iv_play_pause)
        assertEquals("play", deliver())
        assertNull(deliver())
        // The system default rate is set before init, so while the panel follows the system the
        // engine takes 150.
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.TTS_DEFAULT_RATE, 150)
        tts().onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(150, ReflectionHelpers.getField<Bundle>(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams").getInt("rate"))
        click(R.id.iv_play_next)
        assertEquals("nextParagraph", deliver())
        click(R.id.iv_play_prev)
        assertEquals("prevParagraph", deliver())
        // This is the whole spoken history: the first reading, then what the next-paragraph and
        // previous-paragraph commands each queued.
        assertEquals(listOf("第1章", "第一段", "第二段", "第一段", "第二段", "第1章", "第一段", "第二段"), tts().spokenTextList)

        // Unticking follow-system lets the rate bar act, and releasing it at 8 stores that rate.
        click(R.id.cb_tts_follow_sys)
        release(R.id.seek_tts_SpeechRate, 8)
        assertEquals(8, AppConfig.ttsSpeechRate)
        // The six commands queued by now arrive in this order: rate update, pause, resume, twice
        // over.
        assertEquals(List(2) { listOf("upTtsSpeechRate", "pause", "resume") }.flatten(), List(6) { deliver() })

        click(R.id.text_stop)
        assertEquals("stop", deliver())
        idle()
        assertFalse(BaseReadAloudService.isRun || panel.isAdded)
    }

    @Test
    fun menusCatalogAndEngines() {
        val reader = reader()
        // Tapping the text shows the menu bar. The panel's main-menu item then closes the panel
        // and leaves the bar visible.
        reader.findViewById<View>(R.id.text_content).performClick()
        click(R.id.ll_main_menu)
        idle()
        assertTrue(reader.findViewById<View>(R.id.read_menu).visibility == View.VISIBLE && !panel.isAdded)

        reader.findViewById<View>(R.id.text_aloud).performClick()
        idle()
        panel = reader.supportFragmentManager.findFragmentByTag("readAloudPage") as ReadAloudPageDialog
        click(R.id.ll_catalog)
        assertEquals(ChapterListActivity::class.java.name, shadowOf(reader).nextStartedActivity.component!!.className)
        click(R.id.ll_setting)
        idle()
        (panel.childFragmentManager.fragments.single() as DialogFragment).dialog.let { (it as AlertDialog).listView.performItemClick(null, 0, 0) }
        idle()
        val engines = panel.childFragmentManager.fragments.last() as DialogFragment
        (engines.dialog as AlertDialog).listView.performItemClick(null, 0, 0)
        idle()
        assertEquals("-100", AppConfig.ttsEngine)
        assertEquals("AI男声", text(R.id.text_engine))
        click(R.id.layout_change2)
        idle()
        assertTrue(panel.childFragmentManager.fragments.last().isAdded)
        click(R.id.ll_to_backstage)
        assertTrue(reader.isFinishing)

        val info = bookInfo()
        click(R.id.ll_catalog)
        val toc = shadowOf(info).nextStartedActivity
        assertEquals(ChapterListActivity::class.java.name, toc.component!!.className)
        // Handing back index 2 from the chapter list makes the third chapter current through the
        // book-info screen.
        shadowOf(info).receiveResult(toc, Activity.RESULT_OK, Intent().putExtra("index", 2))
        assertEquals("第3章", ReadBook.curTextChapter!!.title)
        bookInfo()
        click(R.id.text_yuanwen)
        assertEquals("book://1", shadowOf(app).nextStartedActivity.getStringExtra("bookUrl"))
    }
}
