package button;

/**
 * Click callback of a {@link ButtonItem} row. Same method as action.ActionListener, so one class
 * can serve both with one onClick().
 */
public interface ItemClickListener {
    void onClick();
}
