/*
 * Collects the new user's name in an add-user flow, using an AddUserViewModel scoped to the host
 * activity to prefill the field. The Next button checks the entered text and hands the trimmed
 * name to the host through AddUserListener.onName, or shows an error on the field instead. The
 * fragment also reports progress step 1 to the host and hides the keyboard when the background is
 * tapped.
 */
package com.renlatec.qurandeaf.ui.adduser

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.renlatec.qurandeaf.R
import app.listener.AddUserListener
import com.renlatec.qurandeaf.utils.hideSoftKeyboard
import com.renlatec.qurandeaf.utils.setSafeClickListener

class UserNameFragment : BaseAddUserFragment() {
    override fun getViewResource(): Int = R.layout.fragment_user_name

    lateinit var addUserViewModel : AddUserViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.apply {
            // Passing the activity rather than the fragment scopes the ViewModel to the activity,
            // so the name read from getState() is shared with anything else that gets
            // AddUserViewModel from that activity.
            addUserViewModel = ViewModelProvider(this).get(AddUserViewModel::class.java)

            requireView().findViewById<EditText>(R.id.userNameEditText).setText(
                addUserViewModel.getState().name)

            requireView().findViewById<Button>(R.id.userNameNextButton).setSafeClickListener {
                val userName: String = requireView().findViewById<EditText>(
                    R.id.userNameEditText).text.toString()
                // A blank or spaces-only entry sets the field error, while " ab " passes and is
                // sent as "ab".
                if (userName.trim().isNotEmpty()) {
                    // If the host does not implement AddUserListener, a valid name leads to no
                    // action.
                    if (context is AddUserListener) {
                        (context as AddUserListener).onName(
                            requireView().findViewById<EditText>(
                                R.id.userNameEditText
                            ).text.toString().trim())
                    }
                } else {
                    requireView().findViewById<EditText>(
                        R.id.userNameEditText).error = this@UserNameFragment.getString(R.string.enter_user_name)
                }
            }

            // The user name is the first step of adding a user
            if (context is AddUserListener) {
                (context as AddUserListener).onProgress(1)
            }

            // Tapping the container outside the field dismisses the soft keyboard opened for the
            // name field.
            requireView().findViewById<ConstraintLayout>(R.id.userNameView).setOnClickListener {
                requireView().findViewById<ConstraintLayout>(R.id.userNameView).context
                    .hideSoftKeyboard(requireView().findViewById(R.id.userNameEditText))
            }
        }
    }
}
