package app.tileconfig;

/**
 * Bus event asking the open config page to drop the chosen icon or background and go back to the
 * one the tile had (posted by the icon picker's reset row).
 */
public final class ClearIconEvent {
}
