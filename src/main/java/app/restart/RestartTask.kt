/*
 * Runs one of three jobs chosen by mode. MODE_SPAWN makes a single-thread pool and runs a
 * MODE_COMPILE task on it. MODE_COMPILE runs ProfileInstaller on the calling thread. Any other
 * mode schedules LauncherActivity to start again and ends the process.
 */
package app.restart

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.profileinstaller.ProfileInstaller
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity
import app.launcher2.BackupFiles
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

class RestartTask (
    private val context: Context,
    private val mode: Int
) : Runnable {

    companion object {
        const val MODE_SPAWN = 0
        const val MODE_COMPILE = 1
    }

    override fun run() {
        when (mode) {
            MODE_SPAWN -> {
                // Core size 0 and maximum 1 give a pool that creates at most one thread and only
                // when work is queued. The unbounded queue holds any waiting tasks.
                ThreadPoolExecutor(
                    0,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
                ).also { p ->
                    p.execute(RestartTask(context, MODE_COMPILE))
                }
            }

            MODE_COMPILE -> {
                ProfileInstaller.writeProfile(context)
            }

            else -> {
                val db = BackupFiles.backupDir

                val intent = Intent(
                    context.applicationContext,
                    LauncherActivity::class.java
                )

                // FLAG_CANCEL_CURRENT replaces any matching pending intent. FLAG_IMMUTABLE is
                // added only from API 23, where it exists.
                val pendingIntent = PendingIntent.getActivity(
                    context.applicationContext, 9999,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_CANCEL_CURRENT
                    }
                )

                val mgr = context.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // RTC fires 100 ms from now by wall-clock time and does not wake the device.
                // exitProcess must come after set, since the alarm is the only thing that
                // relaunches the activity.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent)
                exitProcess(0)
            }
        }
    }
}
