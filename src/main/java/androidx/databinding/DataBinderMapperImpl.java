/*
 * Registers the app's mapper so the merged lookup can resolve fragment_add_alert; any other layout
 * finds no binding.
 */
package androidx.databinding;

/**
 * Written by hand where the data-binding compiler would have generated it: DataBindingUtil loads
 * this class and asks it for the app's bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new android.gpswox.com.gpswoxclientv3.DataBinderMapperImpl());
  }
}
