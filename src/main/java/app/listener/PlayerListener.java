package app.listener;

import app.db.info.Country;
import app.db.info.CountryStage;
import app.db.info.CountryStageLevel;
import app.db.info.CountrySystem;
import app.db.info.CountryTerm;

public interface PlayerListener {
    /**
     * Reports a stage together with its level.
     */
    void onLocationEvent(@k.c.a.d_2 CountryStage contryStage, @k.c.a.d_2 CountryStageLevel countryStageLevel);
    void onPageSelected(@k.c.a.d_2 CountryTerm countryTerm);
    /**
     * Only the sora number is passed, not the sora object.
     */
    void onSoraSelected(int soraId);
    void onPlaybackStateChanged(@k.c.a.d_2 CountrySystem contrySystem);
    void onTrackChanged(@k.c.a.d_2 Country country);
    void onAyaSelected(int ayaNumber);
    void onSearchTextChanged(@k.c.a.d_2 String str);
    void onReciterChanged(@k.c.a.d_2 String str);
}
