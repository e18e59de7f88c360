/*
 * Runs process-wide setup when the app starts: it stores the application in a static reference,
 * starts Koin with the API, repository and view-model modules, plants a Timber debug tree through
 * onNotReleaseBuild, and registers an activity lifecycle logger. onCreate assigns instance before
 * any other step, so the later steps can read it.
 */
package com.t.asce_app

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import com.t.asce_app.di.modules.koinApiModule
import com.t.asce_app.di.modules.koinArchitectureComponentViewModels
import com.t.asce_app.di.modules.koinRepositoriesModule
import com.t.asce_app.di.ActivityLifecycleLogCallback
import com.t.asce_app.util.extensions.onNotReleaseBuild
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class AsceApplication : Application(), LifecycleObserver {

    companion object {
        /**
         * Assigned in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: AsceApplication
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        initDependencyInjector()
        initLogger()
        initMonitoring()

        // The callback logs through Timber, so its lines appear only when initLogger has planted a
        // tree.
        activityLifeCycleDebugLog()
    }

    private fun initDependencyInjector() {
        startKoin {
            androidContext(this@AsceApplication)
            modules(listOf(
                koinApiModule,
                koinRepositoriesModule,
                koinArchitectureComponentViewModels
            ))
        }
    }

    private fun activityLifeCycleDebugLog() {
        registerActivityLifecycleCallbacks(ActivityLifecycleLogCallback())
    }

    private fun initLogger() {
        onNotReleaseBuild { Timber.plant(Timber.DebugTree()) }
    }

    private fun initMonitoring() {}
}
