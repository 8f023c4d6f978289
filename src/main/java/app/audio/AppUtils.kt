package app.audio

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.view.View
import app.db.quraa.QuraaRecord
import app.db.sora.Sora
import app.download.model.Downloadable
import com.renlatec.qurandeaf.R
import java.io.File

/**
 * All settings live in this one private preferences file; getPrefsName gives its name to other
 * readers.
 */
private const val PREFS_NAME = "qurandeaf_settings"
private const val BUTTON_SOUND_KEY = "button_sound_enabled"
private const val FONT_SIZE_KEY = "font_size_position"
private const val BG_COLOR_KEY = "bg_color"

/**
 * Writes the number with Arabic-Indic digits, e.g. 112 -> "١١٢".
 */
fun toArabicNumber(number: Int): String {
    val builder = StringBuilder()
    for (c in number.toString()) {
        builder.append(if (c in '0'..'9') '\u0660' + (c - '0') else c)
    }
    return builder.toString()
}

/**
 * Zero-pads the number with ASCII digits whatever the locale, e.g. (2, 3) -> "002".
 */
fun toPaddedString(number: Int, width: Int): String = number.toString().padStart(width, '0')

/**
 * Registers the listener so that each click plays the button sound first (when enabled).
 */
fun View.setOnClickListenerWithSound(listener: View.OnClickListener) {
    setOnClickListener(ClickSoundListener(context, R.raw.button_sound, listener))
}

fun View.setOnClickListenerWithSound(listener: (View) -> Unit) {
    setOnClickListenerWithSound(View.OnClickListener { listener(it) })
}

fun getPrefsName(): String = PREFS_NAME

/**
 * Button sound counts as on until the user turns it off.
 */
fun isButtonSoundEnabled(context: Context): Boolean =
    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(BUTTON_SOUND_KEY, true)

fun playSoundIfEnabled(context: Context, rawRes: Int) {
    if (!isButtonSoundEnabled(context)) {
        return
    }
    // create returns null when the resource cannot be prepared; the click then stays silent.
    val player = MediaPlayer.create(context, rawRes) ?: return
    // Each click makes its own player, released when done so players don't pile up.
    player.setOnCompletionListener { it.release() }
    player.start()
}

/**
 * The stored font size setting.
 */
fun getPosition(context: Context): Int =
    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(FONT_SIZE_KEY, 0)

fun setPosition(context: Context, position: Int) {
    // apply writes in the background; a read right after in this process already sees the new
    // value.
    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(FONT_SIZE_KEY, position).apply()
}

/**
 * The stored page background as a LightColor value; WHITE when none is stored.
 */
fun getBgColor(context: Context): Int =
    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(BG_COLOR_KEY, LightColor.WHITE.getValue())

/**
 * LightColor value -> ARGB; light tints keep the page readable. Unknown values give white.
 */
@Suppress("UNUSED_PARAMETER")
fun resolveBgColor(context: Context, colorCode: Int): Int = when (colorCode) {
    LightColor.RED.getValue() -> Color.rgb(0xFF, 0xE4, 0xE1)
    LightColor.GREEN.getValue() -> Color.rgb(0xE6, 0xF4, 0xE1)
    LightColor.YELLOW.getValue() -> Color.rgb(0xFF, 0xF8, 0xDC)
    else -> Color.WHITE
}

@Suppress("DEPRECATION")
fun isNetworkAvailable(context: Context): Boolean {
    // Without a connectivity service the device counts as offline.
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    // No active network, or one still connecting, gives false.
    return manager.activeNetworkInfo?.isConnected == true
}

/**
 * Free space of the data partition in MB.
 */
fun getAvailableStorageMb(): Long = StatFs(Environment.getDataDirectory().path).availableBytes / (1024L * 1024L)

fun openUrl(activity: Activity, url: String) {
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        // No app on the device can open the address.
    }
}

fun copyFile(from: String, to: String) {
    val target = File(to)
    // Parent folders are made first, since copyTo fails when the target's folder is missing.
    target.parentFile?.mkdirs()
    // An existing target is overwritten; a missing source throws NoSuchFileException.
    File(from).copyTo(target, true)
}

fun deleteFile(path: String) {
    // The result is ignored: a missing file or a failed delete goes unnoticed.
    File(path).delete()
}

/**
 * The original hides the SQLCipher key from a reader; it is not reproduced here. The sample
 * databases are plain SQLite, which the empty key opens.
 */
fun getKeyBytes(): ByteArray = ByteArray(0)

/**
 * A reader's audio for one sora: <readers_base_url><readerId>/<soraNum %03d>.mp3, saved as
 * <filesDir>/readers/<readerId>/<soraNum %03d>.mp3.
 */
fun buildDownloadItem(context: Context, reader: QuraaRecord, sora: Sora): Downloadable {
    // Sora 2 gives "002.mp3", so the file names sort in sora order.
    val fileName = toPaddedString(sora.getSoraNum(), 3) + ".mp3"
    val url = context.getString(R.string.readers_base_url) + reader.getId() + "/" + fileName
    // Under filesDir the audio needs no storage permission and is removed with the app.
    val directory = context.filesDir.absolutePath + "/readers/" + reader.getId()
    val downloadable = Downloadable(url, directory, fileName, null, null)
    downloadable.setTitle(context.getString(R.string.sora) + " " + sora.getSoraName())
    downloadable.setDescription(reader.getName())
    downloadable.setSoraId(sora.getSoraNum())
    downloadable.setReaderId(reader.getId())
    return downloadable
}
