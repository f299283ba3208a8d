// Stand-in for one BNB Smart Chain (mainnet, chain id 56, or testnet, chain id 97) as the app sees it
// through a JSON-RPC node (bsc-dataseed1.binance.org / data-seed-prebsc-1-s1.binance.org): balances,
// nonces, ERC-20 token contracts and a ledger of transactions. The BscScan stand-in in StubServers
// lists the same ledger. Loaded from one network object of stubs/data/chain.json.
package com.jaldarel.ebtwallet.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.SignatureException;
import java.util.*;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.Utf8String;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Hash;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.utils.Numeric;

final class Chain {
    static final String TRANSFER = "a9059cbb", NAME = "06fdde03", SYMBOL = "95d89b41",
            DECIMALS = "313ce567", BALANCE_OF = "70a08231";
    static final long TOKEN_CALL_GAS = 29000; // execution gas of a token transfer, on top of the intrinsic cost

    static final class RpcError extends Exception {
        final int code;
        RpcError(int code, String message) { super(message); this.code = code; }
    }

    static final class Token {
        String address, name, symbol;
        int decimals;
        final Map<String, BigInteger> holders = new HashMap<>();
    }

    static final class Tx {
        String hash, from, to, input, token, evFrom, evTo; // token/ev*: the token Transfer this tx made
        BigInteger value, gas, gasPrice, evAmount;
        long nonce, block, ts, gasUsed;
        boolean ok;
    }

    final String name;
    final long chainId, headBlock, headTime;
    final BigInteger gasPrice;
    final Map<String, BigInteger> balances = new HashMap<>();
    final Map<String, Long> nonces = new HashMap<>();
    final Map<String, Token> tokens = new LinkedHashMap<>();
    final List<Tx> txs = new ArrayList<>();
    final Map<String, Tx> byHash = new HashMap<>();
    long lastBlock;

    Chain(String name, JsonObject n) {
        this.name = name;
        chainId = n.get("chainId").getAsLong();
        gasPrice = new BigInteger(n.get("gasPrice").getAsString());
        headBlock = n.get("headBlock").getAsLong();
        headTime = n.get("headTime").getAsLong();
        for (Map.Entry<String, JsonElement> e : n.getAsJsonObject("accounts").entrySet()) {
            JsonObject a = e.getValue().getAsJsonObject();
            balances.put(lc(e.getKey()), units(a.get("balance").getAsString(), 18));
            nonces.put(lc(e.getKey()), a.has("nonce") ? a.get("nonce").getAsLong() : 0L);
        }
        for (Map.Entry<String, JsonElement> e : n.getAsJsonObject("tokens").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            Token t = new Token();
            t.address = lc(e.getKey());
            t.name = o.get("name").getAsString();
            t.symbol = o.get("symbol").getAsString();
            t.decimals = o.get("decimals").getAsInt();
            for (Map.Entry<String, JsonElement> h : o.getAsJsonObject("holders").entrySet())
                t.holders.put(lc(h.getKey()), units(h.getValue().getAsString(), t.decimals));
            tokens.put(t.address, t);
        }
        // Earlier transfers, oldest first. Each sender's nonces end just below its account nonce.
        List<JsonObject> hist = new ArrayList<>();
        n.getAsJsonArray("transfers").forEach(j -> hist.add(j.getAsJsonObject()));
        hist.sort(Comparator.comparingLong(o -> o.get("ts").getAsLong()));
        Map<String, Long> sent = new HashMap<>(), next = new HashMap<>();
        for (JsonObject o : hist) sent.merge(lc(o.get("from").getAsString()), 1L, Long::sum);
        sent.forEach((a, c) -> {
            long nonce = Math.max(nonces.getOrDefault(a, 0L), c);
            nonces.put(a, nonce);
            next.put(a, nonce - c);
        });
        for (int i = 0; i < hist.size(); i++) {
            JsonObject o = hist.get(i);
            Tx x = new Tx();
            x.from = lc(o.get("from").getAsString());
            String to = lc(o.get("to").getAsString());
            x.ts = o.get("ts").getAsLong();
            x.block = headBlock - (headTime - x.ts) / 3;
            x.nonce = next.merge(x.from, 1L, Long::sum) - 1;
            x.gasPrice = gasPrice;
            x.ok = !(o.has("failed") && o.get("failed").getAsBoolean());
            if (o.has("token")) {
                Token t = tokens.get(lc(o.get("token").getAsString()));
                BigInteger amount = units(o.get("value").getAsString(), t.decimals);
                x.to = t.address;
                x.value = BigInteger.ZERO;
                x.input = FunctionEncoder.encode(new org.web3j.abi.datatypes.Function("transfer",
                        List.of(new Address(to), new Uint256(amount)), List.of()));
                long need = intrinsic(Numeric.hexStringToByteArray(x.input)) + TOKEN_CALL_GAS;
                x.gas = BigInteger.valueOf(need + 20000);
                x.gasUsed = need;
                if (x.ok) { x.token = t.address; x.evFrom = x.from; x.evTo = to; x.evAmount = amount; }
            } else {
                x.to = to;
                x.value = units(o.get("value").getAsString(), 18);
                x.input = "0x";
                x.gas = BigInteger.valueOf(21000);
                x.gasUsed = 21000;
            }
            x.hash = Hash.sha3String(name + "/" + i + "/" + x.from + "/" + to + "/" + o.get("value").getAsString() + "/" + x.ts);
            record(x);
        }
    }

