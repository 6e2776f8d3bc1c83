package app.sections.add;

import android.view.View;

import app.renderer.RendererViewHolder;

/** Holder of the "add section" row; a click on it opens AddSectionDialog (SectionStatePresenter). */
public class AddSectionHolder extends RendererViewHolder {
    public AddSectionHolder(View view) {
        super(view);
    }
}
