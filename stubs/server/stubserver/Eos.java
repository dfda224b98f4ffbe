/*
 * The backend stand-in's EOS part and the local wallet's mnemonic backup record.
 * EOS accounts stand in for the chain's: a name, the owner and active public keys ("EOS..." text)
 * and the amounts held in each coin's smallest units. An account comes into being by the
 * control method openAccount (as on the chain, with its key) or, without keys, by
 * api/eos/create_account (BackendServer.createEosAccount keeps the names taken).
 * Importing an account by its key (api/eos/import_account) opens an EOS session: the answer's
 * eosToken, which the app sends back in its "eosToken" header. The coin search (api/coins/search)
 * answers for that session where the request has no local wallet's session.
 */
package stubserver;

import org.bitcoinj.core.Base58;
import org.bitcoinj.core.ECKey;
import org.bitcoinj.core.Sha256Hash;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

public final class Eos {

    /** One EOS account as the chain holds it. */
    static final class Account {
        final String id;
        final String name;
        final String ownerKey;
        final String activeKey;
        /** Coin id to amount in the coin's smallest units. */
        final Map<String, BigInteger> units = new HashMap<>();
        /** Coin ids the EOS wallet shows, in its order. */
        final List<String> chosen = new ArrayList<>();

        Account(String id, String name, String ownerKey, String activeKey) {
            this.id = id;
            this.name = name;
            this.ownerKey = ownerKey;
            this.activeKey = activeKey;
        }
    }

    /** A transfer built by create_build, waiting for its signature. */
    static final class Transfer {
        final Account from, to;
        final BigInteger amount;
        final String hash;

        Transfer(Account from, Account to, BigInteger amount, String hash) {
            this.from = from;
            this.to = to;
            this.amount = amount;
            this.hash = hash;
        }
    }

    private static final Map<BackendServer, Eos> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    final BackendServer s;
    final Map<String, Account> accounts = new HashMap<>();
    /** EOS session tokens to their account. */
    final Map<String, Account> sessions = new HashMap<>();
    /** Local wallets whose mnemonic backup was confirmed. */
    final Set<BackendServer.LocalWallet> backedUp = new HashSet<>();
    final Map<String, Transfer> transfers = new HashMap<>();
    int nextId = 1;

    private Eos(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        Eos e = new Eos(s);
        BY_SERVER.put(s, e);
        s.routes.put("api/auth/backup_mnemonic", e::backupMnemonic);
        s.routes.put("api/eos/import_account", e::importAccount);
        s.routes.put("api/eos/balances", e::balances);
        s.routes.put("api/EOS/create_build", e::createBuild);
        s.routes.put("api/EOS/publish", e::publish);
    }

    static Eos of(BackendServer s) {
        return BY_SERVER.get(s);
    }

    // ---- in-process control ----

    /** Whether the local wallet of this session token has confirmed its mnemonic backup. */
    public static boolean mnemonicBackedUp(BackendServer s, String localToken) {
        synchronized (s) {
            BackendServer.LocalWallet w = s.localSessions.get(localToken);
            return w != null && of(s).backedUp.contains(w);
        }
    }

    /** An EOS account as on the chain: its name, one public key as owner and active, and EOS held. */
    public static void openAccount(BackendServer s, String name, String publicKey, String eos) {
        synchronized (s) {
            Eos e = of(s);
            if (!s.eosAccounts.add(name)) throw new IllegalArgumentException("EOS account name already taken");
            Account a = new Account(String.valueOf(e.nextId++), name, publicKey, publicKey);
            BackendServer.Coin c = s.coinBySymbol("EOS");
            a.units.put(c.id, new BigDecimal(eos).movePointRight(c.decimals).toBigIntegerExact());
            a.chosen.add(c.id);
            e.accounts.put(name, a);
        }
    }

    /** The EOS an account holds, as a plain decimal ("" for no such account). */
    public static String balance(BackendServer s, String name) {
        synchronized (s) {
            Account a = of(s).accounts.get(name);
            BackendServer.Coin c = s.coinBySymbol("EOS");
            return a == null ? "" : new BigDecimal(a.units.getOrDefault(c.id, BigInteger.ZERO)).movePointLeft(c.decimals).toPlainString();
        }
    }

    // ---- routes ----

    Object backupMnemonic(BackendServer.Req r) {
        backedUp.add(s.localWallet(r));
        return null;
    }

    /** The account of the request's EOS session. */
    Account account(BackendServer.Req r) {
        Account a = r.eosToken == null ? null : sessions.get(r.eosToken);
        if (a == null) throw new BackendServer.Fail(BackendServer.NOT_LOGGED_IN, "please import the EOS account");
        return a;
    }

    /** The account is the name's and the key one of its keys: answers the account and a new session token. */
    Object importAccount(BackendServer.Req r) {
        Account a = accounts.get(r.need("account_name"));
        if (a == null) throw new BackendServer.Fail(BackendServer.NOT_FOUND, "no such EOS account");
        String key = r.need("public_key");
        if (!key.equals(a.ownerKey) && !key.equals(a.activeKey)) {
            throw new BackendServer.Fail(BackendServer.BAD_PARAMS, "the key does not belong to this EOS account");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, a);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("orderState", "");
        user.put("isBackUp", true);
        user.put("status", "1");
        user.put("eosAccount", a.name);
        user.put("publicOwnerKey", a.ownerKey);
        user.put("companyId", "");
        user.put("id", a.id);
        user.put("remarks", "");
        user.put("publicAdminKey", a.activeKey);
        user.put("eosToken", token);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("eosUser", user);
        m.put("eosToken", token);
        return m;
    }

