/*
 * Builds a bottom-anchored read-aloud control panel that shows the book's cover, name and current
 * chapter, along with play state, sleep timer, speech rate and voice label. Button clicks go to
 * the optional callBack when one is set; otherwise they act directly on the static ReadAloud and
 * ReadBook controls. Displayed state is read from BaseReadAloudService's static fields at creation
 * and kept current through the live-bus events "aloud_state", "ttsDs" and "ttsChange". When hosted
 * by ReadBookActivity, the dialog increments that activity's bottomDialog counter on creation and
 * decrements it on dismiss, so those two steps must stay paired.
 */
package io.legado.app.ui.book.read.config

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import io.legado.app.R
import io.legado.app.base.BaseActivity
import io.legado.app.base.BaseDialogFragment
import io.legado.app.data.entities.Book
import io.legado.app.databinding.DialogReadAloudPageBinding
import io.legado.app.help.AppConfig
import io.legado.app.lib.theme.getBottomBackground
import io.legado.app.lib.theme.getPrimaryTextColor
import io.legado.app.model.ReadAloud
import io.legado.app.model.ReadBook
import io.legado.app.service.BaseReadAloudService
import io.legado.app.ui.book.info.BookInfoActivity
import io.legado.app.ui.book.read.ReadBookActivity
import io.legado.app.ui.widget.seekbar.SeekBarChangeListener
import io.legado.app.utils.ColorUtils
import io.legado.app.utils.getPrefBoolean
import io.legado.app.utils.getWindowSize
import io.legado.app.utils.gone
import io.legado.app.utils.observeEvent
import io.legado.app.utils.putPrefBoolean
import io.legado.app.utils.showDialogFragment
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.utils.visible
import io.legado.app.x.utils.AdManager

/**
 * book may be null: cover and name are then left unset, and the catalog launch passes a null url.
 * When callBack is null, the play/pause and catalog buttons handle the action here instead of
 * delegating.
 */
