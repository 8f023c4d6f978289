/*
 * Result type that Room builds from a query on stages. The stage's columns are read from the row
 * itself, and Room fills levels in a second lookup with every CountryStageLevel whose stageId
 * equals this stage's stageId.
 */
package app.db.info;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * A stage with its levels, the levels matched to the stage by stageId.
 */
public final class StageLevel {
    @Embedded
    @NotNull
    public final CountryStage stage;
    /**
     * When no level matches, Room supplies an empty list, not null.
     */
    @Relation(parentColumn = "stageId", entityColumn = "stageId")
    @NotNull
    public final List<CountryStageLevel> levels;

    public StageLevel(@NotNull CountryStage stage, @NotNull List<CountryStageLevel> levels) {
        Intrinsics.checkNotNullParameter(stage, "stage");
        Intrinsics.checkNotNullParameter(levels, "levels");
        this.stage = stage;
        this.levels = levels;
    }

    @NotNull
    public final CountryStage getStage() {
        return this.stage;
    }

    @NotNull
    public final List<CountryStageLevel> getLevels() {
        return this.levels;
    }
}
