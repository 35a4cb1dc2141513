/*
 * RSA signature algorithm choices using SHA-256, SHA-384 or SHA-512 digests.
 */
package com.syratec.auth.oauth2;

public enum SignatureType {
	RS256,
	RS384,
	RS512
}
