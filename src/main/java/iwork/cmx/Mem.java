package iwork.cmx;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * A mem: named attributes plus a content, with an optional expiration.
 * Its XML is <mem uid="..." name="value" ...>content</mem>.
 */
public class Mem {

    public void setAttribute(String name, String value) { attributes.put(name, value); }
    public String getAttribute(String name) { return attributes.get(name); }
    public void setContent(String content) { this.content = content; }
    public String getContent() { return content; }
    public String getUID() { return uid; }
    /** @param expiration milliseconds since 1970 after which the memory drops the mem, null for never */
    public void setExpiration(Long expiration) { this.expiration = expiration; }
    public Long getExpiration() { return expiration; }

    public String toXML() {
	String xml = "<mem";
	if (uid != null) {
	    xml += " uid=\""+Escape(uid)+"\"";
	}
	for (Map.Entry<String, String> a : attributes.entrySet()) {
	    xml += " "+a.getKey()+"=\""+Escape(a.getValue())+"\"";
	}
	return xml+">"+(content == null ? "" : Escape(content))+"</mem>";
    }

    public static Mem FromXML(Element e) {
	Mem m = new Mem();
	NamedNodeMap attrs = e.getAttributes();
	for (int i = 0; i < attrs.getLength(); ++i) {
	    m.attributes.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
	}
	m.uid = m.attributes.remove("uid");
	String text = e.getTextContent();
	m.content = text.length() > 0 ? text : null;
	return m;
    }

    static String Escape(String s) {
	return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    Map<String, String> attributes = new HashMap<String, String>();
    String content;
    String uid;
    Long expiration;
}// Mem
