/* Stand-in for the maker's swig.util.XMLHelper, on the JDK's javax.xml DOM. */
package swig.util;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSSerializer;
import org.xml.sax.InputSource;

public class XMLHelper {

    /** Parses the text and returns its root element. */
    public static Element GetDocumentElement(String xml) throws XMLException, IOException {
	try {
	    return DocumentBuilderFactory.newInstance().newDocumentBuilder()
		.parse(new InputSource(new StringReader(xml))).getDocumentElement();
	} catch (IOException e) {
	    throw e;
	} catch (Exception e) {
	    throw new XMLException(e);
	}
    }

    /** The element's XML text, with no XML declaration. */
    public static String ToString(Element e) {
	LSSerializer s = ((DOMImplementationLS)e.getOwnerDocument().getImplementation()).createLSSerializer();
	s.getDomConfig().setParameter("xml-declaration", false);
	return s.writeToString(e);
    }

    /** The element's direct children with this tag name, in document order. */
    public static NodeList GetChildrenByTagName(Element e, String tagName) throws XMLException {
	try {
	    return (NodeList)XPathFactory.newInstance().newXPath().evaluate(tagName, e, XPathConstants.NODESET);
	} catch (Exception x) {
	    throw new XMLException(x);
	}
    }
}// XMLHelper
