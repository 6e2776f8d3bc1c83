/*
 * Toothpick member injector for WidgetConfigFragment: FieldInjector fills the fields first, then
 * the WidgetHost resolved from the same scope is set.
 */
package app.dialog;

import app.di.FieldInjector;
import app.widget2.WidgetHost;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ConfigDialogInjector implements MemberInjector {
    public final FieldInjector registry = new FieldInjector(4);

    @Override
    public final void inject(final Object instance, final Scope resolver) {
        // Any instance of another type fails this cast.
        WidgetConfigFragment configFragment = (WidgetConfigFragment) instance;
        this.registry.inject(configFragment, resolver);
        configFragment.setWidgetHost(resolver.getInstance(WidgetHost.class));
    }
}
