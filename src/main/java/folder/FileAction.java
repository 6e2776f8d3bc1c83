package folder;

import androidx.fragment.app.s_2;

import action.ActionListener;
import action.FileActionListener;
import app.launcher2.ConsumerDelegate;
import app.database.launcher.TileStore;
import app.dialog2.ImageDialogFragment;

import java.io.File;

/**
 * Action tied to one file. FolderFragment uses kind 0 for directories, and kinds 1 and 2 for the
 * two listeners of an image item.
 */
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
    public final void run() {
        int i = this.kind;
        FolderFragment f = fragment;
        File file = this.file;

        // Kind 0 opens the folder; any other kind sets the file as the section's background image.
        switch (i) {
            case 0:
                // The sub-folder screen keeps the same section uuid, so an image picked deeper
                // still applies to this section.
                f.pushFragment(FolderFragment.Factory.create(f.uuid, file.getAbsolutePath()));
                break;
            default:
            {
                TileStore tileStore = f.sectionStore;
                String str = f.uuid;
                // Looks up the section by uuid and hands its tile to ImportFileCallback, which
                // stores this file as the background.
                v6.f_2 sectionSingle = tileStore.observeSection(str).F(d7.a_2.b);
                j6.b_2 schedulerA = j6.a_2.a();
                s_2 singleA = new v6.e_2<>(sectionSingle, schedulerA);

                ImportFileCallback onDone = new ImportFileCallback(f, file);
                ConsumerDelegate consumer = new ConsumerDelegate(onDone, 15);
                singleA.B(new q6.f_2<>(consumer));

                break;
            }
        }
    }

    @Override
    public final void onResult(boolean isExternal) {
        FolderFragment fm = this.fragment;
        File file = this.file;

        // A false result leaves the dialog unchanged. Only true loads the image.
        if (isExternal) {
            ImageDialogFragment fragment = fm.folderDialogFragment;
            String absolutePath = file.getAbsolutePath();
            fragment.loadImage(absolutePath);
        }
    }
}
