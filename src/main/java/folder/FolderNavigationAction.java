/*
 * Click listener for back rows in FolderFragment. Both kind 0, the ".." row, and kind 1, the
 * top-level back button, pop the current sidebar page through navigateBack.
 */
package folder;

import action.ActionListener;
import button.ItemClickListener;

public final class FolderNavigationAction implements ActionListener, ItemClickListener {
    public final int kind;
    public final FolderFragment fragment;

    public FolderNavigationAction(FolderFragment fm, int viewKind) {
        this.kind = viewKind;
        this.fragment = fm;
    }

    @Override
    public final void onClick() {
        switch (this.kind) {
            case 0:
                this.fragment.navigateBack();
                break;
            default:
                this.fragment.navigateBack();
                break;
        }
    }
}
