/*
 * Handles the rows of TitleConfigFragment, choosing the behaviour by actionId. On a click, id 0
 * navigates back and id 2 opens a text dialog that writes the title through TitleInputCallback.
 * Any other id clears the title. onCheckedChanged stores the switch state in showTitle and sets
 * the enabled state of the change and reset rows to its opposite. Each change to tileSettings is
 * followed by BaseConfigFragment.publishUpdate.
 */
package app.tileconfig;

import com.launcher.thangmath.R;

import app.dialog.views.InputAndTitleViews;
import app.dialog2.InputStringDialog;
import app.sidemenu.BaseColorFragment;
import kotlin.jvm.internal.Intrinsics;
import launcher.model.BaseTile;
import button.ItemClickListener;
import action.ActionItem;
import action.ActionListener;
import toggle.SwitchListener;

public final class TitleActionCallback implements ItemClickListener, SwitchListener, ActionListener {

    public final TitleConfigFragment owner;
    /**
     * 0 is back, 1 is the show-title switch, 2 is change title and 3 is reset title.
     */
    public final int actionId;

    public TitleActionCallback(TitleConfigFragment fragment, int id) {
        this.actionId = id;
        this.owner = fragment;
    }

    @Override
    public void onClick() {
        switch (actionId) {
            case 0:
                BaseColorFragment.navigateBack();
                break;
            case 2:
                InputStringDialog dialog = new InputStringDialog(owner.requireContext());
                dialog.setTitle(R.string.dialog_update_item_title);
                InputAndTitleViews views = dialog.binding;
                views.inputView.setHint(R.string.dialog_update_item_title_hint);
                BaseTile baseTile = owner.tileSettings;
                // tileSettings is set in TitleConfigFragment.onViewCreated, and this throws if a
                // click arrives before then.
                Intrinsics.checkNotNull(baseTile);
                views.inputView.setText(baseTile.title);
                // The dialog itself does not change the tile; the entered text is applied only
                // when onConfirm runs TitleInputCallback.
                dialog.onConfirm = new TitleInputCallback(owner);
                dialog.show();
                break;
            default:
                BaseTile resetTile = owner.tileSettings;
                Intrinsics.checkNotNull(resetTile);
                // Reset, reached by id 3 or any other id besides 0 and 2, sets the title to null
                // rather than to an empty string.
                resetTile.title = null;
                BaseConfigFragment.publishUpdate();
                break;
        }
    }

    @Override
    public void onCheckedChanged(boolean z) {
        BaseTile baseTile = owner.tileSettings;
        Intrinsics.checkNotNull(baseTile);
        baseTile.showTitle = z;
        BaseConfigFragment.publishUpdate();
        ActionItem changeItem = owner.changeTitleItem;
        Intrinsics.checkNotNull(changeItem);
        // Title actions are only available while the title is hidden
        boolean enabled = !z;
        // For example, turning the switch on (z true) disables both the change and reset rows.
        changeItem.enabled = enabled;
        ActionItem resetItem = owner.resetTitleItem;
        Intrinsics.checkNotNull(resetItem);
        resetItem.enabled = enabled;
        ActionItem changeItem1 = owner.changeTitleItem;
        Intrinsics.checkNotNull(changeItem1);
        // The rows are re-rendered only after both flags are set, so the list shows the new
        // enabled state.
        owner.updateItem(changeItem1);
        ActionItem resetItem1 = owner.resetTitleItem;
        Intrinsics.checkNotNull(resetItem1);
        owner.updateItem(resetItem1);
    }
}
