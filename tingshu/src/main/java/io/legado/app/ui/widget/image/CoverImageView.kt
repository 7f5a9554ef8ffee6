/*
 * Shows a cover loaded with Glide or, when no path is given, a plain colour with the name and
 * author drawn over it. load decides the case: a real path clears both texts, so onDraw adds
 * nothing over the image.
 */
package io.legado.app.ui.widget.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import io.legado.app.R

/** A book cover; without one it shows a placeholder with the book's name and author. */
class CoverImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var name: String? = null
    private var author: String? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    fun load(path: String?, name: String?, author: String?) {
        this.name = name
        this.author = author
        if (path.isNullOrBlank()) {
            // Clearing cancels any earlier Glide request, so a late image cannot replace the
            // placeholder.
            Glide.with(this).clear(this)
            setImageResource(R.color.tag_color_selected)
        } else {
            this.name = null
            this.author = null
            Glide.with(this).load(path).placeholder(R.color.tag_color_selected).into(this)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Text scales with width. On a 120 px wide view the name is 20 px, drawn at 45% of the
        // height, and the author is about 13.3 px, at 70%.
        paint.textSize = width / 6f
        name?.let { canvas.drawText(it, width / 2f, height * 0.45f, paint) }
        paint.textSize = width / 9f
        author?.let { canvas.drawText(it, width / 2f, height * 0.7f, paint) }
    }
}
