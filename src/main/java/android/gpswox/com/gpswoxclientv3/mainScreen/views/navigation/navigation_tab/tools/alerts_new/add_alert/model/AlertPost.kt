/*
 * Holds the fields of one alert being added: its name, its type data, the device and zone ids it
 * covers, and an on/off flag with an optional input string for each notification channel. Every
 * property has a default, so the class can be created empty and filled in step by step.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model

import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data.Type
import com.google.common.collect.ImmutableMap

/**
 * Every property except type is var. The Boolean and String options default to null rather than
 * false or empty, so an unset option stays distinct from one that is switched off.
 */
data class AlertPost(
	var name: String="",
	var types: Type = Type(),
	var devices: List<Int> = emptyList(),
	val type: String? = null,
	var typeData: ImmutableMap<String, Any> = ImmutableMap.of(),
	var zone: Int =0,
	var zones: List<Int> = emptyList(),

	var schedule: Boolean? = null,

	var silentActive: Boolean? = null,
	var silentInput: String? = null,

	var soundNotification: Boolean? = null,
	var soundNotificationInput: String? = null,

	var autoHideActive: Boolean? = null,

	var pushActive: Boolean? = null,

	var emailActive: Boolean? = null,
	var emailInput: String? = null,

	var smsActive: Boolean? = null,
	var smsInput: String? = null,

	var webhookActive: Boolean? = null,
	var webhookInput: String? = null,

	var sharingEmailActive: Boolean? = null,
	var sharingEmailInput: String? = null,

	var sharingSmsActive: Boolean? = null,
	var sharingSmsInput: String? = null,

	var commandActive: Boolean? = null,
	var commandType: String? = null,

	var color: String? = null
)
