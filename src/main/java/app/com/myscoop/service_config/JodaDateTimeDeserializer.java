/*
 * Converts Joda DateTime to and from JSON strings for Gson. Reading parses the string and moves it
 * to UTC; writing prints ISO text in UTC.
 */
package app.com.myscoop.service_config;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class JodaDateTimeDeserializer implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

	/**
	 * ISO date and time with milliseconds and offset, always printed in UTC whatever zone the
	 * value carries.
	 */
	final static DateTimeFormatter DATE_TIME_FORMATTER = ISODateTimeFormat.dateTime().withZone(DateTimeZone.UTC);

	@Override public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		String jsonString = json.getAsString();
		// withZone keeps the same instant and only changes the zone it is shown in.
		return new DateTime(jsonString).withZone(DateTimeZone.UTC);
	}

	@Override public JsonElement serialize(DateTime date, Type type, JsonSerializationContext context) {
		// A null date is written as an empty string rather than JSON null.
		return new JsonPrimitive((date == null) ? "" : DATE_TIME_FORMATTER.print(date));
	}
}
