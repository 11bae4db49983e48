/* Stand-in for the maker's swig.util.XMLException: text that is not well-formed XML. */
package swig.util;

public class XMLException extends Exception {

    public XMLException(Throwable parserError) {
	super(parserError);
    }
}// XMLException
