package io.legado.app.lib.theme

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import io.legado.app.R

fun Context.getBottomBackground(): Int = ContextCompat.getColor(this, R.color.background)

/** Text colour for a light (true) or dark (false) background. */
fun Context.getPrimaryTextColor(isLightBackground: Boolean): Int =
    if (isLightBackground) Color.parseColor("#DE000000") else Color.WHITE
