/*
 * Holds a dropdown sidebar row's icon, two text lines and value text; the fields are
 * package-private so DropdownItemClickListener in this package can rewrite value after a pick.
 */
package ca.pelrafen.atvlauncher.screens.sidebar.items.dropdown;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.launcher.thangmath.R;

import app.renderer.RendererViewHolder;

public class SidebarDropdownViewHolder extends RendererViewHolder {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.first_line)
    TextView firstLine;
    @BindView(R.id.second_line)
    TextView secondLine;
    @BindView(R.id.value)
    TextView value;

    public SidebarDropdownViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
