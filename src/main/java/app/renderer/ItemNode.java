package app.renderer;

/**
 * An item shown by a {@link RendererAdapter}: the view type picks the renderer that draws it.
 */
public interface ItemNode extends app.adapter.ListItem {
    int getViewType();
}
