/*
 * Shows the configuration dialog for a shortcut tile: the window is sized to part of the screen,
 * the side menu shows the AppConfigFragment2 page, and the content area shows a live preview of
 * the shortcut. The preview holder is bound to the base class's preview Tile. Each update event
 * reaches onItemChanged, which re-applies the layout to that holder. When the dialog is dismissed,
 * the base class subscribes to the Completable returned by createStateAdapter.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.Completable;

import app.glide.AppRequestManager;
import app.inputcontent.CallbackAdapter;
import app.launcher2.Logger2;
import app.renderer.ItemRenderer;
import app.tileconfig.AppConfigFragment2;
import app.tileconfig.BaseConfigFragment;

import com.launcher.thangmath.R;

import kotlin.jvm.internal.Intrinsics;

import launcher.state.ShortcutAdapter;
import launcher.state.ShortcutHolder;

import com.bumptech.glide.Glide;

import app.util.ResourceUtils;

import java.io.File;

public final class ShortcutConfigDialog extends ConfigDialogFragment {
    public static final int DEFAULT_SHIFT = 0;
    public static final int DEFAULT_VALUE = 0;
    public RelativeLayout container;
    /**
     * Preview holder, assigned at the end of onViewCreated; onItemChanged uses it and throws while
     * it is null.
     */
    public ShortcutHolder itemHolder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger2.logDebug("LC onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
        // The window size is 80% of the screen width and 75% of its height, truncated; 1920x1080
        // becomes 1536x810.
        int dialogWidth = (int) (displayMetrics.widthPixels * 0.8);
        int dialogHeight = (int) (displayMetrics.heightPixels * 0.75);
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        Intrinsics.checkNotNull(window);
        // Throws when the dialog or its window is missing, instead of leaving the size unset.
        window.setLayout(dialogWidth, dialogHeight);

        // Runs before container is added, so any wallpaper view is passed to addContent ahead of
        // the preview.
        loadWallpaper();

        TextView textView = this.titleView;
        Intrinsics.checkNotNull(textView);
        textView.setText(R.string.dialog_configure_shortcut_title);

        // The shortcut page is shown in the side menu, and the preview below goes into the content
        // area.
        showContent(BaseConfigFragment.newFragment(AppConfigFragment2.class));

        Context context = this.getContext();
        this.container = new RelativeLayout(context);
        this.container.setLayoutParams(new RelativeLayout.LayoutParams(-1, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.container.setGravity(17);
        this.addContent(this.container);

        // The adapter renders only this one preview holder, and its context is used for the
        // inflation below.
        ItemRenderer itemRenderer2 = new ShortcutAdapter(this.getContext(), 2);
        LayoutInflater layoutInflater = LayoutInflater.from(itemRenderer2.context);
        RelativeLayout parent = this.contentContainer;
        // Inflated against contentContainer without attaching, so the view can be added to
        // container instead.
        View itemView = layoutInflater.inflate(R.layout.item_launcher_shortcut, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(context)\n          \u2026_shortcut, parent, false)");
        ShortcutHolder holder = new ShortcutHolder(itemView);
        holder.renderer = itemRenderer2;
        // Bound to the preview copy, so edits to that copy are what the preview shows.
        holder.item = this.getPreviewModel();
        ShortcutAdapter.bindTile(holder);
        ShortcutAdapter.ShortcutBinder.applyLayout(this.getContext(), holder);
        // The preview cannot take focus, which keeps navigation on the config page.
        itemView.setFocusable(false);
        // Takes the item width and height that onAttach read from the arguments.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(this.viewWidth, this.viewHeight));

        this.itemHolder = holder;
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            viewGroup.addView(itemView);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("container");
            throw null;
        }
    }

    @Override
    public final Completable createStateAdapter() {
        // Returns the Completable unstarted; ConfigDialogFragment.onDismiss runs it on the io
        // scheduler.
        CallbackAdapter callbackAdapter = new CallbackAdapter(4, this);
        return Completable.create(callbackAdapter);
    }

    @Override
    public final void onItemChanged() {
        Context context = this.getContext();

        ShortcutHolder holder = this.itemHolder;
        if (holder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("holder");
        }

        // Re-applies the layout from the preview Tile to the existing holder; no new view is
        // inflated.
        ShortcutAdapter.ShortcutBinder.applyLayout(context, holder);
    }

    public final void loadWallpaper() {
        StringBuilder wallpapersDir = new StringBuilder();
        // The images directory under the app's files directory, assembled by ResourceUtils.concat
        // from the files path, the separator and "images".
        String imagesPath = ResourceUtils.concat(wallpapersDir.append(this.getContext().getFilesDir().toString()), File.separator, "images");
        File wallpaperFile = new File(imagesPath, "wallpaper-updated.png");
        // If the wallpaper file does not exist, the content area holds only the preview container.
        if (wallpaperFile.exists()) {
            ImageView imageView = new ImageView(this.getContext());
            // CENTER shows the image unscaled in the middle of the view, and Glide then loads the
            // file into it asynchronously.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            ((AppRequestManager) Glide.with(imageView)).loadFile(wallpaperFile.getAbsoluteFile()).into(imageView);
            ShortcutConfigDialog configDialog = this;
            configDialog.addContent(imageView);
        }
    }
}
