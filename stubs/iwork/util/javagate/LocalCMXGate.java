/* Stand-in for the CMX server: keeps the mems in this process and answers ContextMemoryServer. */
package iwork.util.javagate;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import swig.util.XMLHelper;

public class LocalCMXGate implements JavaGateIF {

    public String doCommand(String command) {
	Matcher c = COMMAND.matcher(command);
	if (!c.matches()) {
	    throw new IllegalArgumentException("Cannot read command: "+command);
	}
	String name = c.group(1);
	try {
	    Element template = XMLHelper.GetDocumentElement(c.group(3));
	    if (name.equals("STORE")) {
		mems.put(template, c.group(2) == null ? null : Long.valueOf(c.group(2)));
		return "";
	    }
	    mems.values().removeIf(t -> t != null && System.currentTimeMillis() > t);
	    String res = "";
	    for (Iterator<Element> i = mems.keySet().iterator(); i.hasNext();) {
		Element m = i.next();
		if (Matches(m, template)) {
		    res += XMLHelper.ToString(m);
		    if (name.equals("FIND")) {
			return res;
		    }
		    if (name.equals("REMOVEALL")) {
			i.remove();
		    }
		}
	    }
	    return res;
	} catch (Exception e) {
	    throw new IllegalArgumentException(e);
	}
    }

    /** The template's attributes, uid among them, and any content are the mem's too. */
    static boolean Matches(Element mem, Element template) {
	NamedNodeMap attrs = template.getAttributes();
	for (int i = 0; i < attrs.getLength(); ++i) {
	    Attr a = (Attr)attrs.item(i);
	    if (!mem.hasAttribute(a.getName()) || !mem.getAttribute(a.getName()).equals(a.getValue())) {
		return false;
	    }
	}
	String content = template.getTextContent();
	return content.isEmpty() || content.equals(mem.getTextContent());
    }

    static final Pattern COMMAND =
	Pattern.compile("<(STORE|FIND|FINDALL|REMOVEALL) ?(?:EXPIRE=(-?\\d+))?>(.*)</\\1>\n\n", Pattern.DOTALL);

    /** mems in the order of storing, to their expiration */
    Map<Element, Long> mems = new LinkedHashMap<Element, Long>();
}// LocalCMXGate
