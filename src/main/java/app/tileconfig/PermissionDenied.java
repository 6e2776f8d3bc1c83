package app.tileconfig;

/** Bus event: the storage permission the file browser asked for was refused. */
public final class PermissionDenied {
}
