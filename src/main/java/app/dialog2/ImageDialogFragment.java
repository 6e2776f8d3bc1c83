package app.dialog2;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.j_2;

import app.glide.DialogImageTarget;

import com.bumptech.glide.l_2;
import com.launcher.thangmath.R;

import g5.u_2;

public class ImageDialogFragment extends j_2 {
    @Override
    public View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        o7.j_2.e(inflater, "inflater");
        return null;
    }

    @Override
    public void J() {
        super.J();

        a1.a_2.W(this);
        Dialog dialog = this.g0;
        o7.j_2.b(dialog);
        Window window = dialog.getWindow();
        o7.j_2.b(window);
        // Clears the FLAG_NOT_FOCUSABLE set in L, so the window can take focus again.
        window.clearFlags(8);
    }

    @Override
    public void L(View view, Bundle bundle) {
        o7.j_2.e(view, "view");
        Dialog dialog = this.g0;
        o7.j_2.b(dialog);
        Window window = dialog.getWindow();
        o7.j_2.b(window);
        // The window stays non-focusable until J clears this flag.
        window.setFlags(8, 8);

        a1.a_2.W(this);
    }

    public final void loadImage(String str) {
        // The radius is truncated to whole pixels when passed on, so 12.5 becomes 12.
        float fDimension = P().getResources().getDimension(R.dimen.dialog_border_radius);

        l_2<Drawable> drawableRequestBuilder = (l_2<Drawable>) com.bumptech.glide.c_2.e(S()).n()
                .K(str)
                .y(new x4.f_2<>(new g5.h_2(), new u_2((int) fDimension)));

        drawableRequestBuilder.G(new DialogImageTarget(S()), drawableRequestBuilder);
    }
}
