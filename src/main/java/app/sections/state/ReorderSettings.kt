package app.sections.state

import app.list.ReorderCallback

/* Setters of the drag settings that a ReorderCallback is built from. */

fun ReorderCallback.Builder.setLongPressDragEnabled(enabled: Boolean) {
    longPressDragEnabled = enabled
}

fun ReorderCallback.Builder.setMoveListener(listener: ReorderCallback.MoveListener) {
    moveListener = listener
}

fun ReorderCallback.Builder.setStateListener(listener: ReorderCallback.StateListener) {
    stateListener = listener
}
