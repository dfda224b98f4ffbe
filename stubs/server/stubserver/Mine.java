/*
 * The backend stand-in's "mine" tab: each account's messages by wallet type, the register page that
 * an invite link opens, the address books of the local wallet and of the cloud account, and the
 * file of the app version that the update check offers.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class Mine {

    private final BackendServer s;
    /** Address books by owner: a local wallet or a cloud account. Entries {id, symbol, address, label, name, icon, status}. */
    private final Map<Object, List<Map<String, Object>>> books = new HashMap<>();
    private int nextAddressId = 1;

    private Mine(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        Mine m = new Mine(s);
        s.routes.put("h5/register", m::registerPage);
        s.routes.put("api/address_book/list", r -> m.list(s.localWallet(r)));
        s.routes.put("api/address_book/add", r -> m.add(s.localWallet(r), r));
        s.routes.put("api/address_book/delete", r -> m.delete(s.localWallet(r), r));
        s.routes.put("api/cuser/address_book/list", r -> m.list(r.account()));
        s.routes.put("api/cuser/address_book/add", r -> m.add(r.account(), r));
        s.routes.put("api/cuser/address_book/delete", r -> m.delete(r.account(), r));
        s.routes.put("download/wallet.apk", m::apk);
    }

    /**
     * Adds a message for an account, as the backend does for a notice or a reply: type is the
     * wallet it is about (1 HD, 2 cloud, 3 EOS), messageType 2 a feedback with its reply.
     */
    public static void addMessage(BackendServer s, String account, int type, int messageType, String content, String reply) {
        synchronized (s) {
            BackendServer.Account a = s.accountsByTarget.get(account);
            if (a == null) throw new IllegalArgumentException("no such account");
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("id", String.valueOf(a.messages.size() + 1));
            msg.put("receiveUid", a.id);
            msg.put("messageType", messageType);
            msg.put("messageContent", content);
            msg.put("status", 0);
            msg.put("ctime", now);
            msg.put("messageContent1", reply);
            msg.put("replyTime", reply == null || reply.isEmpty() ? "" : now);
            msg.put("type", type);
            a.messages.add(0, msg);
        }
    }

    /** The page an invite link opens: the code it registers with, when it is an account's code. */
    Object registerPage(BackendServer.Req r) {
        String code = r.need("invite_code");
        for (BackendServer.Account a : s.accountsByTarget.values()) {
            if (a.inviteCode.equalsIgnoreCase(code)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("invite_code", a.inviteCode);
                m.put("register", "api/common/login_step_one");
                return m;
            }
        }
        throw new BackendServer.Fail(BackendServer.NOT_FOUND, "no such invite code");
    }

    Object list(Object owner) {
        return Map.of("list", new ArrayList<>(books.getOrDefault(owner, new ArrayList<>())));
    }

    Object add(Object owner, BackendServer.Req r) {
        String address = r.need("address");
        BackendServer.Coin c = s.coinBySymbol(r.need("symbol"));
        if (c == null) throw new BackendServer.Fail(BackendServer.BAD_PARAMS, "unknown coin");
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", String.valueOf(nextAddressId++));
        e.put("symbol", c.symbol);
        e.put("address", address);
        e.put("label", r.opt("label"));
        e.put("name", c.name);
        e.put("icon", "");
        e.put("status", 1);
        books.computeIfAbsent(owner, k -> new ArrayList<>()).add(e);
        return null;
    }

    Object delete(Object owner, BackendServer.Req r) {
        String id = r.need("address_id");
        List<Map<String, Object>> book = books.getOrDefault(owner, new ArrayList<>());
        if (!book.removeIf(e -> id.equals(e.get("id")))) throw new BackendServer.Fail(BackendServer.NOT_FOUND, "no such address");
        return Map.of("id", id);
    }

    /** The offered version's package: a zip holding its version. */
    Object apk(BackendServer.Req r) {
        String version = r.opt("version").isEmpty() ? s.latestVersion : r.opt("version");
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bo)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bo.toByteArray();
    }
}
