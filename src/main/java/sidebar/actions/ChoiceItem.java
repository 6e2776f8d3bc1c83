package sidebar.actions;

/** One option of a {@link ChoiceSetting} dropdown: the value it stands for and its label. */
public class ChoiceItem<T> {
    public final T value;
    public final String label;

    public ChoiceItem(T value, String label) {
        this.value = value;
        this.label = label;
    }
}
