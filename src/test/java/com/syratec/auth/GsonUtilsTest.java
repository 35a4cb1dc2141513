/*
 * Tests the Gson setup from GsonUtils with interface adapters for AuthCfg, OAuth2Flow and
 * KeyStoreParameters. Each abstract value is read from a wrapper whose "type" names a class and
 * whose "data" holds its fields. The tests cover nested wrappers, class names from an older
 * package, malformed wrappers and string escaping.
 */
package com.syratec.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Collections;
import java.util.List;

import org.apache.camel.support.jsse.KeyStoreParameters;
import org.junit.jupiter.api.Test;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.syratec.auth.oauth2.JwtFlow;
import com.syratec.auth.oauth2.JwtKeyStoreFlow;
import com.syratec.auth.oauth2.OAuth2Cfg;
import com.syratec.auth.oauth2.OAuth2Flow;
import com.syratec.auth.oauth2.OAuth2FlowType;

class GsonUtilsTest {
	
	private final Gson gson = GsonUtils.getGsonBuilder()
			.registerTypeAdapter(AuthCfg.class, new GsonUtils.InterfaceAdapter<AuthCfg>())
			.registerTypeAdapter(OAuth2Flow.class, new GsonUtils.InterfaceAdapter<OAuth2Flow>())
			.registerTypeAdapter(KeyStoreParameters.class, new GsonUtils.InterfaceAdapter<KeyStoreParameters>())
			.create();
	
	@Test
	void readsOAuth2CfgWithKeyStoreFlowFromOldNamespace() throws Exception {
		// The class names here sit under com.syratec.cc.conf, yet the casts below expect the
		// com.syratec.auth classes, so old names must be mapped on read.
		final String json = """
				{"type": "com.syratec.cc.conf.auth.oauth2.OAuth2Cfg", "data": {"oAuth2Flow": {
					"type": "com.syratec.cc.conf.auth.oauth2.JwtKeyStoreFlow", "data": {"jwtFlow": {},
					"keyStoreParameters": {"type": "com.syratec.cc.conf.auth.BufferKeyStoreParameters",
						"data": {"type": "PKCS12", "password": "secret", "keyStoreContent": "%s"}}}}}}
				""".formatted(BufferKeyStoreParametersTest.keyStoreContent("secret"));
		
		final OAuth2Cfg cfg = (OAuth2Cfg) gson.fromJson(json, AuthCfg.class);
		final JwtKeyStoreFlow flow = (JwtKeyStoreFlow) cfg.getoAuth2Flow();
		
		// An empty jwtFlow object still gives a flow equal to a new JwtFlow, because its type is
		// fixed by the class.
		assertEquals(new JwtFlow(), flow.getJwtFlow());
		assertEquals(List.of("signing"), Collections.list(flow.getKeyStoreParameters().createKeyStore().aliases()));
	}
	
	@Test
	void readsJwtFlow() {
		final OAuth2Flow flow = gson.fromJson("{\"type\": \"com.syratec.auth.oauth2.JwtFlow\", \"data\": {}}", OAuth2Flow.class);
		
		assertEquals(OAuth2FlowType.JWT, flow.getFlowType());
	}
	
	@Test
	void rejectsBadWrappers() {
		assertEquals("no 'type' member found in what was expected to be an interface wrapper",
				assertThrows(JsonParseException.class, () -> gson.fromJson("{\"data\": {}}", AuthCfg.class)).getMessage());
		assertEquals("no 'data' member found in what was expected to be an interface wrapper",
				assertThrows(JsonParseException.class,
						() -> gson.fromJson("{\"type\": \"com.syratec.auth.oauth2.JwtFlow\"}", OAuth2Flow.class)).getMessage());
		assertThrows(JsonParseException.class,
				() -> gson.fromJson("{\"type\": \"com.syratec.auth.NoSuchCfg\", \"data\": {}}", AuthCfg.class));
		// A class that exists but does not implement the requested interface is refused, and the
		// message names both types.
		assertEquals("type 'com.syratec.auth.BufferKeyStoreParameters' is not a com.syratec.auth.oauth2.OAuth2Flow",
				assertThrows(JsonParseException.class, () -> gson.fromJson(
						"{\"type\": \"com.syratec.auth.BufferKeyStoreParameters\", \"data\": {}}", OAuth2Flow.class)).getMessage());
	}
	
	@Test
	void unescapesStringsOnReadAndKeepsHtmlCharactersOnWrite() {
		// The JSON holds an escaped backslash followed by t, which plain JSON decoding leaves as
		// backslash-t, so the expected tab shows that strings are unescaped once more on read.
		assertEquals("a\tb", gson.fromJson("\"a\\\\tb\"", String.class));
		// Gson escapes < > and = by default, so this plain output shows the builder turns that
		// off.
		assertEquals("\"<a=b>\"", gson.toJson("<a=b>"));
	}
}
