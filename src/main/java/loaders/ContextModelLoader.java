/*
 * Glide loader for ComponentName models. Its Factory builds loaders over one shared context, and
 * the Fetcher inherited from ContextDrawableLoader calls loadDrawable to get the activity's
 * drawable.
 */
package loaders;

import android.content.Context;
import android.content.ComponentName;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Loads the banner, else the icon, of an activity given by its ComponentName.
 */
public final class ContextModelLoader extends ContextDrawableLoader<ComponentName> {
    public ContextModelLoader(Context context) {
        super(context);
    }

    @Override
    public Drawable loadDrawable(Context context, ComponentName model) throws Exception {
        // The activity banner (TV launchers show banners), else its icon.
        Drawable banner = context.getPackageManager().getActivityBanner(model);
        // getActivityBanner and getActivityIcon throw when the component is unknown. That
        // exception reaches the fetcher, which reports it as a failed load.
        return banner != null ? banner : context.getPackageManager().getActivityIcon(model);
    }

    public static final class Factory implements ModelLoaderFactory<ComponentName, Drawable> {
        public final Context context;

        public Factory(Context context) {
            // Prefers the application context and falls back to the given context only when it is
            // null. Every loader built here uses that context.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        @NonNull
        @Override
        public ModelLoader<ComponentName, Drawable> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ContextModelLoader(context);
        }

        @Override
        public void teardown() {
        }
    }
}