class ReadAloudPageDialog(
    var book: Book?,
    var callBack: ReadAloudDialog.CallBack? = null,
) :
    BaseDialogFragment(R.layout.dialog_read_aloud_page) {
    private val binding by viewBinding(DialogReadAloudPageBinding::bind)
    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.let {
                // Removing the dim flag and setting dimAmount to 0 leave the page behind undimmed,
                // while bottom gravity with MATCH_PARENT width docks the panel across the full
                // screen bottom.
                it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                it.setBackgroundDrawableResource(R.color.background)
                it.decorView.setPadding(0, 0, 0, 0)
                val attr = it.attributes
                attr.dimAmount = 0.0f
                attr.gravity = Gravity.BOTTOM
                it.attributes = attr
                //设置dialog宽度
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Uses the same host check as the increment in onFragmentCreated, so bottomDialog returns
        // to its earlier value.
        if (activity is ReadBookActivity) (activity as ReadBookActivity).bottomDialog--
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // Sets the root view's height to the full window height.
        view.layoutParams.height = requireActivity().getWindowSize().heightPixels
        if (activity is ReadBookActivity) {
            (activity as ReadBookActivity).bottomDialog++
        }
        binding.run {
            val bg = requireContext().getBottomBackground()
            // The text colour follows the lightness of the bottom background, and one colour is
            // used for every label and as a tint filter for every icon.
            val isLight = ColorUtils.isColorLight(bg)
            val textColor = requireContext().getPrimaryTextColor(isLight)
            binding.run {
                tvPre.setTextColor(textColor)
                tvNext.setTextColor(textColor)
                ivPlayPrev.setColorFilter(textColor)
                ivPlayNext.setColorFilter(textColor)
                ivStop.setColorFilter(textColor)
                ivTimer.setColorFilter(textColor)
                tvTimer.setTextColor(textColor)
                tvTtsSpeed.setTextColor(textColor)
                ivCatalog.setColorFilter(textColor)
                tvCatalog.setTextColor(textColor)
                ivMainMenu.setColorFilter(textColor)
                tvMainMenu.setTextColor(textColor)
                ivToBackstage.setColorFilter(textColor)
                tvToBackstage.setTextColor(textColor)
                ivSetting.setColorFilter(textColor)
                tvSetting.setTextColor(textColor)
                cbTtsFollowSys.setTextColor(textColor)
            }
        }
        // initData runs before initEvent, so setting the timer progress there happens before the
        // seek listener is attached and cannot trigger setTimer.
        initData()
        initEvent()
        book?.let {
            //封面
            binding.ivCover.load(it.getDisplayCover(), it.name, it.author)
            //文字
            binding.textName.text=it.name
        }
        //章节
        val chapter = ReadBook.curTextChapter
        // When there is no current chapter, the title keeps its layout default; upPlayState sets
        // the same title again.
        chapter?.run {
            binding.textChapter.text=chapter.title
        }
        resetTTS()
        // The load result callback is empty, so nothing is done once the ad finishes loading.
        AdManager.getAdItem(requireContext(), this, "3", binding.imageAd) {
        }


    }

    /**
     * Only the engine values "-100" and "-101" change the image and label, to the male and female
     * AI voices; any other value, or a null engine, leaves them untouched.
     */
    private fun resetTTS() = AppConfig.ttsEngine?.let {
        if (it == "-100") {
            binding.imageEngine.setImageResource(R.mipmap.image_man)
            binding.textEngine.text = "AI男声"
        } else if (it == "-101") {
            binding.imageEngine.setImageResource(R.mipmap.image_women)
            binding.textEngine.text = "AI女声"
        }
    }


    private fun initData() {
        upPlayState()
        upTimerText(BaseReadAloudService.timeMinute)
        binding.seekTimer.progress = BaseReadAloudService.timeMinute

        // The preference defaults to true when unset, so the speech rate bar starts disabled until
        // the user unchecks the box.
        binding.cbTtsFollowSys.isChecked =
            requireContext().getPrefBoolean("ttsFollowSys", true)
        binding.seekTtsSpeechRate.isEnabled = !binding.cbTtsFollowSys.isChecked




        // This runs after the direct progress assignment above and overrides it once the view has
        // been laid out.
        upSeekTimer()
    }


    private fun initEvent() {
        binding.llMainMenu.setOnClickListener {
            callBack?.showMenuBar()
            dismissAllowingStateLoss()
        }
        binding.llSetting.setOnClickListener {
            ReadAloudConfigDialog().show(childFragmentManager, "readAloudConfigDialog")
        }
        binding.tvPre.setOnClickListener {
            ReadBook.moveToPrevChapter(true, false)
        }
        binding.tvNext.setOnClickListener {
            ReadBook.moveToNextChapter(true)
        }
        binding.ivStop.setOnClickListener {
            ReadAloud.stop(requireContext())
            dismissAllowingStateLoss()
        }
        binding.ivPlayPause.setOnClickListener {
            // Without a callback, the dialog drives playback itself: it starts reading if the
            // service is not running, resumes if paused, and pauses otherwise. With a callback,
            // only onClickReadAloud runs.
            if (callBack == null) {

                if (!BaseReadAloudService.isRun) {
                    ReadBook.readAloud()
                } else if (BaseReadAloudService.pause) {
                    ReadAloud.resume(requireContext())
                } else {
                    ReadAloud.pause(requireContext())
                }
            }
            callBack?.onClickReadAloud()




        }
        binding.ivPlayPrev.setOnClickListener {
            ReadAloud.prevParagraph(requireContext())
        }
        binding.ivPlayNext.setOnClickListener {
            ReadAloud.nextParagraph(requireContext())
        }
        binding.llCatalog.setOnClickListener {
            // With a callback, the chapter list opens and the dialog stays up. Without one, the
            // TOC launcher is chosen by host type (BookInfoActivity is checked first) and the
            // dialog closes.
            callBack?.let {
                it.openChapterList()
            } ?: run {
                if (activity is BookInfoActivity) {
                    (activity as BookInfoActivity).tocActivityResult.launch(book?.bookUrl)
                } else if (activity is BaseActivity<*>) {
                    (activity as BaseActivity<*>).catalogActivityResult.launch(book?.bookUrl)
                }
                dismiss()
            }
        }
        binding.llToBackstage.setOnClickListener {
            // Does nothing when no callback is set.
            callBack?.finish()
        }
        // Saves the choice, enables the rate bar only when not following the system, and
        // re-applies the rate straight away.
        binding.cbTtsFollowSys.setOnCheckedChangeListener { _, isChecked ->
            requireContext().putPrefBoolean("ttsFollowSys", isChecked)
            binding.seekTtsSpeechRate.isEnabled = !isChecked
            upTtsSpeechRate()
        }
        // The listener only overrides onStopTrackingTouch, so the rate is saved only when the
        // thumb is released, not while dragging.
        binding.seekTtsSpeechRate.progress = AppConfig.ttsSpeechRate
        binding.seekTtsSpeechRate.setOnSeekBarChangeListener(object : SeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                AppConfig.ttsSpeechRate = seekBar.progress
                upTtsSpeechRate()
            }
        })

        binding.seekTimer.setOnSeekBarChangeListener(object : SeekBarChangeListener {
            // The label tracks the thumb while dragging, but setTimer is called only on release
            // with the final minute value.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                upTimerText(progress)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                ReadAloud.setTimer(requireContext(), binding.seekTimer.progress)
            }
        })
        binding.imageDown.setOnClickListener {
            dismiss()
        }
        binding.textYuanwen.setOnClickListener {
            // The reader is launched only from hosts other than ReadBookActivity, and book must be
            // non-null here. The dialog is dismissed in every case.
            if (activity !is ReadBookActivity && activity is BaseActivity<*>) {
                val activity = activity as BaseActivity<*>
                activity.startReadActivity(book!!)
            }
            dismiss()
        }
        // Behaves the same as ivStop: it stops reading aloud and closes the dialog.
        binding.textStop.setOnClickListener {
            ReadAloud.stop(requireContext())
            dismissAllowingStateLoss()
        }
        binding.layoutChange.setOnClickListener {
            // Changing the engine refreshes the label through the "ttsChange" event handled in
            // observeLiveBus.
            showDialogFragment(SpeakEngineDialog())
        }
        binding.layoutChange2.setOnClickListener {
            // A second tap target that opens the same engine dialog.
            showDialogFragment(SpeakEngineDialog())
        }
    }

    private fun upPlayState() {
        val chapter = ReadBook.curTextChapter
        chapter?.run {
            binding.textChapter.text=chapter.title
        }


        // Only the pause flag is checked, so when the service has not started and pause is false,
        // the pause icon is shown.
        if (!BaseReadAloudService.pause) {
            binding.imagePlay.gone()
            binding.imagePause.visible()
            binding.ivPlayPause.contentDescription = getString(R.string.pause)
        } else {
            binding.imagePlay.visible()
            binding.imagePause.gone()
            binding.ivPlayPause.contentDescription = getString(R.string.audio_play)
        }
    }

    /**
     * 更新定时器信息显示
     */
    private fun upSeekTimer() {
        // The update is posted so that it runs after the seek bar is attached; a timeMinute of
        // zero or below sets the progress to 0.
        binding.seekTimer.post {
            if (BaseReadAloudService.timeMinute > 0) {
                binding.seekTimer.progress = BaseReadAloudService.timeMinute
            } else {
                binding.seekTimer.progress = 0
            }
        }
    }

    /**
     * 更新计时器
     */
    private fun upTimerText(timeMinute: Int) {
        // Negative minutes are shown as zero, so -5 displays the same text as 0.
        if (timeMinute < 0) {
            binding.tvTimer.text = requireContext().getString(R.string.timer_m, 0)
        } else {
            binding.tvTimer.text =
                requireContext().getString(R.string.timer_m, timeMinute)
        }
    }

    private fun upTtsSpeechRate() {
        ReadAloud.upTtsSpeechRate(requireContext())
        // When playing, playback is cycled through pause and then resume right after the new rate
        // is applied; when paused, only the rate update is made.
        if (!BaseReadAloudService.pause) {
            ReadAloud.pause(requireContext())
            ReadAloud.resume(requireContext())
        }
    }

    override fun observeLiveBus() {
        // Every play-state broadcast updates the icons and the chapter title, and the Int payload
        // is ignored.
        observeEvent<Int>("aloud_state") {
            upPlayState()
        }
        observeEvent<Int>("ttsDs") {
            // The broadcast minute count moves the timer bar, and onProgressChanged then updates
            // the label.
            binding.seekTimer.progress=it
        }
        observeEvent<Boolean>("ttsChange") {
            resetTTS()
        }
    }


}
