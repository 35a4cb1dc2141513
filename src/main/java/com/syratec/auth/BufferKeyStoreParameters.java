/*
 * Camel key store parameters whose key store bytes come from a Base64 string held in memory rather
 * than from a file or URL. setKeyStoreContent stores that string and also copies it into the
 * inherited resource. createKeyStore later decodes it and loads it using the inherited type,
 * password and provider settings.
 */
package com.syratec.auth;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import org.apache.camel.support.jsse.KeyStoreParameters;
import org.apache.commons.codec.binary.Base64;

public class BufferKeyStoreParameters extends KeyStoreParameters {
	protected String keyStoreContent;
	
	public String getKeyStoreContent() {
		return keyStoreContent;
	}
	
	public void setKeyStoreContent(String keyStoreContent) {
		// The content also becomes the inherited resource, which is why toString masks resource as
		// well as password.
		setResource(keyStoreContent);
		
		this.keyStoreContent = keyStoreContent;
	}
	
	public KeyStore createKeyStore() throws GeneralSecurityException, IOException {
		// A null type falls back to the JVM's default key store type.
		String ksType = parsePropertyValue(super.type);
        
		if (ksType == null) {
			ksType = KeyStore.getDefaultType();
		}
		
        char[] ksPassword = null;
        // With no password set, the store is loaded with a null password.
        if (super.password != null) {
            ksPassword = parsePropertyValue(super.password).toCharArray();
        }
        KeyStore ks;
        
        if (super.provider == null) {
            ks = KeyStore.getInstance(ksType);
        } else {
            ks = KeyStore.getInstance(ksType, parsePropertyValue(super.provider));
        }
        
        // the key store content is held as a Base64 encoded string
        ks.load(new ByteArrayInputStream(Base64.decodeBase64(keyStoreContent)), ksPassword);
        
        return ks;
    }
	
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		
		builder.append("BufferKeyStoreParameters[");
		builder.append("type=");
		builder.append(type);
		builder.append(", password=");
		builder.append("********");
		builder.append(", provider=");
		builder.append(super.provider);
		builder.append(", resource=");
		builder.append("********");
		builder.append("]");
		
		return builder.toString();
	}
}