    static String lc(String s) { return s == null ? null : s.toLowerCase(Locale.ROOT); }

    static BigInteger units(String amount, int decimals) {
        return new BigDecimal(amount).movePointRight(decimals).toBigIntegerExact();
    }

    static long intrinsic(byte[] data) {
        long g = 21000;
        for (byte b : data) g += b == 0 ? 4 : 16;
        return g;
    }

    /** The chain head now: blocks come every 3 seconds after headBlock/headTime. */
    long head() {
        return Math.max(lastBlock, headBlock + (System.currentTimeMillis() / 1000 - headTime) / 3);
    }

    private void record(Tx x) {
        txs.add(x);
        byHash.put(x.hash, x);
        lastBlock = Math.max(lastBlock, x.block);
    }

    private static String hex(BigInteger v) { return Numeric.encodeQuantity(v); }
    private static String hex(long v) { return Numeric.encodeQuantity(BigInteger.valueOf(v)); }
    String blockHash(long n) { return Hash.sha3String(name + "/block/" + n); }

    static String address(JsonElement e, int arg) throws RpcError {
        String a = e == null || e.isJsonNull() ? "" : e.getAsString();
        if (!a.matches("0x[0-9a-fA-F]{40}"))
            throw new RpcError(-32602, "invalid argument " + arg + ": hex string has length " + Math.max(0, a.length() - 2) + ", want 40 for common.Address");
        return lc(a);
    }

    synchronized JsonElement call(String method, JsonArray p) throws RpcError {
        switch (method) {
            // eth_getBalance and eth_getTransactionCount ignore the block tag in the second
            // parameter and always answer from the current state, unlike a node, which answers for
            // the named block or for the pending state.
            case "eth_getBalance":
                return json(hex(balances.getOrDefault(address(p.get(0), 0), BigInteger.ZERO)));
            case "eth_getTransactionCount":
                return json(hex(nonces.getOrDefault(address(p.get(0), 0), 0L)));
            case "eth_gasPrice":
                return json(hex(gasPrice));
            case "eth_call":
                return json(ethCall(p.get(0).getAsJsonObject()));
            case "eth_sendRawTransaction":
                return json(sendRaw(p.get(0).getAsString()));
            case "eth_getTransactionReceipt": {
                Tx x = byHash.get(lc(p.get(0).getAsString()));
                return x == null ? JsonNull.INSTANCE : receipt(x);
            }
            // Only these six methods are served here. Other methods a node offers, such as
            // eth_chainId, eth_blockNumber or eth_estimateGas, get -32601 instead.
            default:
                throw new RpcError(-32601, "the method " + method + " does not exist/is not available");
        }
    }

    private static JsonElement json(String s) { return new com.google.gson.JsonPrimitive(s); }

    private String ethCall(JsonObject c) throws RpcError {
        Token t = tokens.get(lc(c.has("to") ? c.get("to").getAsString() : ""));
        if (t == null) return "0x"; // no contract code at that address
        String data = c.has("data") ? c.get("data").getAsString() : c.has("input") ? c.get("input").getAsString() : "0x";
        String d = Numeric.cleanHexPrefix(data).toLowerCase(Locale.ROOT);
        String sel = d.length() >= 8 ? d.substring(0, 8) : "";
        Type<?> out;
        if (sel.equals(NAME)) out = new Utf8String(t.name);
        else if (sel.equals(SYMBOL)) out = new Utf8String(t.symbol);
        else if (sel.equals(DECIMALS)) out = new Uint256(t.decimals);
        else if (sel.equals(BALANCE_OF) && d.length() >= 72)
            out = new Uint256(t.holders.getOrDefault("0x" + d.substring(32, 72), BigInteger.ZERO));
        else throw new RpcError(-32000, "execution reverted");
        return "0x" + FunctionEncoder.encodeConstructor(List.of(out));
    }

