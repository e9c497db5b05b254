/*
 * Bindable-name ids for data binding; DataBinderMapperImpl turns _all and viewModel back into
 * their names.
 */
package android.gpswox.com.gpswoxclientv3;

/**
 * Written by hand where the data-binding compiler would have generated it: the ids of the
 * bindable names, as the committed binding classes use them.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 2;
}
