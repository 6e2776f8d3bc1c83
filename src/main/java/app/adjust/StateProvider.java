package app.adjust;

import android.content.Context;

import app.grid.GridFragment;
import app.launcher.LauncherInjector;
import app.launcher.menu.ApplicationMenuFragment;
import app.launcher.menu.BackupRestoreFragment;
import app.launcher.menu.CreateShortcutFragment;
import app.launcher.menu.FieldInjector;
import app.launcher.menu.FolderMenuFragment;
import app.launcher.menu.FolderPickerFragment;
import app.launcher.menu.HiddenTilesFragment;
import app.launcher.menu.MainMenuFragment;
import app.launcher.menu.SectionMenuFragment;
import app.launcher.menu.SectionMenuFragment2;
import app.launcher.menu.SectionPickerFragment;
import app.launcher.menu.SectionsMenuFragment;
import app.launcher.menu.SettingsMenuFragment;
import app.launcher.menu.ShortcutMenuFragment;
import app.launcher.menu.WallpaperSettingsFragment;
import app.launcher.menu.WidgetMenuFragment;
import app.scope.LauncherScope;
import app.sidebar2.SidebarFragment;
import app.widget.state.WidgetState;

import y8.a_2;
import y8.c_2;
import y8.d;

/**
 * Builds one object per kind and passes it to a delegate chosen in the constructor, which injects
 * its fields from the resolver.
 */
public final class StateProvider implements a_2 {
	public final c_2 delegate;
	public final int kind;

	public StateProvider(int kind) {
		this.kind = kind;
		
		// Each kind here must line up with the same kind in c(), because the delegate serves the
		// type created there. A new kind needs a case in both switches.
		switch (kind) {
			case 1:
				this.delegate = new LauncherInjector(6);
				break;
			case 2:
				this.delegate = new LauncherInjector(7);
				break;
			case 3:
				this.delegate = new LauncherInjector(8);
				break;
			case 4:
				this.delegate = new LauncherInjector(9);
				break;
			case 5:
				this.delegate = new LauncherInjector(15);
				break;
			case 6:
				this.delegate = new LauncherInjector(17);
				break;
			case 7:
				this.delegate = new LauncherInjector(18);
				break;
			case 8:
				this.delegate = new LauncherInjector(19);
				break;
			case 9:
				this.delegate = new LauncherInjector(20);
				break;
			case 10:
				this.delegate = new LauncherInjector(21);
				break;
			case 11:
				this.delegate = new LauncherInjector(22);
				break;
			case 12:
				this.delegate = new LauncherInjector(23);
				break;
			case 13:
				this.delegate = new LauncherInjector(24);
				break;
			case 14:
				this.delegate = new LauncherInjector(25);
				break;
			case 15:
				this.delegate = new LauncherInjector(26);
				break;
			case 16:
				this.delegate = new LauncherInjector(27);
				break;
			case 17:
				this.delegate = new LauncherInjector(28);
				break;
			case 18:
				this.delegate = new LauncherInjector(29);
				break;
			case 19:
				this.delegate = new FieldInjector(0);
				break;
			case 20:
				this.delegate = new FieldInjector(1);
				break;
			case 21:
				this.delegate = new FieldInjector(2);
				break;
			case 22:
				this.delegate = new FieldInjector(3);
				break;
			// Kind 0 and any unlisted kind, negatives included, use LauncherInjector(5).
			default:
				this.delegate = new LauncherInjector(5);
				break;
		}
	}

	@Override
	public final boolean a() {
		// True only for kind 4, the same kind that d() moves into LauncherScope.
		return this.kind == 4;
	}

	/**
	 * Does nothing for every kind.
	 */
	@Override
	public final void b() {}

	// Only the state machine is bound to the launcher scope; everything else uses the given scope.
	@Override
	public final d d(d resolver) {
		switch (this.kind) {
			case 4: {
				return resolver.c(LauncherScope.class);
			}
			default: {
				return resolver;
			}
		}
	}

