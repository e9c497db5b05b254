/*
 * MainApplication's onCreate casts the built component to this interface to inject itself.
 */
package android.gpswox.com.gpswoxclientv3.base;

/**
 * Written by hand where Hilt's application processor would have generated it.
 */
public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
