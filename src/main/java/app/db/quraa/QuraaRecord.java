/*
 * Room entity for the Quraa table. It has a manually assigned integer ID key, a name, a title and
 * an integer state, each reached through plain getters and setters.
 */
package app.db.quraa;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "Quraa")
public final class QuraaRecord {

    @PrimaryKey
    @ColumnInfo(name = "ID")
    public int id;
    @ColumnInfo(name = "Name")
    @NotNull
    public String name = "";
    @ColumnInfo(name = "Title")
    @NotNull
    public String title = "";
    @ColumnInfo(name = "State")
    public int state;

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final void setName( @NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final int getState() {
        return this.state;
    }

    public final void setState( int state) {
        this.state = state;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle( @NotNull  String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
