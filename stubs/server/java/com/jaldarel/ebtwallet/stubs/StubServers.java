// Stand-in for the outside servers the app calls, all on 127.0.0.1 over HTTPS with a certificate made at
// start (and trusted by this JVM through javax.net.ssl.trustStore): the BNB Smart Chain JSON-RPC nodes
// (mainnet https://bsc-dataseed1.binance.org:443, testnet https://data-seed-prebsc-1-s1.binance.org:8545),
// the BscScan API (https://api.bscscan.com/api, https://api-testnet.bscscan.com/api) and the CoinGecko
// API (https://api.coingecko.com/api/v3/...). Every answer is computed from stubs/data/chain.json
// (System property "stubs.data" overrides the path) and the ledger the nodes keep. Tests call start()
// once and reset() to reload the data; both work from any class loader (Robolectric sandboxes).
package com.jaldarel.ebtwallet.stubs;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.*;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.Executors;
import javax.net.ssl.SSLContext;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class StubServers {
    static final String MAIN_NODE = "bsc-dataseed1.binance.org", TEST_NODE = "data-seed-prebsc-1-s1.binance.org",
            MAIN_SCAN = "api.bscscan.com", TEST_SCAN = "api-testnet.bscscan.com", GECKO = "api.coingecko.com";
    static final String[] HOSTS = {MAIN_NODE, TEST_NODE, MAIN_SCAN, TEST_SCAN, GECKO, "localhost"};
    private static final String LOCK = "com.jaldarel.ebtwallet.stubs.StubServers.lock"; // interned: one per JVM
    public static final String STARTED = "stubs.server.started", RESET = "stubs.server.reset";

    private volatile Chain main, test;
    private volatile JsonObject data;

    /** Starts the servers once per JVM (later calls, from any class loader, return at once). */
    public static synchronized void start() {
        synchronized (LOCK) {
            if (System.getProperty(STARTED) != null) return;
            try {
                new StubServers().boot();
            } catch (Exception e) {
                throw new IllegalStateException("stub servers failed to start", e);
            }
        }
    }

    /** Reloads every ledger and list from the data file, starting the servers first if needed. */
    public static void reset() {
        start();
        ((Runnable) System.getProperties().get(RESET)).run();
    }

    private synchronized void reload() {
        String path = System.getProperty("stubs.data", "stubs/data/chain.json");
        try {
            JsonObject d = JsonParser.parseString(Files.readString(Paths.get(path))).getAsJsonObject();
            JsonObject nets = d.getAsJsonObject("networks");
            main = new Chain("mainnet", nets.getAsJsonObject("mainnet"));
            test = new Chain("testnet", nets.getAsJsonObject("testnet"));
            data = d;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read " + new File(path).getAbsolutePath(), e);
        }
    }

    private void boot() throws Exception {
        reload();
        HeldCertificate ca = new HeldCertificate.Builder().certificateAuthority(0).commonName("Stub servers test CA").build();
        HeldCertificate.Builder leaf = new HeldCertificate.Builder().signedBy(ca).commonName(MAIN_NODE);
        for (String h : HOSTS) leaf.addSubjectAlternativeName(h);
        HandshakeCertificates certs = new HandshakeCertificates.Builder().heldCertificate(leaf.build(), ca.certificate()).build();

        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("stub-ca", ca.certificate());
        File f = File.createTempFile("stub-truststore", ".p12");
        f.deleteOnExit();
        try (OutputStream out = new FileOutputStream(f)) { trust.store(out, "changeit".toCharArray()); }
        System.setProperty("javax.net.ssl.trustStore", f.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        serve(new InetSocketAddress(loopback, 443), certs.sslContext());
        serve(new InetSocketAddress(loopback, 8545), certs.sslContext());
        System.getProperties().put(RESET, (Runnable) this::reload);
        System.setProperty(STARTED, "true");
    }

    private void serve(InetSocketAddress at, SSLContext ssl) throws IOException {
        HttpsServer s = HttpsServer.create(at, 50);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server-" + at.getPort());
            t.setDaemon(true);
            return t;
        }));
        s.createContext("/", ex -> handle(ex, at.getPort()));
        s.start();
    }

    private static final class Reply {
        final int code;
        final JsonElement body;
        Reply(int code, JsonElement body) { this.code = code; this.body = body; }
    }

    private void handle(HttpExchange ex, int port) throws IOException {
        Reply r;
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            URI uri = ex.getRequestURI();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (port == 8545) r = host.equals(TEST_NODE) ? rpc(test, body) : notFound();
            else if (host.equals(MAIN_NODE)) r = rpc(main, body);
            else if (host.equals(MAIN_SCAN) || host.equals(TEST_SCAN)) {
                Map<String, String> q = params(uri.getRawQuery());
                if ("POST".equals(ex.getRequestMethod())) q.putAll(params(body));
                r = uri.getPath().equals("/api") ? bscscan(host.equals(MAIN_SCAN) ? main : test, q) : notFound();
            } else if (host.equals(GECKO)) r = coingecko(uri.getPath(), params(uri.getRawQuery()));
            else r = notFound();
        } catch (RuntimeException e) {
            JsonObject o = new JsonObject();
            o.addProperty("error", e.toString());
            r = new Reply(500, o);
        }
        byte[] out = r.body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r.code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static Reply notFound() {
        JsonObject o = new JsonObject();
        o.addProperty("error", "Not Found");
        return new Reply(404, o);
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---------------- JSON-RPC node ----------------

    private static Reply rpc(Chain c, String body) {
        // A JSON-RPC batch (a JSON array) is not handled here and ends in a 500 reply, unlike a
        // node, which answers a batch with an array of results.
        JsonObject req = JsonParser.parseString(body).getAsJsonObject(), res = new JsonObject();
        res.addProperty("jsonrpc", "2.0");
        res.add("id", req.has("id") ? req.get("id") : JsonNull.INSTANCE);
        try {
            JsonArray p = req.has("params") && req.get("params").isJsonArray() ? req.getAsJsonArray("params") : new JsonArray();
            res.add("result", c.call(req.get("method").getAsString(), p));
        } catch (Chain.RpcError e) {
            JsonObject err = new JsonObject();
            err.addProperty("code", e.code);
            err.addProperty("message", e.getMessage());
            res.add("error", err);
        }
        return new Reply(200, res);
    }

    // ---------------- BscScan ----------------

    private static JsonObject scan(String status, String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("result", result);
        return o;
    }

    private Reply bscscan(Chain c, Map<String, String> q) {
        String module = q.getOrDefault("module", ""), action = q.getOrDefault("action", "");
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        switch (module + "/" + action) {
            case "stats/bnbprice": {
                BigDecimal usd = coinPrice(data.get("nativeCoin").getAsString()), btc = coinPrice("bitcoin");
                JsonObject p = new JsonObject();
                p.addProperty("ethbtc", usd.divide(btc, new MathContext(6)).toPlainString());
                p.addProperty("ethbtc_timestamp", now);
                p.addProperty("ethusd", usd.toPlainString());
                p.addProperty("ethusd_timestamp", now);
                return new Reply(200, scan("1", "OK", p));
            }
            case "account/txlist":
            case "account/tokentx": {
                String addr = Chain.lc(q.get("address")), contract = Chain.lc(q.get("contractaddress"));
                boolean tokens = action.equals("tokentx");
                boolean addrOk = addr != null && addr.matches("0x[0-9a-f]{40}");
                if (!addrOk && !(tokens && addr == null && contract != null))
                    return new Reply(200, scan("0", "NOTOK", new JsonPrimitive("Error! Invalid address format")));
                List<JsonObject> rows = tokens ? c.tokentx(addr, contract) : c.txlist(addr);
                if ("desc".equalsIgnoreCase(q.get("sort"))) Collections.reverse(rows);
                int page = intParam(q, "page", 1), offset = intParam(q, "offset", 0);
                if (offset > 0) {
                    int from = Math.max(0, page - 1) * offset;
                    rows = from >= rows.size() ? List.of() : rows.subList(from, Math.min(rows.size(), from + offset));
                }
                JsonArray a = new JsonArray();
                rows.forEach(a::add);
                return new Reply(200, a.isEmpty() ? scan("0", "No transactions found", a) : scan("1", "OK", a));
            }
            case "transaction/gettxreceiptstatus": {
                JsonObject s = new JsonObject();
                s.addProperty("status", c.receiptStatus(q.getOrDefault("txhash", "")));
                return new Reply(200, scan("1", "OK", s));
            }
            default:
                String what = module.matches("stats|account|transaction") ? "Action" : "Module";
                return new Reply(200, scan("0", "NOTOK", new JsonPrimitive("Error! Missing Or invalid " + what + " name")));
        }
    }

    private static int intParam(Map<String, String> q, String k, int dflt) {
        try {
            return q.containsKey(k) ? Integer.parseInt(q.get(k).trim()) : dflt;
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    // ---------------- CoinGecko ----------------

    private static final String[] PERIODS = {"1h", "24h", "7d", "30d", "60d"};

    /** The coins, largest market cap first (market cap = price x circulating supply). */
    private List<JsonObject> coins() {
        List<JsonObject> l = new ArrayList<>();
        data.getAsJsonArray("coins").forEach(e -> l.add(e.getAsJsonObject()));
        l.sort(Comparator.comparing((JsonObject o) -> marketCap(o)).reversed());
        return l;
    }

    private static BigDecimal marketCap(JsonObject c) {
        return c.get("price").getAsBigDecimal().multiply(c.get("supply").getAsBigDecimal());
    }

    private BigDecimal coinPrice(String id) {
        for (JsonElement e : data.getAsJsonArray("coins"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().get("price").getAsBigDecimal();
        throw new IllegalStateException("no coin " + id + " in the data file");
    }

    private static String image(JsonObject c, int n, String size) {
        return "https://assets.coingecko.com/coins/images/" + n + "/" + size + "/" + c.get("id").getAsString() + ".png";
    }

    private static double pct(JsonObject c, int period) { return c.getAsJsonArray("pct").get(period).getAsDouble(); }

    private static double change24h(JsonObject c) {
        double p = c.get("price").getAsDouble();
        return p - p / (1 + pct(c, 1) / 100);
    }

    private static JsonObject usd(Number v) {
        JsonObject o = new JsonObject();
        o.addProperty("usd", v);
        return o;
    }

    private Reply coingecko(String path, Map<String, String> q) {
        List<JsonObject> coins = coins();
        String updated = Instant.ofEpochSecond(System.currentTimeMillis() / 1000).toString();
        if (path.equals("/api/v3/coins/markets")) {
            // Only usd is accepted as vs_currency here, while CoinGecko also quotes many other
            // currencies.
            if (!"usd".equalsIgnoreCase(q.getOrDefault("vs_currency", ""))) {
                JsonObject e = new JsonObject();
                e.addProperty("error", "invalid vs_currency");
                return new Reply(400, e);
            }
            // Filter and sort parameters such as ids or order are ignored: every page lists the
            // coins of the data file by market cap, largest first. Each row carries only the
            // fields below, fewer than CoinGecko gives (no total volume, 24-hour high or low).
            int per = Math.max(1, Math.min(250, intParam(q, "per_page", 100))), page = Math.max(1, intParam(q, "page", 1));
            JsonArray a = new JsonArray();
            for (int i = (page - 1) * per; i < Math.min(coins.size(), page * per); i++) {
                JsonObject c = coins.get(i), m = new JsonObject();
                for (String k : new String[]{"id", "symbol", "name"}) m.add(k, c.get(k));
                m.addProperty("image", image(c, i + 1, "large"));
                m.add("current_price", c.get("price"));
                m.addProperty("market_cap", marketCap(c).setScale(0, java.math.RoundingMode.HALF_UP));
                m.addProperty("market_cap_rank", i + 1);
                m.addProperty("price_change_24h", change24h(c));
                m.addProperty("price_change_percentage_24h", pct(c, 1));
                m.add("circulating_supply", c.get("supply"));
                m.addProperty("last_updated", updated);
                a.add(m);
            }
            return new Reply(200, a);
        }
        if (path.equals("/api/v3/search")) {
            String query = q.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
            JsonObject res = new JsonObject();
            JsonArray found = new JsonArray();
            for (int i = 0; i < coins.size() && !query.isEmpty(); i++) {
                JsonObject c = coins.get(i);
                String id = c.get("id").getAsString(), name = c.get("name").getAsString(), sym = c.get("symbol").getAsString();
                if (!(id + "\n" + name + "\n" + sym).toLowerCase(Locale.ROOT).contains(query)) continue;
                JsonObject s = new JsonObject();
                s.addProperty("id", id);
                s.addProperty("name", name);
                s.addProperty("api_symbol", id);
                s.addProperty("symbol", sym.toUpperCase(Locale.ROOT));
                s.addProperty("market_cap_rank", i + 1);
                s.addProperty("thumb", image(c, i + 1, "thumb"));
                s.addProperty("large", image(c, i + 1, "large"));
                found.add(s);
            }
            res.add("coins", found);
            // The categories and nfts lists, which CoinGecko fills with matches, always stay empty
            // here.
            for (String k : new String[]{"exchanges", "icos", "categories", "nfts"}) res.add(k, new JsonArray());
            return new Reply(200, res);
        }
        if (path.startsWith("/api/v3/coins/") && path.indexOf('/', 14) < 0) {
            String id = path.substring(14);
            for (int i = 0; i < coins.size(); i++) {
                JsonObject c = coins.get(i);
                if (!c.get("id").getAsString().equals(id)) continue;
                // Query options such as localization or tickers are ignored, and the reply holds
                // only the fields below, far fewer than CoinGecko's coin data.
                JsonObject d = new JsonObject(), img = new JsonObject(), md = new JsonObject(), desc = new JsonObject();
                for (String k : new String[]{"id", "symbol", "name"}) d.add(k, c.get(k));
                desc.add("en", c.get("about"));
                d.add("description", desc);
                for (String size : new String[]{"thumb", "small", "large"}) img.addProperty(size, image(c, i + 1, size));
                d.add("image", img);
                d.addProperty("market_cap_rank", i + 1);
                // Prices are given here only in usd and btc, whereas CoinGecko's coin endpoint
                // lists them in many currencies.
                JsonObject price = usd(c.get("price").getAsBigDecimal());
                price.addProperty("btc", c.get("price").getAsBigDecimal().divide(coinPrice("bitcoin"), new MathContext(8)));
                md.add("current_price", price);
                md.add("market_cap", usd(marketCap(c).setScale(0, java.math.RoundingMode.HALF_UP)));
                md.addProperty("price_change_24h", change24h(c));
                for (int p = 0; p < PERIODS.length; p++) {
                    if (p > 0) md.addProperty("price_change_percentage_" + PERIODS[p], pct(c, p));
                    md.add("price_change_percentage_" + PERIODS[p] + "_in_currency", usd(pct(c, p)));
                }
                md.add("circulating_supply", c.get("supply"));
                md.addProperty("last_updated", updated);
                d.add("market_data", md);
                d.addProperty("last_updated", updated);
                return new Reply(200, d);
            }
            JsonObject e = new JsonObject();
            e.addProperty("error", "coin not found");
            return new Reply(404, e);
        }
        return notFound();
    }
}
