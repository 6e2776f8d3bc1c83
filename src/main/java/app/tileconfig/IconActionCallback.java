/*
 * Turns a row's click or file result on the icon page into an event on TileIconFragment's bus. The
 * file is fixed at construction. A click with id 0 posts a StringPair of the file path and the
 * fragment's target, and any other id posts DirectorySelected. onResult posts FileSelected only
 * when its flag is true.
 */
package app.tileconfig;

import java.io.File;

import action.ActionListener;
import action.FileActionListener;

public final class IconActionCallback implements ActionListener, FileActionListener {

    public final TileIconFragment owner;
    public final File file;
    public final int actionId;

    public IconActionCallback(TileIconFragment fragment, File f, int id) {
        this.actionId = id;
        this.owner = fragment;
        this.file = f;
    }

    @Override
    public void onClick() {
        switch (actionId) {
            case 0:
                // file must not be null here, since its path is read.
                owner.getRxBus().post(new StringPair(file.getPath(), owner.target));
                break;
            default:
                owner.getRxBus().post(new DirectorySelected(file));
                break;
        }
    }

    @Override
    public void onResult(boolean z) {
        if (z) {
            owner.getRxBus().post(new FileSelected(file));
        }
    }
}
