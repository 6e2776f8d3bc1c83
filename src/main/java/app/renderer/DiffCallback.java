package app.renderer;

/**
 * Item differ of the renderer adapters: compares {@link ItemNode}s.
 */
public abstract class DiffCallback extends ItemDiffer<ItemNode> {
}
