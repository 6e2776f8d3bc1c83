/*
 * Applies edits from the application tile settings rows to an AppTile and announces each one with
 * BaseConfigFragment.publishUpdate. The switch writes showShadow, the slider writes borderRadius,
 * and the display mode choice sets displayMode and updates the fragment's three action rows. The
 * choice handler reads those row fields, so it only works after TileConfigFragment.onViewCreated
 * has built them.
 */
package app.tileconfig;

import action.ActionItem;
import sidebar.actions.ChoiceItem;
import sidebar.actions.SettingsListener;
import kotlin.jvm.internal.Intrinsics;
import app.launcher2.LauncherUtils;
import launcher.model.AppTile;
import slider.SliderListener;
import toggle.SwitchListener;

public final class TileConfigListener implements SettingsListener, SwitchListener, SliderListener {

    public final AppTile model;
    public final TileConfigFragment fragment;

    public TileConfigListener(AppTile model, TileConfigFragment fragment) {
        this.model = model;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(boolean enabled) {
        final int classInit = TileConfigFragment.placeholder;
        AppTile model = this.model;
        Intrinsics.checkNotNullParameter(model, "$model");
        TileConfigFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Stores the switch state directly as showShadow.
        model.showShadow = enabled;
        BaseConfigFragment.publishUpdate();
    }

    /**
     * Maps a choice value to displayMode as the value plus one: 0 gives 1, 1 gives 2 and 2 gives
     * 3. Values are compared as boxed Integers, so only the Integer values TileConfigFragment puts
     * in its ChoiceItems match; any other value changes nothing but still publishes an update.
     */
    @Override
    public final void onItemSelected(ChoiceItem<?> choiceItem) {
        final int classInit = TileConfigFragment.placeholder;
        AppTile model = this.model;
        Intrinsics.checkNotNullParameter(model, "$model");
        TileConfigFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Object value = choiceItem.value;
        Boolean bool = Boolean.FALSE;
        if (Intrinsics.areEqual(value, 0)) {
            // Leaving mode 3 sets backgroundType to 1; a switch between modes 1 and 2 keeps the
            // type chosen earlier.
            if (model.displayMode == 3) {
                model.backgroundType = 1;
            }
            model.displayMode = 1;
            ActionItem actionItem = fragment.updateIconItem;
            Intrinsics.checkNotNull(actionItem);
            // All three action rows are marked unchecked, and each is then passed to
            // fragment.addItem again with that new state.
            actionItem.checked = bool;
            ActionItem updateIconItem = fragment.updateTitleItem;
            Intrinsics.checkNotNull(updateIconItem);
            updateIconItem.checked = bool;
            ActionItem actionItem2 = fragment.backgroundItem;
            Intrinsics.checkNotNull(actionItem2);
            actionItem2.checked = bool;
            ActionItem actionItem3 = fragment.updateIconItem;
            Intrinsics.checkNotNull(actionItem3);
            fragment.addItem(actionItem3);
            ActionItem actionItem4 = fragment.updateTitleItem;
            Intrinsics.checkNotNull(actionItem4);
            fragment.addItem(actionItem4);
            ActionItem actionItem5 = fragment.backgroundItem;
            Intrinsics.checkNotNull(actionItem5);
            fragment.addItem(actionItem5);
        } else if (Intrinsics.areEqual(value, 1)) {
            if (model.displayMode == 3) {
                model.backgroundType = 1;
            }
            // Vertical takes the same steps as horizontal but stores displayMode 2.
            model.displayMode = 2;
            ActionItem actionItem6 = fragment.updateIconItem;
            Intrinsics.checkNotNull(actionItem6);
            actionItem6.checked = bool;
            ActionItem updateIconItem2 = fragment.updateTitleItem;
            Intrinsics.checkNotNull(updateIconItem2);
            updateIconItem2.checked = bool;
            ActionItem actionItem7 = fragment.backgroundItem;
            Intrinsics.checkNotNull(actionItem7);
            actionItem7.checked = bool;
            ActionItem actionItem8 = fragment.updateIconItem;
            Intrinsics.checkNotNull(actionItem8);
            fragment.addItem(actionItem8);
            ActionItem actionItem9 = fragment.updateTitleItem;
            Intrinsics.checkNotNull(actionItem9);
            fragment.addItem(actionItem9);
            ActionItem actionItem10 = fragment.backgroundItem;
            Intrinsics.checkNotNull(actionItem10);
            fragment.addItem(actionItem10);
        } else if (Intrinsics.areEqual(value, 2)) {
            model.displayMode = 3;
            // Entering mode 3 points backgroundUrl at the result of LauncherUtils.cacheBanner for
            // the tile's package and activity; requireContext throws unless the fragment is
            // attached.
            model.backgroundUrl = LauncherUtils.cacheBanner(fragment.requireContext(), model.getPackageName(), model.getActivityName(), false);
            ActionItem actionItem11 = fragment.updateIconItem;
            Intrinsics.checkNotNull(actionItem11);
            // In mode 3 all three rows are marked checked and re-added, the reverse of the other
            // two modes.
            actionItem11.checked = Boolean.TRUE;
            ActionItem updateIconItem3 = fragment.updateTitleItem;
            Intrinsics.checkNotNull(updateIconItem3);
            updateIconItem3.checked = Boolean.TRUE;
            ActionItem actionItem12 = fragment.backgroundItem;
            Intrinsics.checkNotNull(actionItem12);
            actionItem12.checked = Boolean.TRUE;
            ActionItem actionItem13 = fragment.updateIconItem;
            Intrinsics.checkNotNull(actionItem13);
            fragment.addItem(actionItem13);
            ActionItem actionItem14 = fragment.updateTitleItem;
            Intrinsics.checkNotNull(actionItem14);
            fragment.addItem(actionItem14);
            ActionItem actionItem15 = fragment.backgroundItem;
            Intrinsics.checkNotNull(actionItem15);
            fragment.addItem(actionItem15);
        }
        // Publishes after every selection, even one that matched no branch.
        BaseConfigFragment.publishUpdate();
    }

    @Override
    public final void onValueChanged(int value) {
        final int classInit = TileConfigFragment.placeholder;
        AppTile model = this.model;
        Intrinsics.checkNotNullParameter(model, "$model");
        TileConfigFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Stores the slider value as given.
        model.borderRadius = value;
        BaseConfigFragment.publishUpdate();
    }
}
