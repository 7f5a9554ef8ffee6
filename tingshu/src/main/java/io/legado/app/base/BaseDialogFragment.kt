/*
 * Sets up a dialog fragment from its layout: once the view exists, subclasses set it up in
 * onFragmentCreated and then subscribe in observeLiveBus, which does nothing unless overridden.
 */
package io.legado.app.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment(layoutID: Int) : DialogFragment(layoutID) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentCreated(view, savedInstanceState)
        observeLiveBus()
    }

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

    open fun observeLiveBus() {
    }
}
