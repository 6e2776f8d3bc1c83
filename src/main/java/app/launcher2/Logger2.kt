package app.launcher2

import android.util.Log

/**
 * The app's log: each message goes to logcat under the calling class's name, at or above [logLevel]
 * (android.util.Log priorities), with the calling method and line when [showMethodName] and
 * [showLineNumber] are set.
 */
object Logger2 {
    @JvmField
    var logLevel: Int = Log.DEBUG

    @JvmField
    var showMethodName: Boolean = false

    @JvmField
    var showLineNumber: Boolean = false

    @JvmStatic
    fun logDebug(message: String) = print(Log.DEBUG, message, null)

    @JvmStatic
    fun log(message: String) = print(Log.INFO, message, null)

    @JvmStatic
    fun logWarning(message: String) = print(Log.WARN, message, null)

    @JvmStatic
    fun logWarning(message: String, error: Throwable?) = print(Log.WARN, message, error)

    /** The simple name of the class that called into the log. */
    @JvmStatic
    fun getCallerTag(): String {
        val name = caller()?.className ?: return "Launcher"
        return name.substringAfterLast('.').substringBefore('$')
    }

    /** The message with the caller's method and line in front, as set, and the arguments after it. */
    @JvmStatic
    fun formatMessage(message: String, args: Array<Any?>): String {
        val frame = caller()
        val where = StringBuilder()
        if (frame != null && showMethodName) where.append(frame.methodName)
        if (frame != null && showLineNumber) where.append(':').append(frame.lineNumber)
        val text = if (args.isEmpty()) message else message + " " + args.joinToString(", ")
        return if (where.isEmpty()) text else "[$where] $text"
    }

    private fun print(priority: Int, message: String, error: Throwable?) {
        if (logLevel > priority) return
        val text = formatMessage(message, emptyArray())
        Log.println(priority, getCallerTag(), if (error == null) text else text + "\n" + Log.getStackTraceString(error))
    }

    private fun caller(): StackTraceElement? =
        Throwable().stackTrace.firstOrNull { it.className != Logger2::class.java.name && !it.className.startsWith("app.launcher2.Logger2Kt") }
}

/** Kotlin callers' short form of [Logger2.logDebug]. */
fun logDebug(message: String) = Logger2.logDebug(message)
