/*
 * Resolves a toothpick MemberInjector for a requested class. It looks up the class's runtime name
 * in classIndex, switches on the resulting case number and builds one of four injector classes.
 * The constructor fills the table once, and getMemberInjector reads it on each call. It consults
 * fallbackProviders, in list order, only when the table gives nothing. Case numbers belong to this
 * registry alone: c2.a is 2 here but 3 in PrimaryFactoryRegistry, so numbers cannot be copied
 * between the two tables. Each hit builds a new injector, and nothing is cached.
 */
package app.registry;

import app.dialog.ConfigDialogInjector;

import app.launcher.LauncherInjector;

import app.launcher.menu.FieldInjector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import toothpick.MemberInjector;

/**
 * Holds the same public, unsynchronized collections as PrimaryFactoryRegistry. Code outside can
 * change both after construction, but such changes must not race with lookups.
 */
public final class SecondaryFactoryRegistry implements toothpick.registries.MemberInjectorRegistry {
    /**
     * Entries are cast to MemberInjectorRegistry as the loop reaches them, so any other object
     * stored here throws ClassCastException on a miss. List order decides which fallback answers
     * first.
     */
    public final ArrayList fallbackProviders = new ArrayList();
    /**
     * Maps exact Class.getName() strings to case numbers. A nested class appears under its binary
     * Outer$Inner name, and a repeated put replaces the earlier number instead of adding one.
     */
    public final HashMap classIndex = new HashMap();

