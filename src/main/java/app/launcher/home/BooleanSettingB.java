package app.launcher.home;

/**
 * Declares no members. All behavior comes from e6.a_2 with Boolean.
 */
public final class BooleanSettingB extends e6.a_2<Boolean> {

}
