/*
 * Receives the section tile loaded by FileAction and makes the chosen file its background image.
 * It then passes the tile to the section store and asks the sidebar to reload through the shared
 * view model.
 */
package folder;

import android.content.Context;

import app.launcher2.BitmapFileSaver;
import app.database.launcher.TileStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import launcher.model.Folder;
import launcher.model.Tile;
import app.sidebar2.SidebarViewModel;

import java.io.File;

public final class ImportFileCallback extends Lambda implements Function1 {
    public final FolderFragment fragment;
    public final File file;

    public ImportFileCallback(FolderFragment fm, File file) {
        super(1);
        this.fragment = fm;
        this.file = file;
    }

    @Override
    public final Object invoke(Object obj) {
        Tile tile = (Tile) obj;
        FolderFragment fm = this.fragment;

        if (tile != null) {
            Context rContext = fm.requireContext();
            String str2 = ((Folder) tile).folderBackgroundImage;
            String str3 = file.getAbsolutePath();

            // replaceBitmapFile also receives the tile's old image path, and the tile keeps
            // whatever path it returns rather than the picked file's own path.
            String strReplaceBitmapFile = BitmapFileSaver.replaceBitmapFile(rContext, str2, str3);
            ((Folder) tile).folderBackgroundType = 2;
            ((Folder) tile).folderBackgroundImage = strReplaceBitmapFile;

            TileStore tileStore = fm.sectionStore;
            tileStore.observeTile(tile).subscribe();
        }

        ((SidebarViewModel) fm.viewModel.getValue()).reloadTrigger.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
