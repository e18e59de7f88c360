/*
 * Logs each activity lifecycle event through Timber, tagged with the activity's simple class name,
 * once the application registers it. Every callback does nothing when the activity is null. The
 * create and save-state events also print the bundle, or "bundle: null" when there is none. The
 * destroy event tells whether the activity was finishing, which separates a final close from a
 * rebuild.
 */
package com.t.asce_app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.t.asce_app.util.extensions.empty
import timber.log.Timber

class ActivityLifecycleLogCallback : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity?) {
        activity?.let {
            Timber.i("${it.javaClass.simpleName} paused")
        }
    }

    override fun onActivityResumed(activity: Activity?) {
        activity?.let {
            Timber.i("${it.javaClass.simpleName} resumed")
        }
    }

    override fun onActivityStarted(activity: Activity?) {
        activity?.let {
            Timber.i("${it.javaClass.simpleName} started")
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
        activity?.let {
            // Adds "not " before "finished" only when isFinishing is false, as when the activity
            // is destroyed to be recreated after a configuration change.
            Timber.i(
                "${it.javaClass.simpleName} destroyed (" +
                        "${
                            if (it.isFinishing) String.empty
                            else "not "
                        }finished)"
            )
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {
        activity?.let {
            Timber.i("${it.javaClass.simpleName} saveInstanceState |> ${bundle ?: "bundle: null"}")
        }
    }

    override fun onActivityStopped(activity: Activity?) {
        activity?.let {
            Timber.i("${it.javaClass.simpleName} stopped")
        }
    }

    override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
        activity?.let {
            Timber.i("${it.javaClass.simpleName} created  |> ${bundle ?: "bundle: null"}")
        }
    }
}
