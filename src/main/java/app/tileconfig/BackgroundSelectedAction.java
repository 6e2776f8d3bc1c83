/*
 * Consumes a ClearIconEvent by writing a captured background type, image path and color back into
 * the fragment's model, then calling publishUpdate so the restored values are announced.
 */
package app.tileconfig;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import launcher.model.Tile;
import app.util.ResourceUtils;

public final class BackgroundSelectedAction implements Consumer {
    /**
     * The three values are captured in BackgroundConfigFragment.onCreateView, before any edit made
     * on that page.
     */
    public final int backgroundType;
    public final String imagePath;
    public final int color;
    public final BackgroundConfigFragment fragment;

    public BackgroundSelectedAction(BackgroundConfigFragment fragment, int backgroundType, String imagePath, int color) {
        this.fragment = fragment;
        this.backgroundType = backgroundType;
        this.imagePath = imagePath;
        this.color = color;
    }

    @Override
    public final void accept(Object obj) {
        ClearIconEvent event = (ClearIconEvent) obj;
        final int classInit = BackgroundConfigFragment.placeholder;
        BackgroundConfigFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        int backgroundType = this.backgroundType;
        ResourceUtils.requireBackgroundType(backgroundType, "$backgroundType");
        Tile model = fragment.model;
        Intrinsics.checkNotNull(model);
        // All three fields are written together, so the tile returns to exactly the earlier
        // combination of type, url and color, even if only one of them had changed.
        model.backgroundType = backgroundType;
        model = fragment.model;
        Intrinsics.checkNotNull(model);
        model.backgroundUrl = imagePath;
        model = fragment.model;
        Intrinsics.checkNotNull(model);
        model.backgroundColor = color;
        BaseConfigFragment.publishUpdate();
    }
}
