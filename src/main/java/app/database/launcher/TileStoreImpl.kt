/*
 * Gives Kotlin callers a second name for the generated DAO, plus read-only extension properties
 * with shorter names. These expose its database and its update, delete and insert adapters.
 */
package app.database.launcher

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase

/**
 * The generated implementation of [TileStore] is [LauncherDaoImpl]; Kotlin callers know it as
 * TileStoreImpl, with these names for its database and its entity adapters.
 */
typealias TileStoreImpl = LauncherDaoImpl

/**
 * Each property reads the DAO's field on every access and returns that same object, so these names
 * hold no state of their own.
 */
val LauncherDaoImpl.roomDb: LauncherDatabase
  get() = database

/**
 * Update adapters come one per tile kind (application, folder, shortcut, widget), so a tile is
 * written through the adapter of its own kind.
 */
val LauncherDaoImpl.appUpdateAdapter: UpdateApplication
  get() = updateApplication

val LauncherDaoImpl.folderUpdateAdapter: UpdateFolder
  get() = updateFolder

val LauncherDaoImpl.shortcutUpdateAdapter: UpdateShortcut
  get() = updateShortcut

val LauncherDaoImpl.widgetUpdateAdapter: UpdateWidget
  get() = updateWidget

val LauncherDaoImpl.appDeleteAdapter: ApplicationDeletionAdapter
  get() = applicationDeletionAdapter

val LauncherDaoImpl.folderDeleteAdapter: FolderDeletionAdapter
  get() = folderDeletionAdapter

val LauncherDaoImpl.shortcutDeleteAdapter: ShortcutDeletionAdapter
  get() = shortcutDeletionAdapter

val LauncherDaoImpl.widgetDeleteAdapter: WidgetDeletionAdapter
  get() = widgetDeletionAdapter

/**
 * Insert adapters are given here for folders, shortcuts and widgets.
 */
val LauncherDaoImpl.folderInsertAdapter: FolderInsertionAdapter
  get() = folderInsertionAdapter

val LauncherDaoImpl.shortcutInsertAdapter: ShortcutInsertionAdapter
  get() = shortcutInsertionAdapter

val LauncherDaoImpl.widgetInsertAdapter: WidgetInsertionAdapter
  get() = widgetInsertionAdapter
