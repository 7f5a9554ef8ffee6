package io.legado.app.x.utils

import android.content.Context
import android.text.TextUtils
import io.legado.app.utils.jsonPath
import io.legado.app.x.entity.AdItem

/**
 * Keeps small app settings in private SharedPreferences, with one preferences file per setting and
 * apply() writing in the background. The TTS and local-source flags can only be set to true here.
 */
object SPUtils {
    /**
     * 设置字体样式
     */
    fun setFontStyle(context: Context, style: Int) {
        val sp = context.getSharedPreferences("font_style_welcome", Context.MODE_PRIVATE)
        sp.edit().putInt("style", style).apply()
    }

    fun getFontStyle(context: Context): Int {
        val sp = context.getSharedPreferences("font_style_welcome", Context.MODE_PRIVATE)
        // Returns -1 when no style has been saved.
        return sp.getInt("style", -1)
    }
    fun isSetTTS(context: Context) : Boolean{
        val sp = context.getSharedPreferences("tts_set", Context.MODE_PRIVATE)
        return sp.getBoolean("set", false)
    }
    fun setTTS(context: Context) {
        val sp = context.getSharedPreferences("tts_set", Context.MODE_PRIVATE)
        sp.edit().putBoolean("set", true).apply()
    }

    fun isImportLocalSource(context: Context) : Boolean{
        val sp = context.getSharedPreferences("local_source", Context.MODE_PRIVATE)
        return sp.getBoolean("source", false)
    }
    fun setImportLocalSource(context: Context) {
        val sp = context.getSharedPreferences("local_source", Context.MODE_PRIVATE)
        sp.edit().putBoolean("source", true).apply()
    }

    /**
     * 设置广告配置
     */
    fun setAdConfig(context: Context, json: String) {
        val sp = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE)
        sp.edit().putString("source", json).apply()
    }

    /**
     * 获取广告配置
     */
    fun getAdConfig(context: Context): List<AdItem>? {
        val sp = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE)
        val source = sp.getString("source", "")
        // A missing or empty config gives null rather than an empty list.
        if (TextUtils.isEmpty(source)) return null
        // Only the array under the top-level data key is passed on to AdItem.fromJsonArray.
        val list = jsonPath.parse(source).read<List<Any>>("$.data")
        return AdItem.fromJsonArray(list.toString())
    }
}
