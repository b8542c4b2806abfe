// Test stand-in for the app's REST backend, written from the app's callers (Retrofit interface, Module classes, screens).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * In-memory backend on 127.0.0.1. Token host at "/token", API under "/api/", and GET "/images/NAME"
 * serves the PNG of that name from the images folder beside seed.json. State comes from
 * seed.json and every write changes it; {@link #reset()} reloads the seed.
 */
public class BackendServer {

    private static final String DEFAULT_SEED = "stubs/server/seed.json";
    private static final String ZERO_ID = "00000000-0000-0000-0000-000000000000";
    private static final String DENIED = "Authorization has been denied for this request.";

    /**
     * One API endpoint. It gets the parsed body (JSON null when empty), the user of a valid token
     * (null if none) and the raw Authorization header. Returning null means HTTP 401.
     */
    private interface Endpoint {
        JsonObject handle(JsonElement body, String userId, String authHeader);
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Endpoint> routes = new HashMap<String, Endpoint>();
    private final Set<String> securedRoutes = new HashSet<String>();

    // ---- state (all guarded by this) ----
    private final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
    private final List<JsonObject> categories = new ArrayList<JsonObject>();
    private final Map<String, JsonObject> bookings = new LinkedHashMap<String, JsonObject>();
    private final List<JsonObject> ratings = new ArrayList<JsonObject>();
    private final List<JsonObject> sliders = new ArrayList<JsonObject>();
    private JsonObject aboutUs = new JsonObject();
    private final Map<String, String> tokens = new HashMap<String, String>();
    private final List<JsonObject> trackings = new ArrayList<JsonObject>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        registerRoutes();
    }

    // ---- Public API ----

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with the seed loaded. */
    public static BackendServer start(int port) {
        BackendServer server;
        try {
            server = new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start backend stand-in on port " + port, e);
        }
        try {
            server.reset();
            server.http.start();
            return server;
        } catch (RuntimeException e) {
            server.stop();
            throw e;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Puts every piece of state back to the seed; issued tokens and received points are dropped. */
    public synchronized void reset() {
        JsonObject seed = loadSeed();
        users.clear();
        categories.clear();
        bookings.clear();
        ratings.clear();
        sliders.clear();
        tokens.clear();
        trackings.clear();
        for (JsonObject u : objects(seed, "servicemen")) {
            users.put(str(u, "userid"), u);
        }
        for (JsonObject b : objects(seed, "bookings")) {
            bookings.put(str(b, "bookingid"), b);
        }
        categories.addAll(objects(seed, "categories"));
        ratings.addAll(objects(seed, "ratings"));
        sliders.addAll(objects(seed, "sliders"));
        aboutUs = seed.has("aboutus") ? seed.getAsJsonObject("aboutus") : new JsonObject();
    }

    /** The stored booking (status, servicemanid, bill, completecode, ...) or null if unknown. */
    public synchronized Map<String, Object> booking(String bookingid) {
        JsonObject b = bookings.get(bookingid);
        return b == null ? null : toJavaMap(b);
    }

    /** Every location point received so far, each with the servicemanid of the sender. */
    public synchronized List<Map<String, Object>> trackings() {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (JsonObject t : trackings) {
            out.add(toJavaMap(t));
        }
        return out;
    }

    /** The completion code last issued for a booking, or null if none was issued. */
    public synchronized String completionCode(String bookingid) {
        JsonObject b = bookings.get(bookingid);
        return b == null ? null : str(b, "completecode");
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        BackendServer server = start(port);
        System.out.println("Backend stand-in listening on 127.0.0.1:" + server.port());
        System.out.println("  token base URL: http://127.0.0.1:" + server.port() + "/");
        System.out.println("  API base URL:   http://127.0.0.1:" + server.port() + "/api/");
    }

    // ---- HTTP plumbing ----

    private void dispatch(HttpExchange ex) throws IOException {
        int status;
        JsonObject reply;
        try {
            String path = ex.getRequestURI().getPath();
            String body = readBody(ex.getRequestBody());
            if ("GET".equalsIgnoreCase(ex.getRequestMethod()) && path.startsWith("/images/")) {
                File images = new File(seedFile().getParentFile(), "images");
                File image = new File(images, path.substring("/images/".length()));
                if (image.isFile() && images.equals(image.getParentFile())) {
                    send(ex, 200, "image/png", Files.readAllBytes(image.toPath()));
                    return;
                }
                status = 404;
                reply = notFound(path);
            } else if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                status = 405;
                reply = message("The requested resource does not support http method '"
                        + ex.getRequestMethod() + "'.");
            } else if (path.equalsIgnoreCase("/token") || path.equalsIgnoreCase("/token/")) {
                synchronized (this) {
                    reply = token(parseForm(body));
                }
                status = reply.has("access_token") ? 200 : 400;
            } else if (path.toLowerCase().startsWith("/api/")) {
                String key = path.substring(5).toLowerCase();
                while (key.endsWith("/")) {
                    key = key.substring(0, key.length() - 1);
                }
                Endpoint endpoint = routes.get(key);
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                synchronized (this) {
                    String userId = userForHeader(auth);
                    if (endpoint == null) {
                        reply = notFound(path);
                    } else if (securedRoutes.contains(key) && userId == null) {
                        reply = null;
                    } else {
                        try {
                            reply = endpoint.handle(parseJson(body), userId, auth);
                        } catch (JsonParseException bad) {
                            reply = envelope(false, true, "Invalid request body: " + bad.getMessage());
                        }
                    }
                }
                status = endpoint == null ? 404 : reply == null ? 401 : 200;
                if (reply == null) {
                    reply = message(DENIED);
                }
            } else {
                status = 404;
                reply = notFound(path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = envelope(false, true, "Server error: " + e);
        }
        send(ex, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Strict JSON parse; an empty body is JSON null. Throws JsonParseException on bad JSON. */
    private JsonElement parseJson(String body) {
        if (body == null || body.trim().isEmpty()) {
            return JsonNull.INSTANCE;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(body));
            reader.setLenient(false);
            JsonElement e = gson.getAdapter(JsonElement.class).read(reader);
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonParseException("trailing characters after the JSON value");
            }
            return e;
        } catch (IOException | IllegalStateException | NumberFormatException e) {
            throw new JsonParseException(e.getMessage(), e);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> out = new HashMap<String, String>();
        if (body == null) {
            return out;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                out.put(k, v);
            }
        }
        return out;
    }

    /** "bearer TOKEN" (scheme case-insensitive) for an issued token gives its user id, else null. */
    private String userForHeader(String header) {
        if (header == null) {
            return null;
        }
        String[] parts = header.trim().split("\\s+", 2);
        if (parts.length != 2 || !parts[0].equalsIgnoreCase("bearer")) {
            return null;
        }
        String userId = tokens.get(parts[1].trim());
        return userId != null && users.containsKey(userId) ? userId : null;
    }

    private static File seedFile() {
        File file = new File(DEFAULT_SEED);
        if (!file.isFile()) {
            String prop = System.getProperty("backend.seed");
            if (prop == null || prop.trim().isEmpty()) {
                throw new IllegalStateException("Seed not found: " + file.getAbsolutePath()
                        + " (run from the project root or set -Dbackend.seed=PATH)");
            }
            file = new File(prop.trim());
        }
        return file;
    }

    private JsonObject loadSeed() {
        File file = seedFile();
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            text = text.replace("${BASE}", "http://127.0.0.1:" + port());
            return gson.fromJson(text, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read seed " + file.getAbsolutePath(), e);
        }
    }

    // ---- Response helpers ----

    private static JsonObject formResult(boolean ok, boolean exception, String text) {
        JsonObject fr = new JsonObject();
        fr.addProperty("EntryStatus", ok);
        fr.addProperty("isExecption", exception);
        fr.addProperty("Messages", text);
        JsonArray list = new JsonArray();
        list.add(new JsonPrimitive(text));
        fr.add("Message", list);
        fr.add("ReturnID", JsonNull.INSTANCE);
        return fr;
    }

    private static JsonObject envelope(boolean ok, boolean exception, String text) {
        JsonObject o = new JsonObject();
        o.add("FormResult", formResult(ok, exception, text));
        if (!ok) {
            o.add("lstEntity", new JsonArray());
        }
        return o;
    }

    private static JsonObject ok(String text) {
        return envelope(true, false, text);
    }

    private static JsonObject fail(String text) {
        return envelope(false, false, text);
    }

    private static JsonObject list(String text, List<JsonObject> items) {
        JsonObject o = ok(text);
        JsonArray a = new JsonArray();
        for (JsonObject item : items) {
            a.add(item);
        }
        o.add("lstEntity", a);
        return o;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", text);
        return o;
    }

    private static JsonObject notFound(String path) {
        JsonObject o = message("No HTTP resource was found that matches the request URI '" + path + "'.");
        o.add("FormResult", formResult(false, false, "Not found: " + path));
        return o;
    }

    // ---- JSON helpers ----

    private static JsonObject obj(JsonElement body) {
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : arr(o, key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** String value of a key; null when missing or JSON null. Numbers come back as their text. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String trimmed(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? null : s.trim();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int intOf(JsonObject o, String key, int dflt) {
        try {
            String s = str(o, key);
            return s == null ? dflt : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static void copy(JsonObject from, String fromKey, JsonObject to, String toKey) {
        JsonElement e = from.get(fromKey);
        to.add(toKey, e == null ? JsonNull.INSTANCE : e.deepCopy());
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            copy(from, k, to, k);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date());
    }

    private static Map<String, Object> toJavaMap(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            m.put(e.getKey(), toJava(e.getValue()));
        }
        return m;
    }

    /** Integral numbers become Integer/Long, others Double; arrays become lists. */
    private static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            return toJavaMap(e.getAsJsonObject());
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<Object>();
            for (JsonElement x : e.getAsJsonArray()) {
                l.add(toJava(x));
            }
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            String s = p.getAsString();
            if (s.contains(".") || s.contains("e") || s.contains("E")) {
                return p.getAsDouble();
            }
            long l = p.getAsLong();
            if (l == (int) l) {
                return Integer.valueOf((int) l);
            }
            return Long.valueOf(l);
        }
        return p.getAsString();
    }

    // ---- Domain lookups and views ----

    private JsonObject userByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (JsonObject u : users.values()) {
            if (email.trim().equalsIgnoreCase(str(u, "useremail"))) {
                return u;
            }
        }
        return null;
    }

    private String categoryName(String id) {
        for (JsonObject c : categories) {
            if (c.has("id") && str(c, "id").equalsIgnoreCase(id == null ? "" : id)) {
                return str(c, "name");
            }
        }
        return null;
    }

    /** The booking if it exists and is assigned to this user, else null. */
    private JsonObject ownBooking(String bookingId, String userId) {
        JsonObject b = bookingId == null ? null : bookings.get(bookingId.trim());
        return b != null && userId != null && userId.equals(str(b, "servicemanid")) ? b : null;
    }

    private List<JsonObject> userBookings(String userId, int... statuses) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject b : bookings.values()) {
            if (!userId.equals(str(b, "servicemanid"))) {
                continue;
            }
            int st = intOf(b, "status", 0);
            for (int s : statuses) {
                if (s == st) {
                    out.add(b);
                    break;
                }
            }
        }
        return out;
    }

    private static boolean isAvailable(JsonObject b) {
        return intOf(b, "status", 0) == 1 && blank(str(b, "servicemanid"));
    }

    private static String statusText(int status) {
        String[] texts = {"Unknown", "New", "Assigned", "In Progress", "Completed"};
        return status >= 0 && status < texts.length ? texts[status] : texts[0];
    }

    /**
     * One booking as the app's list/detail models read it. The keys are the union of
     * GetAllServiceLst, AvailableServiceLstEntityItem, ServiceLstEntityItem and
     * JobHistoryLstEntityItem (they agree on meaning; Gson skips the ones a model lacks), plus the
     * bill. "userid" and "bookinguserid" are the customer, "assignuserid" the serviceman.
     */
    private JsonObject bookingView(JsonObject b) {
        int status = intOf(b, "status", 0);
        JsonObject v = new JsonObject();
        copy(b, v, "bookingid", "serviceid", "servicename", "status");
        copy(b, "servicename", v, "name");
        v.addProperty("statustext", statusText(status));
        // The start code is the customer's secret until it has been used (status 3 and later).
        if (status >= 3) {
            copy(b, v, "bookingnumber");
        } else {
            v.add("bookingnumber", JsonNull.INSTANCE);
        }
        copy(b, v, "assignid");
        copy(b, "servicemanid", v, "assignuserid");
        copy(b, "bookinguserid", v, "userid");
        copy(b, v, "bookinguserid", "addressid", "username", "usercontact", "useraddress", "landmark", "latitude",
                "longitude", "servicedetail", "shortdescription", "bookingdate", "bookingtime", "bookingdatetime",
                "assigndatetime", "bookingdatetext", "totalcharge", "gstcharge");
        copy(b, "bookingdatetime", v, "BookingDateTime");
        copy(b, "assigndatetime", v, "AssignDateTime");
        copy(b, "completedatetime", v, "updateddatetime");
        copy(b, "categoryid", v, "bookcategoryid");
        copy(b, "servicedetail", v, "extradetail");
        v.addProperty("extracharge", 0);
        v.add("subscriptionid", JsonNull.INSTANCE);
        v.addProperty("isondemand", false);
        JsonArray imgs = arr(b, "images");
        v.add("mainimage", imgs.size() > 0 ? imgs.get(0).deepCopy() : JsonNull.INSTANCE);
        copy(b, v, "billamount", "billdescription");
        return v;
    }

    /** ProfileLstEntityItem: the user without the password. */
    private JsonObject profileView(JsonObject u) {
        JsonObject v = new JsonObject();
        copy(u, v, "userid", "firstname", "lastname", "useremail", "usercontact", "categoryid");
        v.addProperty("categoryname", categoryName(str(u, "categoryid")));
        return v;
    }

    // ---- Endpoints ----

    /** POST /token, form fields grant_type, username, password. */
    private JsonObject token(Map<String, String> form) {
        JsonObject user = userByEmail(form.get("username"));
        if (!"password".equals(form.get("grant_type")) || user == null
                || !str(user, "password").equals(form.get("password"))) {
            JsonObject err = new JsonObject();
            err.addProperty("error", "invalid_grant");
            err.addProperty("error_description", "The user name or password is incorrect.");
            return err;
        }
        byte[] raw = new byte[32];
        random.nextBytes(raw);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(raw);
        tokens.put(token, str(user, "userid"));
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", 86399);
        copy(user, o, "userid");
        copy(user, "useremail", o, "userName");
        return o;
    }

    private void open(String path, Endpoint e) {
        routes.put(path.toLowerCase(), e);
    }

    private void secured(String path, Endpoint e) {
        open(path, e);
        securedRoutes.add(path.toLowerCase());
    }

    private void registerRoutes() {
        open("Slider/GetSlider", (body, uid, auth) -> list("Success", sliders));
        open("Category/GetCategory", (body, uid, auth) -> list("Success", categories));
        open("User/GetContantManagement", (body, uid, auth) -> {
            JsonObject o = ok("Success");
            o.add("lstContactUs", arr(aboutUs, "contactus").deepCopy());
            o.add("lstTermsCondition", arr(aboutUs, "termscondition").deepCopy());
            o.add("lstPrivacyPolicy", arr(aboutUs, "privacypolicy").deepCopy());
            return o;
        });
        open("User/ForgotPassword", (body, uid, auth) -> {
            String email = trimmed(obj(body), "useremail");
            if (blank(email)) {
                return fail("Email is required");
            }
            JsonObject u = userByEmail(email);
            return u == null ? fail("Email is not registered")
                    : ok("A reset link has been sent to " + str(u, "useremail"));
        });
        open("User/RegisterServiceMan", (body, uid, auth) -> register(obj(body)));
        open("User/GetProfile", (body, uid, auth) -> profile(obj(body), uid, auth));
        secured("Dashboard/GetDashboardCount", (body, uid, auth) -> {
            int available = 0;
            for (JsonObject b : bookings.values()) {
                if (isAvailable(b)) {
                    available++;
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("ASSIGNED", userBookings(uid, 2).size());
            c.addProperty("INPROGRESS", userBookings(uid, 3).size());
            c.addProperty("COMPLETED", userBookings(uid, 4).size());
            c.addProperty("todaybooking", available);
            c.addProperty("NEW", available);
            return list("Success", Collections.singletonList(c));
        });
        secured("Servicemen/GetAllServicesByServicemen", (body, uid, auth) -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject b : userBookings(uid, 2, 3)) {
                out.add(bookingView(b));
            }
            return list("Success", out);
        });
        secured("Servicemen/GetAvailableServices", (body, uid, auth) -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject b : bookings.values()) {
                if (isAvailable(b)) {
                    out.add(bookingView(b));
                }
            }
            return list("Success", out);
        });
        secured("Servicemen/RequestServiceAssign", (body, uid, auth) -> {
            String id = trimmed(obj(body), "serviceid");
            if (blank(id)) {
                return fail("serviceid is required");
            }
            JsonObject b = bookings.get(id);
            if (b == null) {
                return fail("Service not found");
            }
            if (!isAvailable(b)) {
                return fail("This service is already assigned");
            }
            String assignId = UUID.randomUUID().toString();
            b.addProperty("servicemanid", uid);
            b.addProperty("status", 2);
            b.addProperty("assignid", assignId);
            b.addProperty("assigndatetime", now());
            JsonObject o = ok("Service assigned successfully");
            o.getAsJsonObject("FormResult").addProperty("ReturnID", assignId);
            return o;
        });
        secured("Servicemen/GetBookedServiceDetailForServicemen", (body, uid, auth) -> {
            JsonObject b = ownBooking(trimmed(obj(body), "bookingid"), uid);
            if (b == null) {
                JsonObject f = fail("Booking not found");
                f.add("lstBookingImages", new JsonArray());
                return f;
            }
            JsonObject o = list("Success", Collections.singletonList(bookingView(b)));
            JsonArray images = new JsonArray();
            JsonArray urls = arr(b, "images");
            for (int i = 0; i < urls.size(); i++) {
                JsonObject img = new JsonObject();
                img.add("bookimageurl", urls.get(i).deepCopy());
                img.addProperty("bookImageid", str(b, "bookingid") + "-img" + (i + 1));
                copy(b, "bookingid", img, "servicebookingid");
                images.add(img);
            }
            o.add("lstBookingImages", images);
            return o;
        });
        secured("Servicemen/ChangeAssignToInprogress", (body, uid, auth) -> {
            JsonObject req = obj(body);
            JsonObject b = ownBooking(trimmed(req, "bookingid"), uid);
            if (b == null) {
                return fail("Booking not found");
            }
            String code = trimmed(req, "bookingnumber");
            if (intOf(b, "status", 0) != 2 || code == null || !code.equalsIgnoreCase(str(b, "bookingnumber"))) {
                return fail("Invalid service code");
            }
            b.addProperty("status", 3);
            b.addProperty("startdatetime", now());
            return ok("Service started successfully");
        });
        secured("Service/ServiceCompleteRequest", (body, uid, auth) -> {
            String id = trimmed(obj(body), "bookingid");
            JsonObject b = ownBooking(id, uid);
            if (b == null) {
                return fail("Booking not found");
            }
            if (intOf(b, "status", 0) != 3) {
                return fail("Service is not in progress");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            b.addProperty("completecode", code);
            b.addProperty("completecodedatetime", now());
            System.out.println("completion code for booking " + str(b, "bookingid") + ": " + code);
            JsonObject entry = new JsonObject();
            copy(b, entry, "bookingid");
            return list("Completion code sent to the customer", Collections.singletonList(entry));
        });
        secured("Service/ServiceComplete", (body, uid, auth) -> {
            JsonObject req = obj(body);
            JsonObject b = ownBooking(trimmed(req, "bookingid"), uid);
            if (b == null) {
                return fail("Booking not found");
            }
            String code = trimmed(req, "completecode");
            String issued = str(b, "completecode");
            if (intOf(b, "status", 0) != 3 || issued == null || code == null || !code.equals(issued)) {
                return fail("Invalid completion code");
            }
            b.addProperty("status", 4);
            b.addProperty("completedatetime", now());
            return ok("Service completed successfully");
        });
        secured("Servicemen/GetCompletedJobHistory", (body, uid, auth) -> {
            List<JsonObject> all = userBookings(uid, 4);
            JsonObject req = obj(body);
            int start = Math.max(1, intOf(req, "PageStart", 1));
            int size = intOf(req, "PageSize", 0);
            int from = Math.min(start - 1, all.size());
            int to = size > 0 ? Math.min(all.size(), from + size) : all.size();
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject b : all.subList(from, to)) {
                out.add(bookingView(b));
            }
            return list("Success", out);
        });
        secured("Service/SendBill", (body, uid, auth) -> {
            JsonObject req = obj(body);
            JsonObject b = ownBooking(trimmed(req, "bookingid"), uid);
            if (b == null) {
                return fail("Booking not found");
            }
            String amount = trimmed(req, "billamount");
            if (blank(amount)) {
                return fail("Bill amount is required");
            }
            double value;
            try {
                value = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                value = Double.NaN;
            }
            if (!(value >= 0) || Double.isInfinite(value)) {
                return fail("Invalid bill amount");
            }
            b.addProperty("billamount", value);
            b.addProperty("billdescription", str(req, "billdescription") == null ? "" : str(req, "billdescription"));
            b.addProperty("billdatetime", now());
            return ok("Bill sent successfully");
        });
        secured("LocationTracker/SaveTracking", (body, uid, auth) -> {
            if (body == null || !body.isJsonArray()) {
                return fail("A list of location points is expected");
            }
            List<JsonObject> points = new ArrayList<JsonObject>();
            for (JsonElement e : body.getAsJsonArray()) {
                if (!e.isJsonObject()) {
                    return fail("Each location point must be an object");
                }
                JsonObject p = new JsonObject();
                copy(e.getAsJsonObject(), p, "id", "staffid", "assignmentid", "latitude", "longitude", "trackedtime");
                p.addProperty("servicemanid", uid);
                p.addProperty("receiveddatetime", now());
                points.add(p);
            }
            trackings.addAll(points);
            return ok(points.size() + " location point(s) saved");
        });
        secured("ServiceFeedback/Ratting", (body, uid, auth) -> {
            String who = trimmed(obj(body), "servicemanid");
            if (blank(who)) {
                who = uid;
            }
            JsonObject man = users.get(who);
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject r : ratings) {
                if (!who.equals(str(r, "servicemanid"))) {
                    continue;
                }
                JsonObject v = new JsonObject();
                v.addProperty("ServiceMenName", man == null ? null : str(man, "firstname") + " " + str(man, "lastname"));
                v.addProperty("category", man == null ? null : categoryName(str(man, "categoryid")));
                v.add("categorygroup", JsonNull.INSTANCE);
                copy(r, v, "feedback", "username");
                JsonObject b = bookings.get(str(r, "bookingid") == null ? "" : str(r, "bookingid"));
                v.addProperty("bookingnumber", b == null ? null : str(b, "bookingnumber"));
                v.addProperty("BookingDate", b == null ? null : str(b, "bookingdatetime"));
                v.addProperty("rating", intOf(r, "rating", 0));
                v.addProperty("servicemanrating", intOf(r, "servicemanrating", intOf(r, "rating", 0)));
                out.add(v);
            }
            return list("Success", out);
        });
    }

    private JsonObject register(JsonObject req) {
        String[] required = {"firstname", "lastname", "useremail", "usercontact", "password", "scm_categoryid"};
        for (String k : required) {
            if (blank(str(req, k))) {
                return fail(k + " is required");
            }
        }
        String email = trimmed(req, "useremail");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail("Invalid email address");
        }
        String categoryId = trimmed(req, "scm_categoryid");
        if (categoryName(categoryId) == null) {
            return fail("Invalid category");
        }
        if (userByEmail(email) != null) {
            JsonObject o = ok("This email is already registered");
            o.addProperty("ServiceMasterId", ZERO_ID);
            return o;
        }
        String userId = UUID.randomUUID().toString();
        JsonObject u = new JsonObject();
        u.addProperty("userid", userId);
        u.addProperty("firstname", trimmed(req, "firstname"));
        u.addProperty("lastname", trimmed(req, "lastname"));
        u.addProperty("useremail", email);
        u.addProperty("usercontact", trimmed(req, "usercontact"));
        u.addProperty("password", str(req, "password"));
        u.addProperty("categoryid", categoryId);
        u.addProperty("createddatetime", now());
        users.put(userId, u);
        JsonObject o = ok("Registered successfully");
        o.addProperty("ServiceMasterId", userId);
        return o;
    }

    private JsonObject profile(JsonObject req, String tokenUser, String authHeader) {
        String id = tokenUser;
        if (id == null) {
            id = trimmed(req, "ServiceMasterId");
            if (blank(id)) {
                id = trimmed(req, "userid");
            }
            if (blank(id)) {
                return authHeader != null ? null : fail("User not found");
            }
        }
        JsonObject u = users.get(id);
        if (u == null) {
            return fail("User not found");
        }
        JsonObject o = list("Success", Collections.singletonList(profileView(u)));
        JsonObject sub = u.has("subscription") && u.get("subscription").isJsonObject()
                ? u.getAsJsonObject("subscription") : null;
        if (sub != null) {
            JsonObject s = new JsonObject();
            copy(sub, s, "remaningservice", "subscribedate", "packageid", "name", "description", "subscriptionid",
                    "subscriptionenddate", "approvaldatetime");
            copy(u, s, "userid");
            copy(sub, s, "subscriptionstartdate", "status");
            o.add("entSubscription", s);
        } else {
            o.add("entSubscription", JsonNull.INSTANCE);
        }
        o.addProperty("issubscription", sub != null);
        return o;
    }
}