    /**
     * Cases 0, 1, 17 and 23 are registered under one name each, and every other case from 2 to 65
     * has two names. A number put here without a matching switch branch falls to default and then
     * to the fallbacks.
     */
    public SecondaryFactoryRegistry() {
        this.classIndex.put("ca.pelrafen.atvlauncher.LauncherApplication", 0);
        this.classIndex.put("ca.pelrafen.atvlauncher.appwidget.AppWidgetFavoriteConfigureActivity", 1);
        this.classIndex.put("c2.a", 2);
        this.classIndex.put("c2.b", 3);
        this.classIndex.put("d2.d", 4);
        this.classIndex.put("d2.h", 5);
        this.classIndex.put("e2.c", 6);
        this.classIndex.put("e2.f", 7);
        this.classIndex.put("e2.i", 8);
        this.classIndex.put("e2.l", 9);
        this.classIndex.put("e2.p", 10);
        this.classIndex.put("e2.r", 11);
        this.classIndex.put("e2.u", 12);
        this.classIndex.put("e2.y", 13);
        this.classIndex.put("e2.b0", 14);
        this.classIndex.put("g2.c", 15);
        this.classIndex.put("g2.r", 16);
        this.classIndex.put("ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity", 17);
        this.classIndex.put("j2.b", 18);
        this.classIndex.put("j2.d", 19);
        this.classIndex.put("j2.e", 20);
        this.classIndex.put("j2.h", 21);
        this.classIndex.put("j2.n", 22);
        this.classIndex.put("ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment", 23);
        this.classIndex.put("l2.a", 24);
        this.classIndex.put("l2.d", 25);
        this.classIndex.put("l2.i", 26);
        this.classIndex.put("m2.b", 27);
        this.classIndex.put("m2.e", 28);
        this.classIndex.put("m2.f", 29);
        this.classIndex.put("n2.a", 30);
        this.classIndex.put("o2.c", 31);
        this.classIndex.put("p2.a", 32);
        this.classIndex.put("s2.b", 33);
        this.classIndex.put("s2.c", 34);
        this.classIndex.put("t2.c", 35);
        this.classIndex.put("v2.g", 36);
        this.classIndex.put("v2.l", 37);
        this.classIndex.put("v2.m", 38);
        this.classIndex.put("v2.o", 39);
        this.classIndex.put("v2.r", 40);
        this.classIndex.put("x2.b", 41);
        this.classIndex.put("z2.b", 42);
        this.classIndex.put("b3.a", 43);
        this.classIndex.put("b3.d", 44);
        this.classIndex.put("b3.e", 45);
        this.classIndex.put("b3.g", 46);
        this.classIndex.put("b3.j", 47);
        this.classIndex.put("d3.e", 48);
        this.classIndex.put("d3.j", 49);
        this.classIndex.put("d3.l", 50);
        this.classIndex.put("d3.m", 51);
        this.classIndex.put("d3.n", 52);
        this.classIndex.put("d3.s", 53);
        this.classIndex.put("d3.u", 54);
        this.classIndex.put("d3.w", 55);
        this.classIndex.put("d3.y", 56);
        this.classIndex.put("d3.a0", 57);
        this.classIndex.put("d3.f0", 58);
        this.classIndex.put("d3.j0", 59);
        this.classIndex.put("d3.n0", 60);
        this.classIndex.put("d3.u0", 61);
        this.classIndex.put("d3.x0", 62);
        this.classIndex.put("q3.c", 63);
        this.classIndex.put("i4.d", 64);
        this.classIndex.put("n4.i", 65);
        // The names above are the shrunk build's. The project's classes keep their own names, so the
        // same case numbers are registered under those too, after the type each injector casts to.
        this.classIndex.put("app.section.dialog.SectionSettingsDialogFragment", 2);
        this.classIndex.put("app.section.dialog.SectionSettingsFragment", 3);
        // Shares case 4 with d2.d. PrimaryFactoryRegistry has no entry for either name, so these
        // classes get injectors here but no factory there.
        this.classIndex.put("app.dialog.ConfigDialogFragment", 4);
        this.classIndex.put("app.dialog.WidgetConfigFragment", 5);
        this.classIndex.put("app.tileconfig.TileConfigFragment", 6);
        this.classIndex.put("app.tileconfig.BackgroundConfigFragment", 7);
        this.classIndex.put("app.tileconfig.AppConfigFragment", 8);
        this.classIndex.put("app.tileconfig.AppIconFragment", 9);
        this.classIndex.put("app.tileconfig.AppConfigFragment2", 10);
        this.classIndex.put("app.tileconfig.TitleConfigFragment", 11);
        this.classIndex.put("app.tileconfig.ColorConfigFragment", 12);
        this.classIndex.put("app.tileconfig.TileIconFragment", 13);
        this.classIndex.put("app.tileconfig.FileBrowserFragment", 14);
        this.classIndex.put("app.settings.statusbar.StatusBarColorFragment", 15);
        this.classIndex.put("app.settings.statusbar.StatusBarSettingsFragment", 16);
        // The app.dialogs names take cases 18 to 22, matching the j2 names above.
        // PrimaryFactoryRegistry lists none of the j2 names.
        this.classIndex.put("app.dialogs.CreateFolderDialog", 18);
        this.classIndex.put("app.dialogs.AddSectionDialog", 19);
        this.classIndex.put("app.dialogs.ManageSectionsDialog", 20);
        this.classIndex.put("app.dialogs.BackupPickerDialog", 21);
        this.classIndex.put("app.dialogs.WidgetPickerDialog", 22);
        this.classIndex.put("folder.FolderBackgroundDialog", 24);
        this.classIndex.put("folder.FolderFragment", 25);
        this.classIndex.put("folder.SectionMenuFragment", 26);
        this.classIndex.put("folderdialog.FolderDialogController", 27);
        this.classIndex.put("folderdialog.FolderFocusabilityGuard", 28);
        this.classIndex.put("folderdialog.MoveState", 29);
        this.classIndex.put("app.launcher.home.HomeFragment", 30);
        this.classIndex.put("app.launcher.LoadingFragment", 31);
        // Has the same simple name as the app.dialogs entry but lives in a different package. It
        // is therefore a separate key with its own case, 32 rather than 20.
        this.classIndex.put("app.diff.ManageSectionsDialog", 32);
        this.classIndex.put("app.sections.state.SectionStatePresenter", 33);
        this.classIndex.put("app.sections.state.StateMoveState", 34);
        this.classIndex.put("app.grid.LauncherGridFragment", 35);
        this.classIndex.put("app.adjust.DefaultState", 36);
        this.classIndex.put("app.adjust.DisabledState", 37);
        this.classIndex.put("app.adjust.MoveState", 38);
        this.classIndex.put("app.adjust.SidebarOpenedState", 39);
        this.classIndex.put("app.adjust.StateMachine", 40);
        this.classIndex.put("cards.FocusedCardState", 41);
        this.classIndex.put("app.handler.StateHandler", 42);
        this.classIndex.put("app.widget.state.TapWidgetState", 43);
        this.classIndex.put("app.widget.state.ScaleWidgetState", 44);
        this.classIndex.put("app.widget.state.ModelWidgetState", 45);
        this.classIndex.put("app.widget.state.HostWidgetState", 46);
        this.classIndex.put("app.widget.state.MoveWidgetState", 47);
        this.classIndex.put("app.launcher.menu.ApplicationMenuFragment", 48);
        this.classIndex.put("app.launcher.menu.SectionMenuFragment", 49);
        this.classIndex.put("app.launcher.menu.BackupRestoreFragment", 50);
        this.classIndex.put("app.launcher.menu.CreateShortcutFragment", 51);
        this.classIndex.put("app.launcher.menu.MainMenuFragment", 52);
        this.classIndex.put("app.launcher.menu.FolderMenuFragment", 53);
        this.classIndex.put("app.launcher.menu.HiddenTilesFragment", 54);
        this.classIndex.put("app.launcher.menu.SettingsMenuFragment", 55);
        this.classIndex.put("app.launcher.menu.FolderPickerFragment", 56);
        this.classIndex.put("app.launcher.menu.SectionPickerFragment", 57);
        this.classIndex.put("app.launcher.menu.SectionsMenuFragment", 58);
        this.classIndex.put("app.launcher.menu.ShortcutMenuFragment", 59);
        this.classIndex.put("app.launcher.menu.WallpaperSettingsFragment", 60);
        this.classIndex.put("app.launcher.menu.WidgetMenuFragment", 61);
        this.classIndex.put("app.launcher.menu.SectionMenuFragment2", 62);
        // These three names pair with q3.c, i4.d and n4.i, which take cases 63 to 65 above.
        this.classIndex.put("app.data.DaoConsumer", 63);
        this.classIndex.put("app.update.UpdateChecker", 64);
        this.classIndex.put("app.dialog2.AppSelectDialog", 65);
    }

