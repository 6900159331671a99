/*
 * Both servers hand each request to a synchronized method of this one instance, so API and upload
 * requests are served one at a time against the same in-memory state, and nothing written survives
 * stop() or a restart.
 */
package com.zenvafen.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's API server (TutorApi, ServiceApi, over HTTPS with the key pair whose
 * certificate the app ships as res/raw/api_tictalkin_com) and for the upload server a policy
 * names (plain HTTP, multipart POST as MultiPartUtils sends it). State lives in memory, seeded
 * from stubs/seed.json; every answer is computed from that state and the request.
 *
 * Shell: java -cp CLASSES:DEPS com.zenvafen.stubserver.StubServer [port] (default 10901; the
 * upload server takes port + 1). Tests: StubServer.start(0).
 */
public class StubServer {

    static final int STATUS_OK = 0;
    static final int STATUS_WRONG_ACCOUNT_OR_PWD = 1002;
    static final int STATUS_UNCOMPLETE_INFO = 1037;
    static final int STATUS_VERIFYING = 1038;
    static final int STATUS_REJECTED = 1039;
    static final int STATUS_SET_PRICE_TIMES_RUN_OUT = 1040;
    static final int STATUS_INVALID_AMOUNT = 4003;
    static final int STATUS_NO_ENOUGH_BALANCE = 4004;
    static final int STATUS_INVALID_CHANNEL = 4005;
    static final int STATUS_NO_MORE_CHANCE = 4006;

    static final int FOLLOWERS_PAGE_SIZE = 15;
    static final int CALLS_PAGE_SIZE = 10;
    static final int PRICE_CHANGES_PER_MONTH = 3;
    static final int TRANSFERS_PER_MONTH = 1;
    static final int BILL_TYPE_AUDIO = 1;
    static final int BILL_TYPE_WITHDRAW = 2;
    static final int ROW_TYPE_CONTENT = 2;
    static final int WEEK = 7 * 24 * 3600;

    static final String KEYSTORE = "stubserver.p12";
    static final char[] KEYSTORE_PASSWORD = "stubserver".toCharArray();

    static class Tutor {
        int id;
        @SerializedName("country_code") String countryCode;
        String mobile;
        String name = "";
        String avatar = "";
        String cover = "";
        int gender;
        @SerializedName("country_id") int countryId;
        @SerializedName("text_introduction") String textIntroduction = "";
        @SerializedName("audio_introduction") String audioIntroduction = "";
        @SerializedName("tag_ids") List<Integer> tagIds = new ArrayList<>();
        @SerializedName("audio_price") int audioPrice;
        @SerializedName("audio_trial_price") int audioTrialPrice;
        float rate;
        int balance;
        /** "verifying", "verified" or "rejected". */
        String verify = "verifying";
        @SerializedName("info_completed") boolean infoCompleted;
        @SerializedName("invitation_code") String invitationCode;
        @SerializedName("nim_accid") String nimAccid;
        @SerializedName("nim_token") String nimToken;
        List<Integer> schedules = new ArrayList<>();
        @SerializedName("pay_accounts") List<JsonObject> payAccounts = new ArrayList<>();
        /** 1 online, 3 offline, as PUT /tutor/status sets it. */
        int state = 3;
        List<Integer> priceChanges = new ArrayList<>();
    }

    static class Appointment {
        @SerializedName("tutor_id") int tutorId;
        @SerializedName("student_id") int studentId;
        @SerializedName("in_half_hours") int inHalfHours;
        int schedule;
    }

    static class Call {
        @SerializedName("tutor_id") int tutorId;
        @SerializedName("student_id") int studentId;
        int created;
        int duration;
        int amount;
    }

    static class Bill {
        @SerializedName("tutor_id") int tutorId;
        int type;
        int created;
        int amount;
        int duration;
        @SerializedName("student_id") int studentId;
    }

    static class Follower {
        @SerializedName("tutor_id") int tutorId;
        @SerializedName("student_id") int studentId;
    }

    static class Upload {
        String contentType;
        byte[] bytes;
    }

