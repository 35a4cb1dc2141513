/*
 * Gson setup helpers: a builder that unescapes ECMAScript escapes in every String value it parses,
 * and a deserializer for interface-typed fields. InterfaceAdapter reads a wrapper object that
 * holds a class name under "type" and the payload under "data". It resolves the class and checks
 * that it fits the declared type, then hands the payload back to the Gson context.
 */
package com.syratec.auth;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.apache.commons.lang3.StringEscapeUtils;

public class GsonUtils {
	
	/**
	 * Any occurrence of this namespace in a type name is rewritten to AuthCfg's package before
	 * lookup.
	 */
	private static final String VCC_CLASS_NAMESPACE = "com.syratec.cc.conf.auth";
	private static final String SCC_CLASS_NAMESPACE = AuthCfg.class.getPackage().getName();
	
	private GsonUtils() {
	}
	
	public static GsonBuilder getGsonBuilder() {
		// With HTML escaping off, characters such as < and > are written as-is instead of as
		// unicode escapes.
		return new GsonBuilder()
				.registerTypeAdapter(String.class, new EscapeStringDeserializer())
				.disableHtmlEscaping();
	}
	
	private static class EscapeStringDeserializer implements JsonDeserializer<String> {
		@Override
		public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
			// A parsed value holding a backslash followed by n becomes a real newline; values
			// without escapes pass through unchanged.
			return StringEscapeUtils.unescapeEcmaScript(json.getAsString());
		}
	}
	
	public static final class InterfaceAdapter<T> implements JsonDeserializer<T> {

	    @Override public T deserialize(JsonElement elem, Type interfaceType, JsonDeserializationContext context) {
	        final JsonObject wrapper = (JsonObject) elem;
	        final JsonElement typeName = getElementNamed("type", wrapper);
	        final JsonElement data = getElementNamed("data", wrapper);
	        final Type actualType = typeForName(typeName);
	        final Class<?> expectedType = TypeToken.get(interfaceType).getRawType();
	        
	        // Naming OAuth2Cfg where AuthCfg is expected passes this check; naming String fails
	        // it.
	        if (!(actualType instanceof Class) || !expectedType.isAssignableFrom((Class<?>) actualType)) {
	        	throw new JsonParseException("type '" + typeName.getAsString() + "' is not a " + expectedType.getName());
	        }
	        
	        return context.deserialize(data, actualType);
	    }

	    private static Type typeForName(final JsonElement typeElem) {
	        try {
	        	String typeName = typeElem.getAsString();

	        	// map class names from the old namespace onto this package
	        	typeName = typeName.replace(VCC_CLASS_NAMESPACE, SCC_CLASS_NAMESPACE);
	            // Passing false loads the class without running its static initializers.
	            return Class.forName(typeName, false, GsonUtils.class.getClassLoader());
	        }
	        catch (ClassNotFoundException e) {
	            throw new JsonParseException(e);
	        }
	    }

	    private static JsonElement getElementNamed(final String memberName, final JsonObject wrapper) {
	        final JsonElement elem = wrapper.get(memberName);
	        
	        if (elem == null) {
	        	throw new JsonParseException("no '" + memberName + "' member found in what was expected to be an interface wrapper");
	        }
	        
	        return elem;
	    }
	}
}
