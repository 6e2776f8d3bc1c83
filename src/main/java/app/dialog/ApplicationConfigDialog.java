/*
 * Shows the configuration dialog for an application tile: the window is sized to part of the
 * screen, the side menu shows the TileConfigFragment page, and the content area shows a live
 * preview of the tile. The preview is bound to the preview Tile shared through the base class.
 * Each UpdateEvent that the base class receives leads to onItemChanged, which re-applies the
 * layout to the same holder. When the dialog is dismissed, the base class runs the Completable
 * built by createStateAdapter.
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
import app.tileconfig.BaseConfigFragment;
import app.tileconfig.TileConfigFragment;

import applications.AppAdapter;
import applications.AppHolder;

import com.launcher.thangmath.R;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;

import app.util.ResourceUtils;

import java.io.File;

public final class ApplicationConfigDialog extends ConfigDialogFragment {
    public static final int DEFAULT_SHIFT = 0;
    public static final int DEFAULT_VALUE = 0;
    public RelativeLayout container;
    /**
     * Holder for the preview view, set at the end of onViewCreated; onItemChanged relies on it and
     * throws while it is still null.
     */
    public AppHolder itemHolder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger2.logDebug("LC onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        DisplayMetrics displayMetrics = requireContext().getResources().getDisplayMetrics();
        // The window takes 80% of the screen width and 75% of its height, truncated to whole
        // pixels; a 1920x1080 display gives 1536x810.
        int dialogWidth = (int) (displayMetrics.widthPixels * 0.8);
        int dialogHeight = (int) (displayMetrics.heightPixels * 0.75);
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        // Throws rather than silently skipping the sizing when the fragment has no dialog or the
        // dialog has no window.
        Intrinsics.checkNotNull(window);
        window.setLayout(dialogWidth, dialogHeight);

        // Runs before the preview container is passed to addContent, so a saved wallpaper view,
        // when one exists, is added to the content area first.
        loadWallpaper();

        TextView textView = this.titleView;
        Intrinsics.checkNotNull(textView);
        textView.setText(R.string.dialog_configure_application_title);

        // The settings page lives in the side menu, while the preview built below goes into the
        // content area.
        showContent(BaseConfigFragment.newFragment(TileConfigFragment.class));

        Context context = this.getContext();
        this.container = new RelativeLayout(context);
        this.container.setLayoutParams(new RelativeLayout.LayoutParams(-1, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.container.setGravity(17);
        this.addContent(this.container);

        // The adapter acts only as the renderer for this single standalone holder; its context is
        // also used to inflate the tile layout.
        ItemRenderer itemRenderer2 = new AppAdapter((Context) this.requireContext());
        LayoutInflater layoutInflater = LayoutInflater.from(itemRenderer2.context);
        RelativeLayout parent = this.contentContainer;
        // Inflated against contentContainer without attaching to it, so the view can be placed
        // inside container instead.
        View itemView = layoutInflater.inflate(R.layout.item_launcher_application, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(context)\n          \u2026plication, parent, false)");
        AppHolder holder = new AppHolder(itemView);
        holder.renderer = itemRenderer2;
        // The holder shows the preview copy rather than the stored model, so edits to that copy
        // are what the preview displays.
        holder.item = this.getPreviewModel();
        AppAdapter.bindTile(holder);
        AppAdapter.AppBinder.applyLayout((Context) this.requireContext(), holder);
        // The preview is for display only and cannot take focus from the config pages.
        itemView.setFocusable(false);
        // Sized from the width and height stored in the dialog's arguments, which onAttach copies
        // into viewWidth and viewHeight.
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
        // Only builds the Completable; ConfigDialogFragment.onDismiss subscribes to it on the io
        // scheduler.
        CallbackAdapter callbackAdapter = new CallbackAdapter(2, this);
        return Completable.create(callbackAdapter);
    }

    @Override
    public final void onItemChanged() {
        // requireContext throws if the fragment is no longer attached when an update event
        // arrives.
        Context context = this.requireContext();

        AppHolder holder = this.itemHolder;
        if (holder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("holder");
        }

        // Re-applies the layout from the preview Tile to the existing holder instead of inflating
        // a new view.
        AppAdapter.AppBinder.applyLayout(context, holder);
    }

    public final void loadWallpaper() {
        StringBuilder wallpapersDir = new StringBuilder();
        // The images directory under the app's private files directory, joined from the files
        // path, the separator and "images" by ResourceUtils.concat.
        String imagesPath = ResourceUtils.concat(wallpapersDir.append(this.requireContext().getFilesDir().toString()), File.separator, "images");
        File wallpaperFile = new File(imagesPath, "wallpaper-updated.png");
        // With no saved wallpaper file, nothing is added and the content area holds only the
        // preview container.
        if (wallpaperFile.exists()) {
            ImageView imageView = new ImageView(this.getContext());
            // CENTER shows the image in the middle without scaling; Glide then loads the file into
            // the view asynchronously.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            ((AppRequestManager) Glide.with(imageView)).loadFile(wallpaperFile.getAbsoluteFile()).into(imageView);
            ApplicationConfigDialog configDialog = this;
            configDialog.addContent(imageView);
        }
    }
}
