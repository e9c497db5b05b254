/*
 * Wraps the server's alert endpoints in Retrofit calls and folds every outcome into a
 * NetworkResponse. Each public method makes a fresh Call from the private AlertsApi and hands it
 * to execute, which runs it on the calling thread and sorts the answer. One Gson instance both
 * reads success bodies through the converter and parses error bodies in execute. The add-alert
 * call alone builds its body by hand as a form, so it can send repeated and optional fields.
 */
package android.gpswox.com.gpswoxclientv3.utils.networking

import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data.AddAlertDataResponse
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.alertlist.model.AlertsNetworkResponse
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.data.source.remote.util.NetworkResponse
import android.gpswox.com.gpswoxclientv3.models.APIError
import android.gpswox.com.gpswoxclientv3.models.SuccessResponse
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The tracking server's HTTP calls. Each one blocks until the server answers, so callers run it
 * off the main thread.
 */
class NetworkingManager(serverUrl: String) {

    /**
     * AppModule reads SERVER_URL_SETTING from ShPref and passes DEFAULT_SERVER_URL as the
     * fallback.
     */
    companion object {
        /** The setting that holds the server's address. */
        const val SERVER_URL_SETTING = "server_url"
        const val DEFAULT_SERVER_URL = "http://localhost:8080/"
    }

    private interface AlertsApi {
        @GET("api/alerts")
        fun getAlertList(): Call<AlertsNetworkResponse>

        /**
         * Form encoding sends active as the text true or false.
         */
        @FormUrlEncoded
        @POST("api/alerts/{id}/active")
        fun changeAlertStatus(@Path("id") id: Int, @Field("active") active: Boolean): Call<SuccessResponse>

        @DELETE("api/alerts/{id}")
        fun deleteAlert(@Path("id") id: Int): Call<SuccessResponse>

        @GET("api/alerts/form")
        fun addAlertData(): Call<AddAlertDataResponse>

        /**
         * A RequestBody parameter goes out as it is, without the Gson converter, and FormBody
         * brings its own form content type.
         */
        @POST("api/alerts")
        fun addAlert(@Body fields: RequestBody): Call<SuccessResponse>
    }

    private val gson = Gson()
    /**
     * Retrofit's baseUrl throws unless the address parses and its path ends in a slash. This runs
     * in the constructor, so a bad saved address fails when the manager is first provided. The
     * relative paths above resolve under that path.
     */
    private val api = Retrofit.Builder()
        .baseUrl(serverUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(AlertsApi::class.java)

    fun getAlertList() = execute(api.getAlertList())

    fun changeAlertStatusNew(id: Int, active: Boolean) = execute(api.changeAlertStatus(id, active))

    fun deleteAlertNew(id: Int) = execute(api.deleteAlert(id))

    fun addAlertData() = execute(api.addAlertData())

    /**
     * Sends the alert as form fields. A null value sends no field, a list sends the field once per
     * element, and each typeData entry goes under its own key.
     */
    fun addAlertAsFieldsNew(
        name: String,
        type: String,
        typeData: ImmutableMap<String, Any>?,
        devices: List<Int>,
        zone: Int?,
        zones: List<Int>?,
        schedule: Boolean?,
        silentActive: Boolean?,
        silentInput: String?,
        soundNotification: Boolean?,
        soundNotificationInput: String?,
        autoHideActive: Boolean?,
        pushActive: Boolean?,
        emailActive: Boolean?,
        emailInput: String?,
        smsActive: Boolean?,
        smsInput: String?,
        webhookActive: Boolean?,
        webhookInput: String?,
        sharingEmailActive: Boolean?,
        sharingEmailInput: String?,
        sharingSmsActive: Boolean?,
        sharingSmsInput: String?,
        commandActive: Boolean?,
        commandType: String?
    ): NetworkResponse<SuccessResponse, APIError> {
        val fields = FormBody.Builder()
        // Local helper that appends to fields. Its recursion flattens nested iterables, and a null
        // at any depth adds nothing.
        fun add(field: String, value: Any?) {
            when (value) {
                null -> {}
                is Iterable<*> -> value.forEach { add(field, it) }
                else -> fields.add(field, value.toString())
            }
        }
        add("name", name)
        add("type", type)
        // Each entry becomes a field named by its own key, so overspeed to 90 gives overspeed=90.
        // A key equal to one of the fixed names below adds a second field rather than replacing
        // it.
        typeData?.forEach { (key, value) -> add(key, value) }
        // A list repeats the key: devices 1 and 3 send devices=1&devices=3, and an empty list
        // sends no devices field at all.
        add("devices", devices)
        add("zone", zone)
        add("zones", zones)
        add("schedule", schedule)
        add("silent_active", silentActive)
        add("silent_input", silentInput)
        add("sound_active", soundNotification)
        add("sound_input", soundNotificationInput)
        add("auto_hide_active", autoHideActive)
        add("push_active", pushActive)
        add("email_active", emailActive)
        add("email_input", emailInput)
        add("sms_active", smsActive)
        add("sms_input", smsInput)
        add("webhook_active", webhookActive)
        add("webhook_input", webhookInput)
        add("sharing_email_active", sharingEmailActive)
        add("sharing_email_input", sharingEmailInput)
        add("sharing_sms_active", sharingSmsActive)
        add("sharing_sms_input", sharingSmsInput)
        add("command_active", commandActive)
        add("command_type", commandType)
        // Fields go out in the order added: name, type, the typeData entries, then the rest.
        return execute(api.addAlert(fields.build()))
    }

    /**
     * call.execute blocks, and a Call runs only once, which is why each public method builds a new
     * one.
     */
    private fun <T> execute(call: Call<T>): NetworkResponse<T, APIError> = try {
        val response = call.execute()
        val body = response.body()
        // A success status with no body, such as 204, falls through to ApiError.
        if (response.isSuccessful && body != null) {
            NetworkResponse.Success(body)
        } else {
            // errorBody is null on a success status, and Gson returns null for an empty body; in
            // both cases the status message is used instead. A body that is not valid JSON throws
            // and ends as NetworkError.
            val error = response.errorBody()?.let { gson.fromJson(it.charStream(), APIError::class.java) }
            NetworkResponse.ApiError(error ?: APIError(response.message()), response.code())
        }
    } catch (e: Exception) {
        // Any Exception lands here, connection failures included, and the repository turns its
        // message into the error text shown.
        NetworkResponse.NetworkError(e)
    }
}
