/*
 * Resolves a toothpick Factory for a requested class. It maps the class's runtime name to a case
 * number, then builds a factory for that case. The constructor fills classIndex once, and
 * getFactory reads it on every call. The switch picks one of three factory classes and passes it a
 * small integer argument. Only when the table yields nothing does it ask each registry in
 * fallbackProviders, in list order. Several names can share one case number, and each hit builds a
 * new factory object because nothing is cached between calls.
 */
package app.registry;

import app.adjust.IndexedFactory;

import app.di.CoreFactory;
import app.di.TypeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import toothpick.Factory;

/**
 * Both collections are public and mutable, so code elsewhere can add fallback registries or extra
 * name mappings after construction. HashMap and ArrayList are unsynchronized, so such changes must
 * not race with lookups.
 */
public final class PrimaryFactoryRegistry implements toothpick.registries.FactoryRegistry {
    /**
     * Consulted only after the class's own table misses. Each element is cast to FactoryRegistry
     * when the loop reaches it, so any other object stored here throws ClassCastException on a
     * miss. List order decides the winner: the first registry returning a non-null factory ends
     * the search.
     */
    public final ArrayList fallbackProviders = new ArrayList();
    /**
     * Keys are exact Class.getName() strings and values are case numbers for the switch in
     * getFactory. Because getName gives the binary name, a nested class would need a key such as
     * Outer$Inner. Putting an existing key again replaces its number; it does not add a second
     * mapping.
     */
    public final HashMap classIndex = new HashMap();

