/*
 * Builds the Dagger component tree for the application and wires the alert screens into it.
 * SingletonC is the root. ServiceC and ActivityRetainedC hang off it, ActivityRetainedC owns
 * ActivityC and ViewModelC, ActivityC owns FragmentC and ViewC, and FragmentC owns
 * ViewWithFragmentC. Each builder module lists one child under `subcomponents` and binds that
 * child's Builder to the library's generic builder type. The parent installing the module then
 * exposes that builder through the component-manager entry point it implements, which is how the
 * managers create children without knowing these concrete classes. AlertsNewActivity is injected
 * through ActivityC, AddAlertFragment and AlertListFragment through FragmentC, and the two alert
 * view models through ActivityRetainedC and ViewModelC.
 */
package android.gpswox.com.gpswoxclientv3.base;

import android.gpswox.com.gpswoxclientv3.di.AlertModule;
import android.gpswox.com.gpswoxclientv3.di.AppModule;
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.AlertsNewActivity_GeneratedInjector;
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.AddAlertFragment_GeneratedInjector;
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.AddAlertViewModel_HiltModules;
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.alertlist.AlertListFragment_GeneratedInjector;
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.alertlist.AlertsListViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Acts only as a namespace, since every member is a nested type.
 */
public final class MainApplication_HiltComponents {
  /**
   * Private so the holder is never instantiated.
   */
  private MainApplication_HiltComponents() {
  }

  /**
   * Naming ServiceC under `subcomponents` makes it a child of whichever component installs this
   * module, which here is SingletonC.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(MainApplication_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so every ViewModelC is created beneath the retained scope and
   * can see its bindings.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(MainApplication_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in SingletonC, making the retained component a direct child of the root.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(MainApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ActivityC sits under the retained scope rather than
   * directly under the root.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(MainApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityC, so fragment components are children of their activity's component.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(MainApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Also installed in ActivityC, so plain view components see activity bindings but not fragment
   * bindings.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(MainApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC, so views created inside a fragment get that fragment's bindings as
   * well.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        MainApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          AlertModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MainApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Lists no modules of its own, so services can only use bindings inherited from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Extending the library builder type is what allows ServiceCBuilderModule to bind this Builder
     * to it; the same holds for every nested Builder below.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The BindsModule entries contribute AddAlertViewModel and AlertsListViewModel to this
   * component. ViewModelFactoriesEntryPoint is the hook through which the view-model factory
   * reaches them.
   */
  @Subcomponent(
      modules = {
          AddAlertViewModel_HiltModules.BindsModule.class,
          AlertsListViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AddAlertViewModel_HiltModules.KeyModule.class,
          AlertsListViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Injects AlertsNewActivity. DefaultViewModelFactories.ActivityEntryPoint lets that activity
   * obtain the view-model factory, and the two builder entry points let fragment and view managers
   * create their children from here.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements AlertsNewActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Injects both alert fragments and gives them the default view-model factory through
   * FragmentEntryPoint.
   */
  @Subcomponent(
      modules = MainApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements AddAlertFragment_GeneratedInjector,
      AlertListFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Has no modules, so it only adds fragment-aware scoping on top of inherited bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Leaf component with no modules and no children.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }
}
