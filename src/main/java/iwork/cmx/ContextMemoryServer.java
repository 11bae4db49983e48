/*
 * Carries out context memory operations by serialising a Mem to XML, wrapping it in a FIND,
 * FINDALL, STORE or REMOVEALL element and passing the string through sendCMXCommand to a
 * JavaGateIF. Replies are wrapped in a result root and handed to parseResults, which builds one
 * Mem per mem child. XML parsing errors are rethrown as ContextMemoryException. put assigns a
 * VMID-based uid only for the XML it sends and then clears it, so the caller's Mem keeps a null
 * uid.
 */
package iwork.cmx;

import iwork.util.javagate.JavaGateIF;

import java.io.IOException;
import java.rmi.dgc.VMID;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import swig.util.Debug;
import swig.util.XMLException;
import swig.util.XMLHelper;

public class ContextMemoryServer implements ContextMemoryIF {

    public ContextMemoryServer(JavaGateIF cmx) {
	this.cmx = cmx;
    }

    public Mem get(Mem template) throws ContextMemoryException {
	// A template with no attributes and null content is rejected before any command is sent.
	if (template.attributes.size() == 0 && template.content == null) {
	    throw new ContextMemoryException("Cannot Get with an empty template!");
	}
	try {
	    String query = template.toXML();
	    String buff = sendCMXCommand("<FIND>"+query+"</FIND>\n\n");
	    Mem[] mems = parseResults("<result>"+buff+"</result>");
	    Debug.Assert(mems.length <= 1);
	    // Only the first parsed mem is returned, and an empty reply yields null rather than an
	    // exception.
	    return mems.length > 0 ? mems[0] : null;
	} catch (XMLException e) {
	    throw new ContextMemoryException(e);
	}
    }
    
    public Mem [] getAll(Mem template) throws ContextMemoryException {
	try {
	    String query = template.toXML();
	    String buff = sendCMXCommand("<FINDALL>"+query+"</FINDALL>\n\n");
	    // FINDALL answers with bare mem elements too, so they are wrapped as in get.
	    return parseResults("<result>"+buff+"</result>");
	} catch (XMLException e) {
	    throw new ContextMemoryException(e);
	}
    }

    Mem [] parseResults(String results) throws XMLException {
	try {
	    Debug.Print("contextmem", "parsing result: "+results);
	    Element root = XMLHelper.GetDocumentElement(results);
	    Debug.Print("contextmem", "parsed into: "+XMLHelper.ToString(root));
	    NodeList children = XMLHelper.GetChildrenByTagName(root, "mem");
	    Debug.Print("contextmem", "found "+children.getLength()+" mem elements ");
	    // An empty reply becomes an empty result element, giving a zero-length array rather than
	    // null.
	    int len = children.getLength();
	    Mem [] res = new Mem[len];
	    for (int i = 0; i < len; ++i) {
		res[i] = Mem.FromXML((Element)children.item(i));
	    }
	    return res;
	} catch (IOException e) { // parsing works on an in-memory string
	    Debug.AssertNotReached();
	    return null;
	}
    }

    public void put(Mem m) throws ContextMemoryException {
	// Each store gets a fresh uid here, so a Mem that already carries one is refused.
	if (m.getUID() != null) {
	    throw new ContextMemoryException("Cannot Put a Mem whose UID is set...");
	}
	if (m.attributes.size() == 0 && m.content == null) {
	    throw new ContextMemoryException("Cannot Put an empty Mem!");
	}
	/// set the unique id
	String uid = createUniqueID();
	m.uid = uid;
	String xml = m.toXML();
	String buf = "<STORE ";
	// Without an expiration the header is just "<STORE >"; when present, the value is concatenated
	// unquoted after EXPIRE=.
	if (m.getExpiration() != null) {
	    buf += "EXPIRE="+m.getExpiration();
	}
	buf += ">";
	buf += xml;
	buf += "</STORE>\n\n";
	m.uid = null;		// reset the uid
	sendCMXCommand(buf);
    }
    
    public Mem [] remove(Mem template) throws ContextMemoryException {
	if (template.attributes.size() <= 0 && template.content == null) {
	    // an empty template would match and remove the whole memory
	    throw new ContextMemoryException("Cannot remove with an empty template!");
	}
	try { 
	    String query = template.toXML();
	    return parseResults("<result>"+sendCMXCommand("<REMOVEALL>"+query+"</REMOVEALL>\n\n")+"</result>");
	} catch (XMLException e) {
	    throw new ContextMemoryException(e);
	}
    }

    protected String sendCMXCommand(String cmd) throws ContextMemoryException {
	Debug.Print("contextmem", "sending command: "+cmd);
	return cmx.doCommand(cmd);
    }

    protected String createUniqueID() {
	// VMID strings are built to be unique across Java virtual machines, giving each stored Mem its
	// own id.
	return new VMID().toString();
    }

    JavaGateIF cmx;
}// ContextMemoryServer
