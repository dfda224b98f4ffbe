/*
 * The backend stand-in's asset part. Cloud: a trade's detail and withdrawals (capital password,
 * Google code where the account has it on). Local wallets: sending a coin in two steps, as a
 * chain does (api/{SYMBOL}/create_build gives the hashes to sign, api/{SYMBOL}/publish takes the
 * signatures, checks them against the sender's registered address and moves the amount), each
 * wallet's transactions (api/{SYMBOL}/tx/list and tx/detail), the coin switches
 * (api/coins/select, api/coins/add) and the local coins' miner fee fields.
 */
package stubserver;

import org.bitcoinj.core.Base58;
import org.bitcoinj.core.ECKey;
import org.bitcoinj.core.Sha256Hash;
import org.bitcoinj.core.Utils;
import org.spongycastle.crypto.digests.SHA3Digest;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import stubserver.BackendServer.Account;
import stubserver.BackendServer.Coin;
import stubserver.BackendServer.Fail;
import stubserver.BackendServer.LocalWallet;
import stubserver.BackendServer.Req;

final class Assets {

    /** A local send built by create_build, waiting for its signatures. */
    static final class Pending {
        final LocalWallet from;
        final Coin coin;
        final String fromAddress, to;
        final BigInteger amount, fee;
        final List<String> tosign;

        Pending(LocalWallet from, Coin coin, String fromAddress, String to, BigInteger amount, BigInteger fee, List<String> tosign) {
            this.from = from;
            this.coin = coin;
            this.fromAddress = fromAddress;
            this.to = to;
            this.amount = amount;
            this.fee = fee;
            this.tosign = tosign;
        }
    }

    /** A published local transaction. */
    static final class Tx {
        final String hash, coinId, from, to, amount, time;

        Tx(String hash, String coinId, String from, String to, String amount, String time) {
            this.hash = hash;
            this.coinId = coinId;
            this.from = from;
            this.to = to;
            this.amount = amount;
            this.time = time;
        }
    }

    /** Miner fee fields of the local coins, by symbol: in coin units, gas prices in gwei. */
    static final Map<String, Map<String, String>> FEES = Map.of(
            "BTC", Map.of("min_fee", "0.0001", "max_fee", "0.001"),
            "ETH", Map.of("gas", "21000", "min_gasprice", "2", "max_gasprice", "100"),
            "USDT", Map.of("min_fee", "1", "max_fee", "5"),
            "EOS", Map.of("min_fee", "0", "max_fee", "0"));

    private static final Map<BackendServer, Assets> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    final BackendServer s;
    final Map<String, Pending> pending = new HashMap<>();
    /** Each local wallet's transactions, oldest first. */
    final Map<LocalWallet, List<Tx>> txs = new HashMap<>();

    private Assets(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        Assets a = new Assets(s);
        BY_SERVER.put(s, a);
        s.routes.put("api/cuser/tx/detail", a::cloudDetail);
        s.routes.put("api/cuser/withdraw", a::withdraw);
        s.routes.put("api/coins/select", a::selectLocal);
        s.routes.put("api/coins/add", a::selectLocal);
        for (Coin c : s.coins.values()) {
            s.routes.put("api/" + c.symbol + "/create_build", r -> a.createBuild(r, c));
            s.routes.put("api/" + c.symbol + "/publish", r -> a.publish(r, c));
            s.routes.put("api/" + c.symbol + "/tx/list", r -> a.txList(r, c));
            s.routes.put("api/" + c.symbol + "/tx/detail", r -> a.txDetail(r, c));
        }
    }

    /** Adds a local coin's fee fields to its balance answer. */
    static void feeFields(Coin c, Map<String, Object> m) {
        m.putAll(FEES.getOrDefault(c.symbol, Map.of()));
    }

