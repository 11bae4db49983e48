/*
 * Checked exception for context memory operations; the constructors taking a Throwable keep it in
 * the public detail field and append its toString text to the message.
 */
package iwork.cmx;

public class ContextMemoryException extends Exception 
{
    public ContextMemoryException() {
	super();
    }

    public ContextMemoryException(String message) {
	super(message);
    }

    public ContextMemoryException(String message, Throwable aDetail) {
	super(message+"; nested exception is: \n\t"+aDetail.toString());
	detail = aDetail;
    }

    public ContextMemoryException(Throwable aDetail) {
	super("ContextMemoryException: nested exception is: \n\t"+aDetail.toString());
	detail = aDetail;
    }

    public Throwable getDetail() {
	return detail;
    }

    public Throwable detail;
} /* ContextMemoryException */
