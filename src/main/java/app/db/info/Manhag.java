/*
 * Mutable Room row of the manhag table, keyed by manhagId alone, that ties one id to a country, a
 * system, a stage, a stage level and a term. These five ints share names with key columns of the
 * country tables. No foreign keys are declared in this entity, so nothing here checks that a
 * matching row exists. Unlike those classes, it does not implement Serializable.
 */
package app.db.info;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "manhag")
public final class Manhag {
    @ColumnInfo(name = "manhagId")
    @PrimaryKey
    public int manhagId;
    @ColumnInfo(name = "countryId")
    public int countryId;
    @ColumnInfo(name = "systemId")
    public int systemId;
    @ColumnInfo(name = "stageId")
    public int stageId;
    /**
     * This column is stageLevelId, while CountryStageLevel stores its id in a column named
     * levelId.
     */
    @ColumnInfo(name = "stageLevelId")
    public int stageLevelId;
    @ColumnInfo(name = "termId")
    public int termId;

    public final int getCountryId() {
        return this.countryId;
    }

    public final int getManhagId() {
        return this.manhagId;
    }

    public final int getStageLevelId() {
        return this.stageLevelId;
    }

    public final int getStageId() {
        return this.stageId;
    }

    public final int getSystemId() {
        return this.systemId;
    }

    public final int getTermId() {
        return this.termId;
    }

    public final void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public final void setManhagId(int manhagId) {
        this.manhagId = manhagId;
    }

    public final void setStageLevelId(int stageLevelId) {
        this.stageLevelId = stageLevelId;
    }

    public final void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public final void setSystemId(int systemId) {
        this.systemId = systemId;
    }

    public final void setTermId(int termId) {
        this.termId = termId;
    }
}
