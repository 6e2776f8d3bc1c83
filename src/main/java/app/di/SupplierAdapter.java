/*
 * Adapts a single WidgetHost into a javax.inject Provider; get hands back that same reference on
 * every call, null included.
 */
package app.di;

import app.widget2.WidgetHost;

public final class SupplierAdapter implements javax.inject.Provider<WidgetHost> {

    public final WidgetHost value;

    public SupplierAdapter(WidgetHost appWidgetHost) {
        this.value = appWidgetHost;
    }

    @Override
    public final WidgetHost get() {
        return this.value;
    }
}
