/*
 * Runs the screen for composing a new alert. The view model is bound into the layout, and four of
 * its flows are collected into view updates: events trigger navigation or a snackbar, the state
 * caches the notification list, the alert post toggles the geofence row, and the selected type
 * fills the attribute list. User input from the title field, radio buttons, check boxes and
 * selection dialogs goes back to the view model's update methods. The binding and view exist only
 * after onCreateView, so onViewCreated does all wiring.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert

import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.databinding.FragmentAddAlertBinding
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.adapter.AttributeAdapter
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.adapter.NotificationAdapter
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.adapter.NotificationUpdateCallback
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.adapter.OnTypeValueListener
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.AlertPost
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data.AddAlertDataResponse
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data.Notification
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data.Type
import android.gpswox.com.gpswoxclientv3.utils.UiEvent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The annotation names Fragment as the real superclass while the class extends
 * Hilt_AddAlertFragment, the Hilt base that performs injection, which also lets viewModels()
 * obtain AddAlertViewModel through Hilt.
 */
@AndroidEntryPoint(Fragment::class)
class AddAlertFragment : Hilt_AddAlertFragment(), NotificationUpdateCallback, OnTypeValueListener {

    /**
     * Scoped to this fragment, so it outlives view recreation and configuration changes; the same
     * instance is handed to the layout in onCreateView.
     */
    private val viewModel: AddAlertViewModel by viewModels()
    /**
     * Assigned in onCreateView; showSnackbar reads binding.root, so it is only usable once the
     * view exists.
     */
    private lateinit var binding: FragmentAddAlertBinding
    /**
     * Refreshed by handleUiState on every state emission and read when the notifications check box
     * is checked, to build the NotificationAdapter.
     */
    lateinit var notifications: List<Notification>

    /**
     * Adds nothing beyond the superclass call; all setup waits for the view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate<FragmentAddAlertBinding>(inflater,
            R.layout.fragment_add_alert, container, false)
        // Lets data-binding expressions in fragment_add_alert read the view model directly.
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collectors and listeners all use requireView(), which works here because onCreateView
        // has already returned the root.
        collectState()
        textInputs()
        buttonClicks()
    }

    private fun collectState() {
        // Each collector is launched in the view lifecycle scope, so it stops when the view is
        // destroyed and never touches a dead view.
        viewModel.uiEvent.onEach { event ->
            when(event) {
                is UiEvent.Success -> {
                    // Success and NavigateUp lead to the same alert-list destination; every other
                    // event type is ignored.
                    findNavController().navigate(R.id.action_alertDetailFragment_to_alertListFragment)
                }
                is UiEvent.ShowSnackbar -> {
                    // The event's message is turned into text with the current context before
                    // display.
                    showSnackbar(event.message.asString(requireContext()))
                }
                is UiEvent.NavigateUp -> {
                    findNavController().navigate(R.id.action_alertDetailFragment_to_alertListFragment)
                }
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The state carries the lists the dialogs and adapters draw from: notifications,
        // geofences, devices and types.
        viewModel.uiState.onEach { response ->
            handleUiState(response)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each new alert post re-evaluates whether the geofence selector row is shown.
        viewModel.alertPost.onEach { alertPost ->
            handlePostValue(alertPost)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.type.onEach { type ->
            handleType(type)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Only a type with attributes changes the view; a null type or null attributes leaves the list
     * as it was. Each emission builds a fresh AttributeAdapter with this fragment as its listener,
     * so chosen values arrive in onItemSelected.
     */
    private fun handleType(type: Type?) {
        if (type?.attributes != null) {
            requireView().findViewById<RecyclerView>(R.id.rcTypeAttribute).visibility = View.VISIBLE
            val adapter = AttributeAdapter(type.attributes!!, requireContext(), this)
            requireView().findViewById<RecyclerView>(R.id.rcTypeAttribute).layoutManager = LinearLayoutManager(activity)
            requireView().findViewById<RecyclerView>(R.id.rcTypeAttribute).adapter = adapter
        }
    }

    private fun handlePostValue(alertPost: AlertPost) {
        // A zone above zero shows the row: picking rbZoomIn sends 1 to updateZone, while rbNone
        // sends 0, which hides it.
        requireView().findViewById<LinearLayout>(R.id.geofenceButtonView).visibility = if (alertPost.zone > 0) View.VISIBLE else View.GONE
    }

    private fun handleUiState(response: AddAlertDataResponse) {
        // Only notifications are cached; the dialogs read the other lists fresh from uiState when
        // they open.
        notifications = response.notifications
    }

