/*
 * Mutable, serializable Room row of the country table, keyed by id, holding a name, a manhagName
 * and a code. Each string field starts as an empty string. Each string setter rejects null through
 * checkNotNullParameter before it assigns.
 */
package app.db.info;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "country")
public final class Country implements Serializable {
    @ColumnInfo(name = "id")
    @PrimaryKey
    public int id;
    @ColumnInfo(name = "name")
    @NotNull
    public String name = "";
    @ColumnInfo(name = "manhagName")
    @NotNull
    public String manhagName = "";
    @ColumnInfo(name = "code")
    @NotNull
    public String code = "";

    @NotNull
    public final String getCode() {
        return this.code;
    }

    public final int getId() {
        return this.id;
    }

    @NotNull
    public final String getManhagName() {
        return this.manhagName;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final void setCode(@NotNull String code) {
        // Throws when passed null, so this setter never stores null in the field.
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setManhagName(@NotNull String manhagName) {
        Intrinsics.checkNotNullParameter(manhagName, "<set-?>");
        this.manhagName = manhagName;
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }
}
