/*
 * Serializable authentication configuration; implementations report their kind via getAuthType.
 */
package com.syratec.auth;

import java.io.Serializable;

public interface AuthCfg extends Serializable {
	
	public AuthType getAuthType();

}
