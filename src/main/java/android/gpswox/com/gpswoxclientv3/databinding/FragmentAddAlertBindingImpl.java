/*
 * Binds the add-alert layout to AddAlertViewModel, with a two-way link on the title field only.
 * executeBindings copies viewModel.alertPost.value.name into etTaskTitle, and the inverse listener
 * writes typed text back through setName. mDirtyFlags records what changed: 0x1 when the alertPost
 * flow emits, 0x2 when the view model is replaced, and 0x4 for a full invalidation. The setters
 * and the flow callback set these bits and request a rebind. executeBindings copies and clears the
 * bits under the lock before reading any value. Every other view is only located by id and exposed
 * as a field for the fragment to drive.
 */
package android.gpswox.com.gpswoxclientv3.databinding;

import android.gpswox.com.gpswoxclientv3.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

public class FragmentAddAlertBindingImpl extends FragmentAddAlertBinding {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 2 are absent because those views carry binding tags that mapBindings reads
        // instead; the constructor clears those tags afterwards.
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.cvBtnDevices, 4);
        sViewsWithIds.put(R.id.tvSelectedDeviceValue, 5);
        sViewsWithIds.put(R.id.imageView2, 6);
        sViewsWithIds.put(R.id.cvBtnTypes, 7);
        sViewsWithIds.put(R.id.tvSelectedTypeValue, 8);
        sViewsWithIds.put(R.id.imageView3, 9);
        sViewsWithIds.put(R.id.rcTypeAttribute, 10);
        sViewsWithIds.put(R.id.radioGroup, 11);
        sViewsWithIds.put(R.id.rbNone, 12);
        sViewsWithIds.put(R.id.rbZoomIn, 13);
        sViewsWithIds.put(R.id.rbZoomOut, 14);
        sViewsWithIds.put(R.id.geofenceButtonView, 15);
        sViewsWithIds.put(R.id.cvGeofenceTypes, 16);
        sViewsWithIds.put(R.id.tvSelectedGeofencesValue, 17);
        sViewsWithIds.put(R.id.imageView5, 18);
        sViewsWithIds.put(R.id.cvBtnNotifications, 19);
        sViewsWithIds.put(R.id.cbNotifications, 20);
        sViewsWithIds.put(R.id.text, 21);
        sViewsWithIds.put(R.id.cnlNotifications, 22);
        sViewsWithIds.put(R.id.recycler_view, 23);
        sViewsWithIds.put(R.id.cbActive, 24);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Held only so its binding tag can be cleared in the constructor; nothing is bound to it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etTaskTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Walks viewModel, then alertPost, then value, and stops without effect at the first null,
        // so text typed before a view model is attached is not stored. setName changes the current
        // AlertPost in place instead of assigning a new value to the StateFlow, so the flow does
        // not emit and typing does not trigger a rebind from flag 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.alertPost.name
            //         is viewModel.alertPost.value.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTaskTitle);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.AddAlertViewModel viewModel = mViewModel;
            // viewModel.alertPost != null
            boolean viewModelAlertPostJavaLangObjectNull = false;
            // viewModel.alertPost
            kotlinx.coroutines.flow.StateFlow<android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.AlertPost> viewModelAlertPost = null;
            // viewModel.alertPost.value
            android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.AlertPost viewModelAlertPostValue = null;
            // viewModel.alertPost.value != null
            boolean viewModelAlertPostValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAlertPost = viewModel.getAlertPost();

                viewModelAlertPostJavaLangObjectNull = (viewModelAlertPost) != (null);
                if (viewModelAlertPostJavaLangObjectNull) {




                    viewModelAlertPostValue = viewModelAlertPost.getValue();

                    viewModelAlertPostValueJavaLangObjectNull = (viewModelAlertPostValue) != (null);
                    if (viewModelAlertPostValueJavaLangObjectNull) {




                        viewModelAlertPostValue.setName(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.alertPost
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    /**
     * 25 is the slot count: slots 0 to 24 cover the three tagged views plus the 22 id entries.
     */
    public FragmentAddAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentAddAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, which is just the alertPost flow at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tags so they are not read again.
        this.etTaskTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings sets the title text and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x4 alone still passes both checks in
                // executeBindings because the 0x7 mask includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; executeBindings clears all of them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows this layout has no such variable.
        if (2 == variableId) {
            setViewModel((android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.AddAlertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.AddAlertViewModel ViewModel) {
        // Stored before the dirty bit is set so the scheduled pass reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 2 is the binding id of viewModel
        notifyPropertyChanged(2);
        // Schedules a pass rather than binding immediately, so several changes can be applied in
        // one executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the alertPost flow, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAlertPost((kotlinx.coroutines.flow.StateFlow<android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.AlertPost>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAlertPost(kotlinx.coroutines.flow.StateFlow<android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.AlertPost> ViewModelAlertPost, int fieldId) {
        // 0 is the id for any property change
        if (fieldId == 0) {
            // Sets bit 0x1 and returns true, which asks for a rebind.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives mid-pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAlertPostNameGet = null;
        android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.AddAlertViewModel viewModel = mViewModel;
        kotlinx.coroutines.flow.StateFlow<android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.AlertPost> viewModelAlertPost = null;
        android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.AlertPost viewModelAlertPostValue = null;

        // Any of the three bits rereads the chain. For example, setViewModel sets 0x2 and 0x2 &
        // 0x7 = 0x2, so the block runs.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.alertPost
                    viewModelAlertPost = viewModel.getAlertPost();
                }
                // Points observer 0 at the current flow, or at nothing when it is null. A replaced
                // view model therefore swaps which flow is watched, and the flow's later emissions
                // set 0x1 through onChangeViewModelAlertPost.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelAlertPost);


                if (viewModelAlertPost != null) {
                    // read viewModel.alertPost.value
                    viewModelAlertPostValue = viewModelAlertPost.getValue();
                }


                // If any link in the chain is null, the name stays null and null is what gets
                // passed to setText.
                if (viewModelAlertPostValue != null) {
                    // read viewModel.alertPost.value.name
                    viewModelAlertPostNameGet = viewModelAlertPostValue.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTaskTitle, viewModelAlertPostNameGet);
        }
        // The watcher is installed only on a full invalidation, not when the view model changes.
        // The listener reads mViewModel each time it fires, so it still follows a later view
        // model.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTaskTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTaskTitleandroidTextAttrChanged);
        }
    }
}
