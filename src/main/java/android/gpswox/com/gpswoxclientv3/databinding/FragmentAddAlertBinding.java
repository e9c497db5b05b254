package android.gpswox.com.gpswoxclientv3.databinding;

import android.gpswox.com.gpswoxclientv3.R;
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.AddAlertViewModel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Typed references to the views in fragment_add_alert, looked up once when the binding is built.
 * Each field is final, so keep the binding only as long as its views.
 */
public abstract class FragmentAddAlertBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbActive;

  @NonNull
  public final CheckBox cbNotifications;

  @NonNull
  public final LinearLayout cnlNotifications;

  @NonNull
  public final CardView cvBtnDevices;

  @NonNull
  public final CardView cvBtnNotifications;

  @NonNull
  public final CardView cvBtnTypes;

  @NonNull
  public final CardView cvGeofenceTypes;

  @NonNull
  public final TextInputEditText etTaskTitle;

  @NonNull
  public final LinearLayout geofenceButtonView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbNone;

  @NonNull
  public final RadioButton rbZoomIn;

  @NonNull
  public final RadioButton rbZoomOut;

  @NonNull
  public final RecyclerView rcTypeAttribute;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvSelectedDeviceValue;

  @NonNull
  public final TextView tvSelectedGeofencesValue;

  @NonNull
  public final TextView tvSelectedTypeValue;

  /**
   * Changed only through setViewModel, so assigning the field directly skips the rebind.
   */
  @Bindable
  protected AddAlertViewModel mViewModel;

  /**
   * _localFieldCount is how many observable sources the binding tracks. The subclass passes 1, for
   * alertPost. The view arguments must arrive in this exact order, because the subclass passes
   * them positionally.
   */
  protected FragmentAddAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbActive, CheckBox cbNotifications, LinearLayout cnlNotifications,
      CardView cvBtnDevices, CardView cvBtnNotifications, CardView cvBtnTypes,
      CardView cvGeofenceTypes, TextInputEditText etTaskTitle, LinearLayout geofenceButtonView,
      ImageView imageView2, ImageView imageView3, ImageView imageView5, ProgressBar progressBar,
      RadioGroup radioGroup, RadioButton rbNone, RadioButton rbZoomIn, RadioButton rbZoomOut,
      RecyclerView rcTypeAttribute, RecyclerView recyclerView, TextView text,
      TextView tvSelectedDeviceValue, TextView tvSelectedGeofencesValue,
      TextView tvSelectedTypeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbActive = cbActive;
    this.cbNotifications = cbNotifications;
    this.cnlNotifications = cnlNotifications;
    this.cvBtnDevices = cvBtnDevices;
    this.cvBtnNotifications = cvBtnNotifications;
    this.cvBtnTypes = cvBtnTypes;
    this.cvGeofenceTypes = cvGeofenceTypes;
    this.etTaskTitle = etTaskTitle;
    this.geofenceButtonView = geofenceButtonView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.rbNone = rbNone;
    this.rbZoomIn = rbZoomIn;
    this.rbZoomOut = rbZoomOut;
    this.rcTypeAttribute = rcTypeAttribute;
    this.recyclerView = recyclerView;
    this.text = text;
    this.tvSelectedDeviceValue = tvSelectedDeviceValue;
    this.tvSelectedGeofencesValue = tvSelectedGeofencesValue;
    this.tvSelectedTypeValue = tvSelectedTypeValue;
  }

  /**
   * Setting a new view model schedules a rebind. With null, the title field is cleared and edits
   * are no longer written anywhere.
   */
  public abstract void setViewModel(@Nullable AddAlertViewModel viewModel);

  /**
   * Returns null until setViewModel has been called.
   */
  @Nullable
  public AddAlertViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAddAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever DataBindingComponent is currently set as the default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid cyclic dependencies.
   * DataBindingUtil passes in a DataBindingComponent The default one or a custom one that can be set using
   * {@link DataBindingUtil#setDefaultComponent} or as a param to this method.
   *
   * To avoid cyclic dependencies, Views should not access DataBindingComponent type since they
   * may be used by the generated classes (e.g. BR, Binding classes etc)
   */
  @Deprecated
  @NonNull
  public static FragmentAddAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the returned
    // root view itself.
    return ViewDataBinding.<FragmentAddAlertBinding>inflateInternal(inflater, R.layout.fragment_add_alert, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid cyclic dependencies.
   * DataBindingUtil passes in a DataBindingComponent The default one or a custom one that can be set using
   * {@link DataBindingUtil#setDefaultComponent} or as a param to this method.
   *
   * To avoid cyclic dependencies, Views should not access DataBindingComponent type since they
   * may be used by the generated classes (e.g. BR, Binding classes etc)
   */
  @Deprecated
  @NonNull
  public static FragmentAddAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent. The layout_ attributes on the XML root therefore have no parent
    // to apply to until the view is attached.
    return ViewDataBinding.<FragmentAddAlertBinding>inflateInternal(inflater, R.layout.fragment_add_alert, null, false, component);
  }

  @NonNull
  public static FragmentAddAlertBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_add_alert inflation, and the cast below relies on
    // that.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid cyclic dependencies.
   * DataBindingUtil passes in a DataBindingComponent The default one or a custom one that can be set using
   * {@link DataBindingUtil#setDefaultComponent} or as a param to this method.
   *
   * To avoid cyclic dependencies, Views should not access DataBindingComponent type since they
   * may be used by the generated classes (e.g. BR, Binding classes etc)
   */
  @Deprecated
  @NonNull
  public static FragmentAddAlertBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddAlertBinding)bind(component, view, R.layout.fragment_add_alert);
  }
}
