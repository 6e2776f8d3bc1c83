package sectionpicker;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import app.settings.statusbar.StatusBarSettingsFragment;
import app.sidebar2.SidebarMenuFragment;

import kotlin.jvm.functions.Function0;

/**
 * Sidebar dialog of the status bar settings (launcher menu): it shows StatusBarSettingsFragment
 * as its first page. actionCallback runs once when the dialog goes away (the settings menu puts
 * its state machine back there).
 */
public class SectionPickerDialog extends SidebarMenuFragment {
    public Function0<?> actionCallback;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            showFragment(new StatusBarSettingsFragment());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Function0<?> callback = this.actionCallback;
        this.actionCallback = null;
        if (callback != null) {
            callback.invoke();
        }
    }
}
