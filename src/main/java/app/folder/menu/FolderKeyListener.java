/*
 * A single dialog key listener shared by four dialog types, with keyMode choosing which one owns
 * it. Modes 0 and 1 forward every key event to an optional key-handler function on the folder
 * dialog or the manage-sections dialog, and return that function's answer. Mode 2 and every other
 * value turn a back-key release into a back press on the sidebar menu or the side menu. The owner
 * must have the type that matches keyMode, or the cast in that branch throws ClassCastException.
 */
package app.folder.menu;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.dialog2.ImageDialogFragment;
import app.diff.ManageSectionsDialog;
import app.sidebar2.SidebarMenuFragment;
import app.sidemenu.SideMenuFragment;

import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FolderKeyListener implements DialogInterface.OnKeyListener {
    public final int keyMode;
    public final ImageDialogFragment owner;

    public FolderKeyListener(ImageDialogFragment owner, int keyMode) {
        this.keyMode = keyMode;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        int mode = this.keyMode;
        ImageDialogFragment owner = this.owner;
        boolean handled = false;
        boolean consumed = true;
        switch (mode) {
            case 0:
                FolderDialogFragment folderDialogFragment = (FolderDialogFragment) owner;
                int folderDefault = FolderDialogFragment.defaultValue;
                Intrinsics.checkNotNullParameter(folderDialogFragment, "this$0");
                Function1 folderKeyListener = folderDialogFragment.getKeyListener();
                // With no handler set, handled stays false, so the dialog falls back to its own
                // key handling.
                if (folderKeyListener != null) {
                    Intrinsics.checkNotNullExpressionValue(keyEvent, "event");
                    handled = (Boolean) folderKeyListener.invoke(keyEvent);
                }
                return handled;
            case 1:
                ManageSectionsDialog manageSectionsDialog = (ManageSectionsDialog) owner;
                int sectionsDefault = ManageSectionsDialog.defaultValue;
                Intrinsics.checkNotNullParameter(manageSectionsDialog, "this$0");
                Function1 sectionsKeyHandler = manageSectionsDialog.keyHandler;
                if (sectionsKeyHandler != null) {
                    Intrinsics.checkNotNullExpressionValue(keyEvent, "event");
                    handled = (Boolean) sectionsKeyHandler.invoke(keyEvent);
                }
                return handled;
            case 2:
                SidebarMenuFragment sidebarMenuFragment = (SidebarMenuFragment) owner;
                int sidebarDefault = SidebarMenuFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(sidebarMenuFragment, "this$0");
                Intrinsics.checkNotNullParameter(keyEvent, "event");
                // keyCode 4 is KEYCODE_BACK and action 1 is ACTION_UP. Only the release of back is
                // consumed and triggers handleBackPress; the key-down half and every other key
                // return false.
                if (keyCode != 4 || keyEvent.getAction() != 1) {
                    consumed = false;
                } else {
                    sidebarMenuFragment.handleBackPress();
                }
                return consumed;
            // Covers mode 3 and any other value, handling the back key the same way as mode 2 but
            // calling onBackPressed on a SideMenuFragment.
            default:
                SideMenuFragment sideMenuFragment = (SideMenuFragment) owner;
                int sideMenuDefault = SideMenuFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(sideMenuFragment, "this$0");
                Intrinsics.checkNotNullParameter(keyEvent, "event");
                if (keyCode != 4 || keyEvent.getAction() != 1) {
                    consumed = false;
                } else {
                    sideMenuFragment.onBackPressed();
                }
                return consumed;
        }
    }
}
