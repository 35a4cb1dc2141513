/*
 * Kinds an OAuth2Flow reports; JwtKeyStoreFlow always reports JWT_KEYSTORE.
 */
package com.syratec.auth.oauth2;

public enum OAuth2FlowType {
	JWT,
	JWT_KEYSTORE,
	CLIENT_CREDENTIALS,
	RESOURCE_OWNER_PASSWORD_CREDENTIALS
}
