/*
 * Keeps one farm node's id, position, context, priority and resource as plain settable fields. It
 * also keeps a use counter, which has no setter: increaseRequestCount is the only way it changes,
 * starting from 0.
 */
package ec02.af.data;

/**
 * One node of a service farm. seq is its position in the farm; the use counter grows with each
 * request routed to it by context.
 */
public class ServiceNode
{
    private String id = null;
    private int seq = 0;
    private String context = null;
    private int priority = 0;
    private String resource = null;
    private int amountOfUse = 0;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public int getSeq()
    {
        return seq;
    }

    public void setSeq(int seq)
    {
        this.seq = seq;
    }

    public String getContext()
    {
        return context;
    }

    public void setContext(String context)
    {
        this.context = context;
    }

    public int getPriority()
    {
        return priority;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public String getResource()
    {
        return resource;
    }

    public void setResource(String resource)
    {
        this.resource = resource;
    }

    /**
     * False when this node has no resource. Otherwise the match uses String.equals, so a null
     * argument also gives false.
     */
    public boolean isResource(String resource)
    {
        return this.resource != null && this.resource.equals(resource);
    }

    public int getAmountOfUse()
    {
        return amountOfUse;
    }

    /**
     * Synchronized, so when two threads count at once each call still adds exactly one.
     */
    public synchronized void increaseRequestCount()
    {
        amountOfUse++;
    }
}