    private String sendRaw(String hexTx) throws RpcError {
        RawTransaction raw;
        try {
            raw = TransactionDecoder.decode(hexTx);
        } catch (RuntimeException e) {
            throw new RpcError(-32000, "rlp: " + e.getMessage());
        }
        if (!raw.getType().isLegacy()) throw new RpcError(-32000, "transaction type not supported");
        if (!(raw instanceof SignedRawTransaction)) throw new RpcError(-32000, "invalid sender");
        SignedRawTransaction s = (SignedRawTransaction) raw;
        String from;
        try {
            from = lc(s.getFrom());
        } catch (SignatureException | RuntimeException e) {
            throw new RpcError(-32000, "invalid sender");
        }
        Long cid = s.getChainId();
        if (cid != null && cid != chainId) throw new RpcError(-32000, "invalid sender");
        String to = lc(raw.getTo());
        // Contract creation is refused here, while a node accepts a deployment transaction that
        // has no to address.
        if (to == null || to.isEmpty() || to.equals("0x"))
            throw new RpcError(-32000, "contract creation is not available on this node");
        byte[] data = Numeric.hexStringToByteArray(raw.getData() == null ? "" : raw.getData());
        BigInteger gasLimit = raw.getGasLimit(), price = raw.getGasPrice(), value = raw.getValue();
        long intrinsic = intrinsic(data);
        if (gasLimit.compareTo(BigInteger.valueOf(intrinsic)) < 0) throw new RpcError(-32000, "intrinsic gas too low");
        long nonce = nonces.getOrDefault(from, 0L);
        int cmp = raw.getNonce().compareTo(BigInteger.valueOf(nonce));
        if (cmp < 0) throw new RpcError(-32000, "nonce too low");
        // A nonce above the account's next nonce is rejected here, while a geth-style node keeps
        // such a transaction queued until the gap is filled.
        if (cmp > 0) throw new RpcError(-32000, "nonce too high");
        BigInteger balance = balances.getOrDefault(from, BigInteger.ZERO);
        if (value.add(gasLimit.multiply(price)).compareTo(balance) > 0)
            throw new RpcError(-32000, "insufficient funds for gas * price + value");

        Tx x = new Tx();
        x.hash = lc(Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(hexTx))));
        x.from = from; x.to = to; x.value = value; x.gas = gasLimit; x.gasPrice = price;
        x.nonce = nonce; x.input = Numeric.toHexString(data);
        x.ts = System.currentTimeMillis() / 1000;
        // The transaction is mined at once into the next block, so its receipt is available right
        // after sending. A node holds it pending first and gives a null receipt until it is mined.
        x.block = head() + 1;
        Token t = tokens.get(to);
        if (t == null) {
            x.ok = true;
            x.gasUsed = intrinsic;
            balances.merge(to, value, BigInteger::add);
        } else {
            // A token contract: only transfer(address,uint256) without value succeeds, with enough gas and tokens.
            long need = intrinsic + TOKEN_CALL_GAS;
            x.gasUsed = Math.min(need, gasLimit.longValue());
            String d = Numeric.toHexStringNoPrefix(data);
            x.ok = value.signum() == 0 && data.length == 68 && d.startsWith(TRANSFER) && gasLimit.longValue() >= need;
            if (x.ok) {
                String rcpt = "0x" + d.substring(32, 72);
                BigInteger amount = new BigInteger(d.substring(72), 16);
                BigInteger held = t.holders.getOrDefault(from, BigInteger.ZERO);
                x.ok = held.compareTo(amount) >= 0;
                if (x.ok) {
                    t.holders.put(from, held.subtract(amount));
                    t.holders.merge(rcpt, amount, BigInteger::add);
                    x.token = t.address; x.evFrom = from; x.evTo = rcpt; x.evAmount = amount;
                }
            }
        }
        BigInteger cost = BigInteger.valueOf(x.gasUsed).multiply(price);
        if (x.ok && t == null) cost = cost.add(value);
        balances.put(from, balance.subtract(cost));
        nonces.put(from, nonce + 1);
        record(x);
        return x.hash;
    }

    private JsonObject receipt(Tx x) {
        JsonObject r = new JsonObject();
        r.addProperty("transactionHash", x.hash);
        r.addProperty("transactionIndex", "0x0");
        r.addProperty("blockHash", blockHash(x.block));
        r.addProperty("blockNumber", hex(x.block));
        r.addProperty("from", x.from);
        r.addProperty("to", x.to);
        r.addProperty("cumulativeGasUsed", hex(x.gasUsed));
        r.addProperty("gasUsed", hex(x.gasUsed));
        r.add("contractAddress", JsonNull.INSTANCE);
        // The logs stay empty and the bloom all zeros even for a successful token transfer, which
        // on a real chain carries a Transfer log. transactionIndex is always 0 and
        // cumulativeGasUsed equals gasUsed, as if each transaction were alone in its block.
        r.add("logs", new JsonArray());
        r.addProperty("logsBloom", "0x" + "0".repeat(512));
        r.addProperty("status", x.ok ? "0x1" : "0x0");
        r.addProperty("effectiveGasPrice", hex(x.gasPrice));
        r.addProperty("type", "0x0");
        return r;
    }

    // ---- queries for the BscScan stand-in (rows oldest first) ----

    private JsonObject row(Tx x) {
        JsonObject r = new JsonObject();
        r.addProperty("blockNumber", String.valueOf(x.block));
        r.addProperty("timeStamp", String.valueOf(x.ts));
        r.addProperty("hash", x.hash);
        r.addProperty("nonce", String.valueOf(x.nonce));
        r.addProperty("blockHash", blockHash(x.block));
        r.addProperty("transactionIndex", "0");
        return r;
    }

    private void gasFields(JsonObject r, Tx x) {
        r.addProperty("gas", x.gas.toString());
        r.addProperty("gasPrice", x.gasPrice.toString());
        r.addProperty("gasUsed", String.valueOf(x.gasUsed));
        r.addProperty("cumulativeGasUsed", String.valueOf(x.gasUsed));
        r.addProperty("confirmations", String.valueOf(head() - x.block));
    }

    synchronized List<JsonObject> txlist(String addr) {
        List<JsonObject> out = new ArrayList<>();
        for (Tx x : txs) {
            if (!addr.equals(x.from) && !addr.equals(x.to)) continue;
            JsonObject r = row(x);
            r.addProperty("from", x.from);
            r.addProperty("to", x.to);
            r.addProperty("value", x.value.toString());
            r.addProperty("isError", x.ok ? "0" : "1");
            r.addProperty("txreceipt_status", x.ok ? "1" : "0");
            r.addProperty("input", x.input);
            r.addProperty("contractAddress", "");
            boolean call = x.input.length() >= 10;
            r.addProperty("methodId", call ? x.input.substring(0, 10) : "0x");
            r.addProperty("functionName", call && x.input.startsWith("0x" + TRANSFER) ? "transfer(address _to, uint256 _value)" : "");
            gasFields(r, x);
            out.add(r);
        }
        return out;
    }

    synchronized List<JsonObject> tokentx(String addr, String contract) {
        List<JsonObject> out = new ArrayList<>();
        for (Tx x : txs) {
            if (x.token == null || (contract != null && !contract.equals(x.token))) continue;
            if (addr != null && !addr.equals(x.evFrom) && !addr.equals(x.evTo)) continue;
            Token t = tokens.get(x.token);
            JsonObject r = row(x);
            r.addProperty("from", x.evFrom);
            r.addProperty("contractAddress", t.address);
            r.addProperty("to", x.evTo);
            r.addProperty("value", x.evAmount.toString());
            r.addProperty("tokenName", t.name);
            r.addProperty("tokenSymbol", t.symbol);
            r.addProperty("tokenDecimal", String.valueOf(t.decimals));
            gasFields(r, x);
            r.addProperty("input", "deprecated");
            out.add(r);
        }
        return out;
    }

    /** "1" success, "0" failed, "" unknown (as BscScan answers for a hash it has not seen). */
    synchronized String receiptStatus(String hash) {
        Tx x = byHash.get(lc(hash));
        return x == null ? "" : x.ok ? "1" : "0";
    }
}
