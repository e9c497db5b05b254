/*
 * The app's Application class owns the Hilt singleton component and injects itself at start-up,
 * after setting up ShPref.
 */
package android.gpswox.com.gpswoxclientv3.base

import android.app.Application
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import net.alexandroid.shpref.ShPref

/**
 * Hilt's application: it builds the component of MainApplication_HiltComponents that every
 * activity, fragment and view model is injected from.
 */
class MainApplication : Application(), GeneratedComponentManagerHolder {

    /**
     * ApplicationComponentManager builds the component on the first generatedComponent call and
     * hands back the same one afterwards.
     */
    private val componentManager = ApplicationComponentManager {
        DaggerMainApplication_HiltComponents_SingletonC.builder()
            .applicationContextModule(ApplicationContextModule(this))
            .build()
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // ShPref comes first because AppModule reads the server address from it when it provides
        // NetworkingManager.
        ShPref.init(this)
        (generatedComponent() as MainApplication_GeneratedInjector).injectMainApplication(this)
        super.onCreate()
    }
}
