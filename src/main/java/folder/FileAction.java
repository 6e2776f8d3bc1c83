/*
 * Handles clicks on directory and image rows listed by FolderFragment. Kind 0 pushes a new
 * FolderFragment for that directory and keeps the same section uuid. Other kinds load the section
 * tile and hand it to ImportFileCallback, which makes the file the tile's background. onResult
 * shows the file in the fragment's image dialog when told the result is external.
 */
package folder;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import action.ActionListener;
import action.FileActionListener;
import app.launcher2.ConsumerDelegate;
import app.database.launcher.TileStore;
import app.dialog2.ImageDialogFragment;

import java.io.File;

public final class FileAction implements ActionListener, FileActionListener {
    public final int kind;
    public final FolderFragment fragment;
    public final File file;

    public FileAction(FolderFragment fm, File file, int viewKind) {
        this.kind = viewKind;
        this.fragment = fm;
        this.file = file;
    }

    @Override
    public final void onClick() {
        int i = this.kind;
        FolderFragment f = fragment;
        File file = this.file;

        // Kind 0 opens the folder; any other kind sets the file as the section's background image.
        switch (i) {
            case 0:
                f.pushFragment(FolderFragment.Factory.create(f.uuid, file.getAbsolutePath()));
                break;
            default:
            {
                TileStore tileStore = f.sectionStore;
                String str = f.uuid;
                // The section lookup runs on the IO scheduler and its result is delivered on the
                // main thread, where the callback touches the fragment and sets LiveData.
                Single sectionSingle = tileStore.observeSection(str).subscribeOn(Schedulers.io());
                Scheduler schedulerA = AndroidSchedulers.mainThread();
                Single singleA = sectionSingle.observeOn(schedulerA);

                ImportFileCallback onDone = new ImportFileCallback(f, file);
                ConsumerDelegate consumer = new ConsumerDelegate(onDone, 15);
                singleA.subscribe(consumer);

                break;
            }
        }
    }

    @Override
    public final void onResult(boolean isExternal) {
        FolderFragment fm = this.fragment;
        File file = this.file;

        // Only an external result loads the image; false does nothing.
        if (isExternal) {
            ImageDialogFragment fragment = fm.folderDialogFragment;
            String absolutePath = file.getAbsolutePath();
            fragment.loadImage(absolutePath);
        }
    }
}
