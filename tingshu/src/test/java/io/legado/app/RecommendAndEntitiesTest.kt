/*
 * Tests the recommend tab, the ad and rank JSON entities, stored preferences, the HTTP helper
 * against a stub server, and a few layout bindings. The recommend test stores four sources whose
 * explore kinds are laid out differently and switches InsertUtil.bookSourceUrl between them. After
 * each switch it broadcasts "refresh_recommend" and waits until the group bar, the tag bar and the
 * shown explore page match.
 */
package io.legado.app

import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import io.legado.app.data.entities.BookSource
import io.legado.app.databinding.ItemSearchRankBinding
import io.legado.app.databinding.LayoutTingshuBinding
import io.legado.app.databinding.LayoutTingshuFloatBinding
import io.legado.app.help.SourceHelp
import io.legado.app.ui.book.explore.ExploreShowFragment
import io.legado.app.ui.main.bookshelf.RecommendFragment
import io.legado.app.x.entity.AdItem
import io.legado.app.x.entity.RankItem
import io.legado.app.x.utils.InsertUtil
import io.legado.app.x.utils.NetUtils
import io.legado.app.x.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecommendAndEntitiesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Group titles sit in each nav child's text_view, while the tag bar's children are the text
     * views themselves.
     */
    private fun titles(bar: ViewGroup) = (0 until bar.childCount).map { bar.getChildAt(it).findViewById<TextView>(R.id.text_view).text.toString() }

    private fun tags(bar: ViewGroup) = (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text.toString() }

    /**
     * Returns the url of the one visible ExploreShowFragment, or null while none or several are
     * visible.
     */
    private fun shownExplore(fragment: RecommendFragment) =
        fragment.childFragmentManager.fragments.filter { it is ExploreShowFragment && !it.isHidden }
            .singleOrNull()?.let { shadowOf(it.view as WebView).lastLoadedUrl }

    @Test
    fun t6t7RecommendTabShowsTheChosenSourcesKinds() {
        // The kind strings are chosen so that "grouped" has groups A and B, "flat" has no group
        // titles and joins entries with "&&", "empty titles" has titles A and D without entries,
        // and "one group" has a single group.
        SourceHelp.insertBookSource(
            BookSource("https://s.example/", "grouped", "A::\na1::p/a1.html\na2::p/a2.html\nB::\nb1::p/b1.html"),
            BookSource("https://f.example/", "flat", "f1::p/f1.html&&f2::p/f2.html"),
            BookSource("https://e.example/", "empty titles", "A::\nB::\ne1::p/e1.html\nC::\ne2::p/e2.html\nD::"),
            BookSource("https://o.example/", "one group", "A::\na1::p/a1.html")
        )
        InsertUtil.bookSourceUrl = "https://s.example/"
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = RecommendFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val nav = activity.findViewById<ViewGroup>(R.id.flexbox_nav)
        val bar = activity.findViewById<ViewGroup>(R.id.flexbox)
        // At start the first group and its first kind are selected.
        await { titles(nav) == listOf("A", "B") && tags(bar) == listOf("a1", "a2") }
        await { shownExplore(fragment) == "https://s.example/p/a1.html" }

        // Picking group B shows its one tag and page and moves the underline to it.
        nav.getChildAt(1).findViewById<View>(R.id.text_view).performClick()
        await { tags(bar) == listOf("b1") && shownExplore(fragment) == "https://s.example/p/b1.html" }
        assertEquals(View.VISIBLE, nav.getChildAt(1).findViewById<View>(R.id.view_line).visibility)
        assertEquals(View.INVISIBLE, nav.getChildAt(0).findViewById<View>(R.id.view_line).visibility)

        nav.getChildAt(0).findViewById<View>(R.id.text_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the second tag loads its page and colours only that tag as selected.
        bar.getChildAt(1).performClick()
        await { shownExplore(fragment) == "https://s.example/p/a2.html" }
        val selected = ContextCompat.getColor(app, R.color.tag_color_selected)
        assertEquals(listOf(false, true), (0..1).map { (bar.getChildAt(it) as TextView).currentTextColor == selected })

        InsertUtil.bookSourceUrl = "https://f.example/"
        // The broadcast makes the fragment reload from the new source. With no group titles the
        // nav bar hides and the kinds are listed flat.
        app.sendBroadcast(Intent("refresh_recommend"))
        await { nav.visibility == View.GONE && tags(bar) == listOf("f1", "f2") }
        await { shownExplore(fragment) == "https://f.example/p/f1.html" }

        // Titles without entries get no group; one group is listed flat and opens its first kind,
        // its own page even where another source has a kind of the same title and url.
        InsertUtil.bookSourceUrl = "https://e.example/"
        app.sendBroadcast(Intent("refresh_recommend"))
        await { titles(nav) == listOf("B", "C") && shownExplore(fragment) == "https://e.example/p/e1.html" }
        InsertUtil.bookSourceUrl = "https://o.example/"
        app.sendBroadcast(Intent("refresh_recommend"))
        // A single group is listed flat with its title included as a tag, "A" then "a1".
        await { nav.visibility == View.GONE && tags(bar) == listOf("A", "a1") }
        await { shownExplore(fragment) == "https://o.example/p/a1.html" }
    }

    @Test
    fun t9EntitiesPrefsAndNet() {
        // Fields absent from the JSON take the constructors' defaults, such as the empty image url
        // here.
        assertEquals(AdItem("t", "u", "", 5, "3"), AdItem.fromJson("""{"title":"t","ad_url":"u","create_time":5,"type":"3"}"""))
        assertEquals(listOf(AdItem(title = "a"), AdItem(type = "1")), AdItem.fromJsonArray("""[{"title":"a"},{"type":"1"}]"""))
        assertEquals(RankItem(key = "k"), RankItem.fromJson("""{"key":"k","times":3}"""))
        assertEquals(listOf(RankItem(key = "a"), RankItem(url = "b")), RankItem.fromJsonArray("""[{"key":"a"},{"url":"b"}]"""))

        // Fresh preferences give -1 for the font style and false for both flags, and each setter
        // then changes what its getter returns.
        assertEquals(-1, SPUtils.getFontStyle(app))
        SPUtils.setFontStyle(app, 2)
        assertEquals(2, SPUtils.getFontStyle(app))
        assertTrue(!SPUtils.isSetTTS(app) && !SPUtils.isImportLocalSource(app))
        SPUtils.setTTS(app)
        SPUtils.setImportLocalSource(app)
        assertTrue(SPUtils.isSetTTS(app) && SPUtils.isImportLocalSource(app))

        // The stub answers 1.json with that file's text. It gives an empty string for a missing
        // file and for a post to an unknown host.
        assertEquals(File("../stubs/server/data/1.json").readText().trim(), NetUtils.get("https://admin.example/api/1.json"))
        assertEquals("", NetUtils.get("https://admin.example/api/2.json"))
        assertTrue(NetUtils.post("https://api.example/ad.php", mapOf("a" to "1")).startsWith("{\"code\":0"))
        assertEquals("", NetUtils.post("https://unknown.example/", null))
        // The stub logs the feedback as the id, a tab, then the content, with the ampersand kept.
        NetUtils.post("https://api.example/feedback", mapOf("id" to "t", "content" to "听书 & 阅读"))
        assertEquals("t\t听书 & 阅读", File("../stubs/server/target/feedback.log").readLines().last())
    }

    @Test
    fun t10BindingsInflate() {
        val inflater = LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        // Each binding is inflated alone to check its layout: a label's text, an image's drawable,
        // and two views directly under the rank item's root.
        assertEquals("听书", LayoutTingshuBinding.inflate(inflater).textTing.text.toString())
        assertTrue(LayoutTingshuFloatBinding.inflate(inflater).imageBook.drawable != null)
        val rank = ItemSearchRankBinding.inflate(inflater)
        assertTrue(rank.textRank.parent === rank.root && rank.textView.parent === rank.root)
    }
}
