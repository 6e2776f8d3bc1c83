package action;

/**
 * Click callback of an {@link ActionItem} row (and of other sidebar rows that run one action).
 * The renderer calls {@link #onClick()} when the row is clicked.
 */
public interface ActionListener {
    void onClick();
}
