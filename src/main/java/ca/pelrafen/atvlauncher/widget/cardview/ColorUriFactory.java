package ca.pelrafen.atvlauncher.widget.cardview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import loaders.ContextDrawableLoader;

/**
 * Glide model for a plain rounded rectangle of one colour: {@code color://<argb hex>/<corner radius>}.
 * The widget card loads its dark overlay this way; {@link Loader} turns such a uri into the drawable
 * (registered with Glide through {@link Loader.Factory}).
 */
public final class ColorUriFactory {
    public static final String SCHEME = "color";

    private ColorUriFactory() {
    }

    public static Uri create(int color, int cornerRadius) {
        return new Uri.Builder()
                .scheme(SCHEME)
                .authority(String.format("%08x", color))
                .appendPath(String.valueOf(cornerRadius))
                .build();
    }

    /** The rectangle a {@link #create} uri stands for, or null for any other uri. */
    public static Drawable toDrawable(Uri uri) {
        if (uri == null || !SCHEME.equals(uri.getScheme()) || uri.getAuthority() == null) {
            return null;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor((int) Long.parseLong(uri.getAuthority(), 16));
        String radius = uri.getLastPathSegment();
        drawable.setCornerRadius(radius == null ? 0 : Integer.parseInt(radius));
        return drawable;
    }

    public static final class Loader extends ContextDrawableLoader<Uri> {
        public Loader(Context context) {
            super(context);
        }

        @Override
        public boolean handles(@NonNull Uri model) {
            return SCHEME.equals(model.getScheme());
        }

        @Override
        public Drawable loadDrawable(Context context, Uri model) {
            return toDrawable(model);
        }

        public static final class Factory implements ModelLoaderFactory<Uri, Drawable> {
            public final Context context;

            public Factory(Context context) {
                this.context = context;
            }

            @NonNull
            @Override
            public ModelLoader<Uri, Drawable> build(@NonNull MultiModelLoaderFactory multiFactory) {
                return new Loader(context);
            }

            @Override
            public void teardown() {
            }
        }
    }
}
