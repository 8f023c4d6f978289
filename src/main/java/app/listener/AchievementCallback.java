/*
 * Single-method callback that hands a QuraaRecord to its listener on a reading event.
 */
package app.listener;

import app.db.quraa.QuraaRecord;

import org.jetbrains.annotations.NotNull;

public interface AchievementCallback {
    void onReadingEvent(@NotNull QuraaRecord quranRecord);
}
