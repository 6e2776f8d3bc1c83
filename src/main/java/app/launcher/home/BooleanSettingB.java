package app.launcher.home;

/**
 * Declares no members. All behavior comes from Gson's TypeToken with Boolean.
 */
public final class BooleanSettingB extends com.google.gson.reflect.TypeToken<Boolean> {

}
