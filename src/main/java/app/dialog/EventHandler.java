/*
 * RxJava consumer that routes the dialog's bus events by eventType: 0 refreshes the preview
 * through onItemChanged, and any other value triggers the inherited back handling.
 */
package app.dialog;

import app.tileconfig.BaseConfigFragment;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class EventHandler implements Consumer {
    public final int eventType;
    public final ConfigDialogFragment fragment;

    public EventHandler(ConfigDialogFragment fragment, int eventType) {
        this.eventType = eventType;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object event) {
        // ConfigDialogFragment.onCreate registers 0 for UpdateEvent and 1 for ReloadEvent; the
        // casts below throw if an event of another class arrives.
        switch (eventType) {
            case 0:
                BaseConfigFragment.UpdateEvent updateEvent = (BaseConfigFragment.UpdateEvent) event;
                int defaultValue = ConfigDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onItemChanged();
                break;
            default:
                BaseConfigFragment.ReloadEvent reloadEvent = (BaseConfigFragment.ReloadEvent) event;
                ConfigDialogFragment.onBackPressedSuper(fragment);
                break;
        }
    }
}
