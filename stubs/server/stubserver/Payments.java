/*
 * The backend stand-in's payments between cloud accounts: receive codes (an account's own code, or
 * one with an amount and a coin), payee checks, transfers that move the coin from payer to payee
 * under the payer's capital password, both sides' records, and merchants' offline-pay orders.
 * An account's own code is "transfer://<account id>" (account info's qrcInfo); a code made with an
 * amount is "transfer://<token>". The seq that names a payee is its account id.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Payments keeps its state in memory: receive codes by token, the transfer list in the order the
 * transfers were made, and orders by id, plus one counter, next, that numbers code tokens, txids
 * and order ids alike. register creates one instance, stores it on the server and maps each route
 * path to a handler, and each route handler first calls r.account(). Coins move between accounts
 * only through move, which is called after pay and offlineSubmit have checked the capital password
 * and the amount, and which writes a trade record into each account. Orders come from newOrder,
 * must exist and be unpaid to be read or paid, and are marked paid only after move succeeds.
 */
final class Payments {

    static final String SCHEME = "transfer://";

    /** A receive code made with an amount and/or a coin. */
    static final class Code {
        final String accountId, amount, symbol;

        Code(String accountId, String amount, String symbol) {
            this.accountId = accountId;
            this.amount = amount;
            this.symbol = symbol;
        }
    }

    /** One payment from payer to payee. */
    static final class Transfer {
        final String txid, payerId, payeeId, symbol, remark;
        final BigDecimal amount;
        final long at = System.currentTimeMillis();

        Transfer(String txid, String payerId, String payeeId, BigDecimal amount, String symbol, String remark) {
            this.txid = txid;
            this.payerId = payerId;
            this.payeeId = payeeId;
            this.amount = amount;
            this.symbol = symbol;
            this.remark = remark;
        }
    }

    /** A merchant's offline-pay order: the merchant is paid in a coin at a price per coin. */
    static final class Order {
        final String id, merchantId, merchantName, symbol, price;
        boolean paid;

        Order(String id, String merchantId, String merchantName, String symbol, String price) {
            this.id = id;
            this.merchantId = merchantId;
            this.merchantName = merchantName;
            this.symbol = symbol;
            this.price = price;
        }
    }

    final BackendServer s;
    final Map<String, Code> codes = new HashMap<>();
    final List<Transfer> transfers = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    int next = 1;

    Payments(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        Payments p = new Payments(s);
        s.payments = p;
        s.routes.put("api/payment/qrc", p::qrc);
        s.routes.put("api/payment/manual/check", p::check);
        s.routes.put("api/payment/manual/check_name", p::checkName);
        s.routes.put("api/payment/pay", p::pay);
        s.routes.put("api/payment/sweep", p::sweep);
        s.routes.put("api/payment/detail", p::detail);
        s.routes.put("api/payment/list", p::list);
        s.routes.put("api/payment/transfer_coins", r -> p.coins(r, true));
        s.routes.put("api/payment/coins", r -> p.coins(r, false));
        s.routes.put("api/offline/detail", p::offlineDetail);
        s.routes.put("api/offline/submit", p::offlineSubmit);
    }

    /** An account's own receive code, without amount or coin. */
    static String ownCode(BackendServer.Account a) {
        return SCHEME + a.id;
    }

    // ---- helpers ----

    BackendServer.Account byId(String id) {
        for (BackendServer.Account a : s.accountsByTarget.values()) {
            if (a.id.equals(id)) return a;
        }
        return null;
    }

    static String shown(BackendServer.Account a) {
        return a.mobile.isEmpty() ? a.email : a.mobile;
    }

    BackendServer.Kyc kyc(BackendServer.Account a) {
        return s.kycs.get(a.id);
    }

    /** "0" unregistered, "1" registered without identity, "2" identity certified. */
    String status(BackendServer.Account a) {
        if (a == null) return "0";
        BackendServer.Kyc k = kyc(a);
        return k != null && k.level1 == 1 ? "2" : "1";
    }

    /** The certified name with its first character hidden, null without one. */
    String maskedName(BackendServer.Account a) {
        BackendServer.Kyc k = a == null ? null : kyc(a);
        if (k == null || k.level1 != 1 || k.name.isEmpty()) return null;
        return "*" + k.name.substring(1);
    }

