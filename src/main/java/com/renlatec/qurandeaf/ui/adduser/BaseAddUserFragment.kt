/*
 * Base of the add-user wizard's step screens. A subclass names its layout, and once its data
 * arrives it calls showChoices to fill a RecyclerView with one tappable row per item. A label
 * function supplied by the caller gives each row's text. A tap passes the item at that adapter
 * position in the same list to the caller's handler.
 */
package com.renlatec.qurandeaf.ui.adduser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseViewHolder
import adapter.OnItemClickListener
import adapter.SoraListAdapter
import com.renlatec.qurandeaf.R

/**
 * A step of the add-user wizard: inflates the layout its subclass names.
 */
abstract class BaseAddUserFragment : Fragment() {
    /**
     * The layout must contain a RecyclerView with id choicesRecyclerView if showChoices is used.
     */
    abstract fun getViewResource(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getViewResource(), container, false)

    /**
     * Lists the choices in the layout's choicesRecyclerView; a tap hands the chosen one on.
     */
    protected fun <T> showChoices(choices: List<T>, label: (T) -> String, onChoice: (T) -> Unit) {
        // requireView throws when there is no view, so showChoices belongs in onViewCreated or in
        // an observer tied to the view lifecycle.
        val choicesRecyclerView = requireView().findViewById<RecyclerView>(R.id.choicesRecyclerView)
        choicesRecyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = SoraListAdapter(choices, R.layout.choice_item) { view: View -> ChoiceViewHolder(view, label) }
        // The position indexes the same choices list, so a tap on the third row calls
        // onChoice(choices[2]).
        adapter.setOnItemClickListener(OnItemClickListener { position -> onChoice(choices[position]) })
        choicesRecyclerView.adapter = adapter
    }

    /**
     * Casts itemView to TextView, so the root of choice_item must be a TextView.
     */
    private class ChoiceViewHolder<T>(itemView: View, private val label: (T) -> String) : BaseViewHolder<T>(itemView) {
        override fun bind(item: T) {
            (itemView as TextView).text = label(item)
        }
    }
}
