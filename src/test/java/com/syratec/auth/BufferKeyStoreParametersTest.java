/*
 * Tests that BufferKeyStoreParameters builds a key store from Base64 content held in memory. A
 * helper creates a real PKCS12 store under the password "secret", and each test loads it back with
 * a chosen type, password and provider, checking aliases, failures and the masked text form.
 */
package com.syratec.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

class BufferKeyStoreParametersTest {
	
	/**
	 * A PKCS12 key store holding one AES key under the alias "signing", Base64-encoded.
	 */
	static String keyStoreContent(final String password) throws Exception {
		final KeyStore ks = KeyStore.getInstance("PKCS12");
		// Loading from null sets up an empty store, and setEntry throws on a store that was never
		// loaded.
		ks.load(null, null);
		ks.setEntry("signing", new KeyStore.SecretKeyEntry(new SecretKeySpec(new byte[16], "AES")),
				new KeyStore.PasswordProtection(password.toCharArray()));
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		ks.store(out, password.toCharArray());
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}
	
	/**
	 * The content is always stored with "secret", so the password argument only decides whether
	 * loading succeeds.
	 */
	private static BufferKeyStoreParameters parameters(final String type, final String password) throws Exception {
		final BufferKeyStoreParameters ksp = new BufferKeyStoreParameters();
		ksp.setType(type);
		ksp.setPassword(password);
		ksp.setKeyStoreContent(keyStoreContent("secret"));
		return ksp;
	}
	
	@Test
	void loadsKeyStoreFromContent() throws Exception {
		final KeyStore ks = parameters("PKCS12", "secret").createKeyStore();
		
		assertEquals(List.of("signing"), Collections.list(ks.aliases()));
	}
	
	@Test
	void usesDefaultTypeAndNamedProvider() throws Exception {
		// A null type falls back to the platform's default key store type.
		assertEquals(KeyStore.getDefaultType(), parameters(null, "secret").createKeyStore().getType());
		
		final BufferKeyStoreParameters ksp = parameters("PKCS12", "secret");
		ksp.setProvider("SunJSSE");
		assertEquals("SunJSSE", ksp.createKeyStore().getProvider().getName());
	}
	
	@Test
	void rejectsWrongPasswordAndUnknownType() throws Exception {
		// A wrong password fails while the content is read, as IOException, and an unknown type
		// fails when the store instance is requested, as KeyStoreException.
		assertThrows(IOException.class, () -> parameters("PKCS12", "wrong").createKeyStore());
		assertThrows(KeyStoreException.class, () -> parameters("NOSUCHTYPE", "secret").createKeyStore());
	}
	
	@Test
	void masksPasswordAndContent() throws Exception {
		final BufferKeyStoreParameters ksp = parameters("PKCS12", "secret");
		ksp.setProvider("SUN");
		
		// The resource getter returns the same content, and toString puts asterisks in place of
		// both the password and that resource.
		assertEquals(ksp.getKeyStoreContent(), ksp.getResource());
		assertEquals("BufferKeyStoreParameters[type=PKCS12, password=********, provider=SUN, resource=********]",
				ksp.toString());
	}
}
