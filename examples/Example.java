/*
 * Stores three room-tagged mems through a ContextMemoryServer over an in-process LocalCMXGate,
 * then fetches one, lists one room, removes one and counts the rest.
 */
import iwork.cmx.ContextMemoryServer;
import iwork.cmx.Mem;
import iwork.util.javagate.LocalCMXGate;

/**
 * Puts three mems on the stand-in CMX server, gets one, gets all in a room, removes one.
 */
public class Example {

    public static void main(String[] args) throws Exception {
	ContextMemoryServer cmx = new ContextMemoryServer(new LocalCMXGate());
	String[][] mems = {{"kitchen", "light on"}, {"kitchen", "door closed"}, {"hall", "light off"}};
	for (String[] d : mems) {
	    Mem m = new Mem();
	    m.setAttribute("room", d[0]);
	    m.setContent(d[1]);
	    cmx.put(m);
	}
	Mem template = new Mem();
	template.setAttribute("room", "hall");
	System.out.println("get hall: "+cmx.get(template).getContent());
	// Replaces the hall value in the reused template, so it now selects the two kitchen mems.
	template.setAttribute("room", "kitchen");
	for (Mem m : cmx.getAll(template)) {
	    System.out.println("getAll kitchen: "+m.getContent());
	}
	// Adding content narrows the match to the one kitchen mem with that text.
	template.setContent("door closed");
	System.out.println("removed: "+cmx.remove(template)[0].getContent());
	System.out.println("left: "+cmx.getAll(new Mem()).length+" mems");
    }
}// Example
