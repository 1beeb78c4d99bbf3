// Stand-in for ksoap2-android's org.ksoap2.transport.HttpTransportSE: posts a SOAP 1.1 request
// over HttpURLConnection and parses the reply into the envelope.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Unlike ksoap2, which serializes the envelope object and honours its version and dotNet flag,
 * this stub always writes a SOAP 1.1 envelope from the SoapObject's name, namespace and parameter
 * values. From the reply it reads back only a fault's faultstring or the text of the first result
 * element, never a nested SoapObject.
 */
public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] request = requestXml((SoapObject) envelope.bodyOut).getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setFixedLengthStreamingMode(request.length);
            OutputStream out = connection.getOutputStream();
            out.write(request);
            out.close();
            // A SOAP fault comes with status 500, so the error body is parsed as well.
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                throw new IOException("HTTP " + code);
            }
            try {
                envelope.bodyIn = parseResponse(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    // <soap:Envelope><soap:Body><Method xmlns="namespace"><name>value</name>...</Method></soap:Body></soap:Envelope>
    // The parameters take the method's namespace, as a .NET (ASMX) service expects.
    private static String requestXml(SoapObject request) {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
        xml.append('<').append(request.getName()).append(" xmlns=\"").append(escape(request.getNamespace())).append("\">");
        for (PropertyInfo property : request.getProperties()) {
            xml.append('<').append(property.getName()).append('>');
            if (property.getValue() != null) {
                xml.append(escape(property.getValue().toString()));
            }
            xml.append("</").append(property.getName()).append('>');
        }
        xml.append("</").append(request.getName()).append('>');
        xml.append("</soap:Body></soap:Envelope>");
        return xml.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    // Returns a SoapFault for a soap:Fault, else the text of the first element inside the
    // method's response element (its Result) as a SoapPrimitive, or null when there is none.
    private static Object parseResponse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        int event = parser.next();
        while (!(event == XmlPullParser.START_TAG && parser.getName().equals("Body"))) {
            if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("no soap:Body in the reply");
            }
            event = parser.next();
        }
        if (parser.nextTag() == XmlPullParser.END_TAG) {
            return null;
        }
        if (parser.getName().equals("Fault")) {
            String faultstring = null;
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                if (parser.getName().equals("faultstring")) {
                    faultstring = parser.nextText();
                } else {
                    skip(parser);
                }
            }
            return new SoapFault(faultstring);
        }
        if (parser.nextTag() == XmlPullParser.END_TAG) {
            return null;
        }
        // A result element with child elements makes nextText throw here, where ksoap2 would build
        // a SoapObject from it.
        return new SoapPrimitive(parser.nextText());
    }

    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }
}
