package app.launcher.menu

import launcher.model.Folder

/**
 * A default folder is one the launcher keeps for good: it is stored with `sticky` set, as the
 * sections the launcher creates itself are. The folder menu offers no delete entry for it.
 */
internal val Folder.isDefault: Boolean
    get() = sticky
