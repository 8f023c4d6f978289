package com.renlatec.qurandeaf.ui.adduser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A step of the add-user wizard: inflates the layout its subclass names.
 */
abstract class BaseAddUserFragment : Fragment() {
    abstract fun getViewResource(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getViewResource(), container, false)
}
