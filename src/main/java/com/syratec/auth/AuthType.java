/*
 * Kinds of authentication a configuration reports through getAuthType.
 */
package com.syratec.auth;

public enum AuthType {
	BASIC,
	OAUTH2,
	UNKNOWN
}
