package io.legado.app.ui.book.read.config

object ReadAloudDialog {

    /** What the reader does for the read-aloud panel. */
    interface CallBack {
        fun showMenuBar()
        fun openChapterList()
        fun onClickReadAloud()
        fun finish()
    }
}
