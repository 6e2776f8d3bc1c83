package app.launcher.menu;

import android.content.Intent;

import action.ActionListener;

/**
 * "Android settings" entry of the folder menu: starts the intent from the grid fragment (kind 12,
 * the only kind built).
 */
public final class IntentMenuAction implements ActionListener {
    public final FolderMenuFragment owner;
    public final int kind;
    public final Intent intent;

    public IntentMenuAction(FolderMenuFragment owner, int kind, Intent intent) {
        this.owner = owner;
        this.kind = kind;
        this.intent = intent;
    }

    @Override
    public void onClick() {
        owner.getSectionalGrid().startActivity(intent);
    }
}
