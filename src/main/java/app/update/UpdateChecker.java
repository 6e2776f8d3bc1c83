package app.update;

import android.content.SharedPreferences;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

import x5.i_2;
import x5.s_2;
import x5.u_2;

import app.inject.Injector;

import z5.r_2;

public final class UpdateChecker {

    public final i_2 gson;

    public final SharedPreferences preferences;

    public final SharedPreferences.Editor editor;

    public LauncherActivity activity;

    public UpdateChecker() {
        // Injection must come first: the activity it supplies is used below to open preferences.
        Injector.inject(this, Injector.provider(LauncherActivity.class, true));
        // JSON parser with the default configuration
        r_2 excluder = r_2.f;
        s_2 longSerialization = s_2.DEFAULT;
        x5.b_2 fieldNaming = x5.b_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        u_2 objectToNumber = u_2.DOUBLE;
        u_2 numberToNumber = u_2.LAZILY_PARSED_NUMBER;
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
        boolean sqlTypesSupported = d6.d.a;
        // The collections passed on are copies, so later changes to the local lists do not reach
        // the parser.
        HashMap instanceCreatorsCopy = new HashMap<>(instanceCreators);
        new ArrayList<>(factories);
        new ArrayList<>(hierarchyFactories);
        ArrayList reflectionFiltersCopy = new ArrayList<>(reflectionFilters);
        gson = new i_2(excluder, fieldNaming, instanceCreatorsCopy, true, true, longSerialization, allFactories,
                objectToNumber, numberToNumber, reflectionFiltersCopy);
        // Preferences are stored in private mode (0) under a fixed file name.
        preferences = activity.getSharedPreferences("atv-update-checker", 0);
        editor = preferences.edit();
    }
}
