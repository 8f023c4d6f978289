/*
 * Four light colours, each carrying a fixed integer value from 1 to 4.
 */
package app.audio;

public enum LightColor {
    RED(1),
    GREEN(2),
    YELLOW(3),
    WHITE(4);

    LightColor(final int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public final int value;
}
