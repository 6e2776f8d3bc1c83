package app.adapter;

/** An item of a list adapter (tiles, file-picker rows…); marker only. */
public interface ListItem {
}
