/*
 * Argument bundle key names; both constants hold the same string.
 */
package app.achievements;

public final class ManhagArgs {
    public static final String KEY = "manhag";
    public static final String MANHAG_KEY = "manhag";
}
