// Stands in for the app's backend, which can't be had here: it answers the app's requests from stubs/data.json.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class StubServer(dataFile: String, port: Int) {
    private val data = Gson().fromJson(File(dataFile).readText(), JsonObject::class.java)
    private val tokens = HashMap<String, JsonObject>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val baseUrl = "http://127.0.0.1:${server.address.port}/"

    init {
        route("login") { form ->
            val user = data["users"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["phone"].asString == form["phone"] }
            if (user == null) {
                answer(-100, "该手机号未注册")
            } else {
                val token = UUID.randomUUID().toString()
                tokens[token] = user
                answer(200, "登录成功", "token" to JsonPrimitive(token))
            }
        }
        route("user/info") { form ->
            val user = tokens[form["token"]]
            when {
                user == null -> answer(-100, "登录已失效，请重新登录", "code" to JsonPrimitive(10001))
                user.has("qq") -> answer(-100, user["frozen_msg"].asString, "code" to JsonPrimitive(30001), "qq" to user["qq"])
                else -> user.deepCopy().also {
                    it.addProperty("status", 200)
                    it.addProperty("header", baseUrl + it["header"].asString)
                }
            }
        }
        route("index/url") { answer(200, "", "list" to data["list"]) }
        route("inform") { answer(200, "", "inform" to data["inform"], "dialog" to data["dialog"]) }
        server.createContext("/header.png") { send(it, "image/png", File(File(dataFile).parent, "header.png").readBytes()) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(status: Int, msg: String, vararg fields: Pair<String, JsonElement>) = JsonObject().also {
        it.addProperty("status", status)
        it.addProperty("msg", msg)
        fields.forEach { (name, value) -> it.add(name, value) }
    }

    private fun route(path: String, handler: (Map<String, String>) -> JsonObject) {
        server.createContext("/$path") { exchange ->
            val form = exchange.requestBody.reader().readText().split("&").filter { it.contains("=") }
                .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            send(exchange, "application/json; charset=utf-8", handler(form).toString().toByteArray())
        }
    }

    private fun send(exchange: HttpExchange, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
