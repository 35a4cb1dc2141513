/*
 * Two places where credentials can go: HTTP auth header or request body.
 */
package com.syratec.auth.oauth2;

public enum CredentialsSupplyOption {
	INTO_HTTP_AUTH_HEADER,
	INTO_REQUEST_BODY
}
