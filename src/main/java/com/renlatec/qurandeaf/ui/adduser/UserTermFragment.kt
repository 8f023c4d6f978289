/*
 * Shows the term choices for the country held in the shared add-user state and reports the tapped
 * term through AddUserListener.onTerm. The view model comes from the activity, so it holds the
 * country chosen in an earlier step.
 */
package com.renlatec.qurandeaf.ui.adduser

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.listener.AddUserListener
import com.renlatec.qurandeaf.R

class UserTermFragment : BaseAddUserFragment() {
    override fun getViewResource(): Int = R.layout.fragment_user_choices

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host is not an AddUserListener, no progress is reported, no observer is attached
        // and nothing is loaded.
        val listener = activity as? AddUserListener ?: return
        listener.onProgress(7)
        val addUserViewModel = ViewModelProvider(requireActivity()).get(AddUserViewModel::class.java)
        addUserViewModel.getTerms()
            .observe(viewLifecycleOwner, Observer { terms -> showChoices(terms, { it.name }, listener::onTerm) })
        addUserViewModel.loadTerms(addUserViewModel.getState().country.id)
    }
}