    /**
     * Cases 0, 2, 17 and 18 are registered under one name each, and every other case from 1 to 61
     * has two names. A number put here without a matching switch branch falls to default and then
     * to the fallbacks.
     */
    public PrimaryFactoryRegistry() {
        this.classIndex.put("ca.pelrafen.atvlauncher.LauncherApplication", 0);
        this.classIndex.put("l1.d", 1);
        this.classIndex.put("ca.pelrafen.atvlauncher.appwidget.AppWidgetFavoriteConfigureActivity", 2);
        this.classIndex.put("c2.a", 3);
        this.classIndex.put("c2.b", 4);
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
        this.classIndex.put("ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment", 18);
        this.classIndex.put("l2.a", 19);
        this.classIndex.put("l2.d", 20);
        this.classIndex.put("l2.i", 21);
        this.classIndex.put("m2.b", 22);
        this.classIndex.put("m2.e", 23);
        this.classIndex.put("m2.f", 24);
        this.classIndex.put("m2.h", 25);
        this.classIndex.put("n2.a", 26);
        this.classIndex.put("o2.c", 27);
        this.classIndex.put("p2.a", 28);
        this.classIndex.put("s2.b", 29);
        this.classIndex.put("s2.c", 30);
        this.classIndex.put("s2.d", 31);
        this.classIndex.put("t2.c", 32);
        this.classIndex.put("v2.a", 33);
        this.classIndex.put("v2.b", 34);
        this.classIndex.put("v2.c", 35);
        this.classIndex.put("v2.d", 36);
        this.classIndex.put("v2.e", 37);
        this.classIndex.put("v2.g", 38);
        this.classIndex.put("v2.l", 39);
        this.classIndex.put("v2.m", 40);
        this.classIndex.put("v2.o", 41);
        this.classIndex.put("v2.r", 42);
        this.classIndex.put("b3.g", 43);
        this.classIndex.put("d3.e", 44);
        this.classIndex.put("d3.j", 45);
        this.classIndex.put("d3.l", 46);
        this.classIndex.put("d3.m", 47);
        this.classIndex.put("d3.n", 48);
        this.classIndex.put("d3.s", 49);
        this.classIndex.put("d3.u", 50);
        this.classIndex.put("d3.w", 51);
        this.classIndex.put("d3.y", 52);
        this.classIndex.put("d3.a0", 53);
        this.classIndex.put("d3.f0", 54);
        this.classIndex.put("d3.j0", 55);
        this.classIndex.put("d3.n0", 56);
        this.classIndex.put("d3.u0", 57);
        this.classIndex.put("d3.x0", 58);
        this.classIndex.put("q3.c", 59);
        this.classIndex.put("a4.a", 60);
        this.classIndex.put("i4.d", 61);
        // The names above are the shrunk build's. The project's classes keep their own names, so the
        // same case numbers are registered under those too, after what each case builds.
        this.classIndex.put("app.di.ComponentMap", 1);
        this.classIndex.put("app.section.dialog.SectionSettingsDialogFragment", 3);
        this.classIndex.put("app.section.dialog.SectionSettingsFragment", 4);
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
        // The folder and folderdialog names start at 19 because cases 17 and 18 keep only their
        // single keys above.
        this.classIndex.put("folder.FolderBackgroundDialog", 19);
        this.classIndex.put("folder.FolderFragment", 20);
        this.classIndex.put("folder.SectionMenuFragment", 21);
        this.classIndex.put("folderdialog.FolderDialogController", 22);
        this.classIndex.put("folderdialog.FolderFocusabilityGuard", 23);
        this.classIndex.put("folderdialog.MoveState", 24);
        this.classIndex.put("folderdialog.FolderDialogScreen", 25);
        this.classIndex.put("app.launcher.home.HomeFragment", 26);
        this.classIndex.put("app.launcher.LoadingFragment", 27);
        this.classIndex.put("app.diff.ManageSectionsDialog", 28);
        this.classIndex.put("app.sections.state.SectionStatePresenter", 29);
        this.classIndex.put("app.sections.state.StateMoveState", 30);
        this.classIndex.put("app.sections.state.FocusedStateMachine", 31);
        this.classIndex.put("app.grid.LauncherGridFragment", 32);
        this.classIndex.put("app.adjust.ApplicationCornerRadiusState", 33);
        this.classIndex.put("app.adjust.ApplicationSectionState", 34);
        this.classIndex.put("app.adjust.WidgetScaleState", 35);
        this.classIndex.put("app.adjust.WidgetSectionState", 36);
        this.classIndex.put("app.adjust.WidgetTapCoordinatesState", 37);
        this.classIndex.put("app.adjust.DefaultState", 38);
        this.classIndex.put("app.adjust.DisabledState", 39);
        this.classIndex.put("app.adjust.MoveState", 40);
        this.classIndex.put("app.adjust.SidebarOpenedState", 41);
        this.classIndex.put("app.adjust.StateMachine", 42);
        this.classIndex.put("app.widget.state.WidgetState", 43);
        this.classIndex.put("app.launcher.menu.ApplicationMenuFragment", 44);
        this.classIndex.put("app.launcher.menu.BackupRestoreFragment", 45);
        this.classIndex.put("app.launcher.menu.CreateShortcutFragment", 46);
        this.classIndex.put("app.launcher.menu.MainMenuFragment", 47);
        this.classIndex.put("app.launcher.menu.FolderMenuFragment", 48);
        this.classIndex.put("app.launcher.menu.HiddenTilesFragment", 49);
        this.classIndex.put("app.launcher.menu.SettingsMenuFragment", 50);
        this.classIndex.put("app.launcher.menu.FolderPickerFragment", 51);
        this.classIndex.put("app.launcher.menu.WidgetMenuFragment", 52);
        this.classIndex.put("app.launcher.menu.SectionMenuFragment", 53);
        this.classIndex.put("app.launcher.menu.SectionMenuFragment2", 54);
        this.classIndex.put("app.launcher.menu.SectionPickerFragment", 55);
        this.classIndex.put("app.launcher.menu.SectionsMenuFragment", 56);
        this.classIndex.put("app.launcher.menu.ShortcutMenuFragment", 57);
        this.classIndex.put("app.launcher.menu.WallpaperSettingsFragment", 58);
        this.classIndex.put("app.sidebar2.SidebarFragment", 59);
        this.classIndex.put("app.receiver.ReceiverRegistry", 60);
        this.classIndex.put("app.grid.GridFragment", 61);
    }

