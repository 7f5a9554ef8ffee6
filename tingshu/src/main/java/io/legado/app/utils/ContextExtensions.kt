/*
 * Holds small helpers: toasts posted to the main thread, booleans in the default shared
 * preferences, the display metrics, and dialogs shown in a fragment's child manager.
 */
package io.legado.app.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

fun Context.toastOnUi(message: CharSequence?) {
    // Posting to the main looper lets callers on any thread show the toast.
    Handler(Looper.getMainLooper()).post { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
}

@Suppress("DEPRECATION")
fun Context.getPrefBoolean(key: String, defValue: Boolean = false) =
    PreferenceManager.getDefaultSharedPreferences(this).getBoolean(key, defValue)

@Suppress("DEPRECATION")
fun Context.putPrefBoolean(key: String, value: Boolean = false) =
    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(key, value).apply()

fun Activity.getWindowSize(): DisplayMetrics = resources.displayMetrics

fun Fragment.showDialogFragment(dialogFragment: DialogFragment) {
    // The class's simple name is the tag, so dialogs of one class share a tag.
    dialogFragment.show(childFragmentManager, dialogFragment::class.simpleName)
}
