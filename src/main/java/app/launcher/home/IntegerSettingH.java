package app.launcher.home;

/**
 * Declares no members. All behavior comes from e6.a_2 with Integer.
 */
public final class IntegerSettingH extends e6.a_2<Integer> {

}
