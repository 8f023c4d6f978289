/*
 * Orders CountryStageLevel values by ascending level id via Kotlin's compareValues;
 * buildStageGroups sorts each stage's levels with it.
 */
package app.stage;

import app.db.info.CountryStageLevel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ItemOrderComparator<T> implements Comparator<CountryStageLevel> {
    @Override
    public final int compare(CountryStageLevel a, CountryStageLevel b) {
        return ComparisonsKt.compareValues(a.getLevelId(), b.getLevelId());
    }
}
