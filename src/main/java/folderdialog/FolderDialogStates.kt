package folderdialog

import ca.pelrafen.atvlauncher.screens.launcher.state.StateMachine

/*
 * The names FolderDialogFragment registers the folder dialog's states under. Each is the state
 * class with that id: the factory registries build and inject them by their class names, so the
 * names here only point at them.
 */

/** "state-default": browse the folder, launch on click, item menu on MENU or long click. */
typealias StateDefault = FolderDialogController

/** "state-move": reorder the folder's tiles. */
typealias StateMove = MoveState

/** "state-disabled": the grid takes no focus while a dialog over the folder is open. */
typealias StateDisabled = FolderFocusabilityGuard

/** The state classes by id, the map transitionTo builds the states from. */
val StateMachine.states: MutableMap<String, Class<*>>
    get() = mStateClasses