    /** The session account's coins named in ids (its shown coins when none), balances in smallest units. */
    Object balances(BackendServer.Req r) {
        Account a = account(r);
        List<String> ids = r.opt("ids").isEmpty() ? a.chosen : Arrays.asList(r.opt("ids").split(","));
        return s.unitBalances(ids, a.units, a.chosen, c -> a.name, false);
    }

    /** The EOS wallet's coin search: the coins whose symbol or name contains key_word, with the session account's balances. */
    Object searchCoins(BackendServer.Req r) {
        Account a = account(r);
        return s.unitBalances(s.matchingCoinIds(r.opt("key_word")), a.units, a.chosen, c -> a.name, false);
    }

    /**
     * Builds a transfer of amount (EOS smallest units) from the session's account to the account
     * named by address_to: answers its id and the hash to sign.
     */
    Object createBuild(BackendServer.Req r) {
        Account from = account(r);
        Account to = accounts.get(r.need("address_to"));
        if (to == null) throw new BackendServer.Fail(BackendServer.NOT_FOUND, "no such EOS account");
        BigInteger amount = Assets.units(r, "amount");
        if (amount.signum() <= 0) throw new BackendServer.Fail(BackendServer.BAD_PARAMS, "amount must be positive");
        String eos = s.coinBySymbol("EOS").id;
        if (amount.compareTo(from.units.getOrDefault(eos, BigInteger.ZERO)) > 0) {
            throw new BackendServer.Fail(BackendServer.BAD_STATE, "insufficient balance");
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        String hash = Sha256Hash.of(String.join("|", id, "EOS", from.name, to.name, amount.toString())
                .getBytes(StandardCharsets.UTF_8)).toString();
        transfers.put(id, new Transfer(from, to, amount, hash));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("unsigned_tx_id", id);
        m.put("tosign", List.of(hash));
        return m;
    }

    /** Takes the signature of a built transfer; once it is the sender's active key's, the amount moves. */
    Object publish(BackendServer.Req r) {
        Account from = account(r);
        Transfer t = transfers.get(r.need("unsigned_tx_id"));
        if (t == null || t.from != from) throw new BackendServer.Fail(BackendServer.NOT_FOUND, "no such transaction");
        Assets.checkSignatures("EOS", from.activeKey, List.of(t.hash), Arrays.asList(r.need("sigs").split(",")));
        String eos = s.coinBySymbol("EOS").id;
        BigInteger held = from.units.getOrDefault(eos, BigInteger.ZERO);
        if (t.amount.compareTo(held) > 0) throw new BackendServer.Fail(BackendServer.BAD_STATE, "insufficient balance");
        transfers.remove(r.opt("unsigned_tx_id"));
        from.units.put(eos, held.subtract(t.amount));
        t.to.units.merge(eos, t.amount, BigInteger::add);
        if (!t.to.chosen.contains(eos)) t.to.chosen.add(eos);
        return Map.of("tx_hash", Sha256Hash.of(t.hash.getBytes(StandardCharsets.UTF_8)).toString());
    }

    // ---- EOS keys and signatures ----

    /** The 33-byte compressed key of an "EOS..." public key text; its checksum must match. */
    static byte[] publicKeyBytes(String text) {
        if (!text.startsWith("EOS")) throw new IllegalArgumentException("not an EOS public key");
        byte[] raw = Base58.decode(text.substring(3));
        if (raw.length != 37) throw new IllegalArgumentException("not an EOS public key");
        byte[] key = Arrays.copyOf(raw, 33);
        if (!Arrays.equals(Arrays.copyOf(ripemd160(key), 4), Arrays.copyOfRange(raw, 33, 37))) {
            throw new IllegalArgumentException("bad EOS public key checksum");
        }
        return key;
    }

    /**
     * Whether signature ("SIG_K1_..." text) signs sha256(data) with the key of the "EOS..." public
     * key text: the key recovered from the signature must be that key.
     */
    static boolean verify(byte[] data, String signature, String publicKey) {
        try {
            if (!signature.startsWith("SIG_K1_")) return false;
            byte[] raw = Base58.decode(signature.substring(7));
            if (raw.length != 69) return false;
            byte[] sig = Arrays.copyOf(raw, 65);
            byte[] check = Arrays.copyOf(ripemd160(concat(sig, "K1".getBytes())), 4);
            if (!Arrays.equals(check, Arrays.copyOfRange(raw, 65, 69))) return false;
            int recId = (sig[0] & 0xff) - 27 - 4;
            ECKey.ECDSASignature rs = new ECKey.ECDSASignature(new BigInteger(1, Arrays.copyOfRange(sig, 1, 33)),
                    new BigInteger(1, Arrays.copyOfRange(sig, 33, 65)));
            ECKey key = ECKey.recoverFromSignature(recId, rs, Sha256Hash.of(data), true);
            return key != null && Arrays.equals(key.getPubKey(), publicKeyBytes(publicKey));
        } catch (RuntimeException e) {
            return false;
        }
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    static byte[] ripemd160(byte[] data) {
        org.spongycastle.crypto.digests.RIPEMD160Digest d = new org.spongycastle.crypto.digests.RIPEMD160Digest();
        d.update(data, 0, data.length);
        byte[] out = new byte[20];
        d.doFinal(out, 0);
        return out;
    }
}
