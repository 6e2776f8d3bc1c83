/*
 * Task run against a BackupPickerDialog's grid. Action 0 moves focus to the grid, and any other
 * action sets the grid's column width to its current width.
 */
package app.dialogs;

import androidx.leanback.widget.VerticalGridView;

public final class GridFocusRunnable implements Runnable {
    public final int action;
    public final BackupPickerDialog host;

    public GridFocusRunnable(BackupPickerDialog host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.host.recyclerView.requestFocus();
                break;
            default: {
                // Single column spanning the whole grid width
                VerticalGridView gridView = this.host.recyclerView;
                // getWidth is 0 until the grid has been laid out, so this needs to run after
                // layout to give a real width.
                gridView.setColumnWidth(gridView.getWidth());
                break;
            }
        }
    }
}
