package io.legado.app.x.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.x.entity.AdItem

object AdManager {

    /**
     * Shows the stored ad of this type in imageView, or hides the view when there is none. A tap
     * opens the ad's link, then calls onClick.
     */
    fun getAdItem(context: Context, fragment: Fragment, type: String, imageView: ImageView, onClick: (AdItem) -> Unit) {
        val item = SPUtils.getAdConfig(context)?.firstOrNull { it.type == type }
        if (item == null) {
            imageView.gone()
            return
        }
        imageView.visible()
        Glide.with(fragment).load(item.ad_img_url).into(imageView)
        imageView.setOnClickListener {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.ad_url)))
            onClick(item)
        }
    }
}