    private fun textInputs() {
        // Every edit pushes the whole current title to the view model, not just the changed
        // characters.
        requireView().findViewById<TextInputEditText>(R.id.etTaskTitle).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.updateAlertName(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun buttonClicks() {

        requireView().findViewById<FloatingActionButton>(R.id.fabClose).setOnClickListener {
            // Leaves without saving; nothing is sent to the view model.
            findNavController().navigate(R.id.action_alertDetailFragment_to_alertListFragment)
        }

        requireView().findViewById<FloatingActionButton>(R.id.fabSave).setOnClickListener {
            // Saving is delegated; this fragment reacts only through the events that collectState
            // receives.
            viewModel.saveAsFields()
        }

        requireView().findViewById<CardView>(R.id.cvBtnDevices).setOnClickListener {
            openDeviceList()
        }

        requireView().findViewById<CardView>(R.id.cvBtnTypes).setOnClickListener {
            openTypeList()
        }

        // Radio ids map to zone codes 0, 1 and 2; any other id is ignored.
        requireView().findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.rbNone -> {
                    viewModel.updateZone(0)
                }
                R.id.rbZoomIn -> {
                    viewModel.updateZone(1)
                }
                R.id.rbZoomOut -> {
                    viewModel.updateZone(2)
                }
            }
        }

        requireView().findViewById<CardView>(R.id.cvGeofenceTypes).setOnClickListener {
            openGeofenceList()
        }

        // Checking builds a new adapter from the cached notifications each time; unchecking hides
        // the section and clears the notification choices in the view model.
        requireView().findViewById<CheckBox>(R.id.cbNotifications).setOnCheckedChangeListener { compoundButton, checked ->
            if(checked) {
                requireView().findViewById<LinearLayout>(R.id.cnlNotifications).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(requireContext())
                requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = NotificationAdapter(notifications, this, requireContext())
            } else {
                requireView().findViewById<LinearLayout>(R.id.cnlNotifications).visibility = View.GONE
                viewModel.resetNotifications()
            }
        }
        // Forwards the checked state as the alert's active flag.
        requireView().findViewById<CheckBox>(R.id.cbActive).setOnCheckedChangeListener { compoundButton, checked ->
            viewModel.updateCommandActive(checked)
        }
    }

    /**
     * first() takes the current state once rather than observing it. Geofences whose id is already
     * in alertPost.zones are pre-checked: ids [4, 7, 9] with zones [7] give an initial selection
     * of [1].
     */
    private fun openGeofenceList() {
        lifecycleScope.launch {
            val uiState = viewModel.uiState.first()
            val geofencesList = uiState.geofences
            val selectedGeofencesIds = viewModel.alertPost.value.zones

            val titlesWithSelection = geofencesList.map { geofence ->
                geofence.title to selectedGeofencesIds.contains(geofence.id)
            }

            MaterialDialog(requireContext()).show {
                title(text = requireContext().getString(R.string.selectGeofences))

                listItemsMultiChoice(
                    items = titlesWithSelection.map { it.first }, // Mostrar solo los títulos
                    initialSelection = titlesWithSelection.mapIndexed { index, pair ->
                        index.takeIf { pair.second }
                    }.filterNotNull().toIntArray(),
                    waitForPositiveButton = true
                ) { _, indices, _ ->
                    val selectedIds = indices.map { geofencesList.getOrNull(it)?.id ?: -1 }
                    // Runs only after the Select button because waitForPositiveButton is true;
                    // each chosen index maps back to its geofence id, with -1 for an index outside
                    // the list.
                    viewModel.updateGeofenceSelection(selectedIds)
                }
                positiveButton(R.string.text_select)
                negativeButton(R.string.close, click = { it.dismiss() })
            }
        }
    }

    /**
     * Same flow as openGeofenceList but for devices: ids already in alertPost.devices start
     * checked, and the checked indices are mapped back to device ids, or -1 when out of range.
     */
    private fun openDeviceList() {
        lifecycleScope.launch {
            val uiState = viewModel.uiState.first()
            val deviceList = uiState.devices
            val selectedDeviceIds = viewModel.alertPost.value.devices

            val titlesWithSelection = deviceList.map { device ->
                device.title to selectedDeviceIds.contains(device.id)
            }

            MaterialDialog(requireContext()).show {
                title(text = requireContext().getString(R.string.selectDevices))

                listItemsMultiChoice(
                    items = titlesWithSelection.map { it.first },
                    initialSelection = titlesWithSelection.mapIndexedNotNull { index, pair ->
                        if (pair.second) index else null
                    }.toIntArray(),
                    waitForPositiveButton = true
                ) { _, indices, _ ->
                    val selectedIds = indices.map { deviceList.getOrNull(it)?.id ?: -1 }
                    viewModel.updateDeviceSelection(selectedIds)
                }

                positiveButton(R.string.text_select)
                negativeButton(R.string.close, click = { it.dismiss() })
            }
        }
    }

    private fun openTypeList() {
        lifecycleScope.launch {
            val uiState = viewModel.uiState.first()
            val typeList = uiState.types
            // Types with a null title are dropped, so dialog positions refer to this filtered
            // list.
            val titles = typeList?.mapNotNull { it.title }

            MaterialDialog(requireContext()).show {
                listItemsSingleChoice(
                    items = titles
                ) { dialog, index, text ->
                    val type = typeList?.filter { it.title != null }?.get(index)
                    viewModel.updateSelectedType(type)
                }
                positiveButton(R.string.text_select)
                negativeButton(R.string.close, click = { it.dismiss() })
            }
        }
    }

    /**
     * Called by the AttributeAdapter created in handleType; the value is passed through untouched.
     */
    override fun onItemSelected(item: Any) {
        viewModel.updateTypeValue(item)
    }

    /**
     * Called by the NotificationAdapter built when the notifications box is checked; type, status
     * and optional input go straight to the view model.
     */
    override fun onUpdateInput(notificationType: String, notificationStatus: Boolean, inputValue: String?) {
        viewModel.onUpdateInput(notificationType, notificationStatus, inputValue)
    }

    /**
     * Shown on the binding root, so it needs the view created in onCreateView.
     */
    private fun showSnackbar(message: String) {
        Snackbar.make(
            binding.root,
            message,
            Snackbar.LENGTH_SHORT
        ).show()
    }
}
