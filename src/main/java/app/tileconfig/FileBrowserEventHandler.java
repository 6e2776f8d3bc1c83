package app.tileconfig;

import android.os.Bundle;

import io.reactivex.functions.Consumer;

/**
 * Bus events of tileconfig/FileBrowserFragment. Kind 0 (StringPair: folder path, target) opens that
 * folder as the next level, kind 1 (RefreshEvent) lists the current folder again, kind 2
 * (DirectorySelected: the picked image) remembers it, so the browser opens there next time.
 */
public final class FileBrowserEventHandler implements Consumer<Object> {
    public final FileBrowserFragment fragment;
    public final int kind;

    public FileBrowserEventHandler(FileBrowserFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object event) {
        switch (this.kind) {
            case 0: {
                StringPair pair = (StringPair) event;
                TileIconFragment next = new TileIconFragment();
                Bundle bundle = new Bundle();
                bundle.putString("arg_path", pair.first);
                next.setArguments(bundle);
                this.fragment.path = pair.first;
                this.fragment.replaceFragment(next);
                return;
            }
            case 1:
                this.fragment.loadFiles();
                return;
            default: {
                DirectorySelected selected = (DirectorySelected) event;
                this.fragment.path = selected.file.getPath();
                if (this.fragment.memoryStorage != null) {
                    this.fragment.memoryStorage.put("pick-file-path", selected.file.getPath());
                }
            }
        }
    }
}
