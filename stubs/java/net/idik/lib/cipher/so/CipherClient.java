// Stand-in for net.idik.lib.cipher.so.CipherClient (a library that keeps a value in native code, not served).
// The value is no secret here: it comes from the system property "wallet.cipher" (empty by default).
package net.idik.lib.cipher.so;

public class CipherClient {
    public static String a() {
        return System.getProperty("wallet.cipher", "");
    }
}
