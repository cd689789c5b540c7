// Small local replacement of com.quexin:pickmedialib: picks images with the system chooser and hands back file paths.
package com.quexin.pickmedialib

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import java.io.File

class PickerMediaParameter {
    internal var type = "*/*"
    internal var max = 1

    fun picture() = apply { type = "image/*" }

    fun max(n: Int) = apply { max = n }
}

class MediaModel(val path: String)

class PickerMediaResult(val isPicked: Boolean, val resultData: List<MediaModel>)

/** Opens ACTION_GET_CONTENT and copies each chosen item into the cache folder, whose paths it returns. */
class PickerMediaContract : ActivityResultContract<PickerMediaParameter, PickerMediaResult>() {
    private lateinit var context: Context

    override fun createIntent(context: Context, input: PickerMediaParameter): Intent {
        this.context = context.applicationContext
        return Intent(Intent.ACTION_GET_CONTENT).setType(input.type)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.max > 1)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PickerMediaResult {
        val clip = intent?.clipData
        val uris = if (clip != null) List(clip.itemCount) { clip.getItemAt(it).uri } else listOfNotNull(intent?.data)
        if (resultCode != android.app.Activity.RESULT_OK || uris.isEmpty()) return PickerMediaResult(false, emptyList())
        return PickerMediaResult(true, uris.mapIndexed { i, uri ->
            val file = File(context.cacheDir, "picked_${System.currentTimeMillis()}_$i")
            context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            MediaModel(file.absolutePath)
        })
    }
}
