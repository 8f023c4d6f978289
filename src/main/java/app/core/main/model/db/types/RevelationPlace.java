package app.core.main.model.db.types;

/**
 * Where a sora was revealed, as stored in the Type column of the Sora table.
 */
public enum RevelationPlace {
    /**
     * These numbers are the stored Type values; renumbering breaks existing rows.
     */
    MAKYA(1),
    MADANYA(2);

    private final int value;

    RevelationPlace(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
