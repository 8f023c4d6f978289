/*
 * Callbacks for collecting the parts of a new user: name, image path, country, educational system,
 * stage with level, term, type number and a progress value, each through its own method.
 */
package app.listener;

import app.db.info.Country;
import app.db.info.CountryStage;
import app.db.info.CountryStageLevel;
import app.db.info.CountrySystem;
import app.db.info.CountryTerm;

import org.jetbrains.annotations.NotNull;

public interface AddUserListener {
    /**
     * Stage and level arrive in one call, so a listener receives them as a matched pair.
     */
    void onStageAndLevel(@NotNull CountryStage stage, @NotNull CountryStageLevel level);
    void onTerm(@NotNull CountryTerm term);
    /**
     * Only the type number is passed, not the UserType object.
     */
    void onType(int type);
    void onEducationalSystem(@NotNull CountrySystem system);
    void onCountry(@NotNull Country country);
    void onProgress(int progress);
    void onName(@NotNull String name);
    void onImage(@NotNull String imagePath);
}
