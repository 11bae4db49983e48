/* Stand-in for the maker's iwork.util.javagate.JavaGateIF: the channel to the CMX server. */
package iwork.util.javagate;

public interface JavaGateIF {

    /**
     * Sends the command to the CMX server and returns its answer.
     */
    public String doCommand(String command);
}// JavaGateIF
