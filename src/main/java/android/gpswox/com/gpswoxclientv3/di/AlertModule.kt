/*
 * Binds AlertNetworkDataSource to AlertNetworkDataSourceImpl for the whole app, built on the one
 * NetworkingManager that AppModule provides.
 */
package android.gpswox.com.gpswoxclientv3.di

import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.data.source.remote.AlertNetworkDataSource
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.data.source.remote.AlertNetworkDataSourceImpl
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AlertModule {

    @Provides
    @Singleton
    fun provideAlertNetworkDataSource(networkingManager: NetworkingManager): AlertNetworkDataSource =
        AlertNetworkDataSourceImpl(networkingManager)
}
