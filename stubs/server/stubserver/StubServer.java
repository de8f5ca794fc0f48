package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the outside servers the app talks to, as one local program (JDK and Gson). Each
 * service registers its own paths on the one server:
 * - AnalyticsService: the server of the analytics SDK com.galnetra.analytics.
 * - ApiServer: the app's own API server (paths under /api), its state in the Store, loaded from
 *   the seed file; each area class registers its paths on it.
 * - QiniuStub: Qiniu's upload service (the form upload at /), where the app puts post videos.
 * It listens on 127.0.0.1 at the port of the system property stub.port or else the environment
 * variable STUB_PORT (0 picks a free port). Tests may start it in-process with new StubServer(0).
 */
public class StubServer {

    public final AnalyticsService analytics = new AnalyticsService();
    public final Store store;
    public final ApiServer api;

    private final HttpServer server;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        analytics.register(server);
        store = new Store("http://127.0.0.1:" + port());
        api = new ApiServer(store);
        api.register(server);
        StartupApi.register(api);
        ServiceApi.register(api);
        ServiceApi.pages(server, store);
        InteractionApi.register(api);
        NewsApi.register(api);
        PersonalApi.register(api);
        AccountApi.register(api);
        ContentApi.register(api);
        PoliticsApi.register(api);
        MediaApi.register(api);
        CommunityApi.register(api);
        new QiniuStub(store).register(server);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String port = System.getProperty("stub.port", System.getenv("STUB_PORT"));
        if (port == null) {
            System.err.println("set the port: -Dstub.port=N or STUB_PORT=N");
            System.exit(2);
        }
        StubServer server = new StubServer(Integer.parseInt(port));
        System.out.println("stub server listening on 127.0.0.1:" + server.port() + ", app API at " + server.store.host);
    }
}
