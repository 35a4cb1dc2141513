/*
 * Loads an auth configuration from the JSON file named by the first argument and prints it with
 * its auth type. For an OAuth2 config it also prints the flow type, and for a key-store flow it
 * builds the key store and prints its aliases.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.apache.camel.support.jsse.KeyStoreParameters;

import com.google.gson.Gson;
import com.syratec.auth.AuthCfg;
import com.syratec.auth.GsonUtils;
import com.syratec.auth.oauth2.JwtKeyStoreFlow;
import com.syratec.auth.oauth2.OAuth2Cfg;
import com.syratec.auth.oauth2.OAuth2Flow;

/**
 * Reads the auth settings file named on the command line and loads its key store.
 */
public class ReadAuthCfg {
	
	public static void main(final String[] args) throws Exception {
		// Each interface type gets an InterfaceAdapter, so its JSON is read as a wrapper that
		// names the concrete class.
		final Gson gson = GsonUtils.getGsonBuilder()
				.registerTypeAdapter(AuthCfg.class, new GsonUtils.InterfaceAdapter<AuthCfg>())
				.registerTypeAdapter(OAuth2Flow.class, new GsonUtils.InterfaceAdapter<OAuth2Flow>())
				.registerTypeAdapter(KeyStoreParameters.class, new GsonUtils.InterfaceAdapter<KeyStoreParameters>())
				.create();
		final AuthCfg cfg = gson.fromJson(Files.readString(Path.of(args[0])), AuthCfg.class);
		
		System.out.println(cfg);
		System.out.println("auth type: " + cfg.getAuthType());
		
		if (cfg instanceof OAuth2Cfg) {
			final OAuth2Flow flow = ((OAuth2Cfg) cfg).getoAuth2Flow();
			System.out.println("flow type: " + flow.getFlowType());
			
			if (flow instanceof JwtKeyStoreFlow) {
				final KeyStoreParameters ksp = ((JwtKeyStoreFlow) flow).getKeyStoreParameters();
				// The key store is only loaded here, so a wrong password or unknown store type
				// fails at this step.
				System.out.println("key store aliases: " + Collections.list(ksp.createKeyStore().aliases()));
			}
		}
	}
}
