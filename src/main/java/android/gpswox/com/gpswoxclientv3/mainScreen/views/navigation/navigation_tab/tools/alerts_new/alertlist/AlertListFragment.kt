/*
 * Shows the alert list, lets the user switch or delete alerts, and opens the add-alert form. Row
 * callbacks go to AlertsListViewModel. Its alerts StateFlow refills the adapter and its events
 * show snackbars, and both are collected only while the view exists.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.alertlist

import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.utils.UiEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint(Fragment::class)
class AlertListFragment : Hilt_AlertListFragment() {

    private val viewModel: AlertsListViewModel by viewModels()
    /**
     * The adapter outlives the view. Its lambdas reach viewModel only when a row is used, which is
     * after the fragment is attached.
     */
    private val adapter = AlertListAdapter(
        onStatusChange = { alert, active -> viewModel.changeAlertStatus(alert, active) },
        onDelete = { alert -> viewModel.deleteAlertItem(alert) }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_alert_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set in every onViewCreated, since the RecyclerView is new each time the view is created.
        view.findViewById<RecyclerView>(R.id.rvAlerts).adapter = adapter
        view.findViewById<View>(R.id.fabAddAlert).setOnClickListener {
            findNavController().navigate(R.id.action_alertListFragment_to_alertDetailFragment)
        }

        // A StateFlow hands its current value to each new collector, so a recreated view gets the
        // list at once.
        viewModel.alerts.onEach { alerts ->
            adapter.alerts = alerts
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiEvent.onEach { event ->
            if (event is UiEvent.ShowSnackbar) {
                // A refused change leaves the list as it was: the rows show it again.
                adapter.notifyDataSetChanged()
                Snackbar.make(view, event.message.asString(requireContext()), Snackbar.LENGTH_SHORT).show()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
