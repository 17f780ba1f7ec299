/*
 * Tracks the app's activities through Application lifecycle callbacks and turns them into
 * game-level start, pause, resume, stop and destroy events for a single GameLifecycleListener.
 * Created activities are kept in a list and counted, and each started or resumed activity becomes
 * the current one. getForegroundActivity returns an explicitly set activity, or else the result of
 * that lookup. The object is a process-wide singleton, so all its state is shared, and
 * setApplicationContext must run before application or resources are read because both are
 * lateinit.
 */
package com.hihonor.gamecenter.gcjointsdk.app

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import android.os.Process

import com.hihonor.gamecenter.gcjointsdk.utils.GCLog

import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.util.LinkedList

object AppTraces : Application.ActivityLifecycleCallbacks {

    private const val TAG = "ActivityStack"
    /**
     * Holds strong references to every created activity not yet destroyed, in creation order, so
     * the last entries are the newest.
     */
    private val activityList = LinkedList<Activity>()
    lateinit var application: Application
    /**
     * Goes up on create and down on destroy, so it counts live activities rather than visible
     * ones.
     */
    var activityCount: Int = 0
    /**
     * These four counters only grow, one per matching callback, and nothing in this object reads
     * them.
     */
    var started: Int = 0
    var stopped: Int = 0
    var resumed: Int = 0
    var paused: Int = 0
    /**
     * Set only when the current activity pauses and cleared by any resume; while set, any activity
     * destroy also fires onGameDestroy.
     */
    var isPaused: Boolean = false
    private var foregroundActivity: Activity? = null
    lateinit var resources: Resources
    /**
     * Holds the last started or resumed activity weakly. Once it is collected, getTopActivity falls
     * back to the other lookups.
     */
    private var currentShowActivity: WeakReference<Activity>? = null

    interface GameLifecycleListener {
        fun onGameStart()
        fun onGameStop()
        fun onGamePause()
        fun onGameResume()
        fun onGameDestroy()
    }

    /**
     * A non-null value here takes precedence over the lookup in getForegroundActivity, and passing
     * null restores the lookup.
     */
    fun setForegroundActivity(foregroundActivity: Activity?) {
        this.foregroundActivity = foregroundActivity
    }

    /**
     * Only one listener is kept, so each call to setLifecycleListener replaces the previous one.
     */
    private var mGameLifecycleListener: GameLifecycleListener? = null

    fun setLifecycleListener(listener: GameLifecycleListener) {
        mGameLifecycleListener = listener
    }

    /**
     * Lookup order is the last started or resumed activity, then the newest unfinished, undestroyed
     * entry in activityList, then reflection. Returns null if all three fail.
     */
    private fun getTopActivity(): Activity? {
        val activity = currentShowActivity?.get()
        if (null != activity) {
            return activity
        }
        // Walks from newest to oldest and skips activities that are finishing or destroyed but
        // still listed.
        for (act in activityList.reversed()) {
            if (!act.isFinishing && !act.isDestroyed) {
                return act
            }
        }
        return getTopActivityByReflect()
    }

    private fun getTopActivityByReflect(): Activity? {
        try {
            var topActivity: Activity? = null
            // Reads hidden framework state through reflection; any of the caught exceptions is
            // logged and the method returns null.
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            //获取主线程对象
            val activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(
                null,
            )
            //获取mActivities变量
            val mActivityListField: Field = activityThreadClass.getDeclaredField("mActivities")
            mActivityListField.isAccessible = true
            val activities = mActivityListField[activityThread] as Map<*, *>
            for (activityRecord in activities.values) {
                val activityRecordClass: Class<*> = activityRecord!!.javaClass
                val pausedField = activityRecordClass.getDeclaredField("paused")
                pausedField.isAccessible = true
                // Stops at the first record whose paused field is false; it returns null if that
                // record's activity field is not an Activity.
                if (!pausedField.getBoolean(activityRecord)) {
                    val activityField = activityRecordClass.getDeclaredField("activity")
                    activityField.isAccessible = true
                    val activityObj = activityField[activityRecord]
                    if (activityObj is Activity) {
                        topActivity = activityObj as Activity?
                    }
                    return topActivity
                }
            }
            // Reached only when every record is paused or the map is empty, so the result is null.
            return topActivity
        } catch (e1: ClassNotFoundException) {
            GCLog.w(TAG, e1.message ?: "")
        } catch (e2: NoSuchMethodException) {
            GCLog.w(TAG, e2.message ?: "")
        } catch (ex: IllegalAccessException) {
            GCLog.w(TAG, ex.message ?: "")
        } catch (ex: InvocationTargetException) {
            GCLog.w(TAG, ex.message ?: "")
        } catch (e: NoSuchFieldException) {
            GCLog.w(TAG, e.message ?: "")
        }
        return null
    }

    /**
     * Calls finishAffinity on each tracked activity and then kills its own process; any Throwable
     * on the way is logged rather than rethrown.
     */
    fun finishAllActivityAndKillSelf() {
        try {
            for (activity in activityList) {
                activity.finishAffinity()
            }
            Process.killProcess(Process.myPid())
            System.exit(0)
        } catch (th: Throwable) {
            GCLog.e(TAG, "finishAllActivityAndKillSelf:", th)
        }
    }

    fun getForegroundActivity(): Activity? {
        return foregroundActivity ?: getTopActivity()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        GCLog.d(TAG, "app onActivityCreated")
        activityCount++
        activityList.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        GCLog.d(TAG, "Activity Destroyed $activity")
        activityCount--
        activityList.remove(activity)
        // With two live activities, destroying one leaves the count at 1 and fires onGameDestroy
        // only if isPaused is set.
        if (activityCount <= 0 || isPaused) {
            GCLog.d(TAG, "Game Destroyed")
            mGameLifecycleListener?.onGameDestroy()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        paused++
        if (currentShowActivity?.get() != activity) {
            return
        }
        GCLog.d(TAG, "app Paused,mActivityCount=$activityCount " + activity.javaClass.name)

        isPaused = true
        mGameLifecycleListener?.onGamePause()
    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        GCLog.d(TAG, "app onActivityPreCreated")
    }

    override fun onActivityResumed(
        activity: Activity,
    ) {
        resumed++
        GCLog.d(TAG, "app onActivityResumed $activity")
        // Any resumed activity clears the flag and becomes the current one, whereas pausing is
        // filtered to the current activity.
        isPaused = false
        currentShowActivity = WeakReference(activity)

        // Fires on every resume, including returning to the same activity.
        mGameLifecycleListener?.onGameResume()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(
        activity: Activity,
    ) {
        GCLog.d(TAG, "app onActivityStarted $activity")
        started++
        if (activityCount == 1) {
            GCLog.d(TAG, "app foreground")
        }
        // A started activity becomes current before it is resumed, so a later pause of the
        // previous activity is ignored.
        currentShowActivity = WeakReference(activity)
        mGameLifecycleListener?.onGameStart()
    }

    override fun onActivityStopped(
        activity: Activity,
    ) {
        stopped++
        mGameLifecycleListener?.onGameStop()
    }

    fun register(application: Application) {
        // Registers the object without setting application or resources; setApplicationContext
        // does both.
        application.registerActivityLifecycleCallbacks(this)
    }

    fun setApplicationContext(application: Application) {
        // Sets the fields before registering, so they are ready before any callback can arrive.
        this.application = application
        this.resources = application.resources
        this.register(application)
    }
}
