// Stand-in for the fleet-tracking server, which can't be had here: an in-memory HTTP server on a
// free local port, seeded from server-seed.json beside it, answering each call that the app's
// NetworkingManager makes. Tests and the start run it in-process.
package trackingserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class TrackingServer : AutoCloseable {

    class Alert(val id: Int, val name: String, var active: Boolean) {
        /** Every field that the app posted for this alert, with its values; null for seeded ones. */
        @Transient
        var fields: Map<String, List<String>>? = null
    }

    private class Seed(val alerts: List<Alert>, val form: JsonObject)

    private val gson = Gson()
    private val success = mapOf("status" to 1)
    private val seed = gson.fromJson(
        javaClass.getResource("/server-seed.json")!!.readText(), Seed::class.java
    )
    val alerts: MutableList<Alert> = seed.alerts.toMutableList()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val url: String get() = "http://localhost:${server.address.port}/"

    init {
        server.createContext("/api/alerts") { exchange -> answer(exchange) }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/api/alerts").split('/').filter { it.isNotEmpty() }
        val form = readForm(exchange.requestBody.readBytes().decodeToString())
        val (status, body) = synchronized(this) { route(exchange.requestMethod, path, form) }
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: List<String>, form: Map<String, List<String>>): Pair<Int, Any> =
        when {
            method == "GET" && path.isEmpty() -> 200 to mapOf("items" to alerts)
            method == "GET" && path == listOf("form") -> 200 to seed.form
            method == "POST" && path.isEmpty() -> addAlert(form)
            method == "POST" && path.size == 2 && path[1] == "active" ->
                withAlert(path[0]) { it.active = form["active"]?.single() == "true" }
            method == "DELETE" && path.size == 1 -> withAlert(path[0]) { alerts.remove(it) }
            else -> 404 to error("No such call: $method /api/alerts/${path.joinToString("/")}")
        }

    private fun withAlert(id: String, change: (Alert) -> Unit): Pair<Int, Any> {
        val alert = alerts.find { it.id.toString() == id } ?: return 404 to error("Alert $id not found")
        change(alert)
        return 200 to success
    }

    private fun addAlert(form: Map<String, List<String>>): Pair<Int, Any> {
        val name = form["name"]?.single().orEmpty()
        val refusal = when {
            name.isEmpty() -> "The alert needs a name"
            form["type"].isNullOrEmpty() -> "The alert needs a type"
            form["devices"].isNullOrEmpty() -> "The alert needs at least one device"
            alerts.any { it.name == name } -> "An alert named $name already exists"
            else -> null
        }
        if (refusal != null) return 422 to error(refusal)
        alerts += Alert((alerts.maxOfOrNull { it.id } ?: 0) + 1, name, true).also { it.fields = form }
        return 200 to success
    }

    private fun error(message: String) = mapOf("message" to message)

    private fun readForm(body: String): Map<String, List<String>> = body.split('&')
        .filter { it.isNotEmpty() }
        .map { it.split('=', limit = 2) }
        .groupBy({ URLDecoder.decode(it[0], "UTF-8") }, { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") })
}
