/*
 * Holds two public string key constants, with the values param1 and param2.
 */
package app.stage;

public final class StageArgs {
    public static final String ARG_FIRST = "param1";
    public static final String ARG_SECOND = "param2";
}
