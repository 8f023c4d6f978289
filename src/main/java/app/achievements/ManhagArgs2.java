package app.achievements;

public final class ManhagArgs2 {
    /**
     * Must equal the argument key used by SoraListFragment.
     */
    public static final String MANHAG_KEY = "manhag";
}
