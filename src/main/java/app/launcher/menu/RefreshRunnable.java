package app.launcher.menu;

import androidx.recyclerview.widget.RecyclerView;

import app.grid.LauncherGridFragment;
import launcher.model.Section;

/**
 * Posted by DelayedRefreshTask (kind 11) once the grid has redrawn after a section change: puts
 * the focus back on the first tile of that section, when the section still shows one.
 */
public final class RefreshRunnable implements Runnable {
    public final SectionMenuFragment fragment;
    public final int kind;
    public final Section model;

    public RefreshRunnable(SectionMenuFragment fragment, int kind, Section model) {
        this.fragment = fragment;
        this.kind = kind;
        this.model = model;
    }

    @Override
    public void run() {
        LauncherGridFragment grid = fragment.gridFragment;
        if (grid == null) {
            return;
        }
        RecyclerView.ViewHolder holder = grid.getRecyclerView().findViewHolder(model.uuid, 0);
        if (holder != null) {
            holder.itemView.requestFocus();
        }
    }
}
