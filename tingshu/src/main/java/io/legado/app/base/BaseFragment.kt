/*
 * Gives fragments a layout-based view with a setup hook, onFragmentCreated, called once the view
 * exists, and a coroutine scope tied to the fragment's whole life.
 */
package io.legado.app.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/** A fragment whose coroutines run on the main thread and end with it. */
abstract class BaseFragment(layoutID: Int) : Fragment(layoutID), CoroutineScope by MainScope() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentCreated(view, savedInstanceState)
    }

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope only in onDestroy, not onDestroyView, so coroutines started here can
        // outlive the fragment's view.
        cancel()
    }
}
