/*
 * Writes folder-page edits straight into the shared preview Folder and posts an update event after
 * each change. AppConfigFragment creates one instance per row. The display-mode choice, the
 * border-radius slider and the shadow switch each set one field.
 */
package app.tileconfig;

import sidebar.actions.ChoiceItem;
import sidebar.actions.SettingsListener;
import launcher.model.Folder;
import slider.SliderListener;
import toggle.SwitchListener;

public final class PreviewSettingsListener implements SettingsListener, SwitchListener, SliderListener {

    public final AppConfigFragment fragment;
    public final Folder model;

    public PreviewSettingsListener(Folder model, AppConfigFragment fragment) {
        this.model = model;
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(ChoiceItem<?> item) {
        Intrinsics.e(fragment, "this$0");
        Object value = item.value;
        // choice 0 (horizontal) is stored as 1, choice 1 (vertical) as 2
        int mode;
        if (Intrinsics.a(value, 0)) {
            mode = 1;
        } else {
            if (!Intrinsics.a(value, 1)) {
                // Any other value leaves displayMode as it was and posts no update.
                return;
            }
            mode = 2;
        }
        // AppConfigFragment reads the stored modes 1 and 2 back, and mode 1 shows the horizontal
        // label.
        model.displayMode = mode;
        BaseConfigFragment.publishUpdate();
    }

    @Override
    public void onValueChanged(int newValue) {
        Intrinsics.e(fragment, "this$0");
        model.borderRadius = (newValue);
        BaseConfigFragment.publishUpdate();
    }

    @Override
    public void onCheckedChanged(boolean newValue) {
        Intrinsics.e(fragment, "this$0");
        model.showShadow = (newValue);
        BaseConfigFragment.publishUpdate();
    }
}
