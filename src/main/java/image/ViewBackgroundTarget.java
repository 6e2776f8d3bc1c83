package image;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that shows the loaded drawable as the background of a view (a dialog's root, the
 * activity's decor view). A failed load leaves the background as it was; a cleared load removes it.
 * A request started off the main thread (the wallpaper task runs on the io thread) has its view
 * touched on the main thread.
 */
public class ViewBackgroundTarget extends CustomViewTarget<View, Drawable> {

    public ViewBackgroundTarget(View view) {
        super(view);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        setBackground(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    protected void onResourceCleared(Drawable placeholder) {
        setBackground(placeholder);
    }

    private void setBackground(Drawable drawable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.setBackground(drawable);
        } else {
            view.post(() -> view.setBackground(drawable));
        }
    }
}
