package x0;

/**
 * Stands for androidx.recyclerview.widget.ListUpdateCallback under the R8 names of the shrunk
 * build, which inlined DiffUtil's dispatch of updates into app.renderer.RendererAdapter.
 */
public interface b_2 {
    /** onRemoved(position, count) */
    void a(int position, int count);

    /** onMoved(fromPosition, toPosition) */
    void b(int fromPosition, int toPosition);

    /** onInserted(position, count) */
    void c(int position, int count);

    /** onChanged(position, count, payload) */
    void d(int position, int count, Object payload);
}