    /** What amounts in smallest units (by coin id) are worth: {CNY, USD}. */
    static BigDecimal[] worth(BackendServer s, Map<String, BigInteger> units) {
        BigDecimal cny = BigDecimal.ZERO, usd = BigDecimal.ZERO;
        for (Map.Entry<String, BigInteger> e : units.entrySet()) {
            Coin c = s.coins.get(e.getKey());
            BigDecimal amount = new BigDecimal(e.getValue()).movePointLeft(c.decimals);
            cny = cny.add(amount.multiply(new BigDecimal(c.cnyRate)));
            usd = usd.add(amount.multiply(new BigDecimal(c.usdRate)));
        }
        return new BigDecimal[]{cny, usd};
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    // ---- cloud ----

    /** One of the account's trades by id (txId), as the app's TradeDetail. */
    Object cloudDetail(Req r) {
        Account a = r.account();
        String id = r.need("txId");
        for (Map<String, Object> t : a.trades) {
            if (!id.equals(String.valueOf(t.get("id")))) continue;
            Coin c = s.coins.get((String) t.get("coinId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("txId", id);
            m.put("type", t.get("type"));
            m.put("symbol", c.symbol);
            m.put("amount", t.get("amount"));
            m.put("fee", t.getOrDefault("fee", "0"));
            m.put("address", t.getOrDefault("address", ""));
            m.put("status", 1);
            m.put("remark", t.getOrDefault("remark", ""));
            m.put("time", time(Long.parseLong((String) t.get("at"))));
            return m;
        }
        throw new Fail(BackendServer.NOT_FOUND, "no such record");
    }

    /**
     * Sends coin_amount of the coin coin_type to coin_address: the capital password must match,
     * the Google code too where the account has it on; the amount and the coin's fee leave the
     * balance and the withdrawal is recorded.
     */
    Object withdraw(Req r) {
        Account a = r.account();
        Coin c = s.coins.get(r.need("coin_type"));
        if (c == null) throw new Fail(BackendServer.NOT_FOUND, "no such coin");
        String address = r.need("coin_address");
        BigDecimal amount = new BigDecimal(r.need("coin_amount"));
        if (a.capitalPassword.isEmpty()) throw new Fail(BackendServer.BAD_STATE, "set the capital password first");
        if (!a.capitalPassword.equals(r.opt("capital_pword"))) throw new Fail(BackendServer.BAD_CODE, "wrong capital password");
        if ("1".equals(a.googleStatus)) s.checkGoogle(a, r.opt("validCode"));
        if (amount.signum() <= 0) throw new Fail(BackendServer.BAD_PARAMS, "amount must be positive");
        BigDecimal fee = new BigDecimal(r.opt("withdraw_fee").isEmpty() ? "0" : r.opt("withdraw_fee"));
        BigDecimal held = a.holdings.getOrDefault(c.id, BigDecimal.ZERO);
        if (amount.add(fee).compareTo(held) > 0) throw new Fail(BackendServer.BAD_STATE, "insufficient balance");
        a.holdings.put(c.id, held.subtract(amount).subtract(fee));
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", (long) s.nextTradeId++);
        t.put("coinId", c.id);
        t.put("amount", amount.toPlainString());
        t.put("at", String.valueOf(System.currentTimeMillis()));
        t.put("type", "withdraw");
        t.put("address", address);
        t.put("fee", fee.toPlainString());
        t.put("remark", r.opt("remark"));
        a.trades.add(t);
        return null;
    }

    // ---- local coins ----

    /** flag 1 shows the coin in the local wallet, flag 0 hides it. */
    Object selectLocal(Req r) {
        LocalWallet w = s.localWallet(r);
        String id = r.need("id");
        if (!s.coins.containsKey(id)) throw new Fail(BackendServer.NOT_FOUND, "no such coin");
        if ("1".equals(r.need("flag"))) {
            if (!w.chosen.contains(id)) w.chosen.add(id);
        } else {
            w.chosen.remove(id);
        }
        return null;
    }

    // ---- local sends ----

    static BigInteger units(Req r, String name) {
        String v = r.opt(name);
        return v.isEmpty() || v.equals("null") ? BigInteger.ZERO : new BigInteger(v);
    }

    /**
     * Builds a send of amount (smallest units) to address_to from the session's wallet, paying fee
     * (or gas_price times gas) in the coin: answers its id and the hash to sign.
     */
    Object createBuild(Req r, Coin c) {
        LocalWallet w = s.localWallet(r);
        String from = w.addresses.get(c.symbol);
        if (from == null) throw new Fail(BackendServer.BAD_STATE, "no " + c.symbol + " address registered");
        String to = r.need("address_to");
        BigInteger amount = units(r, "amount");
        BigInteger fee = r.opt("gas").isEmpty() || r.opt("gas").equals("null") ? units(r, "fee") : units(r, "gas_price").multiply(units(r, "gas"));
        if (amount.signum() <= 0) throw new Fail(BackendServer.BAD_PARAMS, "amount must be positive");
        if (amount.add(fee).compareTo(w.units.getOrDefault(c.id, BigInteger.ZERO)) > 0) {
            throw new Fail(BackendServer.BAD_STATE, "insufficient balance");
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        String hash = Sha256Hash.of(String.join("|", id, c.symbol, from, to, amount.toString(), fee.toString())
                .getBytes(StandardCharsets.UTF_8)).toString();
        pending.put(id, new Pending(w, c, from, to, amount, fee, List.of(hash)));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("unsigned_tx_id", id);
        m.put("tosign", List.of(hash));
        return m;
    }

    /**
     * Takes the signatures (sigs: DER hex, comma separated) of a built send; once they are the
     * sender's, the amount and fee leave the sender, the amount reaches the wallet that registered
     * the receiving address, and both wallets' lists get the transaction.
     */
    Object publish(Req r, Coin c) {
        LocalWallet w = s.localWallet(r);
        Pending p = pending.get(r.need("unsigned_tx_id"));
        if (p == null || p.from != w || p.coin != c) throw new Fail(BackendServer.NOT_FOUND, "no such transaction");
        checkSignatures(c.symbol, p.fromAddress, p.tosign, Arrays.asList(r.need("sigs").split(",")));
        BigInteger held = w.units.getOrDefault(c.id, BigInteger.ZERO);
        if (p.amount.add(p.fee).compareTo(held) > 0) throw new Fail(BackendServer.BAD_STATE, "insufficient balance");
        pending.remove(r.opt("unsigned_tx_id"));
        w.units.put(c.id, held.subtract(p.amount).subtract(p.fee));
        Tx tx = new Tx(Sha256Hash.of(p.tosign.get(0).getBytes(StandardCharsets.UTF_8)).toString(), c.id, p.fromAddress, p.to,
                new BigDecimal(p.amount).movePointLeft(c.decimals).toPlainString(), time(System.currentTimeMillis()));
        txs.computeIfAbsent(w, k -> new ArrayList<>()).add(tx);
        for (LocalWallet other : s.localWallets.values()) {
            if (other != w && p.to.equalsIgnoreCase(other.addresses.get(c.symbol))) {
                other.units.merge(c.id, p.amount, BigInteger::add);
                if (!other.chosen.contains(c.id)) other.chosen.add(c.id);
                txs.computeIfAbsent(other, k -> new ArrayList<>()).add(tx);
            }
        }
        return Map.of("tx_hash", tx.hash);
    }

    /**
     * Each signature must sign its hash with the key of the sender's address on the coin's chain.
     * One case per chain: Bitcoin-like addresses (USDT rides on Bitcoin) carry the key's hash160,
     * Ethereum addresses the last 20 bytes of the Keccak-256 of the uncompressed key.
     */
    static void checkSignatures(String symbol, String address, List<String> tosign, List<String> sigs) {
        if (sigs.size() != tosign.size()) throw new Fail(BackendServer.BAD_PARAMS, "one signature is needed for each hash");
        for (int i = 0; i < tosign.size(); i++) {
            if (symbol.equals("EOS")) {
                // EOS: a "SIG_K1_" signature of sha256(hash) by the account's key ("EOS..." text, as address)
                if (!Eos.verify(Utils.HEX.decode(tosign.get(i)), sigs.get(i).trim(), address)) throw new Fail(BackendServer.BAD_PARAMS, "bad signature");
                continue;
            }
            Sha256Hash hash = Sha256Hash.wrap(tosign.get(i));
            ECKey.ECDSASignature sig;
            try {
                sig = ECKey.ECDSASignature.decodeFromDER(Utils.HEX.decode(sigs.get(i).trim()));
            } catch (RuntimeException e) {
                throw new Fail(BackendServer.BAD_PARAMS, "bad signature");
            }
            boolean ok = false;
            switch (symbol) {
                case "BTC":
                case "BCH":
                case "LTC":
                case "USDT": {
                    byte[] hash160 = Arrays.copyOfRange(Base58.decodeChecked(address), 1, 21);
                    for (int id = 0; id < 4 && !ok; id++) {
                        ECKey key = ECKey.recoverFromSignature(id, sig, hash, true);
                        ok = key != null && Arrays.equals(key.getPubKeyHash(), hash160);
                    }
                    break;
                }
                case "ETH":
                case "ETC": {
                    for (int id = 0; id < 4 && !ok; id++) {
                        ECKey key = ECKey.recoverFromSignature(id, sig, hash, false);
                        ok = key != null && ethAddress(key).equalsIgnoreCase(address);
                    }
                    break;
                }
                default:
                    throw new Fail(BackendServer.BAD_PARAMS, symbol + " signatures are not checked here");
            }
            if (!ok) throw new Fail(BackendServer.BAD_PARAMS, "bad signature");
        }
    }

    static String ethAddress(ECKey key) {
        byte[] pub = key.decompress().getPubKey();
        SHA3Digest digest = new SHA3Digest(256);
        digest.update(pub, 1, pub.length - 1);
        byte[] out = new byte[32];
        digest.doFinal(out, 0);
        return "0x" + Utils.HEX.encode(Arrays.copyOfRange(out, 12, 32));
    }

    Map<String, Object> record(LocalWallet w, Coin c, Tx t) {
        boolean sent = t.from.equalsIgnoreCase(w.addresses.getOrDefault(c.symbol, ""));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tx_hash", t.hash);
        m.put("from", t.from);
        m.put("to", t.to);
        m.put("amount", t.amount);
        m.put("time", t.time);
        m.put("type", sent ? 0 : 1);
        m.put("status", 1);
        return m;
    }

    /**
     * The session wallet's transactions of the coin, newest first, limit a page: index 0 is the
     * first page, otherwise index - 1 is the position of the page's first record. index in the
     * answer is the page number.
     */
    Object txList(Req r, Coin c) {
        LocalWallet w = s.localWallet(r);
        int limit = Math.max(BackendServer.intParam(r, "limit", 50), 1);
        int index = BackendServer.intParam(r, "index", 0);
        int page = index <= 0 ? 0 : (index - 1) / limit;
        List<Object> all = new ArrayList<>();
        List<Tx> mine = txs.getOrDefault(w, List.of());
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (mine.get(i).coinId.equals(c.id)) all.add(record(w, c, mine.get(i)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("index", page);
        m.put("limit", limit);
        m.put("list", BackendServer.page(all, page + 1, limit));
        return m;
    }

    /** One of the session wallet's transactions of the coin, by txid. */
    Object txDetail(Req r, Coin c) {
        LocalWallet w = s.localWallet(r);
        String hash = r.need("txid");
        for (Tx t : txs.getOrDefault(w, List.of())) {
            if (t.hash.equals(hash) && t.coinId.equals(c.id)) return record(w, c, t);
        }
        throw new Fail(BackendServer.NOT_FOUND, "no such transaction");
    }
}
