package app.update;

import android.content.Context;
import android.content.SharedPreferences;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ToNumberPolicy;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.sql.SqlTypesSupport;

import okhttp3.HttpUrl;

import toothpick.Toothpick;

public final class UpdateChecker {

    public final Gson gson;

    public final SharedPreferences preferences;

    public final SharedPreferences.Editor editor;

    public LauncherActivity activity;

    /** The activity, as the context the update check and its dialogs use. */
    public final Context context;

    /**
     * Setting in the "atv-update-checker" preferences naming the update server, for example
     * "http://127.0.0.1:8080". When set, it replaces the scheme, host and port of the check URL.
     */
    public static final String UPDATE_SERVER_KEY = "update-server";

    /** The last update answer, kept for the dialog and the download that follow it. */
    public UpdateOptions options;

    public UpdateChecker() {
        // Injection must come first: the activity it supplies is used below to open preferences.
        Toothpick.inject(this, Toothpick.openScope(LauncherActivity.class));
        context = activity;
        // JSON parser with the default configuration
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy longSerialization = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy fieldNaming = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        ToNumberPolicy objectToNumber = ToNumberPolicy.DOUBLE;
        ToNumberPolicy numberToNumber = ToNumberPolicy.LAZILY_PARSED_NUMBER;
        LinkedList reflectionFilters = new LinkedList<>();
        // Both factory lists start empty, so the capacity is 0 + 0 + 3 = 3 and both reversals have
        // no effect.
        int size = factories.size();
        int capacity = hierarchyFactories.size() + size + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        boolean sqlTypesSupported = SqlTypesSupport.SUPPORTS_SQL_TYPES;
        // The collections passed on are copies, so later changes to the local lists do not reach
        // the parser.
        HashMap instanceCreatorsCopy = new HashMap<>(instanceCreators);
        new ArrayList<>(factories);
        new ArrayList<>(hierarchyFactories);
        ArrayList reflectionFiltersCopy = new ArrayList<>(reflectionFilters);
        gson = new GsonBuilder().setFieldNamingPolicy(fieldNaming).setLongSerializationPolicy(longSerialization)
                .setObjectToNumberStrategy(objectToNumber).setNumberToNumberStrategy(numberToNumber).create();
        // Preferences are stored in private mode (0) under a fixed file name.
        preferences = activity.getSharedPreferences("atv-update-checker", 0);
        editor = preferences.edit();
    }

    /**
     * The check URL pointed at the server the UPDATE_SERVER_KEY setting names; unchanged when the
     * setting is missing or either URL does not parse.
     */
    public String resolveUrl(String url) {
        String server = preferences.getString(UPDATE_SERVER_KEY, null);
        HttpUrl parsed = HttpUrl.parse(url);
        HttpUrl base = server == null ? null : HttpUrl.parse(server);
        if (parsed == null || base == null) {
            return url;
        }
        return parsed.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }
}
