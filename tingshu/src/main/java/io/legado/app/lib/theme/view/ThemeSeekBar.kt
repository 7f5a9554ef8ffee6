/*
 * Adds no behaviour to AppCompatSeekBar; its only constructor needs a non-null AttributeSet, as
 * layout inflation supplies.
 */
package io.legado.app.lib.theme.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

class ThemeSeekBar(context: Context, attrs: AttributeSet) : AppCompatSeekBar(context, attrs)
