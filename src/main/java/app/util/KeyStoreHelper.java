/*
 * Encrypts and decrypts short strings with an RSA key pair kept in the Android KeyStore under a
 * caller-chosen alias. Call createKey for an alias before using encrypt or decrypt with it;
 * otherwise getEntry finds no entry and the resulting exception is caught inside those methods.
 * encrypt uses the certificate's public key and returns Base64 text, and decrypt reverses it with
 * the private key. One shared instance is reached through getInstance, and its KeyStore is loaded
 * once in the constructor.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

public class KeyStoreHelper {
    public KeyStore keyStore;
    public static KeyStoreHelper instance;

    public static KeyStoreHelper getInstance() {
        if (instance == null) {
            synchronized (KeyStoreHelper.class) {
                if (instance == null) {
                    instance = new KeyStoreHelper();
                }
            }
        }
        return instance;
    }

    public KeyStoreHelper() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore needs load(null) before use. If it fails, the exception is
            // printed and keyStore keeps whatever value it had, so later calls fail inside their
            // own try blocks.
            keyStore.load(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static Cipher getCipher() throws NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException {
        Cipher inputCipher;
        // Both branches use RSA/ECB/PKCS1Padding. Only the provider changes: AndroidOpenSSL below
        // API 23 and AndroidKeyStoreBCWorkaround from API 23 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            inputCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
        } else {
            inputCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround");
        }
        return inputCipher;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void createKey(Context context, String alias) {
        try {
            // An existing alias is kept as is, so repeated calls never replace a key pair.
            if (!keyStore.containsAlias(alias)) {
                // Create new key if needed
                Calendar start = Calendar.getInstance();

                Calendar end = Calendar.getInstance();
                // The self-signed certificate is valid from now until one year from now and uses
                // serial number 1.
                end.add(Calendar.YEAR, 1);
                KeyPairGeneratorSpec.Builder builder = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias(alias)
                        .setSubject(new X500Principal("CN=Alex Doe, O=Example Org"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime());
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                generator.initialize(builder.build());
                generator.generateKeyPair();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String decrypt(String alias, String input) {
        // Both null and empty input return an empty string here, while encrypt returns such input
        // unchanged.
        if (StringUtils2.isEmpty(input)) {
            return "";
        }
        try {
            // Throws inside the try when the alias has no entry, which sends control to the catch.
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
            PrivateKey privateKey = privateKeyEntry.getPrivateKey();
            Cipher output = getCipher();
            output.init(Cipher.DECRYPT_MODE, privateKey);

            // Base64.DEFAULT accepts the line breaks that encrypt's DEFAULT encoding inserts.
            byte[] encodedData = Base64.decode(input, Base64.DEFAULT);
            CipherInputStream cipherInputStream = new CipherInputStream(
                    new ByteArrayInputStream(encodedData), output);
            BufferedReader br = new BufferedReader(new InputStreamReader(cipherInputStream));
            // Only the first line of the plaintext is returned, so any text after a newline is
            // lost.
            return br.readLine();
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the caller gets the original input string back.
            return input;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public String encrypt(String alias, String input) {

        if (StringUtils2.isEmpty(input)) {
            // Null stays null and an empty string stays empty, with no call to the key store.
            return input;
        }
        try {

            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
            RSAPublicKey publicKey = (RSAPublicKey) privateKeyEntry.getCertificate().getPublicKey();
            Cipher input_C = getCipher();
            input_C.init(Cipher.ENCRYPT_MODE, publicKey);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(
                    outputStream, input_C);
            // PKCS#1 v1.5 encrypts a single RSA block, so the UTF-8 input must be at least 11
            // bytes shorter than the key modulus. Closing the stream is what runs the final cipher
            // step.
            cipherOutputStream.write(input.getBytes("UTF-8"));
            cipherOutputStream.close();

            byte[] vals = outputStream.toByteArray();
            // Base64.DEFAULT wraps long output with newlines and ends it with one.
            String encryptedInfo = Base64.encodeToString(vals, Base64.DEFAULT);

            return encryptedInfo;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure null is returned, so plaintext is never handed back as ciphertext.
            return null;
        }
    }
}