    /**
     * Returns a new injector for the class's case, else the first non-null fallback answer, else
     * null. Example: a request for v2.r or app.adjust.StateMachine finds 40, and case 40 builds
     * LauncherInjector(9). The raw MemberInjector is handed back as MemberInjector<T> without a
     * check, so only the table keeps each injector paired with the type it expects.
     */
    @Override
    public final <T> MemberInjector<T> getMemberInjector(Class<T> cls) {
        MemberInjector launcherInjector;
        // Missing names give null, which skips the switch. Every stored value comes from an int
        // literal, so the cast to Integer holds for everything the constructor adds.
        Integer num = (Integer) this.classIndex.get(cls.getName());
        // Truncating division makes this true for -199 to 199. Every registered number from 0 to
        // 65 passes, and 66 to 199 would reach the default branch.
        if (num != null && num.intValue() / 200 == 0) {
            // Four injector classes split the range. app.di.FieldInjector covers cases 0 to 30
            // except 5, ConfigDialogInjector takes case 5 with no argument, and LauncherInjector
            // covers 31 to 60. The imported app.launcher.menu.FieldInjector covers 61 to 65. Two
            // classes share the simple name FieldInjector, so an unqualified FieldInjector in this
            // file means the imported one.
            switch (num.intValue()) {
                case 0:
                    launcherInjector = new app.di.FieldInjector(0);
                    break;
                case 1:
                    launcherInjector = new app.di.FieldInjector(1);
                    break;
                case 2:
                    launcherInjector = new app.di.FieldInjector(2);
                    break;
                case 3:
                    launcherInjector = new app.di.FieldInjector(3);
                    break;
                case 4:
                    launcherInjector = new app.di.FieldInjector(4);
                    break;
                // Case 5 takes no index, so app.di.FieldInjector arguments from case 6 onward run
                // one below the case number: case 6 gets 5 and case 30 gets 29.
                case 5:
                    launcherInjector = new ConfigDialogInjector();
                    break;
                case 6:
                    launcherInjector = new app.di.FieldInjector(5);
                    break;
                case 7:
                    launcherInjector = new app.di.FieldInjector(6);
                    break;
                case 8:
                    launcherInjector = new app.di.FieldInjector(7);
                    break;
                case 9:
                    launcherInjector = new app.di.FieldInjector(8);
                    break;
                case 10:
                    launcherInjector = new app.di.FieldInjector(9);
                    break;
                case 11:
                    launcherInjector = new app.di.FieldInjector(10);
                    break;
                case 12:
                    launcherInjector = new app.di.FieldInjector(11);
                    break;
                case 13:
                    launcherInjector = new app.di.FieldInjector(12);
                    break;
                case 14:
                    launcherInjector = new app.di.FieldInjector(13);
                    break;
                case 15:
                    launcherInjector = new app.di.FieldInjector(14);
                    break;
                case 16:
                    launcherInjector = new app.di.FieldInjector(15);
                    break;
                case 17:
                    launcherInjector = new app.di.FieldInjector(16);
                    break;
                case 18:
                    launcherInjector = new app.di.FieldInjector(17);
                    break;
                case 19:
                    launcherInjector = new app.di.FieldInjector(18);
                    break;
                case 20:
                    launcherInjector = new app.di.FieldInjector(19);
                    break;
                case 21:
                    launcherInjector = new app.di.FieldInjector(20);
                    break;
                case 22:
                    launcherInjector = new app.di.FieldInjector(21);
                    break;
                case 23:
                    launcherInjector = new app.di.FieldInjector(22);
                    break;
                case 24:
                    launcherInjector = new app.di.FieldInjector(23);
                    break;
                case 25:
                    launcherInjector = new app.di.FieldInjector(24);
                    break;
                case 26:
                    launcherInjector = new app.di.FieldInjector(25);
                    break;
                case 27:
                    launcherInjector = new app.di.FieldInjector(26);
                    break;
                case 28:
                    launcherInjector = new app.di.FieldInjector(27);
                    break;
                case 29:
                    launcherInjector = new app.di.FieldInjector(28);
                    break;
                case 30:
                    launcherInjector = new app.di.FieldInjector(29);
                    break;
                // LauncherInjector's argument is the case number minus 31, giving 0 for case 31 up
                // to 29 for case 60.
                case 31:
                    launcherInjector = new LauncherInjector(0);
                    break;
                case 32:
                    launcherInjector = new LauncherInjector(1);
                    break;
                // Reached from both s2.b and app.sections.state.SectionStatePresenter, so both
                // names share LauncherInjector(2).
                case 33:
                    launcherInjector = new LauncherInjector(2);
                    break;
                case 34:
                    launcherInjector = new LauncherInjector(3);
                    break;
                case 35:
                    launcherInjector = new LauncherInjector(4);
                    break;
                case 36:
                    launcherInjector = new LauncherInjector(5);
                    break;
                case 37:
                    launcherInjector = new LauncherInjector(6);
                    break;
                case 38:
                    launcherInjector = new LauncherInjector(7);
                    break;
                case 39:
                    launcherInjector = new LauncherInjector(8);
                    break;
                case 40:
                    launcherInjector = new LauncherInjector(9);
                    break;
                case 41:
                    launcherInjector = new LauncherInjector(10);
                    break;
                case 42:
                    launcherInjector = new LauncherInjector(11);
                    break;
                case 43:
                    launcherInjector = new LauncherInjector(12);
                    break;
                case 44:
                    launcherInjector = new LauncherInjector(13);
                    break;
                case 45:
                    launcherInjector = new LauncherInjector(14);
                    break;
                case 46:
                    launcherInjector = new LauncherInjector(15);
                    break;
                case 47:
                    launcherInjector = new LauncherInjector(16);
                    break;
                case 48:
                    launcherInjector = new LauncherInjector(17);
                    break;
                case 49:
                    launcherInjector = new LauncherInjector(18);
                    break;
                case 50:
                    launcherInjector = new LauncherInjector(19);
                    break;
                case 51:
                    launcherInjector = new LauncherInjector(20);
                    break;
                case 52:
                    launcherInjector = new LauncherInjector(21);
                    break;
                case 53:
                    launcherInjector = new LauncherInjector(22);
                    break;
                case 54:
                    launcherInjector = new LauncherInjector(23);
                    break;
                case 55:
                    launcherInjector = new LauncherInjector(24);
                    break;
                case 56:
                    launcherInjector = new LauncherInjector(25);
                    break;
                case 57:
                    launcherInjector = new LauncherInjector(26);
                    break;
                case 58:
                    launcherInjector = new LauncherInjector(27);
                    break;
                case 59:
                    launcherInjector = new LauncherInjector(28);
                    break;
                case 60:
                    launcherInjector = new LauncherInjector(29);
                    break;
                // This unqualified name resolves to the imported app.launcher.menu.FieldInjector,
                // not the app.di one used above. Its argument is the case number minus 61.
                case 61:
                    launcherInjector = new FieldInjector(0);
                    break;
                case 62:
                    launcherInjector = new FieldInjector(1);
                    break;
                case 63:
                    launcherInjector = new FieldInjector(2);
                    break;
                case 64:
                    launcherInjector = new FieldInjector(3);
                    break;
                case 65:
                    launcherInjector = new FieldInjector(4);
                    break;
                // Reached by in-range numbers without a branch. Leaving the injector null routes
                // the request to the fallback registries.
                default:
                    launcherInjector = null;
                    break;
            }
        } else {
            launcherInjector = null;
        }
        // No key, an out-of-range number and a number without a branch all arrive here the same
        // way.
        if (launcherInjector == null) {
            // The ArrayList iterator is fail-fast, so changing fallbackProviders while this loop
            // runs throws ConcurrentModificationException.
            Iterator it = this.fallbackProviders.iterator();
            while (it.hasNext()) {
                toothpick.registries.MemberInjectorRegistry registry = (toothpick.registries.MemberInjectorRegistry) it.next();
                // Each fallback is asked with the same Class. The loop ends at the first non-null
                // injector, so later fallbacks are not consulted.
                MemberInjector injector = registry.getMemberInjector(cls);
                if (injector != null) {
                    return injector;
                }
            }
            // Null means no registry in the chain covers the class. With an empty list, this
            // follows a table miss directly.
            return null;
        }
        // A table hit returns before any fallback is asked, so fallbacks cannot replace the
        // injector for a name mapped here.
        return launcherInjector;
    }
}
