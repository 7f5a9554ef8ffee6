/*
 * Shows an app-update prompt whose release notes and download address come from an App.Data passed
 * in through the fragment arguments. Tapping start checks storage permission and then downloads
 * the package on a worker thread while a horizontal progress dialog counts bytes. When the
 * download finishes it opens the system installer. The updateInfo field connects the steps: it is
 * filled when the view is created, and then read for the progress message and the download URL.
 */
package io.legado.app.x.dialog

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogUpdate2Binding
import io.legado.app.utils.viewbindingdelegate.viewBindingFragment
import io.legado.app.x.entity.App
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

/**
 * Keeps a no-argument constructor so the framework can recreate the fragment; all state travels in
 * arguments instead of constructor fields.
 */
class UpdateDialog(): BaseDialogFragment(R.layout.dialog_update2) {
    private val binding by viewBindingFragment { fragment: Fragment ->
        DialogUpdate2Binding.bind(fragment.requireView())
    }
    /**
     * Set only when the "info" argument really is an App.Data; while it is null, getFileFromServer
     * returns no file and nothing gets installed.
     */
    private var updateInfo: App.Data? = null
    /**
     * Writes both values into the arguments bundle under the "info" and "c_version" keys, which
     * onFragmentCreated reads back by the same names.
     */
    constructor(info: App.Data,currentVersionName:String): this() {
        val b = Bundle()
        b.putSerializable("info", info)
        b.putString("c_version", currentVersionName)
        this.arguments = b
    }
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val arg = arguments
        if (arg != null) {
            val cVersion = arg.getString("c_version") // 当前版本
            binding.textCVersion.text = ""
            val updateInfo = arg.getSerializable("info")
            // The start button is wired only when an "info" argument exists; without one, only
            // cancel responds.
            if (updateInfo != null) {
                if (updateInfo is App.Data) {
                    this.updateInfo = updateInfo
                    binding.tvUpdateDialogUpdateInfo.text = updateInfo.info
                }
                binding.btnStartUpdate.setOnClickListener {
                    checkAndRequestPermission()
                }
            }
        }
        binding.btnCancelUpdate.setOnClickListener {
            dismiss()
        }
    }

    /**
     * On API 23 and later, a missing WRITE_EXTERNAL_STORAGE grant leads to a request with request
     * code 1, and this method starts no download in that branch.
     */
    private fun checkAndRequestPermission() {
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requireContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    requireActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1
                )
            } else {
                // 有权限，开始下载apk
                downLoadApkNew()
            }
        } else {
            // Below API 23 permissions are granted at install time, so the download starts at
            // once.
            downLoadApkNew()
        }
    }

    /**
     * 开启子线程下载apk
     */
    protected fun downLoadApkNew() {
        // 进度条对话框
        val pd = ProgressDialog(context)
        // Horizontal style is what makes max and progress show as a byte bar; touches outside the
        // dialog cannot close it during the download.
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        pd.setCanceledOnTouchOutside(false)
        pd.setTitle("正在下载")
        pd.setMessage(updateInfo?.info)
        pd.show()
        // The download thread uses the progress dialog's context, which stays valid after this
        // dialog is closed.
        object : Thread() {
            // The steps run in order on the worker thread: download, then install only if a file
            // came back, and the progress dialog is closed in either case.
            override fun run() {
                val file = getFileFromServer(pd)
                installApk(file, pd.context)
                pd.dismiss() // 结束掉进度条对话框
            }
        }.start()
    }


    /**
     * Returns null when there is no update info or external storage is not mounted; otherwise it
     * streams app_url into update.apk, replacing any earlier copy.
     */
    private fun getFileFromServer(pd: ProgressDialog): File? {
        if (updateInfo == null) {
            return null
        }
        var file: File? = null
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            try {
                val url = URL(updateInfo!!.app_url)
                val conn = url.openConnection() as HttpURLConnection
                // 5000 ms bounds only the connect phase, not the reading of the body.
                conn.connectTimeout = 5000
                //获取到文件的大小
                pd.max = conn.contentLength
                val `is` = conn.inputStream
                // Uses the app-specific external directory.
                val dir = pd.context.getExternalFilesDir(null)
                file = File(dir, "update.apk")
                val fos = FileOutputStream(file!!)
                val bis = BufferedInputStream(`is`)
                var len = 0
                val buffer = ByteArray(1024)
                var total = 0
                // read returns the number of bytes actually read, which can be fewer than 1024, or
                // -1 at the end of the stream; only len bytes are written each time.
                while (bis.read(buffer).also { len = it } != -1) {
                    fos.write(buffer, 0, len)
                    total += len
                    //获取当前下载量
                    pd.setProgress(total)
                }
                fos.close()
                bis.close()
                `is`.close()
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
                // A download cut short is not handed to the installer.
                file = null
            }
        }
        return file
    }

    /**
     * A null file means nothing was downloaded, so no installer is opened.
     */
    private fun installApk(file: File?, context: Context) {
        if (file == null) {
            return
        }
        // 安装APK
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(
                Uri.fromFile(file),
                "application/vnd.android.package-archive"
            )
        } else {
            intent.setDataAndType(
                FileProvider.getUriForFile(
                    context,
                    "com.tingshu8.dige.fileProvider",
                    file
                ),
                "application/vnd.android.package-archive"
            )
            // Lets the installer read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // Needed so the installer can start from a context that may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
       }

}
