/*
 * Lets the user pick an image from any app that returns content, or skip the step, and reports the
 * result to the hosting activity through AddUserListener.onImage. The picked content URI arrives
 * in onActivityResult and is copied into one fixed file in the cache directory, so each new pick
 * overwrites the previous copy; that file's absolute path is what gets reported. When the host
 * does not implement AddUserListener, nothing is reported.
 */
package com.renlatec.qurandeaf.ui.adduser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.listener.AddUserListener
import com.renlatec.qurandeaf.R
import com.renlatec.qurandeaf.utils.setSafeClickListener
import java.io.File

class UserImageFragment : BaseAddUserFragment() {
    override fun getViewResource(): Int = R.layout.fragment_user_image

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AddUserListener)?.onProgress(3)
        view.findViewById<View>(R.id.pickImageButton).setSafeClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE_REQUEST)
        }
        // The picture is optional: an empty path means none.
        view.findViewById<View>(R.id.skipImageButton).setSafeClickListener {
            (activity as? AddUserListener)?.onImage("")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Results for other requests, a cancelled picker or a result without a URI return early,
        // so onImage is not called.
        if (requestCode != PICK_IMAGE_REQUEST || resultCode != Activity.RESULT_OK || uri == null) {
            return
        }
        // The view model copies the picture from a file path, so the picked content is put in a
        // file first.
        val picked = File(requireContext().cacheDir, "picked_image")
        // openInputStream can return null; the fragment then returns without reporting anything.
        val input = requireContext().contentResolver.openInputStream(uri) ?: return
        // The use blocks close both streams even if the copy throws.
        input.use { picked.outputStream().use { output -> it.copyTo(output) } }
        (activity as? AddUserListener)?.onImage(picked.absolutePath)
    }

    private companion object {
        const val PICK_IMAGE_REQUEST = 1
    }
}