    static class Seed {
        Map<String, JsonObject> files;
        JsonObject tags;
        List<JsonObject> students;
        List<Tutor> tutors;
        List<Appointment> appointments;
        List<Call> calls;
        List<Follower> followers;
        List<Bill> bills;
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final byte[] policySecret = new byte[20];
    private final Seed state;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<Integer, Call> currentCalls = new HashMap<>();
    private HttpsServer api;
    private HttpServer upload;

    private StubServer(File dir) throws IOException {
        random.nextBytes(policySecret);
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(new File(dir, "seed.json")), StandardCharsets.UTF_8)) {
            state = gson.fromJson(in, Seed.class);
        }
        for (Map.Entry<String, JsonObject> e : state.files.entrySet()) {
            Upload u = new Upload();
            u.contentType = e.getValue().get("content_type").getAsString();
            u.bytes = Base64.getDecoder().decode(e.getValue().get("base64").getAsString());
            uploads.put(e.getKey(), u);
        }
        // Appointments are seeded as half hours after the start, so they are always upcoming.
        int firstSlot = (now() / 1800 + 1) * 1800;
        for (Appointment a : state.appointments) {
            a.schedule = firstSlot + a.inHalfHours * 1800;
        }
    }

    /** Starts both servers on the loopback address; port 0 takes free ports. */
    public static StubServer start(int port) throws Exception {
        return start(port, 0);
    }

    static StubServer start(int port, int uploadPort) throws Exception {
        File dir = new File(System.getProperty("stubserver.dir", "stubs"));
        StubServer s = new StubServer(dir);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(dir, KEYSTORE))) {
            ks.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        InetAddress loopback = InetAddress.getLoopbackAddress();
        s.api = HttpsServer.create(new InetSocketAddress(loopback, port), 0);
        s.api.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.api.createContext("/", s::handleApi);
        s.upload = HttpServer.create(new InetSocketAddress(loopback, uploadPort), 0);
        s.upload.createContext("/", s::handleUpload);
        s.api.start();
        s.upload.start();
        return s;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 10901;
        StubServer s = start(port, port + 1);
        System.out.println("API " + s.getBaseUrl() + "  upload " + s.getUploadUrl());
    }

    public String getBaseUrl() {
        return "https://localhost:" + api.getAddress().getPort() + "/";
    }

    public String getUploadUrl() {
        return "http://127.0.0.1:" + upload.getAddress().getPort() + "/";
    }

    public void stop() {
        api.stop(0);
        upload.stop(0);
    }

    /** The last code POST /service/account_sms made for this mobile, or null. */
    public synchronized String smsCode(String mobile) {
        String[] sent = smsCodes.get(mobile);
        return sent == null ? null : sent[1];
    }

    /** The tutor with this mobile as GET /tutor/profile shows it, or null. */
    public synchronized JsonObject tutor(String mobile) {
        Tutor t = tutorByMobile(mobile);
        return t == null ? null : tutorJson(t);
    }

    /** The bytes stored under an upload hash, or null. */
    public synchronized byte[] uploadedFile(String hash) {
        Upload u = uploads.get(hash);
        return u == null ? null : u.bytes;
    }

    // ---------------------------------------------------------------- API

    private synchronized void handleApi(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
            Map<String, String> f = "GET".equals(method) ? q : parseForm(readBody(ex, StandardCharsets.UTF_8));
            String route = method + " " + path;

            if (route.equals("POST /service/account_sms")) {
                sendSms(ex, f);
                return;
            }
            if (route.equals("POST /tutor/sessions")) {
                login(ex, f);
                return;
            }
            Tutor t = authorized(ex);
            if (t == null) {
                send(ex, 401, "{}");
                return;
            }
            if (route.equals("GET /tutor/profile")) {
                ok(ex, one("tutor", tutorJson(t)));
            } else if (route.equals("PUT /tutor/status")) {
                changeStatus(ex, t, f);
            } else if (route.equals("GET /tutor/schedules")) {
                schedules(ex, t);
            } else if (route.equals("PUT /tutor/schedules")) {
                setSchedules(ex, t, f);
            } else if (route.equals("PUT /tutor/price")) {
                setPrice(ex, t, f);
            } else if (route.equals("GET /tutor/appointments")) {
                appointments(ex, t);
            } else if (route.equals("GET /tutor/followers")) {
                followers(ex, t, q);
            } else if (route.equals("GET /tutor/calls")) {
                calls(ex, t, q);
            } else if (route.equals("POST /tutor/calls")) {
                callStarted(ex, t, f);
            } else if (route.equals("GET /tutor/current_call")) {
                currentCall(ex, t);
            } else if (route.startsWith("GET /tutor/callers/")) {
                caller(ex, path.substring("/tutor/callers/".length()));
            } else if (route.equals("GET /tutor/bills")) {
                bills(ex, t);
            } else if (route.equals("POST /tutor/transfer")) {
                transfer(ex, t, f);
            } else if (route.equals("POST /service/policy")) {
                policy(ex, t, f);
            } else if (method.equals("PUT") && path.matches("/tutor/\\d+")) {
                completeInfo(ex, t, Integer.parseInt(path.substring("/tutor/".length())), f);
            } else {
                send(ex, 404, "{}");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "{}");
        }
    }

    private void sendSms(HttpExchange ex, Map<String, String> f) throws IOException {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(f.get("mobile"), new String[]{f.get("country_code"), code});
        // Stands in for the SMS gateway.
        System.out.println("SMS to +" + f.get("country_code") + " " + f.get("mobile") + ": code " + code);
        ok(ex, null);
    }

    private void login(HttpExchange ex, Map<String, String> f) throws IOException {
        String mobile = f.get("mobile");
        String[] sent = smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(f.get("country_code")) || !sent[1].equals(f.get("captcha"))) {
            status(ex, STATUS_WRONG_ACCOUNT_OR_PWD);
            return;
        }
        smsCodes.remove(mobile);
        Tutor t = tutorByMobile(mobile);
        if (t == null) {
            t = new Tutor();
            for (Tutor o : state.tutors) {
                t.id = Math.max(t.id, o.id);
            }
            t.id++;
            t.mobile = mobile;
            t.countryCode = f.get("country_code");
            t.nimAccid = "tutor" + t.id;
            t.nimToken = hex(12);
            t.invitationCode = hex(3).toUpperCase();
            state.tutors.add(t);
        }
        // One session per tutor: a new login ends the earlier one.
        tokens.values().remove(t.id);
        String token = hex(20);
        tokens.put(token, t.id);
        JsonObject tutor = tutorJson(t);
        tutor.addProperty("token", token);
        ok(ex, one("tutor", tutor));
    }

    private void completeInfo(HttpExchange ex, Tutor t, int id, Map<String, String> f) throws IOException {
        if (id != t.id) {
            send(ex, 403, "{}");
            return;
        }
        // Files are named by the hashes of earlier uploads; absent fields stay as they were.
        if (uploads.containsKey(f.get("avatar"))) t.avatar = f.get("avatar");
        if (uploads.containsKey(f.get("cover"))) t.cover = f.get("cover");
        if (uploads.containsKey(f.get("audio_introduction"))) t.audioIntroduction = f.get("audio_introduction");
        if (f.containsKey("name")) t.name = f.get("name");
        if (f.containsKey("gender")) t.gender = Integer.parseInt(f.get("gender"));
        if (f.containsKey("text_introduction")) t.textIntroduction = f.get("text_introduction");
        if (f.containsKey("country_id")) t.countryId = Integer.parseInt(f.get("country_id"));
        if (f.containsKey("tag_ids")) {
            t.tagIds = new ArrayList<>();
            for (String s : f.get("tag_ids").split(",")) {
                if (!s.trim().isEmpty() && labelOf(Integer.parseInt(s.trim())) != null) {
                    t.tagIds.add(Integer.parseInt(s.trim()));
                }
            }
        }
        t.infoCompleted = !t.name.isEmpty() && !t.avatar.isEmpty() && t.countryId != 0 && !t.tagIds.isEmpty();
        ok(ex, null);
    }

    private void changeStatus(HttpExchange ex, Tutor t, Map<String, String> f) throws IOException {
        if (!t.infoCompleted) {
            status(ex, STATUS_UNCOMPLETE_INFO);
            return;
        }
        t.state = Integer.parseInt(f.get("status"));
        ok(ex, null);
    }

    private void schedules(HttpExchange ex, Tutor t) throws IOException {
        Set<Integer> booked = new HashSet<>();
        for (Appointment a : upcomingAppointments(t)) {
            booked.add(weekSecond(a.schedule));
        }
        JsonArray list = new JsonArray();
        for (int s : t.schedules) {
            JsonObject o = new JsonObject();
            o.addProperty("schedule", s);
            o.addProperty("is_occupied", booked.contains(s));
            list.add(o);
        }
        ok(ex, one("schedules", list));
    }

    private void setSchedules(HttpExchange ex, Tutor t, Map<String, String> f) throws IOException {
        List<Integer> list = new ArrayList<>();
        for (String s : f.getOrDefault("schedules", "").split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(Integer.parseInt(s.trim()));
            }
        }
        t.schedules = list;
        ok(ex, null);
    }

    private void setPrice(HttpExchange ex, Tutor t, Map<String, String> f) throws IOException {
        int changes = 0;
        for (int time : t.priceChanges) {
            if (sameMonth(time, now())) changes++;
        }
        if (changes >= PRICE_CHANGES_PER_MONTH) {
            status(ex, STATUS_SET_PRICE_TIMES_RUN_OUT);
            return;
        }
        t.audioPrice = Integer.parseInt(f.get("audio_price"));
        t.audioTrialPrice = Integer.parseInt(f.get("audio_trial_price"));
        t.priceChanges.add(now());
        ok(ex, null);
    }

    private void appointments(HttpExchange ex, Tutor t) throws IOException {
        if (!t.infoCompleted) {
            status(ex, STATUS_UNCOMPLETE_INFO);
        } else if (t.verify.equals("verifying")) {
            status(ex, STATUS_VERIFYING);
        } else if (t.verify.equals("rejected")) {
            status(ex, STATUS_REJECTED);
        } else {
            JsonArray list = new JsonArray();
            for (Appointment a : upcomingAppointments(t)) {
                JsonObject o = new JsonObject();
                o.addProperty("type", ROW_TYPE_CONTENT);
                o.addProperty("schedule", a.schedule);
                o.add("student", studentJson(a.studentId));
                list.add(o);
            }
            ok(ex, one("appointments", list));
        }
    }

    private void followers(HttpExchange ex, Tutor t, Map<String, String> q) throws IOException {
        JsonArray all = new JsonArray();
        for (Follower fl : state.followers) {
            if (fl.tutorId == t.id) all.add(studentJson(fl.studentId));
        }
        ok(ex, page("students", all, q, FOLLOWERS_PAGE_SIZE));
    }

    private void calls(HttpExchange ex, Tutor t, Map<String, String> q) throws IOException {
        List<Call> mine = new ArrayList<>();
        for (Call c : state.calls) {
            if (c.tutorId == t.id) mine.add(c);
        }
        mine.sort(Comparator.comparingInt((Call c) -> c.created).reversed());
        JsonArray all = new JsonArray();
        for (Call c : mine) {
            JsonObject o = new JsonObject();
            o.addProperty("type", ROW_TYPE_CONTENT);
            o.addProperty("created", c.created);
            o.addProperty("duration", c.duration);
            o.addProperty("amount", c.amount);
            o.add("student", studentJson(c.studentId));
            all.add(o);
        }
        ok(ex, page("calls", all, q, CALLS_PAGE_SIZE));
    }

    private void callStarted(HttpExchange ex, Tutor t, Map<String, String> f) throws IOException {
        JsonObject student = studentByAccid(f.get("student_nim_accid"));
        if (student == null || !t.nimAccid.equals(f.get("tutor_nim_accid"))) {
            send(ex, 404, "{}");
            return;
        }
        Call c = new Call();
        c.tutorId = t.id;
        c.studentId = student.get("id").getAsInt();
        c.created = Integer.parseInt(f.get("created"));
        state.calls.add(c);
        currentCalls.put(t.id, c);
        ok(ex, null);
    }

    private void currentCall(HttpExchange ex, Tutor t) throws IOException {
        Call c = currentCalls.get(t.id);
        if (c == null) {
            send(ex, 404, "{}");
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("created", c.created);
        o.addProperty("price", t.audioPrice);
        o.addProperty("balance", studentJson(c.studentId).get("balance").getAsInt());
        ok(ex, o);
    }

    private void caller(HttpExchange ex, String nimAccid) throws IOException {
        JsonObject student = studentByAccid(nimAccid);
        if (student == null) {
            send(ex, 404, "{}");
            return;
        }
        ok(ex, studentJson(student.get("id").getAsInt()));
    }

    private void bills(HttpExchange ex, Tutor t) throws IOException {
        List<Bill> mine = new ArrayList<>();
        for (Bill b : state.bills) {
            if (b.tutorId == t.id) mine.add(b);
        }
        mine.sort(Comparator.comparingInt((Bill b) -> b.created).reversed());
        JsonArray list = new JsonArray();
        for (Bill b : mine) {
            JsonObject o = new JsonObject();
            o.addProperty("type", b.type);
            o.addProperty("created", b.created);
            o.addProperty("amount", b.amount);
            o.addProperty("duration", b.duration);
            if (b.studentId != 0) o.add("student", studentJson(b.studentId));
            list.add(o);
        }
        ok(ex, one("bills", list));
    }

    private void transfer(HttpExchange ex, Tutor t, Map<String, String> f) throws IOException {
        int amount = Integer.parseInt(f.get("amount"));
        int transfers = 0;
        for (Bill b : state.bills) {
            if (b.tutorId == t.id && b.type == BILL_TYPE_WITHDRAW && sameMonth(b.created, now())) transfers++;
        }
        if (!"alipay".equals(f.get("channel"))) {
            status(ex, STATUS_INVALID_CHANNEL);
        } else if (amount < 5000 || amount % 1000 != 0) {
            status(ex, STATUS_INVALID_AMOUNT);
        } else if (amount > t.balance) {
            status(ex, STATUS_NO_ENOUGH_BALANCE);
        } else if (transfers >= TRANSFERS_PER_MONTH) {
            status(ex, STATUS_NO_MORE_CHANCE);
        } else {
            t.balance -= amount;
            Bill b = new Bill();
            b.tutorId = t.id;
            b.type = BILL_TYPE_WITHDRAW;
            b.created = now();
            b.amount = amount;
            state.bills.add(b);
            JsonObject account = new JsonObject();
            account.addProperty("channel", f.get("channel"));
            account.addProperty("name", f.get("name"));
            account.addProperty("account", f.get("account"));
            t.payAccounts.clear();
            t.payAccounts.add(account);
            ok(ex, null);
        }
    }

    private void policy(HttpExchange ex, Tutor t, Map<String, String> f) throws IOException {
        String key = t.id + "/" + UUID.randomUUID();
        // The policy carries key and content_type as top-level fields and has no conditions list,
        // unlike an OSS post policy, whose conditions OSS checks against the upload form.
        JsonObject p = new JsonObject();
        p.addProperty("expiration", Instant.ofEpochSecond(now() + 3600).toString());
        p.addProperty("key", key);
        p.addProperty("content_type", f.get("content_type"));
        String policy = Base64.getEncoder().encodeToString(p.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject params = new JsonObject();
        params.addProperty("key", key);
        params.addProperty("OSSAccessKeyId", "stubserver");
        params.addProperty("Signature", sign(policy));
        // The upload server never acts on this field: it answers with the hash itself. OSS would
        // instead post callbackBody to the callbackUrl named here and relay that server's answer.
        params.addProperty("callback", Base64.getEncoder().encodeToString(
                "{\"callbackBody\":\"hash=${etag}\"}".getBytes(StandardCharsets.UTF_8)));
        params.addProperty("policy", policy);
        params.addProperty("Content-Type", f.get("content_type"));
        JsonObject data = new JsonObject();
        data.addProperty("url", getUploadUrl());
        data.add("params", params);
        ok(ex, data);
    }

    // ---------------------------------------------------------------- upload server

    private synchronized void handleUpload(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/files/")) {
                Upload u = uploads.get(path.substring("/files/".length()));
                if (u == null) {
                    send(ex, 404, "");
                    return;
                }
                ex.getResponseHeaders().set("Content-Type", u.contentType);
                ex.sendResponseHeaders(200, u.bytes.length);
                ex.getResponseBody().write(u.bytes);
                ex.close();
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (!ex.getRequestMethod().equals("POST") || type == null || !type.contains("boundary=")) {
                send(ex, 400, "{}");
                return;
            }
            Map<String, String> fields = new HashMap<>();
            Upload file = null;
            // ISO-8859-1 maps every byte to one char, so the file part survives the split.
            String body = readBody(ex, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String headers = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
                if (headers.contains("filename=")) {
                    file = new Upload();
                    file.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                    file.contentType = fields.get("Content-Type");
                } else {
                    fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            String policy = fields.get("policy");
            if (file == null || policy == null || !sign(policy).equals(fields.get("Signature"))) {
                send(ex, 403, "{}");
                return;
            }
            JsonObject p = gson.fromJson(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8), JsonObject.class);
            // Only the signature, the key and the expiration are checked. The content type and
            // size are not, unlike OSS, which rejects an upload that breaks any policy condition.
            if (!p.get("key").getAsString().equals(fields.get("key"))
                    || Instant.parse(p.get("expiration").getAsString()).getEpochSecond() < now()) {
                send(ex, 403, "{}");
                return;
            }
            // Files are named by the SHA-1 of their bytes, in lowercase hex, unlike the OSS etag
            // of a simple upload, which is the content's MD5.
            String hash = hexOf(MessageDigest.getInstance("SHA-1").digest(file.bytes));
            uploads.put(hash, file);
            ok(ex, one("hash", hash));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "{}");
        }
    }

    // ---------------------------------------------------------------- state helpers

    private Tutor authorized(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Token ")) return null;
        Integer id = tokens.get(auth.substring("Token ".length()));
        if (id == null) return null;
        for (Tutor t : state.tutors) {
            if (t.id == id) return t;
        }
        return null;
    }

    private Tutor tutorByMobile(String mobile) {
        for (Tutor t : state.tutors) {
            if (t.mobile.equals(mobile)) return t;
        }
        return null;
    }

    private JsonObject studentByAccid(String nimAccid) {
        for (JsonObject s : state.students) {
            if (s.get("nim_accid").getAsString().equals(nimAccid)) return s;
        }
        return null;
    }

    /** The student as the API shows it, its avatar as a URL of the upload server. */
    private JsonObject studentJson(int id) {
        for (JsonObject s : state.students) {
            if (s.get("id").getAsInt() == id) {
                JsonObject o = s.deepCopy();
                o.addProperty("avatar", fileUrl(s.get("avatar").getAsString()));
                return o;
            }
        }
        return null;
    }

    private JsonObject tutorJson(Tutor t) {
        JsonObject o = gson.toJsonTree(t).getAsJsonObject();
        for (String internal : new String[]{"tag_ids", "verify", "schedules", "priceChanges", "cover"}) {
            o.remove(internal);
        }
        o.addProperty("avatar", fileUrl(t.avatar));
        o.addProperty("audio_introduction", fileUrl(t.audioIntroduction));
        o.addProperty("is_verified", t.verify.equals("verified"));
        int duration = 0;
        int persons = 0;
        Set<Integer> students = new HashSet<>();
        for (Call c : state.calls) {
            if (c.tutorId == t.id) {
                duration += c.duration;
                persons++;
                students.add(c.studentId);
            }
        }
        o.addProperty("duration", duration);
        o.addProperty("person_time", persons);
        o.addProperty("unique_person_time", students.size());
        int appointments = 0;
        for (Appointment a : state.appointments) {
            if (a.tutorId == t.id) appointments++;
        }
        o.addProperty("appointment_amount", appointments);
        int followers = 0;
        for (Follower f : state.followers) {
            if (f.tutorId == t.id) followers++;
        }
        o.addProperty("followers_amount", followers);
        // TagCombinedList: the chosen tags grouped under their label id.
        Map<String, JsonObject> labels = new LinkedHashMap<>();
        for (int tagId : t.tagIds) {
            String label = labelOf(tagId);
            JsonObject group = labels.get(label);
            if (group == null) {
                group = new JsonObject();
                group.add("tag", state.tags.getAsJsonObject(label).get("tag"));
                group.add("children", new JsonArray());
                labels.put(label, group);
            }
            for (JsonElement tag : state.tags.getAsJsonObject(label).getAsJsonArray("children")) {
                if (tag.getAsJsonObject().get("id").getAsInt() == tagId) group.getAsJsonArray("children").add(tag);
            }
        }
        JsonObject tags = new JsonObject();
        for (Map.Entry<String, JsonObject> e : labels.entrySet()) {
            tags.add(e.getKey(), e.getValue());
        }
        o.add("tags", tags);
        return o;
    }

    /** The label (group) id a tag id belongs to, or null for an unknown tag. */
    private String labelOf(int tagId) {
        for (Map.Entry<String, JsonElement> label : state.tags.entrySet()) {
            for (JsonElement tag : label.getValue().getAsJsonObject().getAsJsonArray("children")) {
                if (tag.getAsJsonObject().get("id").getAsInt() == tagId) return label.getKey();
            }
        }
        return null;
    }

    private List<Appointment> upcomingAppointments(Tutor t) {
        List<Appointment> list = new ArrayList<>();
        for (Appointment a : state.appointments) {
            if (a.tutorId == t.id && a.schedule + 1800 > now()) list.add(a);
        }
        list.sort(Comparator.comparingInt((Appointment a) -> a.schedule));
        return list;
    }

    private String fileUrl(String hash) {
        return hash == null || hash.isEmpty() ? "" : getUploadUrl() + "files/" + hash;
    }

    private JsonObject page(String name, JsonArray all, Map<String, String> q, int size) {
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            rows.add(all.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("current_page", page);
        pagination.addProperty("pages", Math.max(1, (all.size() + size - 1) / size));
        JsonObject data = one(name, rows);
        data.add("pagination", pagination);
        return data;
    }

    /** Seconds since Sunday 00:00 UTC, the form TimeUtils.getScheduleTime gives slots in. */
    static int weekSecond(int unixtime) {
        return (unixtime + 4 * 24 * 3600) % WEEK;
    }

    static boolean sameMonth(int a, int b) {
        ZonedDateTime x = Instant.ofEpochSecond(a).atZone(ZoneOffset.UTC);
        ZonedDateTime y = Instant.ofEpochSecond(b).atZone(ZoneOffset.UTC);
        return x.getYear() == y.getYear() && x.getMonth() == y.getMonth();
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    // ---------------------------------------------------------------- HTTP helpers

    private JsonObject one(String name, Object value) {
        JsonObject o = new JsonObject();
        o.add(name, value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        return o;
    }

    private void ok(HttpExchange ex, JsonObject data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("status", STATUS_OK);
        if (data != null) o.add("data", data);
        send(ex, 200, o.toString());
    }

    private void status(HttpExchange ex, int status) throws IOException {
        send(ex, 200, "{\"status\":" + status + "}");
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(HttpExchange ex, java.nio.charset.Charset charset) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), charset);
    }

    private static Map<String, String> parseForm(String s) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private String sign(String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(policySecret, "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hexOf(b);
    }

    private static String hexOf(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
