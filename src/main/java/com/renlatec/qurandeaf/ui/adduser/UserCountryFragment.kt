/*
 * Wizard step that lists the countries from the activity-scoped AddUserViewModel and reports the
 * tapped one to the activity through onCountry.
 */
package com.renlatec.qurandeaf.ui.adduser

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.listener.AddUserListener
import com.renlatec.qurandeaf.R

class UserCountryFragment : BaseAddUserFragment() {
    override fun getViewResource(): Int = R.layout.fragment_user_choices

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the hosting activity is not an AddUserListener, the step shows nothing and observes
        // nothing.
        val listener = activity as? AddUserListener ?: return
        listener.onProgress(4)
        // Observing with viewLifecycleOwner redraws the list each time the country list changes
        // while the view exists.
        ViewModelProvider(requireActivity()).get(AddUserViewModel::class.java).getCountries()
            .observe(viewLifecycleOwner, Observer { countries -> showChoices(countries, { it.name }, listener::onCountry) })
    }
}
