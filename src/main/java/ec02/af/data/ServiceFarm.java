/*
 * Chooses a service node for each request by one of two methods fixed at construction: round robin
 * rotates a queue, while routing context picks the node whose context is the longest prefix of the
 * request context, breaking ties by lowest priority value, then least use, then lowest seq. Node
 * data and error counts live in the information map under keys such as "3@priority" or
 * "3@threshold". manageError counts errors per resource and suspends a node whose count reaches
 * sensitivityThreshold; a second ServiceFarm sharing the same map or queue then runs on its own
 * thread, waits disablePeriod milliseconds and puts the node back.
 */
package ec02.af.data;

import ec02.enums.ERoutingMethod;
import ec02.exception.ServiceFarmException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class ServiceFarm implements Runnable
{
    private String name = null;
    /**
     * Seq to node. Under RC a suspended node leaves this map; under RR it stays here and only
     * leaves the queue.
     */
    private Map<Integer, ServiceNode> nodes;
    private Map<String, Object> information;
    /**
     * Milliseconds a suspended node stays out before its restore thread puts it back.
     */
    private int disablePeriod = 0;
    private int sensitivityThreshold = 0;
    private ERoutingMethod method = ERoutingMethod.RR;
    /**
     * Set only on restore instances: the node their run puts back.
     */
    private ServiceNode suspendNode;
    /**
     * Rotating pool for round robin; null under routing context, and shared with restore threads
     * in RR mode.
     */
    private Queue<ServiceNode> serviceQueue;
    
    /**
     * The queue is only created when method is RR; otherwise serviceQueue stays null. The maps are
     * shared with the restore threads, so they are safe for concurrent use.
     */
    public ServiceFarm(ERoutingMethod method)
    {
        this.method = method;
        nodes = new ConcurrentHashMap<Integer, ServiceNode>();
        information = Collections.synchronizedMap(new HashMap<String, Object>());
        
        if (ERoutingMethod.RR.equals(method))
        {
            serviceQueue = new LinkedBlockingQueue<ServiceNode>();
        }
    }

    /**
     * Builds a routing-context restore task sharing the caller's nodes and information maps; its
     * queue stays null and it serves only to be run on a thread.
     */
    public ServiceFarm(Map<Integer, ServiceNode> nodes, Map<String, Object> information, ServiceNode suspendNode, ERoutingMethod method, int disablePeriod)
    {
        this.nodes = nodes;
        this.information = information;
        this.suspendNode = suspendNode;
        this.method = method;
        this.disablePeriod = disablePeriod;
    }
    
    /**
     * Round-robin counterpart that shares the caller's queue; here nodes stays null, so only run
     * may be called.
     */
    public ServiceFarm(Queue<ServiceNode> serviceQueue, Map<String, Object> information, ServiceNode suspendNode, ERoutingMethod method, int disablePeriod)
    {
        this.serviceQueue = serviceQueue;
        this.information = information;
        this.suspendNode = suspendNode;
        this.method = method;
        this.disablePeriod = disablePeriod;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public ERoutingMethod getMethod()
    {
        return method;
    }

    public void setMethod(ERoutingMethod method)
    {
        this.method = method;
    }

    public int getDisablePeriod()
    {
        return disablePeriod;
    }

    public void setDisablePeriod(int disablePeriod)
    {
        this.disablePeriod = disablePeriod;
    }

    public int getSensitivityThreshold()
    {
        return sensitivityThreshold;
    }

    public void setSensitivityThreshold(int sensitivityThreshold)
    {
        this.sensitivityThreshold = sensitivityThreshold;
    }

    /**
     *<pre> get service in routing context method.</pre>
     * @param context context
     * @return context return
     * @throws ServiceFarmException service farm exception
     */
    public ServiceNode getService(String context) throws ServiceFarmException
    {
        // Fails unless this farm was built for RC, before the context is even checked.
        isValidMethod(ERoutingMethod.RC);
        
        if (context == null || context.isEmpty())
        {
            throw new ServiceFarmException("context is null or empty");
        }
        
        return routingContext(context);
    }
    
    /**
     * <pre> get service in round robin method.</pre>
     * @return round robin return
     * @throws ServiceFarmException service farm exception
     */
    public ServiceNode getService() throws ServiceFarmException
    {
        isValidMethod(ERoutingMethod.RR);
        return roundRobin();
    }
    
    /**
     *<pre> unregister service node.</pre>
     * @param serviceNode service node
     */
    
    public void unRegistServiceNode(ServiceNode serviceNode)
    {
        // The node's entries in information are left in place, so isAvailableContext can still
        // find its context.
        ServiceNode removed = nodes.remove(serviceNode.getSeq());
        // Round robin serves from the queue, so the node must leave it too.
        if (ERoutingMethod.RR.equals(method))
        {
            serviceQueue.remove(removed);
        }
    }
    
    /**
     * <pre> register service node to collection.</pre>
     * @param serviceNode service node
     * @throws ServiceFarmException service farm exception
     */
    public void registServiceNode(ServiceNode serviceNode) throws ServiceFarmException
    {
        // A duplicate seq is rejected before the queue, nodes or information are touched.
        if(nodes.containsKey(serviceNode.getSeq()))
        {
            throw new ServiceFarmException("duplicate node id : " + serviceNode.getSeq());
        }
        
        if(ERoutingMethod.RR.equals(method))
        {
            serviceQueue.add(serviceNode);
        }
        
        nodes.put(serviceNode.getSeq(), serviceNode);
        
        String contextKey = serviceNode.getSeq() + "@context";
        String priorityKey = serviceNode.getSeq() + "@priority";
        String resourceKey = serviceNode.getSeq() + "@resource";
        
        String context = serviceNode.getContext();
        int priority = serviceNode.getPriority();
        String resource = serviceNode.getResource();
        
        // These are snapshots taken at registration: chkPriority reads the priority from here, so
        // a later change on the node is not seen.
        information.put(contextKey, context);
        information.put(priorityKey, priority);
        information.put(resourceKey, resource);
    }
    
    private void suspendService(int seq)
    {
        // Shadows the field; this is the node found by seq in the live map.
        ServiceNode suspendNode = nodes.get(seq);
        
        if(ERoutingMethod.RC == method)
        {
            // Taking it out of nodes hides it from routingContext and from further error counting
            // until the restore thread puts it back.
            nodes.remove(seq);
            ServiceFarm sf = new ServiceFarm(nodes, information, suspendNode, ERoutingMethod.RC, disablePeriod);
            
            // The restore task shares nodes and information, so its put after disablePeriod is
            // seen by this farm.
            Thread t = new Thread(sf);
            t.start();
        }
        // A node that has already left the queue is suspended, and keeps its one restore thread.
        else if(ERoutingMethod.RR == method && serviceQueue.remove(suspendNode))
        {
            ServiceFarm sf = new ServiceFarm(serviceQueue, information, suspendNode, ERoutingMethod.RR, disablePeriod);
            
            Thread t = new Thread(sf);
            t.start();
        }
    }
    
    /**
     * For every node whose isResource(resource) is true, raises its seq@threshold count, starting
     * at 0 on the first error, and records key to seq so manageError can check it. After a restore
     * has set -1, the next error makes the count 0 again.
     */
    private Map<String, Integer> increaseError(String resource)
    {
        Map<String, Integer> errorQueue = new HashMap<String, Integer>();
        
        for(Map.Entry<Integer, ServiceNode> entry : nodes.entrySet())
        {
            if(entry.getValue().isResource(resource))
            {
                int seq = entry.getValue().getSeq();
            
                String key = String.valueOf(seq) + "@threshold";
                errorQueue.put(key, seq);
                
                if(information.containsKey(key))
                {
                    int count = (int) information.get(key);
                    information.put(key, ++count);
                }
                else
                {
                    information.put(key, 0);
                }
            }
        }
        
        return errorQueue;
    }
    
    public void manageError(String resource)
    {
        // Counts first for every matching node, then checks each against the threshold.
        Map<String, Integer> queue = increaseError(resource);
        
        for(Map.Entry<String, Integer> entry : queue.entrySet())
        {
            String key = entry.getKey();
            
            int count = (int) information.get(key);
            
            // With the default threshold of 0 the very first error suspends the node; with 2, the
            // third error does (counts 0, 1, 2).
            if(count >= sensitivityThreshold)
            {
                int seq = entry.getValue();
                suspendService(seq);
            }
        }
    }
    
    /**
     * Searches every value in information, so a match on a stored resource string also returns
     * true, not only a context.
     */
    public boolean isAvailableContext(String context)
    {
        return this.information.containsValue(context);
    }
    
    /**
     * <pre>
     * 가장 근접한 context 값을 서치하여 seq 값을 반환한다.
     * </pre>
     * @param keyArr
     * @param contextArr
     * @param context
     * @return
     * @throws ServiceFarmException
     */
    private static List<Integer> getNearestContext(Integer[] keyArr, List<String> contextArr, String context) throws ServiceFarmException
    {
        if (null == contextArr)
        {
            throw new ServiceFarmException("context list is null");
        }
        if (null == keyArr)
        {
            throw new ServiceFarmException("key set is null");
        }
        
        int size = contextArr.size();
        
        // keyArr[i] and contextArr.get(i) describe the same node, so the two must have equal size.
        if (size != keyArr.length)
        {
            throw new ServiceFarmException("context not compatible with key");
        }
        
        boolean find = false;
        List<Integer> retList = new ArrayList<Integer>();
        
        int len = context.length();

        // Shortens the context from the right until some node context equals it exactly, keeping
        // every node that shares that match. Example: with node contexts "02" and "021", request
        // "0215" is tried as "0215", then "021", which matches, so "02" is never reached.
        while (len > 0)
        {
            context = context.substring(0, len);
            
            for (int i = 0; i < size; i++)
            {
                String element = contextArr.get(i);
                
                if (element != null &&
                        false == element.isEmpty() &&
                        element.equals(context))
                {
                    find = true;
                    retList.add(keyArr[i]);
                }
            }
            
            if (find)
            {
                break;
            }
            
            len--;
        }
        
        // No prefix of the context matched any node.
        if (retList.size() < 1)
        {
            throw new ServiceFarmException("not founded context");
        }
        
        return retList;
    }
    
    /**
     * <pre>
     * 우선순위에 따라 서비스 선정
     * </pre>
     * @param serviceList
     * @return
     */
    private List<Integer> chkPriority(List<Integer> serviceList)
    {
        // Lowest priority number wins and ties are all kept: priorities {1:5, 2:3, 4:3} give [2,
        // 4].
        List<Integer> retList = new ArrayList<Integer>();
        
        int priority = Integer.MAX_VALUE;
        
        for(Integer element : serviceList)
        {
            int current = element;
            String key = String.valueOf(current) + "@priority";

            // The priority was stored as an Integer at registration, so the cast unboxes it.
            int temp = (int) information.get(key);
            
            if(temp < priority)
            {
                priority = temp;
                retList.clear();
                retList.add(current);
            }
            else if(temp == priority)
            {
                retList.add(current);
            }
        }
        
        return retList;
    }
    
    /**
     * <pre> keep the services with the lowest amount of use.</pre>
     * @param serviceList service list
     * @return least used services
     */
    private List<Integer> chkLeastUtilize(List<Integer> serviceList)
    {
        List<Integer> retList = new ArrayList<Integer>();
        
        int minVal = Integer.MAX_VALUE;
        
        for(Integer element : serviceList)
        {
            int current = element;
            
            // Reads the live map, unlike chkPriority, which reads the values stored at
            // registration.
            int utilize = nodes.get(current).getAmountOfUse();
            
            if(utilize < minVal)
            {
                minVal = utilize;
                retList.clear();
                retList.add(current);
            }
            else if(utilize == minVal)
            {
                retList.add(current);
            }
        }
        
        return retList;
    }
    
    /**
     *<pre> choice sequence service.</pre>
     * @param serviceList service list
     * @return minimum sequence service node
     */
    private int chkSequenceService(List<Integer> serviceList)
    {        
        // Last tie-breaker: the smallest seq among those left, so one node is picked.
        int minSequence = Integer.MAX_VALUE;
        
        for(Integer element : serviceList)
        {
            int current = element;
            
            if(current < minSequence)
            {
                minSequence = current;
            }
        }
        
        return minSequence;
    }
    
    /**
     * <pre>get service in round robin.</pre>
     * @return service node
     * @throws ServiceFarmException service farm exception
     */
    private ServiceNode roundRobin() throws ServiceFarmException
    {
        // Takes the head and puts it back at the tail, so queue [A, B, C] returns A and becomes
        // [B, C, A]. An empty queue, such as when every node is suspended, throws. No request
        // count is raised here, unlike routingContext.
        ServiceNode node = serviceQueue.poll();
        
        if(node == null)
        {
            throw new ServiceFarmException("service unavailable");
        }
        
        serviceQueue.add(node);
        
        return node;
    }
    
    /**
     *<pre> get service in routing context: nearest context, then priority, then usage, then sequence.</pre>
     * @param context context
     * @return service node
     * @throws ServiceFarmException service farm exception
     */
    private ServiceNode routingContext(String context) throws ServiceFarmException
    {
        List<String> contextArr = new ArrayList<String>();
        // A copy, as a restore thread may put a node back meanwhile.
        Map<Integer, ServiceNode> current = new HashMap<Integer, ServiceNode>(nodes);
        Integer[] keyArr = new Integer[current.size()];
        int index = 0;
        
        for (Map.Entry<Integer, ServiceNode> entry : current.entrySet())
        {
            ServiceNode node = entry.getValue();
            keyArr[index] = node.getSeq();
            contextArr.add(index, node.getContext());
            index++;
        }
        
        List<Integer> retList = getNearestContext(keyArr, contextArr, context);
        ServiceNode targetNode = null;
        
        // Each later stage only runs when the one before left a tie.
        if (retList.size() == 1)
        {
            int target = retList.get(0);
            
            targetNode = nodes.get(target);
        }
        else
        {
            List<Integer> temp = chkPriority(retList);
            
            if(temp.size() == 1)
            {
                int target = temp.get(0);
                targetNode = nodes.get(target);
            }
            else
            {
                temp = chkLeastUtilize(temp);
                
                if(temp.size() == 1)
                {
                    int target = temp.get(0);
                    targetNode = nodes.get(target);
                }
                else
                {
                    int target = chkSequenceService(temp);
                    targetNode = nodes.get(target);
                }
            }
        }

        // The chosen node is read from the live map, so one suspended after the copy was taken
        // comes back null and ends here.
        if(targetNode == null)
        {
            throw new ServiceFarmException("service not available");
        }
        
        targetNode.increaseRequestCount();
        
        return targetNode;
    }
    
    private void isValidMethod(ERoutingMethod inputMethod) throws ServiceFarmException
    {
        if(this.method != inputMethod)
        {
            // The message names this farm's method, not the one requested.
            String message = "unsupported method : " + method.getFullMethodName();
            throw new ServiceFarmException(message);
        }
    }

    @Override
    public void run()
    {
        try
        {
            // Restore task: waits disablePeriod milliseconds, then sets the error count to -1
            // before putting the node back into nodes or the queue, so the next error counts from
            // 0. An interrupt ends the task without restoring the node.
            Thread.sleep(disablePeriod);
            int seq = suspendNode.getSeq();
            String key = String.valueOf(seq) + "@threshold";
            information.put(key, -1);
            
            if(ERoutingMethod.RC.equals(method))
            {
                nodes.put(seq, suspendNode);
            }
            else if(ERoutingMethod.RR.equals(method))
            {
                serviceQueue.add(suspendNode);
            }
        }
        catch (InterruptedException e)
        {
        }
    }
}
