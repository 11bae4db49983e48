/*
 * Tests ContextMemoryServer against the in-process LocalCMXGate, storing mems built by NewMem and
 * querying with templates that give only a room. JUnit creates a new test instance for each
 * method, so each test starts with an empty gate.
 */
package iwork.cmx;

import static org.junit.Assert.*;

import iwork.util.javagate.LocalCMXGate;

import org.junit.Test;

public class ContextMemoryServerTest {

    ContextMemoryServer cmx = new ContextMemoryServer(new LocalCMXGate());

    static Mem NewMem(String room, String content) {
	Mem m = new Mem();
	m.setAttribute("room", room);
	m.setContent(content);
	return m;
    }

    @Test public void putAndGet() throws Exception {
	cmx.put(NewMem("hall", "on"));
	cmx.put(NewMem("den", "off"));
	assertEquals("off", cmx.get(NewMem("den", null)).getContent());
	// A room with no stored mem is expected to give null, not an exception.
	assertNull(cmx.get(NewMem("attic", null)));
    }

    @Test public void getAllInOrder() throws Exception {
	cmx.put(NewMem("hall", "1"));
	cmx.put(NewMem("den", "2"));
	cmx.put(NewMem("hall", "3"));
	// Results are expected in storing order, skipping the den mem stored between the two hall
	// ones.
	Mem[] hall = cmx.getAll(NewMem("hall", null));
	assertEquals("1", hall[0].getContent());
	assertEquals("3", hall[1].getContent());
	assertEquals(2, hall.length);
    }

    @Test public void removeJustTheMemThatGetReturned() throws Exception {
	cmx.put(NewMem("hall", "x"));
	cmx.put(NewMem("hall", "x"));
	// The two mems are identical, yet removing the fetched one is expected to leave exactly one.
	assertEquals("x", cmx.remove(cmx.get(NewMem("hall", null)))[0].getContent());
	assertEquals(1, cmx.getAll(new Mem()).length);
    }

    @Test public void triggerXMLIsItsTemplate() {
	Trigger t = new Trigger();
	t.template = NewMem("hall", "x");
	assertEquals("<mem room=\"hall\">x</mem>", t.toXML());
    }

    @Test public void refusals() {
	Mem withUID = NewMem("hall", null);
	withUID.uid = "u";
	// An empty template, an empty mem to store and a mem that already has a uid are each expected
	// to be refused.
	assertThrows(ContextMemoryException.class, () -> cmx.get(new Mem()));
	assertThrows(ContextMemoryException.class, () -> cmx.remove(new Mem()));
	assertThrows(ContextMemoryException.class, () -> cmx.put(new Mem()));
	assertThrows(ContextMemoryException.class, () -> cmx.put(withUID));
    }

    @Test public void expiry() throws Exception {
	Mem past = NewMem("hall", "past");
	// Already expired when stored, so it is expected to be gone by the first query.
	past.setExpiration(System.currentTimeMillis() - 1);
	Mem future = NewMem("den", "future");
	future.setExpiration(System.currentTimeMillis() + 60000);
	cmx.put(past);
	cmx.put(future);
	assertEquals(1, cmx.getAll(new Mem()).length);
	assertEquals("future", cmx.get(NewMem("den", null)).getContent());
    }

    @Test public void escapingRoundTrip() throws Exception {
	// Holds every character that Escape replaces, plus ]]>.
	String text = "a<b & \"c\" ]]>";
	Mem m = NewMem(text, text);
	m.uid = text;
	Mem back = cmx.parseResults("<r>"+m.toXML()+"</r>")[0];
	assertEquals(m.attributes, back.attributes);
	assertEquals(text, back.content);
	assertEquals(text, back.uid);
	assertNull(cmx.parseResults("<r><mem/></r>")[0].content);
    }

    @Test public void unparsableAnswer() {
	// The gate answers with an unclosed element, which is expected to surface as
	// ContextMemoryException.
	ContextMemoryServer broken = new ContextMemoryServer(command -> "<result>");
	assertThrows(ContextMemoryException.class, () -> broken.getAll(new Mem()));
    }
}// ContextMemoryServerTest
