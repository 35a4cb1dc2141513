/*
 * Serializable OAuth2 flow settings that identify their kind through getFlowType.
 */
package com.syratec.auth.oauth2;

import java.io.Serializable;

public interface OAuth2Flow extends Serializable {
	
	public OAuth2FlowType getFlowType();
}
