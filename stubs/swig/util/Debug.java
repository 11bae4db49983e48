/* Stand-in for the maker's swig.util.Debug: only the members that the project calls. */
package swig.util;

public class Debug {

    /** Writes the message to standard error when the system property "debug" names the category. */
    public static void Print(String category, String message) {
	if (category.equals(System.getProperty("debug"))) {
	    System.err.println(message);
	}
    }

    public static void Assert(boolean condition) {
	if (!condition) {
	    throw new AssertionError();
	}
    }

    public static void AssertNotReached() {
	throw new AssertionError();
    }
}// Debug
