/*
 * Shorthands that set a view's visibility to gone, invisible or visible.
 */
package io.legado.app.utils

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}
