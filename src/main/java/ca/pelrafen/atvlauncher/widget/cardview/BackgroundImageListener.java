package ca.pelrafen.atvlauncher.widget.cardview;

import android.graphics.drawable.Drawable;

import app.launcher2.Logger2;

import n5.f_2;

import n7.a_2;

public final class BackgroundImageListener implements f_2<Drawable> {
    public final String imageUrl;
    public final a_2<Boolean> fallback;

    public BackgroundImageListener(String imageUrl, a_2<Boolean> fallback) {
        this.imageUrl = imageUrl;
        this.fallback = fallback;
    }

    /**
     * On a failed load this logs the URL and returns the fallback's result. It returns false when
     * no fallback was given.
     */
    @Override
    public final boolean a() {
        Logger2.logDebug("Failed load background image " + this.imageUrl);
        a_2<Boolean> fallback = this.fallback;
        return fallback != null ? (boolean) fallback.a() : false;
    }

    @Override
    public final void b(Object resource) {
        Drawable drawable = (Drawable) resource;
    }
}
