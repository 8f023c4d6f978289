package app.db.info;

import app.db.sora.Sora;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * One entry of a curriculum list: the sora and the curriculum row that names its aya range.
 */
public final class SoraItem implements Serializable {
    /**
     * Serializable only works while Sora and ManhagSora are Serializable too; otherwise writing
     * the item fails.
     */
    @NotNull
    public final Sora sora;
    @NotNull
    public final ManhagSora manhagEntry;

    public SoraItem(@NotNull Sora sora, @NotNull ManhagSora manhagEntry) {
        // Null parts are rejected when the item is built.
        Intrinsics.checkNotNullParameter(sora, "sora");
        Intrinsics.checkNotNullParameter(manhagEntry, "manhagEntry");
        this.sora = sora;
        this.manhagEntry = manhagEntry;
    }

    @NotNull
    public final Sora getSora() {
        return this.sora;
    }

    @NotNull
    public final ManhagSora getManhagEntry() {
        return this.manhagEntry;
    }
}
