/*
 * Lets Gson read and write java.sql.Timestamp values as strings in the form "yyyy-MM-dd HH:mm:ss".
 * Deserialization passes through parseTimestamp, which accepts only JSON primitives. Both
 * directions share one formatter in the default time zone.
 */
package org.ql.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.ql.util.log.Logger;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Sql date Serializer and deSerializer of Date type
 */
public final class TimestampAdapter implements JsonDeserializer,  JsonSerializer
{

	/**
	 * The pattern has no milliseconds, so fractions of a second are lost when a value is
	 * serialized and read back.
	 */
	private final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	
	private Timestamp parseTimestamp(JsonElement elem){
		
		Logger.log("deserialize-->");
		
		// Objects, arrays and JsonNull are rejected. Numbers and booleans pass this check, but
		// then fail to parse.
		if ( !( elem instanceof JsonPrimitive)) { 
			throw new JsonParseException( "The date should be a string value");
		}
		
		try{
			Date d = format.parse(elem.getAsString());
			return new Timestamp(d.getTime());
		}
		catch( ParseException e){
			// Wrapping the ParseException means Gson callers see a single exception type for every
			// bad input.
			throw new JsonParseException(e);
		}
	}

	public final Object deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		return parseTimestamp(json);
	}

	public final JsonElement serialize(Object src, Type typeOfSrc,
			JsonSerializationContext context) {
		
		// src must be a Timestamp, or this cast throws ClassCastException.
		Timestamp ts = (Timestamp)src;

		Logger.log("serialize-->");		
		return new JsonPrimitive(format.format(new Date(ts.getTime())));
	}
}
