/*
 * Glide loader for ResolveInfo models. Unlike the banner-first loaders beside it, it asks for no
 * banner and returns only the icon of the resolved target, through the Fetcher inherited from
 * ContextDrawableLoader.
 */
package loaders;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Loads the icon of a resolved intent target (a ResolveInfo from a package-manager query).
 */
public final class ContextStreamLoader extends ContextDrawableLoader<ResolveInfo> {
    public ContextStreamLoader(Context context) {
        super(context);
    }

    @Override
    public Drawable loadDrawable(Context context, ResolveInfo model) throws Exception {
        // If this returns null, the fetcher reports a failed load, and an exception is reported
        // the same way.
        return model.loadIcon(context.getPackageManager());
    }

    public static final class Factory implements ModelLoaderFactory<ResolveInfo, Drawable> {
        public final Context context;

        public Factory(Context context) {
            // Prefers the application context and falls back to the given context when it is null.
            // Each loader built here shares it.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        @NonNull
        @Override
        public ModelLoader<ResolveInfo, Drawable> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ContextStreamLoader(context);
        }

        @Override
        public void teardown() {
        }
    }
}
