/*
 * Writes shortcut-page edits into a ShortcutEntity and posts an update event after each one,
 * following the pattern PreviewSettingsListener uses for folders. Display mode takes choice 0 or
 * 1, border radius takes the slider value, and the switch writes the field that kind picks.
 */
package app.tileconfig;

import sidebar.actions.ChoiceItem;
import sidebar.actions.SettingsListener;
import launcher.model.ShortcutEntity;
import kotlin.jvm.internal.Intrinsics;
import slider.SliderListener;
import toggle.SwitchListener;

/**
 * kind affects only onToggled, where 1 writes showShortcutArrowIcon and any other kind writes
 * shadowEnabled; display mode and border radius ignore it.
 */
public final class SecondarySettingsListener implements SettingsListener, SwitchListener, SliderListener {

    public final int kind;
    public final AppConfigFragment2 owner;
    public final ShortcutEntity model;

    public SecondarySettingsListener(ShortcutEntity model, AppConfigFragment2 owner, int _int) {
        this.kind = _int;
        this.model = model;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(ChoiceItem item) {
        int i = AppConfigFragment2.REQUEST_CODE;
        AppConfigFragment2 owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Object value = item.value;
        // choice 0 is stored as 1, choice 1 as 2
        int mode;
        if (Intrinsics.areEqual(value, 0)) {
            mode = 1;
        } else {
            if (!Intrinsics.areEqual(value, 1)) {
                // Choices other than 0 and 1 return early, so no field changes and no update is
                // posted.
                return;
            }
            mode = 2;
        }
        // displayMode ends up 1 or 2, the same stored values the folder page uses.
        model.displayMode = mode;
        BaseConfigFragment.publishUpdate();
    }

    @Override
    public final void onValueChanged(int newValue) {
        int i = AppConfigFragment2.REQUEST_CODE;
        AppConfigFragment2 owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        model.borderRadius = (newValue);
        BaseConfigFragment.publishUpdate();
    }

    @Override
    public final void onCheckedChanged(boolean newValue) {
        int i = this.kind;
        ShortcutEntity model = this.model;
        AppConfigFragment2 owner = this.owner;
        // The kind is fixed when the listener is built, so a page needs one instance per switch to
        // write two different flags.
        switch (i) {
            case 1: {
                int i2 = AppConfigFragment2.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                model.showShortcutArrowIcon = (newValue);
                BaseConfigFragment.publishUpdate();
                break;
            }
            default: {
                int i2 = AppConfigFragment2.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Every kind other than 1 lands here and writes showShadow.
                model.showShadow = (newValue);
                BaseConfigFragment.publishUpdate();
            }
        }
    }
}
