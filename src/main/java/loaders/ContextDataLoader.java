/*
 * Glide loader for ApplicationInfo models. Its Factory builds each loader around one shared
 * context, and the Fetcher it inherits calls loadDrawable, which asks the package manager for the
 * app's banner and uses the app's icon when there is no banner.
 */
package loaders;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Loads the banner, else the icon, of an installed application.
 */
public final class ContextDataLoader extends ContextDrawableLoader<ApplicationInfo> {
    public ContextDataLoader(Context context) {
        super(context);
    }

    @Override
    public Drawable loadDrawable(Context context, ApplicationInfo model) throws Exception {
        // A null banner means the app declares none, and the icon lookup then supplies the
        // drawable.
        Drawable banner = context.getPackageManager().getApplicationBanner(model);
        return banner != null ? banner : context.getPackageManager().getApplicationIcon(model);
    }

    public static final class Factory implements ModelLoaderFactory<ApplicationInfo, Drawable> {
        public final Context context;

        public Factory(Context context) {
            // Uses the application context when it is not null, else the given context, and every
            // loader this factory builds shares it.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        @NonNull
        @Override
        public ModelLoader<ApplicationInfo, Drawable> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ContextDataLoader(context);
        }

        @Override
        public void teardown() {
        }
    }
}
