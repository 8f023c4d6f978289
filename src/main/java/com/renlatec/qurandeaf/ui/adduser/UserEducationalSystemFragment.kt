/*
 * Wizard step that lists the educational systems for the country already held in the shared
 * AddUserViewModel state and reports the tapped one through onEducationalSystem.
 */
package com.renlatec.qurandeaf.ui.adduser

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.listener.AddUserListener
import com.renlatec.qurandeaf.R

class UserEducationalSystemFragment : BaseAddUserFragment() {
    override fun getViewResource(): Int = R.layout.fragment_user_choices

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener = activity as? AddUserListener ?: return
        listener.onProgress(5)
        val addUserViewModel = ViewModelProvider(requireActivity()).get(AddUserViewModel::class.java)
        // The observer is attached before loadSystems runs, so the result of that load reaches it.
        addUserViewModel.getSystems()
            .observe(viewLifecycleOwner, Observer { systems -> showChoices(systems, { it.name }, listener::onEducationalSystem) })
        // The wizard state must already hold a country here, and the systems loaded depend on its
        // id.
        addUserViewModel.loadSystems(addUserViewModel.getState().country.id)
    }
}
