package iwork.cmx;

/**
 * this class represents a trigger defined
 * by a template Mem
 */
public class Trigger {
    /**
     * Its XML is just the template's, so a null template throws.
     */
    public String toXML() { return template.toXML(); }
    Mem template;
}
