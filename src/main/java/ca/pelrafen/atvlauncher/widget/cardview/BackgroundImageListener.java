/*
 * Glide request listener for a card's background image: it logs the image URL when loading fails
 * and then defers to an optional fallback.
 */
package ca.pelrafen.atvlauncher.widget.cardview;

import android.graphics.drawable.Drawable;

import app.launcher2.Logger2;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.functions.Function0;

public final class BackgroundImageListener implements RequestListener<Drawable> {
    public final String imageUrl;
    public final Function0<Boolean> fallback;

    public BackgroundImageListener(String imageUrl, Function0<Boolean> fallback) {
        this.imageUrl = imageUrl;
        this.fallback = fallback;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Logger2.logDebug("Failed load background image " + this.imageUrl);
        Function0<Boolean> fallback = this.fallback;
        // Glide skips the target's own onLoadFailed only when this returns true, so the fallback
        // decides whether the failure counts as handled; with no fallback, false leaves it to the
        // target.
        return fallback != null ? (boolean) fallback.invoke() : false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // false lets Glide hand the drawable on to the target.
        return false;
    }
}
