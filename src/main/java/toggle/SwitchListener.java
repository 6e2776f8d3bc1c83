package toggle;

/** Callback of a {@link SwitchItem}: the new checked state after the user toggled the row. */
public interface SwitchListener {
    void onCheckedChanged(boolean checked);
}
