/*
 * Hides the soft keyboard for a view's window, and wraps click handlers so that taps too close to
 * the last accepted one are dropped; each wrapped listener keeps its own last time.
 */
package com.renlatec.qurandeaf.utils

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager

private const val SAFE_CLICK_INTERVAL_MS = 1000L

fun Context.hideSoftKeyboard(view: View) {
    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * A click listener that ignores clicks coming within a second of the last one it accepted.
 */
fun View.setSafeClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener(onSafeClick))
}

private class SafeClickListener(private val onSafeClick: (View) -> Unit) : View.OnClickListener {
    private var lastClickTime = -1L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // -1 means no click has been accepted yet, so the first one passes. With clicks at 5000
        // and 5600 ms the second is dropped and the time stays at 5000, so a click at 6000 passes.
        if (lastClickTime >= 0 && now - lastClickTime < SAFE_CLICK_INTERVAL_MS) {
            return
        }
        lastClickTime = now
        onSafeClick(v)
    }
}
