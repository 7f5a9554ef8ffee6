/*
 * Adds no behaviour to SwitchCompat; its only constructor needs a non-null AttributeSet, as layout
 * inflation supplies.
 */
package io.legado.app.lib.theme.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

class ThemeSwitch(context: Context, attrs: AttributeSet) : SwitchCompat(context, attrs)
