/*
 * Handles clicks on the folder background entries of a SectionMenuFragment, chosen by the kind
 * given at construction. Kind 0 opens a color picker seeded with the folder's current color, and
 * the chosen color comes back through ColorSelectedCallback, which writes it onto the fragment's
 * folder tile. The other kind clears the color instead. Both paths then hand the tile to the
 * fragment's section store.
 */
package folder;

import android.graphics.Color;
import android.os.Bundle;

import action.ActionListener;
import colorpicker.ColorPickerDialogFragment;
import app.database.launcher.TileStore;
import launcher.model.Folder;
import launcher.model.Tile;

public final class ColorPickerAction implements ActionListener {
    public final int kind;
    public final SectionMenuFragment fragment;

    public ColorPickerAction(SectionMenuFragment fm, int viewKind) {
        this.kind = viewKind;
        this.fragment = fm;
    }

    @Override
    public final void onClick() {
        int i = this.kind;
        SectionMenuFragment fm = this.fragment;

        // Kind 0 opens the color picker; any other kind resets the background color.
        switch (i) {
            case 0:
            {
                Tile tile = fm.folderTile;
                // Starts from the fixed default color and keeps it when there is no tile or the
                // folder has no color of its own, so num is never null and the picker always
                // receives a color.
                Number numValueOf = Integer.valueOf(Color.parseColor("#3c4c6d"));
                if (tile != null) {
                    Integer tileColor = ((Folder) tile).folderBackgroundColor;
                    if (tileColor != null) {
                        numValueOf = tileColor;
                    }
                }
                Integer num = (Integer) numValueOf;
                ColorPickerDialogFragment colorPickerDialogFragment = new ColorPickerDialogFragment();
                Bundle bundle = new Bundle();
                if (num != null) {
                    bundle.putInt("arg-color", num.intValue());
                }
                colorPickerDialogFragment.setArguments(bundle);
                // The callback holds the fragment rather than the tile, so it reads folderTile
                // again at the moment a color is picked.
                colorPickerDialogFragment.onColorSelected = new ColorSelectedCallback(fm);
                fm.pushFragment(colorPickerDialogFragment);

                break;
            }
            default:
            {
                Tile mTile = fm.folderTile;
                if (mTile == null) {
                    return;
                }
                ((Folder) mTile).folderBackgroundType = 1;
                ((Folder) mTile).folderBackgroundColor = null;
                TileStore sectionStore = fm.sectionStore;
                // The returned stream is subscribed to with no handlers, so nothing here waits for
                // or checks its result.
                sectionStore.observeTile(mTile).subscribe();

                break;
            }
        }
    }
}
