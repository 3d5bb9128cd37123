/*
 * Stand-in for the app's back end (the paths under ewap/ of APIService), which can't be had here.
 * An HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) that does the work on the
 * in-memory state of Store, starting from data.json. It stands in for the SMS gateway too: the
 * codes it makes are printed to its log. The README names this stand-in.
 */
package com.teltator.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ApiServer {
    /** The data file this server starts from, beside its source. */
    public static final Path DATA_FILE = Paths.get("stubs", "server", "data.json");
    private static final String OK = "1";
    private static final String FAIL = "0";

    private final Path dataFile;
    private Store store;
    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> confirmedPhones = new HashMap<>();
    private final Random random = new Random();
    private final AtomicInteger inFlight = new AtomicInteger();
    /** Each request's path and query, as a server's access log records them. */
    private final List<String> accessLog = new ArrayList<>();
    private final Set<String> down = new HashSet<>();

    private interface Route {
        Object handle(Request request) throws IOException;
    }

    /** A request: its query and form parameters, its body, and the account its token signs in. */
    private static class Request {
        final Map<String, List<String>> params = new HashMap<>();
        byte[] body = new byte[0];
        String contentType = "";
        Store.Account account;

        String get(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> all(String name) {
            List<String> values = params.get(name);
            return values == null ? new ArrayList<>() : values;
        }
    }

    /** The answer the app parses as BaseBean or BaseArrayBean. */
    private static class Answer {
        final String code;
        final String msg;
        final Object data;

        Answer(String code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** A plain-text answer, as the upload gives its file name. */
    private static class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private ApiServer(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        this.store = Store.load(dataFile);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        routes();
    }

    /** Starts a server on a free port of 127.0.0.1 with the data file's state. */
    public static ApiServer start(Path dataFile) throws IOException {
        ApiServer server = new ApiServer(dataFile);
        server.http.start();
        log("API stand-in server on " + server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the data file's state: signed-in tokens, SMS codes and changes are dropped. */
    public synchronized void reset() throws IOException {
        store = Store.load(dataFile);
        tokens.clear();
        smsCodes.clear();
        confirmedPhones.clear();
        accessLog.clear();
        down.clear();
    }

    /** The app version that the server offers from now on, as a release would change it. */
    public synchronized void offerVersion(long version) {
        store.version = version;
    }

    /** How many requests the path has had since the last reset, as the log lists them. */
    public synchronized int requests(String path) {
        int count = 0;
        for (String line : accessLog) {
            if (line.equals(path) || line.startsWith(path + "?")) {
                count++;
            }
        }
        return count;
    }

    /** The access log since the last reset: a line of path and query for each request. */
    public synchronized List<String> accessLog() {
        return new ArrayList<>(accessLog);
    }

    /** The path answers 503 from now on, until the next reset, as a back end that is down. */
    public synchronized void takeDown(String path) {
        down.add(path);
    }

    /** Requests received and not yet answered. */
    public int inFlight() {
        return inFlight.get();
    }

    /** The last SMS code sent to the phone, as the SMS gateway's log shows it. */
    public synchronized String smsCode(String phone) {
        for (Map.Entry<String, String> e : smsCodes.entrySet()) {
            if (Store.samePhone(e.getKey(), phone)) {
                return e.getValue();
            }
        }
        return null;
    }

    private static void log(String message) {
        System.out.println("[api-server] " + message);
    }

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            Request request = new Request();
            parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
            request.body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            request.contentType = type == null ? "" : type;
            if (request.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(request.body, StandardCharsets.UTF_8), request.params);
            }
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            synchronized (this) {
                String id = token == null ? null : tokens.get(token);
                request.account = id == null ? null : store.account(id);
            }
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String query = exchange.getRequestURI().getRawQuery();
            boolean isDown;
            synchronized (this) {
                accessLog.add(query == null ? path : path + "?" + query);
                isDown = down.contains(path);
            }
            Route route = routes.get(path);
            Object result;
            int status = 200;
            if (route == null) {
                status = 404;
                result = new Answer(FAIL, "No such path: " + path, null);
            } else if (isDown) {
                status = 503;
                result = new Answer(FAIL, "Service unavailable", null);
            } else {
                synchronized (this) {
                    result = route.handle(request);
                }
            }
            byte[] bytes;
            String contentType;
            if (result instanceof Raw) {
                bytes = ((Raw) result).bytes;
                contentType = ((Raw) result).contentType;
            } else {
                bytes = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
                contentType = "application/json; charset=utf-8";
            }
            log(exchange.getRequestMethod() + " " + path + " " + request.params.keySet() + " -> " + status);
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (RuntimeException e) {
            log("error: " + e);
            byte[] bytes = gson.toJson(new Answer(FAIL, "Server error: " + e.getMessage(), null)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, List<String>> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    private static Answer ok(Object data) {
        return new Answer(OK, "success", data);
    }

    private static Answer fail(String msg) {
        return new Answer(FAIL, msg, null);
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Routes that need a signed-in account answer this without one. */
    private static final Answer SIGN_IN = new Answer("-1", "Please log in again", null);

    private void route(String path, boolean signedIn, Route route) {
        routes.put(path, request -> signedIn && request.account == null ? SIGN_IN : route.handle(request));
    }

    private void routes() {
        // The app and its lists
        route("ewap/common/organ/version", false, r -> ok(map("version", store.version)));
        route("ewap/sysCountry/country_list", false, r -> ok(store.countries));

        // Sign-in, SMS codes and passwords
        route("ewap/organ_api/login", false, this::login);
        route("ewap/patient/send_phone_verify_code", false, this::sendCode);
        route("ewap/patient/confirm_verify_code", false, r -> {
            if (!checkCode(r.get("phoneNum"), r.get("randomNum"))) {
                return fail("Wrong verification code");
            }
            confirmedPhones.put(r.get("phoneNum"), r.get("randomNum"));
            return ok(null);
        });
        route("ewap/organ_api/forget_pwd", false, r -> {
            Store.Account account = store.accountByPhone(r.get("phoneNum"));
            if (account == null) {
                return fail("No account has this phone number");
            }
            if (!confirmed(r.get("phoneNum"))) {
                return fail("Confirm the verification code first");
            }
            if (empty(r.get("password"))) {
                return fail("The password must not be empty");
            }
            account.password = r.get("password");
            confirmedPhones.keySet().removeIf(p -> Store.samePhone(p, r.get("phoneNum")));
            return ok(null);
        });
        route("ewap/organ_api/update_user_pwd", true, r -> {
            if (!r.get("oldPassword").equals(r.account.password)) {
                return fail("The old password is wrong");
            }
            r.account.password = r.get("password");
            return ok(loginBean(r.account, null));
        });
        route("ewap/organ_api/bind_phone", false, r -> {
            Store.Account account = store.accountByName(r.get("username"));
            if (account == null) {
                return fail("No such account");
            }
            if (!checkCode(r.get("phoneNum"), r.get("verifyCode"))) {
                return fail("Wrong verification code");
            }
            account.phoneNum = r.get("phoneNum");
            return ok(loginBean(account, token(account)));
        });
        route("ewap/user/band_phone", true, r -> {
            if (!checkCode(r.get("newPhoneNum"), r.get("verifyCode"))) {
                return fail("Wrong verification code");
            }
            r.account.phoneNum = r.get("newPhoneNum");
            return ok(null);
        });

        // The organisation account
        route("ewap/organ_api/info", true, r -> {
            Store.Account main = store.account(r.account.organizationId());
            return ok(map("userName", r.account.username, "organName", main.organizationName,
                    "logo", main.headPic, "main", "0".equals(r.account.pid)));
        });
        route("ewap/organ_api/get_organization", true, r -> {
            Store.Account a = r.account;
            return ok(map("id", a.id, "username", a.username, "organizationName", a.organizationName,
                    "telephone", a.telephone, "address", a.address, "headPic", a.headPic));
        });
        route("ewap/organ_api/update_address", true, r -> {
            Store.Account a = ownAccount(r, r.get("id"));
            if (a == null) {
                return fail("No such account");
            }
            a.address = r.get("address");
            return ok(null);
        });
        route("ewap/organ_api/update_telephone", true, r -> {
            Store.Account a = ownAccount(r, r.get("id"));
            if (a == null) {
                return fail("No such account");
            }
            if (empty(r.get("phoneNum"))) {
                return fail("The phone number must not be empty");
            }
            a.telephone = r.get("phoneNum");
            return ok(null);
        });
        route("ewap/organ_api/update_user_head_pic", true, r -> {
            Store.Account a = ownAccount(r, r.get("id"));
            if (a == null) {
                return fail("No such account");
            }
            a.headPic = r.get("head_pic");
            return ok(null);
        });
        route("ewap/upload", true, this::upload);
        route("ewap/downloadFile", false, r -> {
            byte[] bytes = store.files.get(r.get("fileName"));
            return bytes == null ? fail("No such file") : new Raw("image/jpeg", bytes);
        });
        route("ewap/organ/auth-code", true, r -> {
            Store.Account main = store.account(r.account.organizationId());
            return ok(map("code", "ORG:" + main.id + ":" + main.username, "organizationName", main.organizationName,
                    "headPic", main.headPic));
        });

        // Home
        route("ewap/organ_api/home_data", true, r -> homeData(r.account));
        route("ewap/organ_api/temp_line", true, r -> ok(store.temperatureLine));

        // Departments and persons
        route("ewap/department/get_department", true, r -> r.params.containsKey("deptShow") ? memberTree() : groupTree());
        route("ewap/department/add", true, r -> {
            JsonObject args = gson.fromJson(r.get("department"), JsonObject.class);
            String name = args.has("name") ? args.get("name").getAsString() : "";
            if (empty(name)) {
                return fail("The group name must not be empty");
            }
            Store.Department d = new Store.Department();
            d.id = store.newId();
            d.name = name;
            d.pid = args.has("pid") && !args.get("pid").isJsonNull() ? args.get("pid").getAsString() : "0";
            if (!"0".equals(d.pid) && store.department(d.pid) == null) {
                return fail("No such parent group");
            }
            d.orderBy = args.has("orderBy") ? args.get("orderBy").getAsInt() : 0;
            store.departments.add(d);
            return ok(null);
        });
        route("ewap/department/modify", true, r -> {
            JsonObject args = gson.fromJson(r.get("department"), JsonObject.class);
            Store.Department d = store.department(args.get("id").getAsString());
            if (d == null) {
                return fail("No such group");
            }
            if (empty(args.has("name") ? args.get("name").getAsString() : null)) {
                return fail("The group name must not be empty");
            }
            d.name = args.get("name").getAsString();
            if (args.has("orderBy")) {
                d.orderBy = args.get("orderBy").getAsInt();
            }
            return ok(null);
        });
        route("ewap/department/delete", true, r -> {
            Store.Department d = store.department(r.get("id"));
            if (d == null || Store.DEFAULT_DEPT.equals(d.code)) {
                return fail("This group can't be deleted");
            }
            Store.Department fallback = store.defaultDepartment();
            List<Store.Department> removed = new ArrayList<>(store.children(d.id));
            removed.add(d);
            for (Store.Person p : store.persons) {
                for (Store.Department gone : removed) {
                    if (gone.id.equals(p.departmentId)) {
                        p.departmentId = fallback.id;
                    }
                }
            }
            store.departments.removeAll(removed);
            return ok(null);
        });
        route("ewap/department/reorder_department", true, r -> {
            List<Map<String, Object>> order = gson.fromJson(r.get("departments"), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            for (Map<String, Object> item : order) {
                Store.Department d = store.department(String.valueOf(item.get("id")));
                if (d == null) {
                    return fail("No such group: " + item.get("id"));
                }
                d.orderBy = ((Number) item.get("orderBy")).intValue();
            }
            return ok(null);
        });
        route("ewap/department/get_person_list", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String search = r.get("searchData");
            for (Store.Person p : store.persons) {
                boolean inDepartment = empty(r.get("departmentId")) || r.get("departmentId").equals(p.departmentId);
                boolean found = empty(search) || p.name.contains(search.trim()) || p.phoneNum.contains(search.trim());
                if (inDepartment && found) {
                    List<Store.Temperature> temps = store.temperaturesOf(p.id);
                    list.add(map("patientId", p.id, "patientName", p.name,
                            "temperature", temps.isEmpty() ? "--" : temps.get(0).temperatureNum));
                }
            }
            return ok(list);
        });
        route("ewap/organ_api/staff_classify", true, r -> ok(Arrays.asList(memberTree().data)));
        route("ewap/organ_api/get_person_detail", true, r -> {
            Store.Person p = store.person(r.get("personId"));
            if (p == null) {
                return fail("No such member");
            }
            // The grade is the top-level department, the class the one under it.
            Store.Department d = store.department(p.departmentId);
            Store.Department top = d == null || "0".equals(d.pid) ? d : store.department(d.pid);
            return ok(map("patientName", p.name, "phoneNum", p.phoneNum, "headPic", p.headPic, "sex", p.sex,
                    "grade", top == null ? "" : top.name, "clas", d == null || d == top ? "" : d.name, "eMail", p.eMail));
        });
        route("ewap/department/modify_person_department", true, r -> {
            Store.Person p = store.person(r.get("patientId"));
            Store.Department d = store.department(r.get("departmentId"));
            if (p == null || d == null) {
                return fail("No such member or group");
            }
            p.departmentId = d.id;
            return ok(null);
        });
        route("ewap/department/modify_to_default_department", true, r -> {
            Store.Person p = store.person(r.get("patientId"));
            if (p == null) {
                return fail("No such member");
            }
            p.departmentId = store.defaultDepartment().id;
            return ok(null);
        });
        route("ewap/organ/un-auth", true, r -> {
            Store.Person p = store.person(r.get("userId"));
            if (p == null) {
                return fail("No such member");
            }
            store.persons.remove(p);
            store.devices.removeIf(d -> p.id.equals(d.patientId));
            return ok(null);
        });

        // Temperatures
        route("ewap/organ_api/get_person_temperature_list", true, r -> {
            List<Store.Temperature> temps = store.temperaturesOf(r.get("patientId"));
            int from = Math.max(0, Integer.parseInt(r.get("current")));
            int size = Integer.parseInt(r.get("size"));
            List<Map<String, Object>> records = new ArrayList<>();
            for (int i = from; i < Math.min(temps.size(), from + size); i++) {
                Store.Temperature t = temps.get(i);
                records.add(map("temperatureNum", t.temperatureNum, "dateTime", t.dateTime, "source", t.source));
            }
            return ok(map("records", records, "total", temps.size()));
        });
        route("ewap/patient/statistics", true, this::statistics);
        route("ewap/temperature/save_template_collection", true, r -> {
            JsonObject args = gson.fromJson(r.get("patientTemperatureStr"), JsonObject.class);
            String patientId = args.has("patientId") ? args.get("patientId").getAsString() : null;
            if (patientId == null || store.person(patientId) == null) {
                return fail("No such member");
            }
            String value = args.has("temperatureNum") ? args.get("temperatureNum").getAsString() : "";
            try {
                Float.parseFloat(value);
            } catch (NumberFormatException e) {
                return fail("Not a temperature: " + value);
            }
            Store.Temperature t = new Store.Temperature();
            t.patientId = patientId;
            t.temperatureNum = value;
            t.dateTime = args.has("dateTime") && !empty(args.get("dateTime").getAsString()) ? args.get("dateTime").getAsString() : now();
            t.source = "Manual";
            store.temperatures.add(t);
            return ok(null);
        });
        route("ewap/device/list", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String address : r.get("para").split(",")) {
                for (Store.Device d : store.devices) {
                    Store.Person p = store.person(d.patientId);
                    if (!address.trim().isEmpty() && d.deviceId.equalsIgnoreCase(address.trim()) && p != null) {
                        Store.Department dept = store.department(p.departmentId);
                        boolean inDefault = dept == null || Store.DEFAULT_DEPT.equals(dept.code);
                        list.add(map("deviceId", d.deviceId, "name", p.name, "dept", inDefault ? "" : dept.name,
                                "organizationId", r.get("organizationId"), "patientId", p.id, "userType", p.userType));
                    }
                }
            }
            return ok(list);
        });
        route("ewap/temperature/save", true, r -> {
            int saved = 0;
            for (String record : r.get("para").split(";")) {
                String[] f = record.split(",");
                if (f.length < 5 || store.person(f[3]) == null) {
                    continue;
                }
                Store.Temperature t = new Store.Temperature();
                t.dateTime = f[0];
                t.patientId = f[3];
                t.temperatureNum = f[4];
                t.source = "Device " + f[1];
                boolean known = false;
                for (Store.Temperature old : store.temperatures) {
                    known |= old.patientId.equals(t.patientId) && old.dateTime.equals(t.dateTime) && old.source.equals(t.source);
                }
                if (!known) {
                    store.temperatures.add(t);
                    saved++;
                }
            }
            return ok(saved);
        });

        // Sub-accounts and powers
        route("ewap/organ_api/add_sub_account", true, r -> {
            if (empty(r.get("username")) || empty(r.get("password")) || empty(r.get("organizationName"))) {
                return fail("Account, password and name must not be empty");
            }
            if (store.accountByName(r.get("username")) != null) {
                return fail("This account exists already");
            }
            Store.Account a = new Store.Account();
            a.id = store.newId();
            a.pid = r.account.organizationId();
            a.username = r.get("username");
            a.password = r.get("password");
            a.organizationName = r.get("organizationName");
            a.phoneNum = r.get("phoneNum");
            store.accounts.add(a);
            return ok(map("id", a.id));
        });
        route("ewap/organ_api/sub_account_list", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Account a : store.accounts) {
                if (a.pid.equals(r.get("pid")) && !"0".equals(a.pid)) {
                    list.add(map("id", a.id, "username", a.username, "organization_name", a.organizationName,
                            "phone_num", a.phoneNum, "status", a.status, "head_pic", a.headPic));
                }
            }
            return ok(map("data", list));
        });
        route("ewap/organ_api/update_sub_account_status", true, r -> {
            Store.Account a = subAccount(r, r.get("id"));
            if (a == null) {
                return fail("No such sub-account");
            }
            a.status = "0".equals(r.get("status")) ? "0" : "1";
            return ok(map());
        });
        route("ewap/organ_api/update_sub_account_pwd", true, r -> {
            Store.Account a = subAccount(r, r.get("id"));
            if (a == null || empty(r.get("password"))) {
                return fail("No such sub-account, or no password");
            }
            a.password = r.get("password");
            return ok(map());
        });
        route("ewap/organ_api/modify_organ_name", true, r -> {
            Store.Account a = ownAccount(r, r.get("organizationId"));
            if (a == null || empty(r.get("organizationName"))) {
                return fail("No such account, or no name");
            }
            a.organizationName = r.get("organizationName");
            return ok(map());
        });
        route("ewap/user/get_self_powers", true, r -> ok(operationPowers(r.account)));
        route("ewap/user/get_user_powers", true, r -> {
            Store.Account a = subAccount(r, r.get("personId"));
            if (a == null) {
                return fail("No such sub-account");
            }
            return ok(map("dataPower", dataPower(a), "operationPower", operationPowers(a)));
        });
        route("ewap/user/modify_organization_powers", true, r -> {
            Store.Account a = subAccount(r, r.get("personId"));
            if (a == null) {
                return fail("No such sub-account");
            }
            a.powers.addAll(r.all("addPowers"));
            a.powers.removeAll(r.all("deletePowers"));
            return ok(null);
        });
    }

    private synchronized String token(Store.Account account) {
        String token = "token-" + account.id + "-" + Long.toHexString(random.nextLong());
        tokens.put(token, account.id);
        return token;
    }

    private Map<String, Object> loginBean(Store.Account a, String token) {
        Store.Account main = store.account(a.organizationId());
        return map("authorization", token, "userId", a.id, "organizationId", a.organizationId(),
                "organizationName", main.organizationName, "phoneNum", a.phoneNum, "pid", a.pid);
    }

    /** By account and password, or by phone and SMS code; a disabled sub-account is refused. */
    private Answer login(Request r) {
        Store.Account account;
        if (r.get("username") != null) {
            if (empty(r.get("username")) || empty(r.get("password"))) {
                return fail("Account and password must not be empty");
            }
            account = store.accountByName(r.get("username"));
            if (account == null || !account.password.equals(r.get("password"))) {
                return fail("Wrong account or password");
            }
        } else {
            account = store.accountByPhone(r.get("phoneNum"));
            if (account == null) {
                return fail("No account has this phone number");
            }
            if (!checkCode(r.get("phoneNum"), r.get("verifyCode"))) {
                return fail("Wrong verification code");
            }
        }
        if (!"0".equals(account.status)) {
            return fail("This account is disabled");
        }
        return ok(loginBean(account, token(account)));
    }

    /** Makes a six-digit code for the phone and "sends" it: the log shows it. */
    private Answer sendCode(Request r) {
        String phone = r.get("phoneNum");
        if (empty(phone) || !phone.matches("\\+?\\d{6,16}")) {
            return fail("Not a phone number");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.keySet().removeIf(p -> Store.samePhone(p, phone));
        smsCodes.put(phone, code);
        log("SMS to " + phone + " (type " + r.get("type") + "): your verification code is " + code);
        return new Answer(OK, "The verification code has been sent", null);
    }

    private boolean checkCode(String phone, String code) {
        String sent = smsCode(phone);
        return sent != null && sent.equals(code);
    }

    private boolean confirmed(String phone) {
        for (String p : confirmedPhones.keySet()) {
            if (Store.samePhone(p, phone)) {
                return true;
            }
        }
        return false;
    }

    /** An account of the signed-in account's organisation. */
    private Store.Account ownAccount(Request r, String id) {
        Store.Account a = store.account(id);
        return a != null && a.organizationId().equals(r.account.organizationId()) ? a : null;
    }

    private Store.Account subAccount(Request r, String id) {
        Store.Account a = ownAccount(r, id);
        return a != null && !"0".equals(a.pid) ? a : null;
    }

    private Object upload(Request r) {
        String type = r.contentType;
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return fail("Not a multipart upload");
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        int start = body.indexOf("filename=\"");
        int headersEnd = body.indexOf("\r\n\r\n", start);
        int end = body.indexOf("\r\n" + boundary, headersEnd);
        if (start < 0 || headersEnd < 0 || end < 0) {
            return fail("No file in the upload");
        }
        String original = body.substring(start + 10, body.indexOf('"', start + 10));
        String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')) : "";
        String name = "file" + store.newId() + ext;
        store.files.put(name, Arrays.copyOfRange(r.body, headersEnd + 4, end));
        return new Raw("text/plain; charset=utf-8", name.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Today's figures: members whose latest temperature is normal or high. Masks and visitors are
     * not recorded here, so their counts are 0.
     */
    private Answer homeData(Store.Account account) {
        String today = now().substring(0, 10);
        int standard = 0;
        int outStandard = 0;
        for (Store.Person p : store.persons) {
            Store.Temperature latest = null;
            for (Store.Temperature t : store.temperaturesOf(p.id)) {
                if (t.dateTime.startsWith(today)) {
                    latest = t;
                    break;
                }
            }
            if (latest == null) {
                continue;
            }
            if (Float.parseFloat(latest.temperatureNum) < store.temperatureLine.normal) {
                standard++;
            } else {
                outStandard++;
            }
        }
        Store.Account main = store.account(account.organizationId());
        return ok(map("organizationName", main.organizationName, "totalNum", store.persons.size(),
                "standardNum", standard, "outStandardNum", outStandard, "noWear", 0,
                "outsiderNum", 0, "outsiderStandardNum", 0, "outsiderOutStandardNum", 0, "monitorNum", 0));
    }

    /**
     * The highest temperature of each hour (dataType 1), day (2, 3) or month (4) between startTime
     * and endTime.
     */
    private Answer statistics(Request r) {
        JsonObject args = gson.fromJson(new String(r.body, StandardCharsets.UTF_8), JsonObject.class);
        String patientId = args.get("patientId").getAsString();
        int dataType = args.get("dataType").getAsInt();
        String from = args.get("startTime").getAsString();
        String to = args.get("endTime").getAsString();
        int keyLength = dataType == 1 ? 13 : dataType == 4 ? 7 : 10;
        TreeMap<String, Float> highest = new TreeMap<>();
        for (Store.Temperature t : store.temperaturesOf(patientId)) {
            if (t.dateTime.compareTo(from) >= 0 && t.dateTime.compareTo(to) <= 0) {
                String key = t.dateTime.substring(0, keyLength);
                float value = Float.parseFloat(t.temperatureNum);
                highest.merge(key, value, Math::max);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Float> e : highest.entrySet()) {
            list.add(map("dateTime", e.getKey(), "num", String.format(Locale.US, "%.1f", e.getValue())));
        }
        return ok(list);
    }

    /** For the group screens: top-level groups with the groups under them. */
    private Answer groupTree() {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Store.Department d : store.children("0")) {
            List<Map<String, Object>> child = new ArrayList<>();
            for (Store.Department c : store.children(d.id)) {
                child.add(map("id", c.id, "name", c.name, "code", c.code, "pid", c.pid, "orderBy", String.valueOf(c.orderBy)));
            }
            groups.add(map("id", d.id, "name", d.name, "code", d.code, "pid", d.pid, "orderBy", String.valueOf(d.orderBy), "child", child));
        }
        return ok(map("id", "0", "child", groups));
    }

    /** For the member screens: departments and classes with their member counts. */
    private Answer memberTree() {
        List<Map<String, Object>> staff = new ArrayList<>();
        for (Store.Department d : store.children("0")) {
            List<Map<String, Object>> classes = new ArrayList<>();
            for (Store.Department c : store.children(d.id)) {
                classes.add(map("id", c.id, "name", c.name, "personCount", store.personCount(c), "checked", false));
            }
            staff.add(map("id", d.id, "name", d.name, "code", d.code, "personCount", store.personCount(d), "checked", false, "child", classes));
        }
        return ok(map("personCount", store.persons.size(), "child", staff));
    }

    private boolean holds(Store.Account a, String powerId) {
        return "0".equals(a.pid) || a.powers.contains(powerId);
    }

    private List<Map<String, Object>> operationPowers(Store.Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, String> power : new TreeMap<>(store.operationPowers).entrySet()) {
            list.add(map("powerId", power.getKey(), "name", power.getValue(), "hasPower", holds(a, power.getKey())));
        }
        return list;
    }

    /** The data power: the whole organisation, with each department and its classes under it. */
    private Map<String, Object> dataPower(Store.Account a) {
        List<Map<String, Object>> departments = new ArrayList<>();
        for (Store.Department d : store.children("0")) {
            List<Map<String, Object>> classes = new ArrayList<>();
            for (Store.Department c : store.children(d.id)) {
                classes.add(map("powerId", "D" + c.id, "name", c.name, "hasPower", holds(a, "D" + c.id)));
            }
            departments.add(map("powerId", "D" + d.id, "name", d.name, "hasPower", holds(a, "D" + d.id), "children", classes));
        }
        return map("powerId", "10000", "name", "Data", "hasPower", holds(a, "10000"), "children", departments);
    }
}