    BackendServer.Coin coin(String symbol) {
        BackendServer.Coin c = s.coinBySymbol(symbol);
        if (c == null) throw new BackendServer.Fail(BackendServer.NOT_FOUND, "no such coin " + symbol);
        return c;
    }

    /** A positive amount with no more decimals than the coin has. */
    static BigDecimal amount(String text, BackendServer.Coin c) {
        BigDecimal v;
        try {
            v = new BigDecimal(text);
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail(BackendServer.BAD_PARAMS, "invalid amount");
        }
        if (v.signum() <= 0) throw new BackendServer.Fail(BackendServer.BAD_PARAMS, "the amount must be more than 0");
        if (c != null && v.stripTrailingZeros().scale() > c.decimals) {
            throw new BackendServer.Fail(BackendServer.BAD_PARAMS, c.symbol + " takes at most " + c.decimals + " decimals");
        }
        return v;
    }

    static void checkPassword(BackendServer.Account a, String pwd) {
        if (a.capitalPassword.isEmpty()) throw new BackendServer.Fail(BackendServer.BAD_STATE, "set the capital password first");
        if (!a.capitalPassword.equals(pwd)) throw new BackendServer.Fail(BackendServer.BAD_CODE, "wrong capital password");
    }

    /** Moves an amount of a coin between accounts and records it in both accounts' movements. */
    void move(BackendServer.Account from, BackendServer.Account to, BackendServer.Coin c, BigDecimal amount, String type) {
        BigDecimal held = from.holdings.getOrDefault(c.id, BigDecimal.ZERO);
        if (held.compareTo(amount) < 0) throw new BackendServer.Fail(BackendServer.BAD_STATE, "insufficient balance");
        from.holdings.put(c.id, held.subtract(amount));
        to.holdings.merge(c.id, amount, BigDecimal::add);
        if (!to.chosen.contains(c.id)) to.chosen.add(c.id);
        trade(from, c, amount.negate(), type);
        trade(to, c, amount, type);
    }

