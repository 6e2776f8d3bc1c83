/*
 * A Glide view target that sets the view's background to whatever drawable the request ends with:
 * loaded, error or placeholder. Only success and failure are passed on to the callback.
 */
package ca.pelrafen.atvlauncher.widget.cardview;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that shows the loaded drawable as a view's background and reports the outcome to
 * its callback.
 */
public final class BackgroundTarget extends CustomViewTarget<View, Drawable> {
    public final BackgroundLoadCallback callback;

    public BackgroundTarget(View view, BackgroundLoadCallback callback) {
        super(view);
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        view.setBackground(resource);
        // The callback may be null; the background is still set.
        if (callback != null) {
            callback.onLoaded();
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // errorDrawable may be null, which removes the background instead of keeping the old one.
        view.setBackground(errorDrawable);
        if (callback != null) {
            callback.onFailed();
        }
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        // When Glide clears the request, the placeholder goes back as the background and the
        // callback is not told.
        view.setBackground(placeholder);
    }
}
