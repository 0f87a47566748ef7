package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后端替身: 代替应用的内容后端 (NetApi.getHomeURL() 下的静态 JSON/HTML, getPHPURL() 下的接口脚本).
 * 真正的后端这里用不了, 所以用 JDK 的 HttpServer 在 127.0.0.1 的空闲端口上跑一个小的可用替身,
 * 种子数据在 server/data (类路径), 用户、登录会话、短信验证码保存在内存里.
 * 启动后把地址写进系统属性 tide.server, NetApi 的基地址就读这一个设置.
 */
public class Backend {

    /** NetApi 读取的设置 */
    public static final String SETTING = "tide.server";

    static final String PHP = "apiv3.6/";

    private static HttpServer sServer;
    private static ExecutorService sExecutor;
    private static String sAddress;

    /** 路径(相对于 getHomeURL) -> 接口 */
    private static final Map<String, Api> ROUTES = new HashMap<>();

    interface Api {
        String answer(Request request);
    }

    /**
     * 每个 JVM 只启动一次; 以后的调用返回同一个地址.
     * Robolectric 会用自己的类加载器再加载一次本类, 所以也看系统属性: 已指向本机时不再启动第二个.
     */
    public static synchronized String start() {
        if (sAddress != null) {
            return sAddress;
        }
        String current = System.getProperty(SETTING);
        if (current != null && current.startsWith("http://127.0.0.1:")) {
            sAddress = current;
            return sAddress;
        }
        try {
            Store store = Store.load();
            final UserApi userApi = new UserApi(store);
            ROUTES.put(PHP + "code.php", userApi::smsCode);
            ROUTES.put(PHP + "login.php", userApi::login);
            ROUTES.put(PHP + "register.php", userApi::register);
            ROUTES.put(PHP + "user_update.php", userApi::findPassword);
            ROUTES.put(PHP + "bind_phone.php", userApi::bindPhone);
            // third_register.php is answered by the same bindPhone handler as bind_phone.php.
            ROUTES.put(PHP + "third_register.php", userApi::bindPhone);
            ROUTES.put(PHP + "third_login.php", userApi::thirdLogin);
            ROUTES.put(PHP + "user_information.php", userApi::userInformation);
            ROUTES.put(PHP + "topic_msg_list.php", userApi::messageList);
            // 各业务的接口
            NewsApi.register(ROUTES, store);
            CommentApi.register(ROUTES, store);
            CommunityApi.register(ROUTES, store);
            MineApi.register(ROUTES, store);
            LiveApi.register(ROUTES, store);

            sServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            sServer.createContext("/", Backend::handle);
            sExecutor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                // Daemon threads, so a server left running does not keep the JVM from exiting.
                t.setDaemon(true);
                return t;
            });
            sServer.setExecutor(sExecutor);
            sServer.start();
        } catch (IOException e) {
            throw new IllegalStateException("后端替身启动失败", e);
        }
        sAddress = "http://127.0.0.1:" + sServer.getAddress().getPort() + "/";
        System.setProperty(SETTING, sAddress);
        return sAddress;
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sExecutor.shutdownNow();
            sServer = null;
            sExecutor = null;
            ROUTES.clear();
            // The setting is cleared only while it still holds this server's address, so a value
            // set elsewhere stays.
            if (sAddress.equals(System.getProperty(SETTING))) {
                System.clearProperty(SETTING);
            }
        }
        sAddress = null;
    }

    /** 发给这个手机号的验证码, 就像短信送到手机上那样 (没有发过则为 null) */
    public static String lastSmsCode(String phone) {
        return Store.deliveredCode(phone);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = Request.parse(exchange);
            // API routes take precedence over static files, so a path present in both always gets
            // the JSON answer.
            Api api = ROUTES.get(request.path);
            if (api != null) {
                send(exchange, 200, "application/json; charset=utf-8", api.answer(request).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] file = StaticFiles.read(request.path);
            if (file != null) {
                send(exchange, 200, StaticFiles.contentType(request.path), file);
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", ("404 Not Found: /" + request.path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        // HEAD gets the same status and content type with no body; -1 tells HttpServer that no
        // body follows.
        exchange.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.flush();
        }
    }
}
