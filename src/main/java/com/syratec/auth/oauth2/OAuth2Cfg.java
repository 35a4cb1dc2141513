/*
 * Authentication configuration of kind OAUTH2 that holds one OAuth2Flow set through setoAuth2Flow.
 * Equality and hash cover the fixed type and the flow and delegate to the flow's own equals and
 * hashCode. A null flow therefore equals only another null flow.
 */
package com.syratec.auth.oauth2;

import com.syratec.auth.AuthCfg;
import com.syratec.auth.AuthType;

public class OAuth2Cfg implements AuthCfg {

	/**
	 * This value is constant OAUTH2, reported through getAuthType, and has no setter.
	 */
	private final AuthType authType = AuthType.OAUTH2;
	private OAuth2Flow oAuth2Flow;
	
	public OAuth2Flow getoAuth2Flow() {
		return oAuth2Flow;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((authType == null) ? 0 : authType.hashCode());
		result = prime * result + ((oAuth2Flow == null) ? 0 : oAuth2Flow.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		OAuth2Cfg other = (OAuth2Cfg) obj;
		if (authType != other.authType) {
			return false;
		}
		if (oAuth2Flow == null) {
			if (other.oAuth2Flow != null) {
				return false;
			}
		} else if (!oAuth2Flow.equals(other.oAuth2Flow)) {
			return false;
		}
		return true;
	}

	public void setoAuth2Flow(OAuth2Flow oAuth2Flow) {
		this.oAuth2Flow = oAuth2Flow;
	}

	@Override
	public AuthType getAuthType() {
		return authType;
	}

	@Override
	public String toString() {
		return "OAuth2Cfg [authType=" + authType + ", oAuth2Flow=" + oAuth2Flow + "]";
	}
}
