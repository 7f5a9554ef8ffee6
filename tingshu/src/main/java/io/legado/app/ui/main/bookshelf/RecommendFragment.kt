/*
 * Shows the explore categories of the one book source whose url equals InsertUtil.bookSourceUrl,
 * as a row of title tabs above a row of category tags, with an ExploreShowFragment below for the
 * chosen category. upExploreData fills bookSourceGroups from the database flow and hands the
 * matching source to resetList. resetList loads its exploreKinds off the main thread, groups them
 * under titles, and has upKindListTitle and upKindList build both rows from recycled views. Clicks
 * go through openExplore to showExplore, which shows or adds a tagged child fragment. The shared
 * fields selectTitle and selectIndex decide which tab and tag are highlighted.
 */
package io.legado.app.ui.main.bookshelf

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.flexbox.FlexboxLayout
import io.legado.app.R
import io.legado.app.base.BaseFragment
import io.legado.app.x.utils.appDb
import io.legado.app.data.entities.BookSource
import io.legado.app.data.entities.rule.ExploreKind
import io.legado.app.databinding.FragmentRecommendBinding
import io.legado.app.databinding.ItemFilletTextTagBinding
import io.legado.app.databinding.ItemFilletTextTitleBinding
import io.legado.app.help.coroutine.Coroutine
import io.legado.app.ui.book.explore.ExploreShowFragment
import io.legado.app.utils.gone
import io.legado.app.utils.invisible
import io.legado.app.utils.visible
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.x.utils.InsertUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RecommendFragment : BaseFragment(R.layout.fragment_recommend) {

    private val binding by viewBinding(FragmentRecommendBinding::bind)
    /**
     * Cache of sources from the database; once it is non-empty, upExploreData reads from it and no
     * longer collects. The linked set keeps insertion order and drops equal sources.
     */
    internal val bookSourceGroups = linkedSetOf<BookSource>()
    /**
     * Tag views taken off the flexbox wait here until getFlexboxChild reuses them, so rebuilding
     * the row does not inflate new views each time.
     */
    private val recycler = ArrayList<View>()
    /**
     * Pool of title views for getFlexboxChildTitle, filled the same way as recycler.
     */
    private val recyclerTitle = ArrayList<View>()
    private var bookSource: BookSource? = null
    /**
     * Key of the title group whose underline is shown; upKindListTitle compares it with the map
     * keys by equality.
     */
    private var selectTitle: ExploreKind? = null
    /**
     * Position, in the current tag list, of the tag drawn in the selected color.
     */
    private var selectIndex = 0
    private var selectKind: ExploreKind? = null
    /**
     * The running load; upExploreData cancels it first so that only one collector adds to
     * bookSourceGroups at a time.
     */
    private var exploreFlowJob: Job? = null
    private var receiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the "refresh_recommend" action reloads the data; "refresh_recommend_data" is
        // received with no effect.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.let {
                    when (it.action) {
                        "refresh_recommend" -> upExploreData()
                        "refresh_recommend_data" -> {
                        }
                    }
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("refresh_recommend")
        intentFilter.addAction("refresh_recommend_data")
        // Registered for the fragment's whole lifetime and paired with the unregisterReceiver call
        // in onDestroy.
        requireContext().registerReceiver(receiver, intentFilter)

    }

    override fun onDestroy() {
        super.onDestroy()
        receiver?.let { requireContext().unregisterReceiver(it) }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {

        upExploreData()
    }

    @Synchronized
    private fun upExploreData() {
        exploreFlowJob?.cancel()
        exploreFlowJob = launch {

            // When the cache is already filled, only the source matching InsertUtil.bookSourceUrl
            // is shown; if none matches, the screen is left as it is.
            if (bookSourceGroups.isNotEmpty()) {
                bookSourceGroups.forEach {
                    if (it.bookSourceUrl == InsertUtil.bookSourceUrl) {
                        resetList(listOf(it))
                    }
                }
                return@launch
            }

            // Only the first emission of the flow rebuilds the screen; later emissions just add
            // sources to the cache.
            var isFinish = false

            appDb.bookSourceDao.flowExplore()
                .collect {
                    bookSourceGroups.addAll(it)
                    if (!isFinish) {
                        isFinish = true
                        bookSourceGroups.forEach {
                            if (it.bookSourceUrl == InsertUtil.bookSourceUrl) {
                                resetList(listOf(it))
                            }
                        }
                    }
                }
        }

    }

    /**
     * The list must hold at least one source, because list[0] is read with no check. Both
     * selections are reset before the kinds are loaded, so the new rows start from the first tag.
     */
    internal fun resetList(list: List<BookSource>) {
        selectTitle = null
        selectIndex = 0
        bookSource = list[0]
        Coroutine.async {
            list[0].exploreKinds
        }.onSuccess { kinds ->
            var tempTitle: ExploreKind? = null
            // Entries without a url are group titles and each entry with a url joins the most
            // recent title. Example: [A, a1, a2, B, b1], where only A and B lack a url, gives {A:
            // [a1, a2], B: [b1]} with A selected. A title with no entries gets no group.
            val kindList = linkedMapOf<ExploreKind, ArrayList<ExploreKind>>()
            // groupKinds collects the entries under the title held in oldKind until the next entry
            // without a url ends the group.
            var groupKinds: ArrayList<ExploreKind>? =null
            var oldKind:ExploreKind? = null
            kinds.forEach {

                if (!it.url.isNullOrBlank()) {

                    // a first entry with a url gets a default title group
                    if (kinds.indexOf(it) == 0) {
                        if (!it.url.isNullOrBlank()) {
                            // An entry with a url at index 0 has no title before it, so it gets a
                            // made-up title that also becomes the selected one.
                            val kind = ExploreKind("分类1")
                            tempTitle = kind
                            oldKind = kind
                            groupKinds = ArrayList<ExploreKind>()
                            groupKinds?.add(it)
                        } else {
                            groupKinds?.add(it)
                        }

                    } else {

                        groupKinds?.add(it)
                    }

                } else {
                    // an entry without a url starts a new title group; the selection moves past
                    // leading titles that got no entries
                    if (tempTitle == null || oldKind == tempTitle && groupKinds.isNullOrEmpty()) {
                        tempTitle = it
                    }
                    // Closes the group that has just ended; empty groups are never stored, so
                    // every value in kindList has at least one entry.
                    groupKinds?.takeIf { it.isNotEmpty() }?.let {
                        oldKind?.let { ekind ->
                            kindList[ekind] = groupKinds!!
                        }

                    }

                    groupKinds = ArrayList<ExploreKind>()

                    oldKind = it


                }
            }
            selectTitle = tempTitle
            // The loop only closes a group when a new title begins, so the last group is stored
            // here.
            groupKinds?.takeIf { it.isNotEmpty() }?.let { oldKind?.let { kindList[it] = groupKinds!! } }
            // Tabs appear only with two or more groups. With one group, such as [A, a1], the map
            // is cleared, the title row is hidden, the raw kinds list (titles included) is shown
            // as tags, and the first entry with a url is opened.
            if (tempTitle != null && kindList.size>1) {

                upKindListTitle(binding.flexboxNav, kindList, list[0].bookSourceUrl)
                upKindList(binding.flexbox, list[0].bookSourceUrl, kindList[tempTitle!!]!!)
                showExplore(kindList[tempTitle!!]!![0], list[0].bookSourceUrl)
            }else{
                kindList.clear()
                upKindListTitle(binding.flexboxNav, kindList, list[0].bookSourceUrl)
                upKindList(binding.flexbox, list[0].bookSourceUrl, kinds)
                kinds.firstOrNull { !it.url.isNullOrBlank() }?.let { showExplore(it, list[0].bookSourceUrl) }
            }
        }.onFinally {
        }
    }


    private fun upKindList(
        flexbox: FlexboxLayout,
        bookSourceUrl: String,
        kinds: List<ExploreKind>
    ) {
        // An empty list leaves the current tags and their visibility unchanged.
        if (kinds.isNotEmpty()) {
            // The old views go to the pool before removal and are taken back below by
            // getFlexboxChild.
            recycler.addAll(flexbox.children)
            flexbox.removeAllViews()
            flexbox.visible()
            kinds.forEach { kind ->
                val textView = getFlexboxChild(flexbox)
                textView.setBackgroundColor(0)
                // Uses indexOf, so equal kinds share the first matching index and are highlighted
                // together.
                if (selectIndex == kinds.indexOf(kind)) {
                    textView.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.tag_color_selected
                        )
                    )
                } else {
                    textView.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.tag_color
                        )
                    )
                }
                flexbox.addView(textView)
                textView.text = kind.title.replace(" ", "")
                // Entries without a url, which are titles in the flat list, get no click action.
                if (kind.url.isNullOrBlank()) {
                    textView.setOnClickListener(null)
                } else {
                    // The click opens the category, then rebuilds the whole row so the highlight
                    // moves to this tag.
                    textView.setOnClickListener {
                        openExplore(bookSourceUrl, kind.title, kind.url)
                        selectIndex = kinds.indexOf(kind)
                        upKindList(binding.flexbox, bookSourceUrl, kinds)
                    }
                }
            }
        }
    }

    private fun upKindListTitle(
        flexbox: FlexboxLayout,
       kinds: Map<ExploreKind, List<ExploreKind>>,
        bookSourceUrl: String
    ) {
        // Old views go to the pool and are removed first, so an empty map ends with an empty,
        // hidden row.
        recyclerTitle.addAll(flexbox.children)
        flexbox.removeAllViews()

        if (kinds.isNotEmpty()) {
            recyclerTitle.addAll(flexbox.children)
            flexbox.removeAllViews()
            flexbox.visible()
            kinds.forEach { entry ->

                val flexboxChildTitle = getFlexboxChildTitle(flexbox)
                val textView = flexboxChildTitle.findViewById<TextView>(R.id.text_view)
                val lineView = flexboxChildTitle.findViewById<View>(R.id.view_line)
                // Only the selected group's title shows its underline; the others keep their space
                // as invisible.
                if (selectTitle!=null&&entry.key == selectTitle) {
                    lineView.visible()

                } else {
                    lineView.invisible()
                }

                flexbox.addView(flexboxChildTitle)

                var str = entry.key.title.replace(" ", "")
                textView.text = str.trim()
                // Selecting a tab resets the tag index, rebuilds both rows and opens the group's
                // first entry, which exists because stored groups are never empty.
                textView.setOnClickListener {
                    selectTitle = entry.key
                    selectIndex = 0
                    upKindListTitle(flexbox,kinds,bookSourceUrl)
                    upKindList(binding.flexbox,bookSourceUrl, entry.value)

                    openExplore(bookSourceUrl, kinds[entry.key]!![0].title, kinds[entry.key]!![0].url)

                }
            }
        } else {
            flexbox.gone()
        }
    }

    @Synchronized
    private fun getFlexboxChild(flexbox: FlexboxLayout): TextView {
        return if (recycler.isEmpty()) {
            ItemFilletTextTagBinding.inflate(layoutInflater, flexbox, false).root
        } else {
            // Takes the most recently pooled view; the cast holds because the pool only gets
            // children of the tag row, whose roots are TextViews.
            recycler.last().apply {
                recycler.removeLast()
            } as TextView
        }
    }

    @Synchronized
    private fun getFlexboxChildTitle(flexbox: FlexboxLayout): View {
        return if (recyclerTitle.isEmpty()) {
            ItemFilletTextTitleBinding.inflate(layoutInflater, flexbox, false).root
        } else {
            // Same reuse as getFlexboxChild, for the title rows.
            recyclerTitle.last().apply {
                recyclerTitle.removeLast()
            }
        }
    }

    @Synchronized
    private fun showExplore(kind:ExploreKind, bookSourceUrl: String?,replace:Boolean=false) {
        selectKind = kind
        Log.i("explore", "show ${kind}" + " url = $bookSourceUrl")
        // The tag joins the source url and the kind's string form, so a kind that was shown before
        // reuses its fragment unless replace is true.
        var fragment =
            childFragmentManager.findFragmentByTag("showFragment${bookSourceUrl}${kind}")
        if (fragment == null || replace) {
            fragment = ExploreShowFragment().apply {
                arguments = Bundle().apply {
                    val intent = Intent().apply {
                        putExtra("exploreName", kind.title)
                        putExtra("exploreUrl", kind.url)
                        putExtra("sourceUrl", bookSourceUrl)
                    }
                    putParcelable("intent", intent)
                }
            }
        }
        // Hides each visible child, each in its own transaction, so only the fragment shown or
        // added below stays on screen.
        childFragmentManager.fragments.forEach {
            if (!it.isHidden)
                childFragmentManager.beginTransaction().hide(it).commit()
        }
        if (fragment.isAdded) {
            childFragmentManager.beginTransaction().show(fragment).commit()
        } else {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_fragment, fragment, "showFragment${bookSourceUrl}${kind}")
                .commit()
        }
    }

    /**
     * A null or blank url does nothing. Otherwise a new ExploreKind is built from the title and
     * url and shown without replacing an existing fragment.
     */
    private fun openExplore(bookSourceUrl: String, title: String, url: String?) {
        url ?: return
        if (url.isNotBlank()) {

            showExplore(ExploreKind( title, url), bookSourceUrl,false)
        }
    }


}