	@Override
	public final Object c(d resolver) {
		// Every case runs the resolver through d() first, so kind 4 is built and injected against
		// LauncherScope.
		final int kind = this.kind;
		c_2 injector = this.delegate;
		switch (kind) {
			case 0: {
				d resolver2 = d(resolver);
				Object instance = new DefaultState();
				// Fields are injected only after the constructor returns, so no constructor here
				// may depend on injected values.
				injector.a(instance, resolver2);
				return instance;
			}
			case 1: {
				d resolver2 = d(resolver);
				Object instance = new DisabledState();
				injector.a(instance, resolver2);
				return instance;
			}
			case 2: {
				d resolver2 = d(resolver);
				Object instance = new MoveState();
				injector.a(instance, resolver2);
				return instance;
			}
			case 3: {
				d resolver2 = d(resolver);
				Object instance = new SidebarOpenedState();
				injector.a(instance, resolver2);
				return instance;
			}
			case 4: {
				d resolver2 = d(resolver);
				Object instance = new StateMachine();
				injector.a(instance, resolver2);
				return instance;
			}
			case 5: {
				d resolver2 = d(resolver);
				// WidgetState needs its context at construction, taken from the same resolver
				// later used for injection.
				Context context = resolver2.a(Context.class);
				Object instance = new WidgetState(context);
				injector.a(instance, resolver2);
				return instance;
			}
			case 6: {
				d resolver2 = d(resolver);
				Object instance = new ApplicationMenuFragment();
				injector.a(instance, resolver2);
				return instance;
			}
			case 7: {
				d resolver2 = d(resolver);
				Object instance = new BackupRestoreFragment();
				injector.a(instance, resolver2);
				return instance;
			}
			case 8: {
				d resolver2 = d(resolver);
				Object instance = new CreateShortcutFragment();
				injector.a(instance, resolver2);
				return instance;
			}
			case 9: {
				d resolver2 = d(resolver);
				Object instance = new MainMenuFragment();
				injector.a(instance, resolver2);
				return instance;
			}
			case 10: {
				d resolver2 = d(resolver);
				Object instance = new FolderMenuFragment();
				injector.a(instance, resolver2);
				return instance;
			}
			case 11: {
				d resolver2 = d(resolver);
				Object instance = new HiddenTilesFragment();
				injector.a(instance, resolver2);
				return instance;
			}
			case 12: {
				d resolver2 = d(resolver);
				Object instance = new SettingsMenuFragment();
				injector.a(instance, resolver2);
				return instance;
			}
			case 13: {
				d resolver2 = d(resolver);
				Object instance = new FolderPickerFragment();
				injector.a(instance, resolver2);
				return instance;
			}
			case 14: {
				d resolver2 = d(resolver);
				Object instance = new WidgetMenuFragment();
				injector.a(instance, resolver2);
				return instance;
			}
			case 15: {
				d resolver2 = d(resolver);
				Object instance = new SectionMenuFragment();
				injector.a(instance, resolver2);
				return instance;
			}
			case 16: {
				d resolver2 = d(resolver);
				Object instance = new SectionMenuFragment2();
				injector.a(instance, resolver2);
				return instance;
			}
			case 17: {
				d resolver2 = d(resolver);
				Object instance = new SectionPickerFragment();
				injector.a(instance, resolver2);
				return instance;
			}
			case 18: {
				d resolver2 = d(resolver);
				Object instance = new SectionsMenuFragment();
				injector.a(instance, resolver2);
				return instance;
			}
			case 19: {
				d resolver2 = d(resolver);
				Object instance = new ShortcutMenuFragment();
				injector.a(instance, resolver2);
				return instance;
			}
			case 20: {
				d resolver2 = d(resolver);
				Object instance = new WallpaperSettingsFragment();
				injector.a(instance, resolver2);
				return instance;
			}
			case 21: {
				d resolver2 = d(resolver);
				Object instance = new SidebarFragment();
				injector.a(instance, resolver2);
				return instance;
			}
			// Kind 22 and every unlisted kind end up here and produce a GridFragment.
			default: {
				d resolver2 = d(resolver);
				Object instance = new GridFragment();
				injector.a(instance, resolver2);
				return instance;
			}
		}
	}
}
