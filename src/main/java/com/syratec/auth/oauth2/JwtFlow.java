/*
 * Describes a JWT-type OAuth2 flow whose instances carry no other state, so all of them are equal
 * and share one hash.
 */
package com.syratec.auth.oauth2;

/**
 * OAuth2 JWT flow settings; its type is always JWT.
 */
public class JwtFlow implements OAuth2Flow {
	private final OAuth2FlowType flowType = OAuth2FlowType.JWT;

	@Override
	public OAuth2FlowType getFlowType() {
		return flowType;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		
		int result = 1;
		result = prime * result + ((flowType == null) ? 0 : flowType.hashCode());
		
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		
		if (obj == null) {
			return false;
		}
		
		// Comparing with getClass rather than instanceof means a subclass instance is never equal
		// to a plain JwtFlow.
		if (getClass() != obj.getClass()) {
			return false;
		}
		
		final JwtFlow other = (JwtFlow) obj;
		// Comparing by reference is enough because enum constants are singletons.
		if (flowType != other.flowType) {
			return false;
		}
		
		return true;
	}

	@Override
	public String toString() {
		return "JwtFlow [flowType=" + flowType + "]";
	}
}
