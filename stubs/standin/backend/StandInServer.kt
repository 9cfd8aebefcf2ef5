// Stand-in for the servers the app talks to and that can't be had here: the AppSync GraphQL API and
// the video platform's token and authorization API, on one local HTTP server (JDK httpserver).
// It answers from the JSON data it is given:
//   {"graphql": {"<root field>": [{"args": {...}, "data": ...} or {"args": {...}, "errors": ["..."]}]},
//    "contents": {"<content id>": {"sources": [...], "custom_fields": {...}}}}
// A GraphQL query gets the first entry of its root field whose args all equal the query's
// arguments. POST /token issues a bearer token; GET /authorization/<content id> answers only to a
// token it issued.
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID

class StandInServer(data: String, port: Int) {
    private val data = JsonParser.parseString(data).asJsonObject
    private val tokens = mutableSetOf<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val port: Int get() = server.address.port

    init {
        server.createContext("/graphql") { exchange -> exchange.reply(200, graphql(exchange.requestBody.reader().readText())) }
        server.createContext("/token") { exchange ->
            val token = UUID.randomUUID().toString().also { synchronized(tokens) { tokens += it } }
            exchange.reply(200, JsonObject().apply {
                addProperty("token_type", "Bearer")
                addProperty("access_token", token)
            })
        }
        server.createContext("/authorization/") { exchange -> authorization(exchange) }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun graphql(body: String): JsonObject {
        val document = JsonParser.parseString(body).asJsonObject.get("query").asString
        // Only the first root field is answered, while a real GraphQL server resolves every one.
        val match = ROOT_FIELD.find(document.substringAfter('{'))
            ?: return errors("No root field in the query")
        val field = match.groupValues[1]
        // Only quoted string arguments count; variables and other literals, which a real GraphQL
        // server resolves, are ignored.
        val arguments = ARGUMENT.findAll(match.groupValues[2]).associate { it.groupValues[1] to it.groupValues[2] }
        val entry = data.getAsJsonObject("graphql")?.getAsJsonArray(field)?.map { it.asJsonObject }?.firstOrNull { entry ->
            entry.getAsJsonObject("args")?.entrySet()?.all { (name, value) -> arguments[name] == value.asString } ?: true
        } ?: return errors("No data for $field$arguments")
        entry.getAsJsonArray("errors")?.let { return errors(*it.map { message -> message.asString }.toTypedArray()) }
        return JsonObject().apply { add("data", JsonObject().apply { add(field, entry.get("data")) }) }
    }

    private fun authorization(exchange: HttpExchange) {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val content = data.getAsJsonObject("contents")?.getAsJsonObject(exchange.requestURI.path.substringAfterLast('/'))
        when {
            token == null || synchronized(tokens) { token !in tokens } -> exchange.reply(401, errors("Invalid token"))
            content == null -> exchange.reply(404, errors("No such content"))
            else -> exchange.reply(200, JsonObject().apply { add("data", content) })
        }
    }

    private fun errors(vararg messages: String) = JsonObject().apply {
        add("errors", JsonArray().apply { messages.forEach { add(JsonObject().apply { addProperty("message", it) }) } })
    }

    private fun HttpExchange.reply(status: Int, body: JsonObject) {
        val bytes = body.toString().toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(status, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    companion object {
        private val ROOT_FIELD = Regex("""^\s*(\w+)\s*(?:\(([^)]*)\))?""")
        private val ARGUMENT = Regex("""(\w+)\s*:\s*"([^"]*)"""")

        /** Serves the data file args[0] on port args[1] until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer(File(args[0]).readText(), args[1].toInt()).start()
            println("Stand-in server on http://127.0.0.1:${server.port}/")
        }
    }
}
