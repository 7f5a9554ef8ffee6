/*
 * A fragment property delegate builds a ViewBinding on demand and keeps it while its root is the
 * fragment's current view. Two factories build it either from the fragment's view or from the
 * fragment itself.
 */
package io.legado.app.utils.viewbindingdelegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Binds the fragment's view on first use and again whenever the fragment has a new view. */
class FragmentViewBindingProperty<T : ViewBinding>(private val create: (Fragment) -> T) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A recreated view no longer matches the cached root, so a fresh binding is made.
        binding?.let { if (it.root === thisRef.view) return it }
        return create(thisRef).also { binding = it }
    }
}

fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T) =
    FragmentViewBindingProperty { bind(it.requireView()) }

fun <T : ViewBinding> Fragment.viewBindingFragment(create: (Fragment) -> T) = FragmentViewBindingProperty(create)
