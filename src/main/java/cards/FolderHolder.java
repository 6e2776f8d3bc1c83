package cards;

import android.view.View;

/** Holder of the folder card shown as a preview in the folder settings dialog. */
public class FolderHolder extends FolderViewHolder {
    public FolderHolder(View view) {
        super(view);
    }
}