    void trade(BackendServer.Account a, BackendServer.Coin c, BigDecimal amount, String type) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", (long) s.nextTradeId++);
        t.put("coinId", c.id);
        t.put("amount", amount.toPlainString());
        t.put("at", String.valueOf(System.currentTimeMillis()));
        t.put("type", type);
        a.trades.add(t);
    }

    Map<String, Object> payBalanceCoin(BackendServer.Account a, BackendServer.Coin c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("coinId", c.id);
        m.put("symbol", c.symbol);
        m.put("balance", a.holdings.getOrDefault(c.id, BigDecimal.ZERO).toPlainString());
        m.put("decimals", c.decimals);
        m.put("icon", "");
        m.put("fee", "0");
        m.put("feeSymbol", c.symbol);
        m.put("prefix", c.name);
        return m;
    }

    // ---- routes ----

    /** Makes a receive code of the logged-in account with the amount and/or coin given. */
    Object qrc(BackendServer.Req r) {
        BackendServer.Account a = r.account();
        String symbol = r.opt("symbol");
        BackendServer.Coin c = symbol.isEmpty() ? null : coin(symbol);
        String amount = r.opt("amount");
        if (!amount.isEmpty()) amount = amount(amount, c).toPlainString();
        String token = a.id + "-" + next++;
        codes.put(token, new Code(a.id, amount, c == null ? "" : c.symbol));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("amount", amount);
        m.put("symbol", c == null ? "" : c.symbol);
        m.put("urlImg", "");
        m.put("accountNo", shown(a));
        m.put("url", SCHEME + token);
        return m;
    }

    /** Looks a payee up by phone number (accountType 0) or e-mail. */
    Object check(BackendServer.Req r) {
        BackendServer.Account me = r.account();
        String target = "0".equals(r.opt("accountType")) ? r.need("phone") : r.need("email");
        BackendServer.Account payee = s.accountsByTarget.get(target);
        if (payee == me) throw new BackendServer.Fail(BackendServer.BAD_STATE, "you cannot pay yourself");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("account", target);
        m.put("status", status(payee));
        m.put("seq", payee == null ? "" : payee.id);
        m.put("name", maskedName(payee));
        return m;
    }

    /** Whether the surname typed is the first character of the payee's certified name. */
    Object checkName(BackendServer.Req r) {
        r.account();
        String surname = r.need("surname");
        BackendServer.Account payee = byId(r.need("seq"));
        if (payee == null) throw new BackendServer.Fail(BackendServer.NOT_FOUND, "no such payee");
        BackendServer.Kyc k = kyc(payee);
        boolean passed = k != null && k.level1 == 1 && k.name.startsWith(surname);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("checkResult", passed ? "1" : "0");
        m.put("name", passed ? k.name : maskedName(payee));
        return m;
    }

    /** Pays the payee named by seq from the logged-in account. */
    Object pay(BackendServer.Req r) {
        BackendServer.Account payer = r.account();
        checkPassword(payer, r.need("pwd"));
        BackendServer.Coin c = coin(r.need("symbol"));
        BigDecimal amount = amount(r.need("amount"), c);
        BackendServer.Account payee = byId(r.need("seq"));
        if (payee == null) throw new BackendServer.Fail(BackendServer.NOT_FOUND, "no such payee");
        if (payee == payer) throw new BackendServer.Fail(BackendServer.BAD_STATE, "you cannot pay yourself");
        move(payer, payee, c, amount, "payment");
        String txid = "P" + (next++) + Long.toHexString(System.nanoTime());
        transfers.add(new Transfer(txid, payer.id, payee.id, amount, c.symbol, r.opt("remark")));
        return Map.of("txid", txid);
    }

    /** What a scanned receive code asks: the payee and, when the code has them, the coin and amount. */
    Object sweep(BackendServer.Req r) {
        BackendServer.Account payer = r.account();
        String url = r.need("url");
        if (!url.startsWith(SCHEME)) throw new BackendServer.Fail(BackendServer.NOT_FOUND, "not a payment code");
        String token = url.substring(SCHEME.length());
        Code code = codes.get(token);
        BackendServer.Account payee = byId(code == null ? token : code.accountId);
        if (payee == null) throw new BackendServer.Fail(BackendServer.NOT_FOUND, "not a payment code");
        if (payee == payer) throw new BackendServer.Fail(BackendServer.BAD_STATE, "you cannot pay yourself");
        BackendServer.Coin c = code == null || code.symbol.isEmpty() ? null : coin(code.symbol);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("account", shown(payee));
        m.put("seq", payee.id);
        m.put("status", status(payee));
        m.put("name", maskedName(payee));
        m.put("toAccountAmount", null);
        m.put("fee", c == null ? null : "0");
        m.put("feeSymbol", c == null ? null : c.symbol);
        m.put("coinId", c == null ? null : c.id);
        m.put("icon", c == null ? null : "");
        m.put("symbol", c == null ? null : c.symbol);
        m.put("balance", c == null ? null : payer.holdings.getOrDefault(c.id, BigDecimal.ZERO).toPlainString());
        m.put("amount", code == null || code.amount.isEmpty() ? null : code.amount);
        m.put("decimals", c == null ? null : String.valueOf(c.decimals));
        return m;
    }

    Transfer transfer(BackendServer.Account a, String txid) {
        for (Transfer t : transfers) {
            if (t.txid.equals(txid) && (t.payerId.equals(a.id) || t.payeeId.equals(a.id))) return t;
        }
        throw new BackendServer.Fail(BackendServer.NOT_FOUND, "no such transfer");
    }

    static String time(long at) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(at));
    }

    /** One transfer as the payer (type 0) or the payee (type 1) sees it. */
    Object detail(BackendServer.Req r) {
        BackendServer.Account a = r.account();
        Transfer t = transfer(a, r.need("txid"));
        boolean paid = t.payerId.equals(a.id);
        BackendServer.Coin c = coin(t.symbol);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("account", shown(byId(paid ? t.payeeId : t.payerId)));
        m.put("status", "Success");
        m.put("cnyAmount", BackendServer.money(t.amount.multiply(new BigDecimal(c.cnyRate))));
        m.put("usdAmount", BackendServer.money(t.amount.multiply(new BigDecimal(c.usdRate))));
        m.put("type", paid ? "Payment" : "Receipt");
        m.put("amount", t.amount.toPlainString());
        m.put("symbol", t.symbol);
        m.put("dateTime", time(t.at));
        m.put("orderNo", t.txid);
        m.put("remark", t.remark.isEmpty() ? null : t.remark);
        m.put("payer", shown(byId(t.payerId)));
        m.put("fee", "0");
        m.put("feeSymbol", t.symbol);
        return m;
    }

    /** The account's payments (type 0) or receipts (type 1), newest first, a page grouped by day. */
    Object list(BackendServer.Req r) {
        BackendServer.Account a = r.account();
        boolean paid = "0".equals(r.need("type"));
        int pageNo = BackendServer.intParam(r, "pageNo", 1), size = BackendServer.intParam(r, "pageSize", 20);
        String symbol = r.opt("symbol");
        List<Transfer> mine = new ArrayList<>();
        for (int i = transfers.size() - 1; i >= 0; i--) {
            Transfer t = transfers.get(i);
            if (!(paid ? t.payerId : t.payeeId).equals(a.id)) continue;
            if (!symbol.isEmpty() && !t.symbol.toLowerCase().contains(symbol.toLowerCase())) continue;
            mine.add(t);
        }
        Map<String, List<Object>> days = new LinkedHashMap<>();
        for (int i = Math.max(0, (pageNo - 1) * size); i < Math.min(mine.size(), pageNo * size); i++) {
            Transfer t = mine.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("account", shown(byId(paid ? t.payeeId : t.payerId)));
            item.put("status", "Success");
            item.put("time", time(t.at));
            item.put("amount", t.amount.toPlainString());
            item.put("txid", t.txid);
            item.put("symbol", t.symbol);
            days.computeIfAbsent(time(t.at).substring(0, 10), d -> new ArrayList<>()).add(item);
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : days.entrySet()) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("count", e.getValue().size());
            g.put("date", e.getKey());
            g.put("records", e.getValue());
            groups.add(g);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalCount", mine.size());
        m.put("list", groups);
        return m;
    }

    /** The coins to pick: those the account holds (to pay with) or all listed coins (to ask for). */
    Object coins(BackendServer.Req r, boolean held) {
        BackendServer.Account a = r.account();
        int pageNo = BackendServer.intParam(r, "pageNo", 1), size = BackendServer.intParam(r, "pageSize", 20);
        List<Object> all = new ArrayList<>();
        for (String id : s.matchingCoinIds(r.opt("symbol"))) {
            if (held && a.holdings.getOrDefault(id, BigDecimal.ZERO).signum() <= 0) continue;
            all.add(payBalanceCoin(a, s.coins.get(id)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalCount", all.size());
        m.put("list", all.subList(Math.min(all.size(), Math.max(0, (pageNo - 1) * size)), Math.min(all.size(), pageNo * size)));
        return m;
    }

    Order order(String id) {
        Order o = orders.get(id);
        if (o == null) throw new BackendServer.Fail(BackendServer.NOT_FOUND, "no such order");
        if (o.paid) throw new BackendServer.Fail(BackendServer.BAD_STATE, "the order is already paid");
        return o;
    }

    Object offlineDetail(BackendServer.Req r) {
        r.account();
        Order o = order(r.need("qrcodeId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("qrcodeId", o.id);
        m.put("merchantName", o.merchantName);
        m.put("symbol", o.symbol);
        m.put("price", o.price);
        return m;
    }

    /** Pays an order: the coin amount must be the goods amount at the order's price (8 decimals, up). */
    Object offlineSubmit(BackendServer.Req r) {
        BackendServer.Account payer = r.account();
        Order o = order(r.need("qrcodeId"));
        checkPassword(payer, r.need("payPass"));
        BigDecimal goods = amount(r.need("goodamount"), null);
        BigDecimal amount = amount(r.need("amount"), null);
        BigDecimal due = goods.divide(new BigDecimal(o.price), 8, RoundingMode.UP);
        if (amount.compareTo(due) != 0) throw new BackendServer.Fail(BackendServer.BAD_PARAMS, "the amount does not match the price");
        BackendServer.Account merchant = byId(o.merchantId);
        if (merchant == payer) throw new BackendServer.Fail(BackendServer.BAD_STATE, "you cannot pay yourself");
        move(payer, merchant, coin(o.symbol), amount, "offline pay");
        o.paid = true;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", o.id);
        m.put("amount", amount.stripTrailingZeros().toPlainString());
        m.put("symbol", o.symbol);
        return m;
    }

    /** A merchant's new offline-pay order (as its till would make one); gives the order id. */
    String newOrder(String merchant, String merchantName, String symbol, String price) {
        BackendServer.Account a = s.accountsByTarget.get(merchant);
        if (a == null) throw new IllegalArgumentException("no such account");
        String id = "O" + next++;
        orders.put(id, new Order(id, a.id, merchantName, coin(symbol).symbol, new BigDecimal(price).toPlainString()));
        return id;
    }
}
