package io.legado.app.ui.book.explore

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import java.net.URL

/** Shows one explore kind's page, its url resolved against the source's url. */
class ExploreShowFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        WebView(inflater.context).apply {
            // With a plain WebViewClient set, links load inside this WebView instead of going to
            // another app.
            webViewClient = WebViewClient()
            @Suppress("DEPRECATION")
            val intent = requireArguments().getParcelable<Intent>("intent")!!
            val sourceUrl = intent.getStringExtra("sourceUrl").orEmpty()
            loadUrl(URL(URL(sourceUrl), intent.getStringExtra("exploreUrl").orEmpty()).toString())
        }
}
