package app.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/** Glide target that shows the loaded image as the background of a dialog's root view. */
public final class DialogImageTarget extends CustomViewTarget<View, Drawable> {

    public DialogImageTarget(View view) {
        super(view);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        this.view.setBackground(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // The dialog keeps the background it has.
    }

    @Override
    protected void onResourceCleared(Drawable placeholder) {
        this.view.setBackground(placeholder);
    }
}
