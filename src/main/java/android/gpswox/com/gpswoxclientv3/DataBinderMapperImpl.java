/*
 * Maps the one bound layout between its layout id, its root tag and FragmentAddAlertBindingImpl,
 * and turns BR ids back into names. Any unknown input yields null or 0.
 */
package android.gpswox.com.gpswoxclientv3;

import android.gpswox.com.gpswoxclientv3.databinding.FragmentAddAlertBindingImpl;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * Written by hand where the data-binding compiler would have generated it: the app's one bound
 * layout, fragment_add_alert, whose root carries the tag below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String FRAGMENT_ADD_ALERT_TAG = "layout/fragment_add_alert_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any other layout, or a root without this tag, yields null, so DataBindingUtil gets no
    // binding.
    if (layoutId == R.layout.fragment_add_alert && FRAGMENT_ADD_ALERT_TAG.equals(view.getTag())) {
      return new FragmentAddAlertBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A binding over several root views is never made here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The reverse of the tag check above; 0 means no layout.
    return FRAGMENT_ADD_ALERT_TAG.equals(tag) ? R.layout.fragment_add_alert : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the two ids in BR have names; any other id gives null.
    return localId == BR.viewModel ? "viewModel" : localId == BR._all ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // This mapper pulls in no other mappers.
    return Collections.emptyList();
  }
}
