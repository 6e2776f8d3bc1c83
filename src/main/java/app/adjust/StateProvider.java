/*
 * Builds the launcher's menu fragments, sidebar, grid fragment and several state objects for the
 * Toothpick dependency injector, one factory instance per integer kind. The constructor picks a
 * member injector for the kind once and keeps it. createInstance later switches on the same kind
 * to construct the matching object, resolve its target scope and hand it to that injector to fill
 * its fields. The two switches stay in step only through their shared numbering. Adding or
 * renumbering a kind therefore means editing both, plus getTargetScope and hasScopeAnnotation if
 * the object belongs outside the caller's scope.
 */
package app.adjust;

import android.content.Context;

import app.grid.LauncherGridFragment;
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
import app.grid.GridModule;
import app.sidebar2.SidebarFragment;
import app.widget.state.WidgetState;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class StateProvider implements Factory<Object> {
	/**
	 * Chosen once in the constructor from kind and reused on every createInstance call, so each
	 * object built for a kind is injected by the same injector instance.
	 */
	public final MemberInjector delegate;
	/**
	 * Selects both the injector and the class that createInstance builds; the two switches cover 0
	 * through 22, and any value outside that range takes the default branch of each.
	 */
	public final int kind;

	public StateProvider(int kind) {
		this.kind = kind;
		
		// Kind 0 has no case here and takes the default LauncherInjector(5), which createInstance
		// pairs with DefaultState. Injector numbers do not follow kind order: kinds 14, 16, 21 and
		// 22 use FieldInjector 0 to 3, and kind 15 uses LauncherInjector(18), which lies between
		// the numbers used by kinds 6 and 7.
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
				this.delegate = new LauncherInjector(19);
				break;
			case 8:
				this.delegate = new LauncherInjector(20);
				break;
			case 9:
				this.delegate = new LauncherInjector(21);
				break;
			case 10:
				this.delegate = new LauncherInjector(22);
				break;
			case 11:
				this.delegate = new LauncherInjector(23);
				break;
			case 12:
				this.delegate = new LauncherInjector(24);
				break;
			case 13:
				this.delegate = new LauncherInjector(25);
				break;
			case 14:
				this.delegate = new FieldInjector(0);
				break;
			case 15:
				this.delegate = new LauncherInjector(18);
				break;
			case 16:
				this.delegate = new FieldInjector(1);
				break;
			case 17:
				this.delegate = new LauncherInjector(26);
				break;
			case 18:
				this.delegate = new LauncherInjector(27);
				break;
			case 19:
				this.delegate = new LauncherInjector(28);
				break;
			case 20:
				this.delegate = new LauncherInjector(29);
				break;
			case 21:
				this.delegate = new FieldInjector(2);
				break;
			case 22:
				this.delegate = new FieldInjector(3);
				break;
			default:
				// Reached by kind 0 and by any kind outside 1 to 22; for the latter,
				// createInstance builds a LauncherGridFragment, while kind 22 itself pairs
				// LauncherGridFragment with FieldInjector(3).
				this.delegate = new LauncherInjector(5);
				break;
		}
	}

	@Override
	public final boolean hasScopeAnnotation() {
		// True only for kind 4, the same kind that getTargetScope() moves into the grid scope.
		return this.kind == 4;
	}

	/**
	 * False for every kind.
	 */
	@Override
	public final boolean hasProvidesSingletonInScopeAnnotation() { return false; }

	// Only the state machine is bound to the grid scope; everything else uses the given scope.
	@Override
	public final Scope getTargetScope(Scope resolver) {
		// Example: for kind 4 with a fragment scope as resolver, this returns that scope's
		// ancestor found under GridModule.class, and createInstance builds and injects the
		// StateMachine against that scope.
		switch (this.kind) {
			case 4: {
				return resolver.getParentScope(GridModule.class);
			}
			default: {
				return resolver;
			}
		}
	}

	@Override
	public final Object createInstance(Scope resolver) {
		// Every case runs the resolver through getTargetScope() first, so kind 4 is built and
		// injected against the grid scope.
		final int kind = this.kind;
		MemberInjector injector = this.delegate;
		switch (kind) {
			// Each case constructs with a no-argument constructor and injects fields afterwards,
			// so injected fields are still unset while the constructor runs.
			case 0: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new DefaultState();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 1: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new DisabledState();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 2: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new MoveState();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 3: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new SidebarOpenedState();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 4: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new StateMachine();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 5: {
				Scope resolver2 = getTargetScope(resolver);
				// WidgetState takes its Context through its constructor, so it is looked up from
				// the target scope before construction, and field injection then fills the rest.
				Context context = resolver2.getInstance(Context.class);
				Object instance = new WidgetState(context);
				injector.inject(instance, resolver2);
				return instance;
			}
			case 6: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new ApplicationMenuFragment();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 7: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new BackupRestoreFragment();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 8: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new CreateShortcutFragment();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 9: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new MainMenuFragment();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 10: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new FolderMenuFragment();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 11: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new HiddenTilesFragment();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 12: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new SettingsMenuFragment();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 13: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new FolderPickerFragment();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 14: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new WidgetMenuFragment();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 15: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new SectionMenuFragment();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 16: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new SectionMenuFragment2();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 17: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new SectionPickerFragment();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 18: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new SectionsMenuFragment();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 19: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new ShortcutMenuFragment();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 20: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new WallpaperSettingsFragment();
				injector.inject(instance, resolver2);
				return instance;
			}
			case 21: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new SidebarFragment();
				injector.inject(instance, resolver2);
				return instance;
			}
			// Covers kind 22 and every unlisted kind, all of which produce a LauncherGridFragment.
			default: {
				Scope resolver2 = getTargetScope(resolver);
				Object instance = new LauncherGridFragment();
				injector.inject(instance, resolver2);
				return instance;
			}
		}
	}
}
