/*
 * The backend stand-in's OTC market: each account's payment methods (QR image or bank card),
 * adverts to buy or sell a coin for CNY at a fixed or floating price with per-order limits, orders
 * taken on them (1 awaiting payment, 2 paid, 3 done, 4 cancelled, 5 under appeal) and appeals.
 * Confirming an order moves the coin from the seller's holdings to the buyer's. Adverts and orders
 * need identity level 1 and the capital password. Advert status: 0 open, 1 taken down.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Otc {

    static final String PAY_COIN = "CNY";
    static final List<String> PAY_TYPES = List.of("alipay", "weixin_pay", "bank_transfer");

    /** A way to be paid: its type, the owner's name and account, the bank's names or a QR image. */
    static final class Method {
        final String id, ownerId, payType, realName, account, bankName, subBankName, qrcodeImg;

        Method(String id, String ownerId, String payType, String realName, String account, String bankName, String subBankName, String qrcodeImg) {
            this.id = id;
            this.ownerId = ownerId;
            this.payType = payType;
            this.realName = realName;
            this.account = account;
            this.bankName = bankName;
            this.subBankName = subBankName;
            this.qrcodeImg = qrcodeImg;
        }
    }

    static final class Advert {
        final String id, ownerId, side, coin, payments, description, limitTime;
        final BigDecimal price, volume, minTrade, maxTrade;
        /** Volume not yet taken by an order that is open or done. */
        BigDecimal remaining;
        int status;
        /** The price type and float sent when it was published. */
        String tradeType = "", rateScale = "";

        Advert(String id, String ownerId, String side, String coin, String payments, BigDecimal price, BigDecimal volume,
               BigDecimal minTrade, BigDecimal maxTrade, String limitTime, String description) {
            this.id = id;
            this.ownerId = ownerId;
            this.side = side;
            this.coin = coin;
            this.payments = payments;
            this.price = price;
            this.volume = volume;
            this.remaining = volume;
            this.minTrade = minTrade;
            this.maxTrade = maxTrade;
            this.limitTime = limitTime;
            this.description = description;
        }
    }

    static final class Order {
        final String id, advertId, buyerId, sellerId, coin;
        final BigDecimal price, volume, amount;
        /** The seller's methods the buyer may pay to. */
        final List<Method> methods;
        final long created = System.currentTimeMillis();
        String payType = "";
        int status = 1;
        /** The appeal, once filed: who filed it, what it says and its images. */
        String complainerId = "", complaint = "";
        final List<String> attachments = new ArrayList<>();

        Order(String id, Advert a, String buyerId, String sellerId, BigDecimal volume, List<Method> methods) {
            this.id = id;
            this.advertId = a.id;
            this.buyerId = buyerId;
            this.sellerId = sellerId;
            this.coin = a.coin;
            this.price = a.price;
            this.volume = volume;
            this.amount = volume.multiply(a.price).setScale(2, RoundingMode.DOWN);
            this.methods = methods;
        }
    }

    final BackendServer s;
    final Map<String, Method> methods = new LinkedHashMap<>();
    final Map<String, Advert> adverts = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** Names of the appeal images uploaded. */
    final List<String> uploads = new ArrayList<>();
    int next = 1;

    Otc(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        Otc o = new Otc(s);
        s.routes.put("api/otc/detail", o::detail);
        s.routes.put("api/otc/advert/config", o::config);
        s.routes.put("api/otc/advert/create", o::createAdvert);
        s.routes.put("api/otc/advert/list", o::advertList);
        s.routes.put("api/otc/advert/detail", r -> o.advertMap(o.advert(r)));
        s.routes.put("api/otc/advert/close", o::closeAdvert);
        s.routes.put("api/otc/order/create", o::createOrder);
        s.routes.put("api/otc/order/list", o::orderList);
        s.routes.put("api/otc/order/detail", r -> o.orderMap(o.order(r, false), r.account()));
        s.routes.put("api/otc/order/merchant_detail", r -> o.orderMap(o.order(r, true), r.account()));
        s.routes.put("api/otc/order/paid", o::paid);
        s.routes.put("api/otc/order/confirm", o::confirm);
        s.routes.put("api/otc/order/cancel", o::cancel);
        s.routes.put("api/otc/order/certificate", o::certificate);
        s.routes.put("api/otc/payment/list", o::paymentList);
        s.routes.put("api/otc/payment/add", o::addPayment);
        s.routes.put("api/otc/payment/delete", o::deletePayment);
        s.routes.put("api/otc/complain/upload", o::upload);
        s.routes.put("api/otc/complain/add", o::complain);
        s.routes.put("api/otc/complain/detail", o::complainDetail);
    }

    // ---- helpers ----

    static BackendServer.Fail fail(int code, String msg) {
        return new BackendServer.Fail(code, msg);
    }

    static BigDecimal number(BackendServer.Req r, String name) {
        try {
            return new BigDecimal(r.need(name));
        } catch (NumberFormatException e) {
            throw fail(BackendServer.BAD_PARAMS, name + " is not a number");
        }
    }

    static String plain(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    BackendServer.Coin coin(String symbol) {
        BackendServer.Coin c = s.coinBySymbol(symbol);
        if (c == null) throw fail(BackendServer.NOT_FOUND, "no such coin " + symbol);
        return c;
    }

    String shown(String accountId) {
        for (BackendServer.Account a : s.accountsByTarget.values()) {
            if (a.id.equals(accountId)) return a.mobile.isEmpty() ? a.email : a.mobile;
        }
        return "";
    }

    BackendServer.Account byId(String id) {
        for (BackendServer.Account a : s.accountsByTarget.values()) {
            if (a.id.equals(id)) return a;
        }
        throw fail(BackendServer.NOT_FOUND, "no such account");
    }

    /** An account that may trade: identity level 1 passed and the capital password given. */
    void mayTrade(BackendServer.Account a, String pwd) {
        BackendServer.Kyc k = s.kycs.get(a.id);
        if (k == null || k.level1 != 1) throw fail(BackendServer.BAD_STATE, "complete identity level 1 first");
        if (a.capitalPassword.isEmpty()) throw fail(BackendServer.BAD_STATE, "set the capital password first");
        if (!a.capitalPassword.equals(pwd)) throw fail(BackendServer.BAD_CODE, "wrong capital password");
    }

    /** The coin the account has promised in orders not yet done or cancelled. */
    BigDecimal promised(BackendServer.Account a, String coin) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : orders.values()) {
            if (o.sellerId.equals(a.id) && o.coin.equals(coin) && (o.status == 1 || o.status == 2 || o.status == 5)) sum = sum.add(o.volume);
        }
        return sum;
    }

    BigDecimal free(BackendServer.Account a, String coin) {
        return a.holdings.getOrDefault(coin(coin).id, BigDecimal.ZERO).subtract(promised(a, coin));
    }

    /** The price a coin is sold or bought at now: its CNY rate. */
    static BigDecimal reference(BackendServer.Coin c) {
        return new BigDecimal(c.cnyRate);
    }

    /** How far a floating price may move from the reference, and its step: 5% and 1% of it. */
    static BigDecimal maxFloat(BackendServer.Coin c) {
        return reference(c).multiply(new BigDecimal("0.05")).setScale(2, RoundingMode.DOWN);
    }

    static BigDecimal step(BackendServer.Coin c) {
        return reference(c).multiply(new BigDecimal("0.01")).setScale(2, RoundingMode.DOWN);
    }

    /**
     * The payment types an advert or order offers: the sell page's {"payments":[{"payType",..}]}
     * or the buy page's "alipay,weixin_pay," (as the app writes it, trailing comma and all).
     */
    static List<Map<String, Object>> parsePayments(String text) {
        List<Map<String, Object>> list = new ArrayList<>();
        String t = text.trim();
        if (t.startsWith("{")) {
            String json = t.replaceAll(",\\s*([}\\]])", "$1");
            Map<?, ?> root;
            try {
                root = new com.google.gson.Gson().fromJson(json, Map.class);
            } catch (RuntimeException e) {
                throw fail(BackendServer.BAD_PARAMS, "payments is not readable");
            }
            Object items = root == null ? null : root.get("payments");
            if (items instanceof List) {
                for (Object item : (List<?>) items) {
                    if (item instanceof Map) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        ((Map<?, ?>) item).forEach((k, v) -> m.put(String.valueOf(k), v == null ? "" : String.valueOf(v)));
                        list.add(m);
                    }
                }
            }
        } else {
            for (String type : t.split(",")) {
                if (!type.trim().isEmpty()) list.add(new LinkedHashMap<>(Map.of("payType", type.trim())));
            }
        }
        for (Map<String, Object> m : list) {
            if (!PAY_TYPES.contains(String.valueOf(m.get("payType")))) throw fail(BackendServer.BAD_PARAMS, "unknown payment type " + m.get("payType"));
        }
        return list;
    }

    /** The seller's saved methods that the payments name (by type, and by account when given). */
    List<Method> sellerMethods(String sellerId, List<Map<String, Object>> payments) {
        List<Method> found = new ArrayList<>();
        for (Map<String, Object> p : payments) {
            for (Method m : methods.values()) {
                boolean account = !p.containsKey("account") || m.account.equals(p.get("account"));
                if (m.ownerId.equals(sellerId) && m.payType.equals(p.get("payType")) && account && !found.contains(m)) found.add(m);
            }
        }
        if (found.isEmpty()) throw fail(BackendServer.BAD_STATE, "add a payment method first");
        return found;
    }

    static String types(List<Method> list) {
        List<String> types = new ArrayList<>();
        for (Method m : list) {
            if (!types.contains(m.payType)) types.add(m.payType);
        }
        return String.join(",", types);
    }

    Advert advert(BackendServer.Req r) {
        r.account();
        Advert a = adverts.get(r.need("advertId"));
        if (a == null) throw fail(BackendServer.NOT_FOUND, "no such advert");
        return a;
    }

    /** One of the account's orders; as merchant, only one on its own advert. */
    Order order(BackendServer.Req r, boolean merchant) {
        BackendServer.Account a = r.account();
        Order o = orders.get(r.need("orderId"));
        if (o == null || !(o.buyerId.equals(a.id) || o.sellerId.equals(a.id))) throw fail(BackendServer.NOT_FOUND, "no such order");
        if (merchant && !adverts.get(o.advertId).ownerId.equals(a.id)) throw fail(BackendServer.NOT_FOUND, "no such order");
        return o;
    }

    Map<String, Object> advertMap(Advert a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("side", a.side);
        m.put("coin", a.coin);
        m.put("payCoin", PAY_COIN);
        m.put("payments", a.payments);
        m.put("price", plain(a.price));
        m.put("volume", plain(a.remaining));
        m.put("minTrade", plain(a.minTrade));
        m.put("maxTrade", plain(a.maxTrade));
        m.put("limitTime", a.limitTime);
        m.put("description", a.description);
        m.put("tradeType", a.tradeType);
        m.put("rateScale", a.rateScale);
        m.put("status", a.status);
        return m;
    }

    /** An order as the account sees it: the side is the account's own. */
    Map<String, Object> orderMap(Order o, BackendServer.Account viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("advertId", o.advertId);
        m.put("side", o.buyerId.equals(viewer.id) ? "BUY" : "SELL");
        m.put("coin", o.coin);
        m.put("price", plain(o.price));
        m.put("volume", plain(o.volume));
        m.put("amount", o.amount.toPlainString());
        m.put("payType", o.payType.isEmpty() ? types(o.methods) : o.payType);
        m.put("status", o.status);
        m.put("ctime", String.valueOf(o.created));
        return m;
    }

    // ---- market ----

    /** The coins with the account's balances, the best offer of others to buy from and to sell to, the rate. */
    Object detail(BackendServer.Req r) {
        BackendServer.Account a = r.account();
        BackendServer.Coin shownCoin = r.opt("symbol").isEmpty() ? s.coins.values().iterator().next() : coin(r.opt("symbol"));
        List<Object> symbols = new ArrayList<>();
        List<Object> buyList = new ArrayList<>();
        List<Object> sellList = new ArrayList<>();
        for (BackendServer.Coin c : s.coins.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("coinId", c.id);
            m.put("symbol", c.symbol);
            m.put("balance", a.holdings.getOrDefault(c.id, BigDecimal.ZERO).toPlainString());
            m.put("decimals", c.decimals);
            m.put("icon", "");
            m.put("prefix", c.name);
            symbols.add(m);
            Advert cheapestSell = null, dearestBuy = null;
            for (Advert ad : adverts.values()) {
                if (ad.status != 0 || ad.ownerId.equals(a.id) || !ad.coin.equals(c.symbol) || ad.remaining.signum() <= 0) continue;
                if (ad.side.equals("SELL") && (cheapestSell == null || ad.price.compareTo(cheapestSell.price) < 0)) cheapestSell = ad;
                if (ad.side.equals("BUY") && (dearestBuy == null || ad.price.compareTo(dearestBuy.price) > 0)) dearestBuy = ad;
            }
            if (cheapestSell != null) buyList.add(offer(cheapestSell));
            if (dearestBuy != null) sellList.add(offer(dearestBuy));
        }
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("normal", free(a, shownCoin.symbol).toPlainString());
        balance.put("lock", promised(a, shownCoin.symbol).toPlainString());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("buyList", buyList);
        m.put("sellList", sellList);
        m.put("otcSymbols", symbols);
        m.put("rate", shownCoin.cnyRate);
        m.put("balanceObj", balance);
        return m;
    }

    Map<String, Object> offer(Advert ad) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("symbol", ad.coin);
        m.put("payCoin", PAY_COIN);
        m.put("price", plain(ad.price));
        m.put("volume", plain(ad.remaining));
        m.put("minTrade", plain(ad.minTrade));
        m.put("maxTrade", plain(ad.maxTrade));
        m.put("payments", ad.payments);
        m.put("advertId", ad.id);
        return m;
    }

    /** The coins an advert may trade, with the account's balance, the reference prices and the float allowed. */
    Object config(BackendServer.Req r) {
        BackendServer.Account a = r.account();
        List<Object> list = new ArrayList<>();
        for (BackendServer.Coin c : s.coins.values()) {
            Map<String, Object> custom = new LinkedHashMap<>();
            custom.put("buy_amount", reference(c).toPlainString());
            custom.put("sell_amount", reference(c).toPlainString());
            custom.put("step_amount", step(c).doubleValue());
            custom.put("max_buy_float", maxFloat(c).doubleValue());
            custom.put("min_buy_float", maxFloat(c).doubleValue());
            custom.put("max_sell_float", maxFloat(c).doubleValue());
            custom.put("min_sell_float", maxFloat(c).doubleValue());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("balance", free(a, c.symbol).toPlainString());
            m.put("rate", c.cnyRate);
            m.put("coin", c.symbol);
            m.put("custom", custom);
            m.put("icon", "");
            list.add(m);
        }
        return Map.of("accountInfo", list);
    }

    // ---- adverts ----

    /**
     * Publishes an advert. tradeType "1" floats: the price is the reference plus rateScale, which
     * must stay within the float allowed; otherwise price is the price.
     */
    Object createAdvert(BackendServer.Req r) {
        BackendServer.Account a = r.account();
        mayTrade(a, r.opt("capitalPwd"));
        String side = r.need("side").toUpperCase();
        if (!side.equals("BUY") && !side.equals("SELL")) throw fail(BackendServer.BAD_PARAMS, "side is BUY or SELL");
        if (!PAY_COIN.equals(r.need("payCoin"))) throw fail(BackendServer.BAD_PARAMS, "adverts are priced in " + PAY_COIN);
        BackendServer.Coin c = coin(r.need("coin"));
        BigDecimal price;
        if ("1".equals(r.opt("tradeType"))) {
            BigDecimal rate = r.opt("rateScale").isEmpty() ? BigDecimal.ZERO : number(r, "rateScale");
            if (rate.abs().compareTo(maxFloat(c)) > 0) throw fail(BackendServer.BAD_PARAMS, "the price may float at most " + plain(maxFloat(c)) + " " + PAY_COIN);
            price = reference(c).add(rate);
        } else {
            price = number(r, "price");
        }
        BigDecimal volume = number(r, "volume"), min = number(r, "minTrade"), max = number(r, "maxTrade");
        if (price.signum() <= 0 || volume.signum() <= 0 || min.signum() <= 0) throw fail(BackendServer.BAD_PARAMS, "price, amount and limits must be more than 0");
        if (min.compareTo(max) > 0) throw fail(BackendServer.BAD_PARAMS, "the lowest per order is above the highest");
        if (volume.stripTrailingZeros().scale() > c.decimals) throw fail(BackendServer.BAD_PARAMS, c.symbol + " takes at most " + c.decimals + " decimals");
        List<Map<String, Object>> payments = parsePayments(r.need("payments"));
        String types;
        if (side.equals("SELL")) {
            if (free(a, c.symbol).compareTo(volume) < 0) throw fail(BackendServer.BAD_STATE, "insufficient balance");
            types = types(sellerMethods(a.id, payments));
        } else {
            List<String> list = new ArrayList<>();
            for (Map<String, Object> p : payments) list.add(String.valueOf(p.get("payType")));
            if (list.isEmpty()) throw fail(BackendServer.BAD_PARAMS, "payments is required");
            types = String.join(",", list);
        }
        String id = "A" + next++;
        Advert ad = new Advert(id, a.id, side, c.symbol, types, price, volume, min, max, r.opt("limitTime"), r.opt("description"));
        ad.tradeType = r.opt("tradeType");
        ad.rateScale = r.opt("rateScale");
        adverts.put(id, ad);
        return Map.of("advertId", id);
    }

    Object advertList(BackendServer.Req r) {
        BackendServer.Account a = r.account();
        List<Object> list = new ArrayList<>();
        for (Advert ad : adverts.values()) {
            if (ad.ownerId.equals(a.id)) list.add(0, advertMap(ad));
        }
        return Map.of("list", list);
    }

    Object closeAdvert(BackendServer.Req r) {
        Advert ad = advert(r);
        if (!ad.ownerId.equals(r.account().id)) throw fail(BackendServer.NOT_FOUND, "no such advert");
        if (ad.status != 0) throw fail(BackendServer.BAD_STATE, "the advert is already taken down");
        ad.status = 1;
        return null;
    }

    // ---- orders ----

    /**
     * Takes an amount of an advert: buying from a SELL advert or selling to a BUY one. The total
     * (amount × price) must be within the advert's per-order limits and the amount within what is
     * left of it.
     */
    Object createOrder(BackendServer.Req r) {
        BackendServer.Account a = r.account();
        mayTrade(a, r.opt("capitalPwd"));
        Advert ad = advert(r);
        String side = r.need("side").toUpperCase();
        if (ad.status != 0) throw fail(BackendServer.BAD_STATE, "the advert is taken down");
        if (ad.ownerId.equals(a.id)) throw fail(BackendServer.BAD_STATE, "this is your own advert");
        if (side.equals(ad.side) || !(side.equals("BUY") || side.equals("SELL"))) throw fail(BackendServer.BAD_PARAMS, "side must be " + (ad.side.equals("SELL") ? "buy" : "sell") + " for this advert");
        BigDecimal volume = number(r, "volume");
        if (volume.signum() <= 0) throw fail(BackendServer.BAD_PARAMS, "the amount must be more than 0");
        if (volume.compareTo(ad.remaining) > 0) throw fail(BackendServer.BAD_STATE, "only " + plain(ad.remaining) + " " + ad.coin + " left in this advert");
        BigDecimal total = volume.multiply(ad.price).setScale(2, RoundingMode.DOWN);
        if (total.compareTo(ad.minTrade) < 0 || total.compareTo(ad.maxTrade) > 0) {
            throw fail(BackendServer.BAD_PARAMS, "the total " + total.toPlainString() + " " + PAY_COIN + " is outside this advert's limits of "
                    + plain(ad.minTrade) + " – " + plain(ad.maxTrade) + " " + PAY_COIN);
        }
        BackendServer.Account seller = side.equals("BUY") ? byId(ad.ownerId) : a;
        if (free(seller, ad.coin).compareTo(volume) < 0) throw fail(BackendServer.BAD_STATE, "the seller's balance is insufficient");
        List<Method> sellerMethods = side.equals("BUY")
                ? sellerMethods(seller.id, parsePayments(ad.payments))
                : sellerMethods(seller.id, parsePayments(r.opt("payments").isEmpty() ? ad.payments : r.opt("payments")));
        String id = "O" + next++;
        orders.put(id, new Order(id, ad, side.equals("BUY") ? a.id : ad.ownerId, seller.id, volume, sellerMethods));
        ad.remaining = ad.remaining.subtract(volume);
        return null;
    }

    /** The account's orders, newest first; side filters by the account's side, start (an order number) pages. */
    Object orderList(BackendServer.Req r) {
        BackendServer.Account a = r.account();
        String symbol = r.opt("symbol"), side = r.opt("side").toUpperCase();
        long start = BackendServer.parseOr0(r.opt("start"));
        List<Object> list = new ArrayList<>();
        List<Order> all = new ArrayList<>(orders.values());
        for (int i = all.size() - 1; i >= 0 && list.size() < 20; i--) {
            Order o = all.get(i);
            if (!o.buyerId.equals(a.id) && !o.sellerId.equals(a.id)) continue;
            if (start > 0 && BackendServer.parseOr0(o.id) >= start) continue;
            Map<String, Object> m = orderMap(o, a);
            if ((symbol.isEmpty() || symbol.equals(o.coin)) && (side.isEmpty() || side.equals(m.get("side")))) list.add(m);
        }
        return Map.of("list", list);
    }

    /** The buyer says it has paid, with one of the seller's payment types. */
    Object paid(BackendServer.Req r) {
        Order o = order(r, false);
        if (!o.buyerId.equals(r.account().id)) throw fail(BackendServer.BAD_STATE, "only the buyer marks the order paid");
        if (o.status != 1) throw fail(BackendServer.BAD_STATE, "the order is not awaiting payment");
        String type = r.opt("payType");
        List<String> offered = List.of(types(o.methods).split(","));
        o.payType = offered.contains(type) ? type : offered.get(0);
        o.status = 2;
        return null;
    }

    /** The seller has received the payment: the coin moves from the seller to the buyer. */
    Object confirm(BackendServer.Req r) {
        Order o = order(r, false);
        if (!o.sellerId.equals(r.account().id)) throw fail(BackendServer.BAD_STATE, "only the seller confirms the payment");
        if (o.status != 2 && o.status != 5) throw fail(BackendServer.BAD_STATE, o.status == 1 ? "the buyer has not paid yet" : "the order is closed");
        BackendServer.Coin c = coin(o.coin);
        BackendServer.Account seller = byId(o.sellerId), buyer = byId(o.buyerId);
        BigDecimal held = seller.holdings.getOrDefault(c.id, BigDecimal.ZERO);
        if (held.compareTo(o.volume) < 0) throw fail(BackendServer.BAD_STATE, "insufficient balance");
        seller.holdings.put(c.id, held.subtract(o.volume));
        buyer.holdings.merge(c.id, o.volume, BigDecimal::add);
        if (!buyer.chosen.contains(c.id)) buyer.chosen.add(c.id);
        trade(seller, c, o.volume.negate());
        trade(buyer, c, o.volume);
        o.status = 3;
        return null;
    }

    void trade(BackendServer.Account a, BackendServer.Coin c, BigDecimal amount) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", (long) s.nextTradeId++);
        t.put("coinId", c.id);
        t.put("amount", amount.toPlainString());
        t.put("at", String.valueOf(System.currentTimeMillis()));
        t.put("type", "otc");
        a.trades.add(t);
    }

    /** Either side cancels an order not yet paid; its amount goes back to the advert. */
    Object cancel(BackendServer.Req r) {
        Order o = order(r, false);
        if (o.status != 1) throw fail(BackendServer.BAD_STATE, o.status == 2 || o.status == 5 ? "the order is paid and can no longer be cancelled" : "the order is closed");
        o.status = 4;
        Advert ad = adverts.get(o.advertId);
        ad.remaining = ad.remaining.add(o.volume);
        return null;
    }

    /** How the order was paid and the QR image of the seller's method paid to. */
    Object certificate(BackendServer.Req r) {
        Order o = order(r, false);
        if (o.payType.isEmpty()) throw fail(BackendServer.BAD_STATE, "the order is not paid yet");
        String image = "";
        for (Method m : o.methods) {
            if (m.payType.equals(o.payType)) image = m.qrcodeImg;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", o.id);
        m.put("payType", o.payType);
        m.put("imageUrl", image);
        return m;
    }

    // ---- payment methods ----

    Object paymentList(BackendServer.Req r) {
        BackendServer.Account a = r.account();
        List<Object> list = new ArrayList<>();
        for (Method m : methods.values()) {
            if (!m.ownerId.equals(a.id)) continue;
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", m.id);
            p.put("payType", m.payType);
            p.put("realName", m.realName);
            p.put("payAccount", m.account);
            p.put("bankName", m.bankName);
            p.put("subBankName", m.subBankName);
            p.put("qrcodeImg", m.qrcodeImg);
            list.add(p);
        }
        return Map.of("list", list);
    }

    /** Adds a method: a bank card with its bank's name, any other with its QR image (multipart "file"). */
    Object addPayment(BackendServer.Req r) {
        BackendServer.Account a = r.account();
        String type = r.need("payType");
        if (!PAY_TYPES.contains(type)) throw fail(BackendServer.BAD_PARAMS, "unknown payment type " + type);
        String name = r.need("realName"), account = r.need("payAccount");
        String image = "";
        if (type.equals("bank_transfer")) {
            r.need("bankName");
        } else {
            image = s.baseUrl() + "otc/files/" + fileId() + "-" + r.need("file");
        }
        for (Method m : methods.values()) {
            if (m.ownerId.equals(a.id) && m.payType.equals(type) && m.account.equals(account)) throw fail(BackendServer.BAD_STATE, "this account is already added");
        }
        if (!image.isEmpty()) s.files.put(image.substring(s.baseUrl().length()), r.fileParts.get("file"));
        String id = "P" + next++;
        methods.put(id, new Method(id, a.id, type, name, account, r.opt("bankName"), r.opt("subBankName"), image));
        return null;
    }

    Object deletePayment(BackendServer.Req r) {
        BackendServer.Account a = r.account();
        Method m = methods.get(r.need("id"));
        if (m == null || !m.ownerId.equals(a.id)) throw fail(BackendServer.NOT_FOUND, "no such payment method");
        methods.remove(m.id);
        return null;
    }

    // ---- appeals ----

    Object upload(BackendServer.Req r) {
        r.account();
        String name = "otc/files/" + fileId() + "-" + r.need("files");
        uploads.add(name);
        s.files.put(name, r.fileParts.get("files"));
        return Map.of("nameList", List.of(name));
    }

    /** Files an appeal on an order not yet done or cancelled: what happened, with uploaded images. */
    Object complain(BackendServer.Req r) {
        BackendServer.Account a = r.account();
        Order o = order(r, false);
        String description = r.opt("description");
        if (description.isEmpty()) throw fail(BackendServer.BAD_PARAMS, "describe the problem");
        if (o.status != 1 && o.status != 2) throw fail(BackendServer.BAD_STATE, o.status == 5 ? "an appeal is already filed" : "the order is closed");
        List<String> images = new ArrayList<>();
        for (String name : r.opt("attachments").split(",")) {
            if (name.trim().isEmpty()) continue;
            if (!uploads.contains(name.trim())) throw fail(BackendServer.BAD_PARAMS, "image was not uploaded: " + name.trim());
            images.add(name.trim());
        }
        o.complainerId = a.id;
        o.complaint = description;
        o.attachments.addAll(images);
        o.status = 5;
        return null;
    }

    /** The order as the appeal screen shows it; complainName is who filed the appeal, empty before one. */
    Object complainDetail(BackendServer.Req r) {
        BackendServer.Account a = r.account();
        Order o = order(r, false);
        boolean buyer = o.buyerId.equals(a.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("tradedAmount", o.amount.toPlainString());
        m.put("tradedNum", plain(o.volume));
        m.put("coin", o.coin);
        m.put("tradeType", adverts.get(o.advertId).ownerId.equals(a.id) ? "2" : "1");
        m.put("tradeTypeStr", buyer ? "BUY" : "SELL");
        m.put("complainName", o.complainerId.isEmpty() ? "" : shown(o.complainerId));
        return m;
    }

    /** A unique prefix for an uploaded file's name. */
    String fileId() {
        return Integer.toString(next++, 36) + Long.toString(System.nanoTime() & 0xffffff, 36);
    }
}
