/*
 * Supplies the single NetworkingManager the alert data source is built on, aimed at the address
 * saved in ShPref or the default.
 */
package android.gpswox.com.gpswoxclientv3.di

import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import net.alexandroid.shpref.ShPref

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * The server's address is read from the settings once, when the app first needs the server.
     */
    @Provides
    @Singleton
    fun provideNetworkingManager(): NetworkingManager = NetworkingManager(
        ShPref.getString(NetworkingManager.SERVER_URL_SETTING, NetworkingManager.DEFAULT_SERVER_URL)
    )
}