    /**
     * Returns a new factory for the class's case, else the first non-null fallback answer, else
     * null. Example: a request for l2.d or folder.FolderFragment finds 20, and case 20 builds new
     * TypeFactory(19). A class with no key gets null from the map and goes straight to the
     * fallbacks. The raw Factory is returned as Factory<T> unchecked, so only the pairing in the
     * table keeps the built type matching cls.
     */
    @Override
    public final <T> Factory<T> getFactory(Class<T> cls) {
        Factory coreFactory;
        // A missing key makes HashMap.get return null, and the next test sends that to the
        // fallback path. The cast holds for everything the constructor adds, since every put there
        // stores an int literal that autoboxes to Integer.
        Integer num = (Integer) this.classIndex.get(cls.getName());
        // Integer division truncates toward zero, so this test is true for -199 through 199. Every
        // registered number lies in 0 to 61 and passes; a number from 62 to 199 would pass too but
        // hit default.
        if (num != null && num.intValue() / 200 == 0) {
            // Case numbers are not the constructor arguments: each of the three factory classes
            // counts from 0 in its own sequence. TypeFactory takes 0 to 29, CoreFactory 0 to 8 and
            // IndexedFactory 0 to 22. Each argument is set per branch by hand and is not derived
            // from the case number, so inserting a case shifts nothing automatically.
            switch (num.intValue()) {
                // Only the application class name maps to case 0, so TypeFactory(0) serves that
                // single key.
                case 0:
                    coreFactory = new TypeFactory(0);
                    break;
                // Reached from both l1.d and app.di.ComponentMap, so both names get a CoreFactory
                // built with 0.
                case 1:
                    coreFactory = new CoreFactory(0);
                    break;
                // Case 1 went to CoreFactory, so TypeFactory's argument now trails the case number
                // by one: case 2 gets 1, case 24 gets 23.
                case 2:
                    coreFactory = new TypeFactory(1);
                    break;
                case 3:
                    coreFactory = new TypeFactory(2);
                    break;
                case 4:
                    coreFactory = new TypeFactory(3);
                    break;
                case 5:
                    coreFactory = new TypeFactory(4);
                    break;
                case 6:
                    coreFactory = new TypeFactory(5);
                    break;
                case 7:
                    coreFactory = new TypeFactory(6);
                    break;
                case 8:
                    coreFactory = new TypeFactory(7);
                    break;
                case 9:
                    coreFactory = new TypeFactory(8);
                    break;
                case 10:
                    coreFactory = new TypeFactory(9);
                    break;
                case 11:
                    coreFactory = new TypeFactory(10);
                    break;
                case 12:
                    coreFactory = new TypeFactory(11);
                    break;
                case 13:
                    coreFactory = new TypeFactory(12);
                    break;
                case 14:
                    coreFactory = new TypeFactory(13);
                    break;
                case 15:
                    coreFactory = new TypeFactory(14);
                    break;
                case 16:
                    coreFactory = new TypeFactory(15);
                    break;
                case 17:
                    coreFactory = new TypeFactory(16);
                    break;
                case 18:
                    coreFactory = new TypeFactory(17);
                    break;
                case 19:
                    coreFactory = new TypeFactory(18);
                    break;
                case 20:
                    coreFactory = new TypeFactory(19);
                    break;
                case 21:
                    coreFactory = new TypeFactory(20);
                    break;
                case 22:
                    coreFactory = new TypeFactory(21);
                    break;
                case 23:
                    coreFactory = new TypeFactory(22);
                    break;
                case 24:
                    coreFactory = new TypeFactory(23);
                    break;
                // CoreFactory interleaves here, which is why TypeFactory arguments from case 26 to
                // 30 trail the case number by two; for example, case 26 gets 24.
                case 25:
                    coreFactory = new CoreFactory(1);
                    break;
                case 26:
                    coreFactory = new TypeFactory(24);
                    break;
                case 27:
                    coreFactory = new TypeFactory(25);
                    break;
                case 28:
                    coreFactory = new TypeFactory(26);
                    break;
                case 29:
                    coreFactory = new TypeFactory(27);
                    break;
                case 30:
                    coreFactory = new TypeFactory(28);
                    break;
                // A second CoreFactory interleaves, so case 32 gives TypeFactory 29, trailing by
                // three.
                case 31:
                    coreFactory = new CoreFactory(2);
                    break;
                case 32:
                    coreFactory = new TypeFactory(29);
                    break;
                // Cases 33 to 37 build CoreFactory 3 to 7, the argument being the case number
                // minus 30.
                case 33:
                    coreFactory = new CoreFactory(3);
                    break;
                case 34:
                    coreFactory = new CoreFactory(4);
                    break;
                case 35:
                    coreFactory = new CoreFactory(5);
                    break;
                case 36:
                    coreFactory = new CoreFactory(6);
                    break;
                case 37:
                    coreFactory = new CoreFactory(7);
                    break;
                // From here through 59, IndexedFactory's argument is the case number minus 38, so
                // 38 gives 0 and 59 gives 21.
                case 38:
                    coreFactory = new IndexedFactory(0);
                    break;
                case 39:
                    coreFactory = new IndexedFactory(1);
                    break;
                case 40:
                    coreFactory = new IndexedFactory(2);
                    break;
                case 41:
                    coreFactory = new IndexedFactory(3);
                    break;
                case 42:
                    coreFactory = new IndexedFactory(4);
                    break;
                case 43:
                    coreFactory = new IndexedFactory(5);
                    break;
                case 44:
                    coreFactory = new IndexedFactory(6);
                    break;
                case 45:
                    coreFactory = new IndexedFactory(7);
                    break;
                case 46:
                    coreFactory = new IndexedFactory(8);
                    break;
                case 47:
                    coreFactory = new IndexedFactory(9);
                    break;
                case 48:
                    coreFactory = new IndexedFactory(10);
                    break;
                case 49:
                    coreFactory = new IndexedFactory(11);
                    break;
                case 50:
                    coreFactory = new IndexedFactory(12);
                    break;
                case 51:
                    coreFactory = new IndexedFactory(13);
                    break;
                case 52:
                    coreFactory = new IndexedFactory(14);
                    break;
                case 53:
                    coreFactory = new IndexedFactory(15);
                    break;
                case 54:
                    coreFactory = new IndexedFactory(16);
                    break;
                case 55:
                    coreFactory = new IndexedFactory(17);
                    break;
                case 56:
                    coreFactory = new IndexedFactory(18);
                    break;
                case 57:
                    coreFactory = new IndexedFactory(19);
                    break;
                case 58:
                    coreFactory = new IndexedFactory(20);
                    break;
                case 59:
                    coreFactory = new IndexedFactory(21);
                    break;
                // Breaks the IndexedFactory run. Case 61 therefore takes IndexedFactory 22 rather
                // than 23.
                case 60:
                    coreFactory = new CoreFactory(8);
                    break;
                case 61:
                    coreFactory = new IndexedFactory(22);
                    break;
                // Covers numbers that pass the range test but have no branch, such as 62 to 199 or
                // negatives down to -199. Leaving coreFactory null sends them to the fallbacks.
                default:
                    coreFactory = null;
                    break;
            }
        } else {
            coreFactory = null;
        }
        // No key, an out-of-range number and a number without a branch all arrive here the same
        // way.
        if (coreFactory == null) {
            // The ArrayList iterator is fail-fast, so changing fallbackProviders while this loop
            // runs throws ConcurrentModificationException.
            Iterator it = this.fallbackProviders.iterator();
            while (it.hasNext()) {
                toothpick.registries.FactoryRegistry registry = (toothpick.registries.FactoryRegistry) it.next();
                // Every fallback is asked with the same Class object. The first non-null answer
                // returns at once, so a later registry is never consulted for a class an earlier
                // one covers.
                Factory factory = registry.getFactory(cls);
                if (factory != null) {
                    return factory;
                }
            }
            // Null tells the caller that neither this table nor any fallback knows the class. With
            // an empty list, this follows a miss directly.
            return null;
        }
        // A table hit returns before any fallback is asked, so a fallback cannot replace the
        // factory for a name mapped here.
        return coreFactory;
    }
}
