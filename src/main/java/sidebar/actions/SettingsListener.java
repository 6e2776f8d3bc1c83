package sidebar.actions;

/** Callback of a {@link ChoiceSetting}: the option the user picked. */
public interface SettingsListener {
    void onItemSelected(ChoiceItem<?> item);
}
