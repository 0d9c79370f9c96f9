/*
 * Registers a JCA provider named "AndroidKeyStore" that backs two services with one static map
 * from alias to key. The KeyStore service reads, writes and deletes entries in that map. The
 * HmacSHA256 key generator writes each key it makes into the map, under the alias from the spec
 * passed to init. Call install before any KeyStore.getInstance("AndroidKeyStore") or KeyGenerator
 * lookup, or the JCA will not find this provider.
 */
package start;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's "AndroidKeyStore" for runs under Robolectric, which has none: an in-memory key
 * store and the HMAC key generator that fills it from a KeyGenParameterSpec's alias.
 */
public final class KeyStoreProvider extends Provider {
    /**
     * Shared by Store and HmacGenerator: a key generated under an alias is what engineGetKey later
     * returns for it. A ConcurrentHashMap rejects null aliases and null keys with a
     * NullPointerException.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    private KeyStoreProvider() {
        // The name must match the provider name that callers ask the JCA for.
        super("AndroidKeyStore", "1.0", "in-memory Android key store");
        // The JCA looks up "Type.Algorithm" entries and builds the named class by reflection, so
        // both services are public static nested classes with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.HmacSHA256", HmacGenerator.class.getName());
    }

    public static void install() {
        // The null check makes repeated installs add the provider only once.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new KeyStoreProvider());
    }

    /**
     * Holds key entries only. Certificate queries answer null or false, and store and load do
     * nothing, so KeyStore.load(null) succeeds and leaves the map as it is.
     */
    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        /**
         * Password and chain are dropped; setting an alias that already exists replaces its key.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    public static final class HmacGenerator extends KeyGeneratorSpi {
        private String alias;
        private SecureRandom random = new SecureRandom();

        @Override protected void engineInit(SecureRandom random) { this.random = random; }
        /**
         * Only a KeyGenParameterSpec is accepted; any other spec fails the cast with a
         * ClassCastException.
         */
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            // A null random keeps the generator's current source.
            if (random != null) this.random = random;
        }
        /**
         * The requested size is ignored; every key is 32 bytes.
         */
        @Override protected void engineInit(int keySize, SecureRandom random) { engineInit(random); }

        /**
         * Each call draws 32 random bytes, which is 256 bits, as HmacSHA256 key material. The
         * alias stays set after init, so a second generateKey on the same generator replaces the
         * stored key under that alias.
         */
        @Override protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[32];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "HmacSHA256");
            // Without a spec init there is no alias, and the key is only returned.
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }
}
