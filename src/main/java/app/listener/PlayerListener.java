package app.listener;

import app.db.info.Country;
import app.db.info.CountryStage;
import app.db.info.CountryStageLevel;
import app.db.info.CountrySystem;
import app.db.info.CountryTerm;

import org.jetbrains.annotations.NotNull;

public interface PlayerListener {
    /**
     * Reports a stage together with its level.
     */
    void onLocationEvent(@NotNull CountryStage contryStage, @NotNull CountryStageLevel countryStageLevel);
    void onPageSelected(@NotNull CountryTerm countryTerm);
    /**
     * Only the sora number is passed, not the sora object.
     */
    void onSoraSelected(int soraId);
    void onPlaybackStateChanged(@NotNull CountrySystem contrySystem);
    void onTrackChanged(@NotNull Country country);
    void onAyaSelected(int ayaNumber);
    void onSearchTextChanged(@NotNull String str);
    void onReciterChanged(@NotNull String str);
}
