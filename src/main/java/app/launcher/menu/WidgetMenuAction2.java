/*
 * Runs one widget context-menu command chosen by kind: 0 opens widget settings sized to its tile,
 * 1 picks a different widget, 2 scales it, 3 removes the hosted widget, 4 launches the widget's
 * own configuration, and any other kind edits its position. Each command reaches the UI through
 * the owning WidgetMenuFragment's grid fragment; kinds 3 and 4 also use its app-widget host. The
 * scale and position dialogs pass their changes to listener objects. On dismiss, both restore the
 * default state through StateResetListener.
 */
package app.launcher.menu;

import android.appwidget.AppWidgetHost;
import android.os.Bundle;
import android.view.View;

import app.binding.SeekBarDialogBinding;
import app.dialog.ConfigDialogFragment;
import app.dialog.WidgetConfigFragment;
import app.dialogs.WidgetPickerDialog;
import app.launcher2.WidgetConfigurator;
import app.seekbar.SeekBarDialog;
import app.sidemenu.SideMenuFragment;
import app.views.GridItemViews;
import app.widget2.WidgetHost;
import ca.pelrafen.atvlauncher.widget.SeekBarTitleView;
import com.launcher.thangmath.R;
import launcher.model.WidgetEntity;
import io.reactivex.functions.Action;

public final class WidgetMenuAction2 implements Action {
    public final int kind;
    public final WidgetMenuFragment owner;
    public final WidgetEntity model;

    public WidgetMenuAction2(WidgetMenuFragment owner, WidgetEntity model, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.model = model;
    }
    /**
     * This two-argument form is fixed to kind 3, the removal command.
     */
    public WidgetMenuAction2(WidgetEntity model, WidgetMenuFragment owner) {
        this.kind = 3;
        this.model = model;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        WidgetEntity model = this.model;
        WidgetMenuFragment owner = this.owner;
        switch (kind) {
            case 0: {
                int defaultIndex = WidgetMenuFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "$model");
                // No settings dialog opens when the widget's view is not found in the grid's
                // recycler view.
                View view = GridItemViews.findItemView(owner.getSectionalGridFragment().getRecyclerView(), model);
                if (view != null) {
                    String id = model.id;
                    int width = view.getWidth();
                    int height = view.getHeight();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "uuid");
                    androidx.fragment.app.Fragment fragment;
                    try {
                        fragment = (SideMenuFragment) WidgetConfigFragment.class.newInstance();
                        Bundle bundle = new Bundle();
                        // Uses the same three argument keys as the folder settings dialog: the
                        // item id, then the tile view's current width and height in pixels.
                        bundle.putSerializable("arg-item-uuid", id);
                        bundle.putInt("arg-item-view-width", width);
                        bundle.putInt("arg-item-view-height", height);
                        fragment.setArguments(bundle);
                    } catch (Exception e) {
                        // A failed instantiation leaves fragment null, and the null check below
                        // then shows nothing.
                        fragment = null;
                    }
                    ConfigDialogFragment dialog = (WidgetConfigFragment) fragment;
                    if (dialog != null) {
                        androidx.fragment.app.FragmentManager fragmentManager = owner.getSectionalGridFragment().requireActivity().getSupportFragmentManager();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentManager, "sectionalGridFragment\n  \u2026().supportFragmentManager");
                        dialog.showDialog(fragmentManager);
                    }
                }
                return;
            }
            case 1: {
                int defaultIndex = WidgetMenuFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "$model");
                WidgetPickerDialog picker = new WidgetPickerDialog(owner.getSectionalGridFragment().requireActivity());
                // The picked widget goes to WidgetIdChangeListener, which also holds this widget
                // and the owner.
                picker.onWidgetPicked = new WidgetIdChangeListener(model, owner);
                picker.show();
                return;
            }
            case 2: {
                int defaultIndex = WidgetMenuFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "$model");
                SeekBarDialog dialog = new SeekBarDialog(owner.getSectionalGridFragment().requireContext());
                SeekBarDialogBinding binding = dialog.binding;
                ((SeekBarTitleView) binding.seekBar).setTitle(dialog.getContext().getString(R.string.dialog_scale_widget_title));
                ((SeekBarTitleView) binding.seekBar).setMinValue(1);
                ((SeekBarTitleView) binding.seekBar).setMaxValue(300);
                ((SeekBarTitleView) binding.seekBar).setStep(5);
                int scale = model.scale;
                ((SeekBarTitleView) binding.seekBar).setValue(scale);
                // Each slider change goes to TileScaleListener. On dismiss, StateResetListener
                // kind 0 resets the state and re-observes the tile.
                TileScaleListener scaleListener = new TileScaleListener(model, owner);
                ((SeekBarTitleView) binding.seekBar).setOnSeekBarChange(scaleListener);
                dialog.setOnDismissListener(new StateResetListener(owner, model, 0));

                dialog.show();
                return;
            }
            case 4: {
                int defaultIndex = WidgetMenuFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "$model");
                WidgetHost host = owner.appWidgetHost;
                // checkNotNull throws if the host was not injected, so configuration is never
                // launched without a host.
                kotlin.jvm.internal.Intrinsics.checkNotNull(host);
                // The widget's app-widget id and the grid's activity are passed to
                // WidgetConfigurator together with EmptyCallback.INSTANCE.
                WidgetConfigurator.launchWidgetConfigure(host, owner.getSectionalGridFragment().requireActivity(), model.appWidgetId, EmptyCallback.INSTANCE);
                return;
            }
            case 3: {
                int defaultIndex = WidgetMenuFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "$model");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                int appWidgetId = model.appWidgetId;
                // Id 0 is AppWidgetManager's invalid id and means nothing is allocated. A missing
                // host is tolerated as well, so removal still goes on to release the model in both
                // cases.
                if (appWidgetId != 0) {
                    AppWidgetHost host = owner.appWidgetHost;
                    if (host != null) {
                        host.deleteAppWidgetId(appWidgetId);
                    }
                }
                // The id is read and handed back to the host before release() runs on the model;
                // afterwards observeTile is subscribed with no callbacks.
                model.release();
                owner.getSectionStore().observeTile(model).subscribe();
                return;
            }
            default: {
                int defaultIndex = WidgetMenuFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "$model");
                app.dialogs.SeekBarDialog dialog = new app.dialogs.SeekBarDialog(owner.getSectionalGridFragment().requireContext());
                // The two seek bars start at the widget's current X and Y position.
                int positionX = model.getPositionX();
                androidx.fragment.app.h0_2 binding = dialog.views;
                ((SeekBarTitleView) binding.c).setValue(positionX);
                int positionY = model.getPositionY();
                ((SeekBarTitleView) binding.d).setValue(positionY);
                // Value changes go to TilePositionListener. On dismiss, StateResetListener kind 1
                // restores the default state and re-observes the tile.
                dialog.onValuesChanged = new TilePositionListener(model, owner);
                dialog.setOnDismissListener(new StateResetListener(owner, model, 1));

                dialog.show();
                return;
            }
        }
    }
}
