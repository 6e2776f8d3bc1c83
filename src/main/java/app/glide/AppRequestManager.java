package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.l_2;
import com.bumptech.glide.m_2;
import com.bumptech.glide.manager.h_2;
import com.bumptech.glide.manager.o_2;

import java.io.File;

import n5.g_2;

public final class AppRequestManager extends m_2 {

    public AppRequestManager(com.bumptech.glide.c_2 glide, h_2 lifecycle, o_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final l_2 a(Class resourceClass) {
        // Every builder from this manager is an AppRequestBuilder, which the casts in loadFile,
        // loadPath, f and n depend on.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    public final AppRequestBuilder<Drawable> loadFile(File file) {
        return (AppRequestBuilder<Drawable>) n()
                .J(file);
    }

    public final AppRequestBuilder<Drawable> loadPath(String file) {
        return (AppRequestBuilder<Drawable>) n()
                .K(file);
    }

    @Override
    public final void r(g_2 newOptions) {
        // Wrap options that are not app options before storing a copy.
        if (!(newOptions instanceof AppRequestOptions)) {
            // Wrapping guarantees the stored options are AppRequestOptions even when a plain g_2
            // is passed.
            newOptions = new AppRequestOptions().a(newOptions);
        }

        synchronized (this) {
            // Replaced while holding this manager's monitor.
            j = newOptions.c_4().b();
        }
    }

    @Override
    public final l_2 f() {
        return (AppRequestBuilder) super.f();
    }

    @Override
    public final l_2 n() {
        return (AppRequestBuilder) super.n();
    }
}
