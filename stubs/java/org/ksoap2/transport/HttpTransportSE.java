// Stand-in for ksoap2's HttpTransportSE (not served by any registry reachable here): posts the envelope's request as a
// SOAP 1.1 message (SOAPAction header, text/xml) and parses the answer's Body > XResponse > XResult into nested
// SoapObjects, leaf values as their text. The request is written in the .NET form (dotNet), the one its callers use.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HttpTransportSE {
	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
		SoapObject o = envelope.bodyOut;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Body>");
		sb.append('<').append(o.name).append(" xmlns=\"").append(o.namespace).append("\">");
		for (int i = 0; i < o.getPropertyCount(); i++) {
			Object v = o.getProperty(i);
			String n = o.names.get(i);
			sb.append('<').append(n).append('>').append(v == null ? "" : v.toString().replace("&", "&amp;")
					.replace("<", "&lt;").replace(">", "&gt;")).append("</").append(n).append('>');
		}
		sb.append("</").append(o.name).append("></v:Body></v:Envelope>");
		byte[] body = sb.toString().getBytes(StandardCharsets.UTF_8);

		HttpURLConnection c = (HttpURLConnection)new URL(url).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setFixedLengthStreamingMode(body.length);
		c.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		c.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body);
		}
		// Any answer other than 200, a SOAP fault's 500 included, throws IOException here; ksoap2
		// reads the fault and throws SoapFault.
		if (c.getResponseCode() != HttpURLConnection.HTTP_OK)
			throw new IOException("HTTP request failed, HTTP status: " + c.getResponseCode());
		Element e;
		try (InputStream in = c.getInputStream()) {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			e = f.newDocumentBuilder().parse(in).getDocumentElement();
		} catch (IOException x) {
			throw x;
		} catch (Exception x) {
			throw new IOException(x);
		}
		for (String name : new String[] { "Body", null, null }) {
			e = child(e, name);
			if (e == null) break;
		}
		envelope.bodyIn = e == null ? null : value(e);
	}

	/** The first child element, or the first one with that local name. */
	private static Element child(Element e, String name) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && (name == null || name.equals(n.getLocalName())))
				return (Element)n;
		return null;
	}

	private static Object value(Element e) {
		if ("true".equals(e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil")))
			return null;
		// Leaves are Strings here, where ksoap2 gives SoapPrimitive objects.
		if (child(e, null) == null)
			return e.getTextContent();
		SoapObject o = new SoapObject(e.getNamespaceURI(), e.getLocalName());
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				o.addProperty(n.getLocalName(), value((Element)n));
		return o;
	}
}
