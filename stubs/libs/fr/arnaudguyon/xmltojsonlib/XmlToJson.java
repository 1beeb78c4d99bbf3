// Stand-in for fr.arnaudguyon.xmltojsonlib.XmlToJson (the XmlToJson library): converts XML text
// into an org.json JSONObject. The root element's name is the top-level key. An element's
// attributes and child elements become keys of its object (repeated names, and forceList paths,
// become JSONArrays), and its text goes under "content". An element with neither attributes nor
// children becomes its text. For example <string xmlns="http://tempuri.org/">true</string> gives
// {"string":{"xmlns":"http://tempuri.org/","content":"true"}}.
package fr.arnaudguyon.xmltojsonlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.util.HashSet;
import java.util.Set;

public class XmlToJson {
    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    // Null when the text is not well-formed XML.
    public JSONObject toJson() {
        return json;
    }

    public static class Builder {
        private final String xml;
        private final Set<String> forceListPaths = new HashSet<>();

        public Builder(String xml) {
            this.xml = xml;
        }

        public Builder forceList(String path) {
            forceListPaths.add(path);
            return this;
        }

        public XmlToJson build() {
            try {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(new StringReader(xml));
                parser.nextTag();
                JSONObject root = new JSONObject();
                put(root, parser.getName(), readElement(parser, "/" + parser.getName()), "/" + parser.getName());
                return new XmlToJson(root);
            } catch (Exception e) {
                return new XmlToJson(null);
            }
        }

        // The parser stands on the element's start tag; on return it stands on its end tag.
        private Object readElement(XmlPullParser parser, String path) throws Exception {
            JSONObject object = new JSONObject();
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                object.put(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
            StringBuilder text = new StringBuilder();
            int event = parser.next();
            while (event != XmlPullParser.END_TAG) {
                if (event == XmlPullParser.START_TAG) {
                    String childPath = path + "/" + parser.getName();
                    put(object, parser.getName(), readElement(parser, childPath), childPath);
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                }
                event = parser.next();
            }
            String content = text.toString().trim();
            if (object.length() == 0) {
                return content;
            }
            if (content.length() > 0) {
                object.put("content", content);
            }
            return object;
        }

        private void put(JSONObject object, String key, Object value, String path) throws JSONException {
            Object existing = object.opt(key);
            if (existing instanceof JSONArray) {
                ((JSONArray) existing).put(value);
            } else if (existing != null) {
                object.put(key, new JSONArray().put(existing).put(value));
            } else if (forceListPaths.contains(path)) {
                object.put(key, new JSONArray().put(value));
            } else {
                object.put(key, value);
            }
        }
    }
}
