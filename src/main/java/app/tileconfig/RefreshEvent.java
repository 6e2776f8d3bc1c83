package app.tileconfig;

/** Bus event asking the file browser to list its folder again. */
public final class RefreshEvent {
}
