/*
 * A colour counts as light when its weighted brightness is above 0.6. White scores 1 and is light;
 * black scores 0.
 */
package io.legado.app.utils

import android.graphics.Color

object ColorUtils {

    fun isColorLight(color: Int): Boolean {
        val darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return darkness < 0.4
    }
}
