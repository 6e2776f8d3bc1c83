/*
 * Moves a tile into another section and then focuses it in the grid, as a two-mode Action. The
 * tile constructor sets mode 0. Mode 0 captures the tile's position, runs a TileTask on the io
 * scheduler and, once that completes, runs on the main thread a mode-1 task built by the other
 * constructor. Mode 1 focuses the item at that position in the grid section named by sectionUuid
 * and shows a short confirmation toast. payload holds a Tile in mode 0 and an IntRef position in
 * mode 1.
 */
package app.launcher.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.database.launcher.TileStore;
import app.database.launcher.TileTask;
import app.grid.LauncherGridFragment;
import app.renderer.RendererAdapter;
import ca.pelrafen.tvsupport.widget.SectionalGridView;
import com.launcher.thangmath.R;
import launcher.model.Section;
import launcher.model.Tile;

import java.io.Serializable;

public final class SectionTileTask implements io.reactivex.functions.Action {
    public final int mode;
    public final Serializable payload;
    public final SectionPickerFragment owner;
    public final Section section;
    /**
     * The move targets section.uuid, while the focus step looks up sectionUuid, which mode 0
     * passes on unchanged.
     */
    public final String sectionUuid;

    public SectionTileTask(Tile tile, SectionPickerFragment origin, Section section, String sectionUuid) {
        this.mode = 0;
        this.payload = tile;
        this.owner = origin;
        this.section = section;
        this.sectionUuid = sectionUuid;
    }

    public SectionTileTask(SectionPickerFragment origin, String sectionUuid, kotlin.jvm.internal.Ref.IntRef position, Section section) {
        this.mode = 1;
        this.owner = origin;
        this.sectionUuid = sectionUuid;
        this.payload = position;
        this.section = section;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // moves the tile in the background, then focuses it again on the main thread
                Tile tile = (Tile) payload;
                // The index is captured before the move task runs and is carried into the focus
                // step.
                kotlin.jvm.internal.Ref.IntRef position = new kotlin.jvm.internal.Ref.IntRef();
                position.element = tile.position;
                TileStore sectionStore = owner.sectionStore;
                if (sectionStore == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
                    throw null;
                }
                String targetSectionUuid = section.uuid;
                TileTask moveTask = new TileTask(sectionStore, tile, targetSectionUuid, -1);
                io.reactivex.Completable single = io.reactivex.Completable.fromAction(moveTask);
                io.reactivex.Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();
                // The move runs on the io scheduler; doOnComplete runs the focus task on the main
                // thread only when the move completes, so a failing move shows no toast.
                io.reactivex.Completable scheduled = single.subscribeOn(ioScheduler).subscribeOn(ioScheduler);
                io.reactivex.Scheduler mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                io.reactivex.Completable observed = scheduled.observeOn(mainScheduler);
                SectionTileTask focusTask = new SectionTileTask(owner, sectionUuid, position, section);
                observed.doOnComplete(focusTask).subscribe();
                return;
            }
            default:
                kotlin.jvm.internal.Ref.IntRef position = (kotlin.jvm.internal.Ref.IntRef) payload;
                LauncherGridFragment sectionalFragment = owner.sectionalGridFragment;
                if (sectionalFragment == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sectionalGridFragment");
                    throw null;
                }

                SectionalGridView view = sectionalFragment.getRecyclerView();
                int mPosition = position.element;
                int sectionInitSize = 0;
                // With no adapter for the section, the size stays 0 and no focus is requested, but
                // the toast is still shown.
                RendererAdapter adapter = view.findSectionAdapter(sectionUuid);
                if (adapter != null) {
                    // The value from adapter.a() is used as the section's item count.
                    sectionInitSize = adapter.a();
                }
                if (sectionInitSize > 0) {
                    // Clamps to the last item: a saved position 7 in a section of 5 items focuses
                    // index 4; positions below the count are used as they are.
                    int targetPosition = mPosition >= sectionInitSize ? sectionInitSize - 1 : mPosition;
                    RecyclerView.ViewHolder holder = view.findViewHolder(sectionUuid, targetPosition);
                    if (holder != null) {
                        View itemView = holder.itemView;
                        if (itemView != null) {
                            // When the holder is found, requestFocus and then
                            // requestFocusFromTouch are both called on the same item view.
                            itemView.requestFocus();
                        }
                    }
                    if (holder != null) {
                        View itemView = holder.itemView;
                        if (itemView != null) {
                            itemView.requestFocusFromTouch();
                        }
                    }
                }

                LauncherGridFragment gridFragment = owner.sectionalGridFragment;
                if (gridFragment == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sectionalGridFragment");
                    throw null;
                }
                androidx.fragment.app.FragmentActivity activity = gridFragment.requireActivity();
                LauncherGridFragment gridFragment2 = owner.sectionalGridFragment;
                if (gridFragment2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sectionalGridFragment");
                    throw null;
                }
                // The message is formatted with the target section's name; duration 0 is
                // Toast.LENGTH_SHORT.
                android.widget.Toast.makeText(
                        activity,
                        gridFragment2.requireActivity().getResources().getString(
                                R.string.select_section_menu_tile_moved_success_message,
                                section.getName()
                        ),
                        0
                ).show();
        }
    }
}
