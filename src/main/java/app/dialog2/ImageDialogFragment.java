/*
 * DialogFragment that keeps its dialog window non-focusable from view creation until start. It
 * loads an image into its view with Glide, center-cropped and with rounded corners.
 */
package app.dialog2;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import app.glide.DialogImageTarget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.launcher.thangmath.R;

import kotlin.jvm.internal.Intrinsics;

public class ImageDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();

        a1.a_2.W(this);
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // Clears the FLAG_NOT_FOCUSABLE set in onViewCreated, so the window can take focus again.
        window.clearFlags(8);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // The window stays non-focusable until onStart clears this flag.
        window.setFlags(8, 8);

        a1.a_2.W(this);
    }

    /**
     * Needs the fragment's view: requireView throws IllegalStateException when there is none, and
     * the Glide request is tied to that view.
     */
    public final void loadImage(String str) {
        // getDimension returns pixels as a float and the cast truncates, so 12.75 px becomes a 12
        // px corner radius.
        float fDimension = requireActivity().getResources().getDimension(R.dimen.dialog_border_radius);

        // MultiTransformation applies its parts in order: the image is first cropped to fill the
        // target, then the cropped result gets its corners rounded.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(requireView()).asDrawable()
                .load(str)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners((int) fDimension)));

        drawableRequestBuilder.into(new DialogImageTarget(requireView()));
    }
}
