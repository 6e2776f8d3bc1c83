/*
 * One listener class serves every row and bus event of BackgroundConfigFragment and picks its
 * behavior from type. Types 0 to 3 arrive through onClick from the back, solid color, image and
 * remove rows; types 4 to 7 arrive through accept for FileSelected, DirectorySelected,
 * PermissionDenied and ColorChangedEvent. Each branch edits the shared fragment.model, setting
 * backgroundType 1 together with a color and 2 together with an image path, then publishes an
 * update, opens a page or goes back.
 */
package app.tileconfig;

import android.os.Bundle;

import action.ActionListener;
import button.ItemClickListener;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import launcher.model.Tile;
import app.sidemenu.BaseColorFragment;

public final class TileConfigAction implements ItemClickListener, ActionListener, Consumer {

    /**
     * Must suit the method that will be called: each accept branch casts obj to its own event
     * class, and each switch sends any unlisted value to its default branch, which serves type 3
     * in onClick and type 7 in accept.
     */
    public final int type;
    public final BackgroundConfigFragment fragment;

    public TileConfigAction(BackgroundConfigFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        BackgroundConfigFragment fragment = this.fragment;
        switch (type) {
            case 4:
                FileSelected event1 = (FileSelected) obj;
                final int classInit = BackgroundConfigFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Tile model = fragment.model;
                Intrinsics.checkNotNull(model);
                // A picked file becomes an image background pointing at that file's path.
                model.backgroundType = 2;
                model = fragment.model;
                Intrinsics.checkNotNull(model);
                model.backgroundUrl = event1.file.getPath();
                BaseConfigFragment.publishUpdate();
                return;
            case 5:
                DirectorySelected event2 = (DirectorySelected) obj;
                final int classInit2 = BackgroundConfigFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Tile model2 = fragment.model;
                Intrinsics.checkNotNull(model2);
                model2.backgroundType = 2;
                model2 = fragment.model;
                Intrinsics.checkNotNull(model2);
                model2.backgroundUrl = event2.file.getPath();
                BaseConfigFragment.publishUpdate();
                // A picked directory is stored the same way but also triggers publishReload after
                // the update.
                BaseConfigFragment.publishReload();
                return;
            case 6:
                PermissionDenied permissionDenied = (PermissionDenied) obj;
                final int classInit3 = BackgroundConfigFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Goes back one page when storage permission is refused, as posted by
                // PermissionResultHandler.
                BaseColorFragment.goBack();
                return;
            default:
                // Any other type is handled as a color change: background type 1 with the event's
                // color.
                ColorChangedEvent event3 = (ColorChangedEvent) obj;
                final int classInit4 = BackgroundConfigFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Tile model3 = fragment.model;
                Intrinsics.checkNotNull(model3);
                model3.backgroundType = 1;
                model3 = fragment.model;
                Intrinsics.checkNotNull(model3);
                model3.backgroundColor = event3.color;
                BaseConfigFragment.publishUpdate();
                return;
        }
    }


    @Override
    public final void onClick() {
        BackgroundConfigFragment fragment = this.fragment;
        switch (type) {
            case 0:
                final int classInit = BackgroundConfigFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Back row: returns to the previous sidebar page.
                BaseColorFragment.goBack();
                return;
            case 1:
                final int classInit2 = BackgroundConfigFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Tile model = fragment.model;
                Intrinsics.checkNotNull(model);
                int color = model.backgroundColor;
                ColorConfigFragment dialogFragment = new ColorConfigFragment();
                Bundle argsBundle = new Bundle();
                // The current color is passed as arg_color so the color page opens on it.
                argsBundle.putInt("arg_color", color);
                dialogFragment.setArguments(argsBundle);
                BaseColorFragment.openContent(dialogFragment);
                return;
            case 2:
                final int classInit3 = BackgroundConfigFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Tile model2 = fragment.model;
                Intrinsics.checkNotNull(model2);
                // The current url, which may be null, becomes the browser's starting path; a null
                // start is replaced from memoryStorage in FileBrowserFragment.loadFiles.
                String str = model2.backgroundUrl;
                FileBrowserFragment filePickerFragment = new FileBrowserFragment();
                Bundle argsBundle1 = new Bundle();
                argsBundle1.putString("arg_path", str);
                filePickerFragment.setArguments(argsBundle1);
                BaseColorFragment.openContent(filePickerFragment);
                return;
            default:
                final int classInit4 = BackgroundConfigFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Tile model3 = fragment.model;
                Intrinsics.checkNotNull(model3);
                // Removing the background sets color 0 with type 1 and publishes at once, without
                // opening a page.
                model3.backgroundColor = 0;
                model3 = fragment.model;
                Intrinsics.checkNotNull(model3);
                model3.backgroundType = 1;
                BaseConfigFragment.publishUpdate();
        }
    }
}
