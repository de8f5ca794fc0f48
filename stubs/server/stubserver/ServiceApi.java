package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The services tab: the city's weather, the hot services with the user's collected ones and the
 * banner, all services by category with the user's collect state, and collecting or removing a
 * service. Services live in "services" (cate: a "service_cates" id, hot 1 for the hot grid,
 * address: a page URL, or 14 the scanner, 15 politics), the collects in "service_collects"
 * (user_id, sid), the banner in "service_focus", the weather per city in "weather". Beside /api:
 * /web/special/content/ID, the products page of the media tab, an item of "products".
 */
class ServiceApi {

    static void register(ApiServer api) {
        Store store = api.store;
        // the first city of the list is the one the app shows; its image is the row's background
        api.on("/weather/index", request -> {
            JsonObject body = ApiServer.ok("ok");
            if (store.list("weather").size() > 0) {
                JsonObject city = store.list("weather").get(0).getAsJsonObject().deepCopy();
                body.add("image", city.remove("image"));
                body.add("city", city);
            }
            return body;
        });
        api.on("/service/index", request -> {
            JsonObject user = request.user();
            JsonObject content = new JsonObject();
            content.add("hot", store.filter("services", "hot", "1"));
            JsonArray collect = new JsonArray();
            if (user != null) {
                for (JsonElement item : store.filter("service_collects", "user_id", user.get("id").getAsString())) {
                    JsonObject service = store.find("services", item.getAsJsonObject().get("sid").getAsString());
                    if (service != null) {
                        collect.add(service);
                    }
                }
            }
            content.add("collect", collect);
            content.add("focus", store.list("service_focus"));
            return ApiServer.ok("data", content);
        });
        // every category with its services, each with its collect count and the user's collect state
        api.on("/service/categories", request -> {
            JsonObject user = request.user();
            JsonArray cates = new JsonArray();
            for (JsonElement element : store.list("service_cates")) {
                JsonObject cate = element.getAsJsonObject().deepCopy();
                JsonArray services = new JsonArray();
                for (JsonElement item : store.filter("services", "cate", cate.get("id").getAsString())) {
                    JsonObject service = item.getAsJsonObject().deepCopy();
                    String id = service.get("id").getAsString();
                    service.addProperty("fav_users", store.filter("service_collects", "sid", id).size());
                    service.addProperty("collect", user != null && collected(store, user.get("id").getAsString(), id) != null);
                    services.add(service);
                }
                cate.add("data", services);
                cates.add(cate);
            }
            return ApiServer.ok("cate", cates);
        });
        api.on("/service/collectAdd", request -> {
            String userId = request.needUser().get("id").getAsString();
            String sid = store.need("services", request.get("sid"), "服务不存在").get("id").getAsString();
            if (collected(store, userId, sid) != null) {
                throw new ApiError("已收藏");
            }
            JsonObject collect = new JsonObject();
            collect.addProperty("user_id", userId);
            collect.addProperty("sid", sid);
            store.add("service_collects", collect);
            return ApiServer.ok("收藏成功");
        });
        api.on("/service/collectRemove", request -> {
            JsonObject collect = collected(store, request.needUser().get("id").getAsString(), request.get("sid"));
            if (collect == null) {
                throw new ApiError("未收藏");
            }
            store.remove("service_collects", collect);
            return ApiServer.ok("已取消收藏");
        });
    }

    /** /web/special/content/ID: the products page, the item of "products" with its title and content (a page script). */
    static void pages(HttpServer server, Store store) {
        server.createContext("/web/special/content/", exchange -> {
            exchange.getRequestBody().close();
            JsonObject item;
            synchronized (store) {
                item = store.find("products", exchange.getRequestURI().getPath().substring("/web/special/content/".length()));
            }
            String html = item == null ? "<html><body>not found</body></html>"
                    : "<html><head><meta charset=\"utf-8\"><title>" + item.get("title").getAsString() + "</title></head><body><h1>"
                    + item.get("title").getAsString() + "</h1>" + item.get("content").getAsString() + "</body></html>";
            byte[] body = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(item == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /** The user's collect of the service, or null. */
    static JsonObject collected(Store store, String userId, String sid) {
        for (JsonElement collect : store.filter("service_collects", "user_id", userId)) {
            if (collect.getAsJsonObject().get("sid").getAsString().equals(sid)) {
                return collect.getAsJsonObject();
            }
        }
        return null;
    }
}
