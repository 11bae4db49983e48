package iwork.cmx;

/**
 * The Context Memory eXchange Interface
 */
public interface ContextMemoryIF {

    /**
     * Get a single mem, returning null if none was found
     */
    public abstract Mem get(Mem template) throws ContextMemoryException;
    
    /**
     * get all the mems available that match the input query.
     * might return an empty array
     * @param template a Mem data structure collecting all the attributes to be met
     */
    public abstract Mem[] getAll(Mem template) throws ContextMemoryException;

    /**
     * put a mem in the context memory
     * @param mem a Mem instance that will be stored
     */
    public abstract void put(Mem mem) throws ContextMemoryException;

    /**
     * remove all mems that match the template
     * @return the list of all the mems that have been removed
     */
    public abstract Mem[] remove(Mem template) throws ContextMemoryException;

} /* ContextMemoryIF */
