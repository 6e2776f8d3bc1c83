package app.launcher.home;

/**
 * Declares no members. All behavior comes from Gson's TypeToken with Integer.
 */
public final class IntegerSettingH extends com.google.gson.reflect.TypeToken<Integer> {

}
