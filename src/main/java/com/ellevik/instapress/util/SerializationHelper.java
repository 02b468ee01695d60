package com.ellevik.instapress.util;

import java.io.IOException;
import java.io.Writer;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writes simple XML elements through an XmlSerializer, turning null values into empty elements.
 * CDATA is written through a separate Writer.
 */
public final class SerializationHelper {

	public static final void addTag(XmlSerializer serializer, String tag, String value) throws IOException {
		if(value == null) {
			value = "";
		}
		serializer.startTag("", tag);
		serializer.text(value);
		serializer.endTag("", tag);
	}

	/**
	 * Non-String values are written with toString; a String argument picks the overload above by
	 * its static type.
	 */
	public static final void addTag(XmlSerializer serializer, String tag, Object value) throws IOException {
		if(value == null) {
			value = "";
		}
		serializer.startTag("", tag);
		serializer.text(value.toString());
		serializer.endTag("", tag);
	}

	public static final void addCdata(XmlSerializer serializer, Writer cdataWriter, String tag, String value) throws IOException {
		if(value == null) {
			value = "";
		}
		serializer.startTag("", tag);
		// Flushing closes the pending start tag and writes out what the serializer holds, so the
		// CDATA lands inside the element.
		serializer.flush();
		// "]]>" is removed because it would end the section early; "a]]>b" is written as "ab".
		cdataWriter.write("<![CDATA[" + value.replaceAll("]]>", "") + "]]>");
		serializer.endTag("", tag);
	}
}
