/*
 * Checks equality, hash codes and the text form of OAuth2Cfg, JwtKeyStoreFlow and JwtFlow. Two
 * helpers build configs, so each value can be compared with a fresh copy made from the same
 * inputs.
 */
package com.syratec.auth.oauth2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.syratec.auth.AuthType;
import com.syratec.auth.BufferKeyStoreParameters;

class OAuth2CfgTest {
	
	private static JwtKeyStoreFlow keyStoreFlow(final BufferKeyStoreParameters ksp) {
		final JwtKeyStoreFlow flow = new JwtKeyStoreFlow();
		flow.setJwtFlow(new JwtFlow());
		flow.setKeyStoreParameters(ksp);
		return flow;
	}
	
	private static OAuth2Cfg cfg(final OAuth2Flow flow) {
		final OAuth2Cfg cfg = new OAuth2Cfg();
		cfg.setoAuth2Flow(flow);
		return cfg;
	}
	
	@Test
	void oAuth2CfgFollowsItsFlow() {
		final BufferKeyStoreParameters ksp = new BufferKeyStoreParameters();
		ksp.setPassword("secret");
		ksp.setKeyStoreContent("Y29udGVudA==");
		final OAuth2Cfg cfg = cfg(keyStoreFlow(ksp));
		
		assertEquals(AuthType.OAUTH2, cfg.getAuthType());
		// These are equal because both wrap the same parameters instance and equal JwtFlow values.
		assertEquals(cfg(keyStoreFlow(ksp)), cfg);
		assertEquals(cfg(keyStoreFlow(ksp)).hashCode(), cfg.hashCode());
		assertNotEquals(cfg(new JwtFlow()), cfg);
		assertNotEquals(cfg(new JwtFlow()).hashCode(), cfg.hashCode());
		// The nested toString output masks the password and content even when the type and
		// provider are null.
		assertTrue(cfg.toString().contains("oAuth2Flow=JwtKeyStoreFlow [jwtFlow=JwtFlow [flowType=JWT], "
				+ "keyStoreParameters=BufferKeyStoreParameters[type=null, password=********, provider=null, resource=********]"));
	}
	
	@Test
	void jwtKeyStoreFlowFollowsJwtFlowAndKeyStoreParameters() {
		final BufferKeyStoreParameters ksp = new BufferKeyStoreParameters();
		final JwtKeyStoreFlow flow = keyStoreFlow(ksp);
		final JwtKeyStoreFlow withoutJwtFlow = keyStoreFlow(ksp);
		withoutJwtFlow.setJwtFlow(null);
		
		assertEquals(OAuth2FlowType.JWT_KEYSTORE, flow.getFlowType());
		assertEquals(keyStoreFlow(ksp), flow);
		assertEquals(keyStoreFlow(ksp).hashCode(), flow.hashCode());
		// Both parameter objects are unconfigured, yet the flows must differ, so the parameters
		// are not compared by their settings alone.
		assertNotEquals(keyStoreFlow(new BufferKeyStoreParameters()), flow);
		// Checking both directions covers a null jwtFlow on either side of equals.
		assertNotEquals(withoutJwtFlow, flow);
		assertNotEquals(flow, withoutJwtFlow);
		assertNotEquals(withoutJwtFlow.hashCode(), flow.hashCode());
		// The flow type comes last, after the nested JwtFlow and parameters.
		assertEquals("JwtKeyStoreFlow [jwtFlow=JwtFlow [flowType=JWT], keyStoreParameters=" + ksp + ", flowType=JWT_KEYSTORE]",
				flow.toString());
	}
	
	@Test
	void jwtFlowComparesByClassAndType() {
		assertEquals(OAuth2FlowType.JWT, new JwtFlow().getFlowType());
		assertEquals(new JwtFlow(), new JwtFlow());
		assertEquals(new JwtFlow().hashCode(), new JwtFlow().hashCode());
		// A JwtKeyStoreFlow, even with null parameters, does not equal a JwtFlow because the
		// classes differ.
		assertNotEquals(new JwtFlow(), keyStoreFlow(null));
		assertEquals("JwtFlow [flowType=JWT]", new JwtFlow().toString());
	}
}
