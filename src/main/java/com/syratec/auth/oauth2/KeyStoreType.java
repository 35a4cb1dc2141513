/*
 * Key store formats selectable by name: JKS, JCEKS, PKCS11, PKCS12.
 */
package com.syratec.auth.oauth2;

public enum KeyStoreType {
	JKS,
	JCEKS,
	PKCS11,
	PKCS12
}
