package app.sections

import android.view.ViewGroup
import toothpick.Scope

/** An object of the scope, by its class (Scope.getInstance). */
fun <T> Scope.get(type: Class<T>): T = getInstance(type)

/** Whether the group takes the drawable state of its children (ViewGroup.setAddStatesFromChildren). */
var ViewGroup.addStatesFromChildren: Boolean
    get() = addStatesFromChildren()
    set(value) {
        setAddStatesFromChildren(value)
    }
