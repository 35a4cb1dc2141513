/*
 * OAuth2 flow settings that pair a JwtFlow with key store parameters and always report
 * JWT_KEYSTORE as their type. equals and hashCode cover the same three fields. Two instances are
 * therefore equal only when their JwtFlow and key store parameters are equal by those objects' own
 * equals methods. toString prints all three and relies on the parameters' own toString for any
 * masking.
 */
package com.syratec.auth.oauth2;

import org.apache.camel.support.jsse.KeyStoreParameters;

public class JwtKeyStoreFlow implements OAuth2Flow {
	private JwtFlow jwtFlow;
	private KeyStoreParameters keyStoreParameters;
	/**
	 * This field is fixed and has no setter, so it never differs between two JwtKeyStoreFlow
	 * objects.
	 */
	private final OAuth2FlowType flowType = OAuth2FlowType.JWT_KEYSTORE;

	public JwtFlow getJwtFlow() {
		return jwtFlow;
	}
	
	public void setJwtFlow(final JwtFlow jwtFlow) {
		this.jwtFlow = jwtFlow;
	}
	
	public KeyStoreParameters getKeyStoreParameters() {
		return keyStoreParameters;
	}
	
	public void setKeyStoreParameters(final KeyStoreParameters keyStoreParameters) {
		this.keyStoreParameters = keyStoreParameters;
	}
	
	@Override
	public OAuth2FlowType getFlowType() {
		return flowType;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		
		int result = 1;
		// Enum hashCode is identity-based, so this result can differ between JVM runs; with both
		// other fields null it is 961 * (31 + flowType.hashCode()).
		result = prime * result + ((flowType == null) ? 0 : flowType.hashCode());
		result = prime * result + ((jwtFlow == null) ? 0 : jwtFlow.hashCode());
		result = prime * result + ((keyStoreParameters == null) ? 0 : keyStoreParameters.hashCode());
		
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
		
		if (getClass() != obj.getClass()) {
			return false;
		}
		
		final JwtKeyStoreFlow other = (JwtKeyStoreFlow) obj;
		if (flowType != other.flowType) {
			return false;
		}
		
		if (jwtFlow == null) {
			if (other.jwtFlow != null) {
				return false;
			}
		} else if (!jwtFlow.equals(other.jwtFlow)) {
			return false;
		}
		
		if (keyStoreParameters == null) {
			if (other.keyStoreParameters != null) {
				return false;
			}
		} else if (!keyStoreParameters.equals(other.keyStoreParameters)) {
			return false;
		}
		
		return true;
	}

	@Override
	public String toString() {
		return "JwtKeyStoreFlow [jwtFlow=" + jwtFlow + ", keyStoreParameters=" + keyStoreParameters + ", flowType=" + flowType + "]";
	}
}
