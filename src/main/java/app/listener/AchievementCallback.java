package app.listener;

import app.db.quraa.QuraaRecord;

public interface AchievementCallback {
    /**
     * Called with the reading record that caused the event.
     */
    void onReadingEvent(@k.c.a.d_2 QuraaRecord quranRecord);
}
