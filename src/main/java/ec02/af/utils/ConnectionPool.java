/*
 * Process-wide registry of service farms keyed by farm name, reached through the singleton that
 * getInstance creates on first use. registServiceFarm stores each farm under its getName(). Later
 * calls look a farm up by that key and hand node selection, error reporting and node registration
 * or removal to it. ServiceFarmException from the farm is rethrown as ConnectionPoolException.
 */
package ec02.af.utils;

import ec02.af.data.ServiceFarm;
import ec02.af.data.ServiceNode;
import ec02.af.exception.ConnectionPoolException;
import ec02.exception.ServiceFarmException;

import java.util.HashMap;
import java.util.Map;

public class ConnectionPool {

    private static ConnectionPool connectionPool = null;

    /**
     * A farm registered under a name already present replaces the earlier farm.
     */
    private final Map<String, ServiceFarm> farms = new HashMap<String, ServiceFarm>();

    private ConnectionPool() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Refusing clone keeps getInstance the only way to reach the pool.
        throw new CloneNotSupportedException();
    }

    public static synchronized ConnectionPool getInstance() {
        // Created on the first call; because the method is synchronized, concurrent first calls
        // still produce a single instance.
        if (connectionPool == null) {
            connectionPool = new ConnectionPool();
        }
        return connectionPool;
    }

    public ServiceNode obtainActiveConnection(String key) throws ConnectionPoolException {
        // Only this overload checks the key first; an unknown key gives a ConnectionPoolException
        // that names the key.
        if (!this.farms.containsKey(key))
            throw new ConnectionPoolException("service farm not found : " + key);
        try {
            return this.farms.get(key).getService();
        } catch (ServiceFarmException ex) {
            throw new ConnectionPoolException("get service error", ex);
        }
    }

    public ServiceNode obtainActiveConnection(String key, String ip) throws ConnectionPoolException {
        // No containsKey check is made here, so a farm must already be registered under key.
        try {
            return this.farms.get(key).getService(ip);
        } catch (ServiceFarmException ex) {
            throw new ConnectionPoolException("get service error", ex);
        }
    }

    public void connectionError(String key, String ip) {
        // Passes the failing node's ip to the farm, which decides how that node is handled.
        this.farms.get(key).manageError(ip);
    }

    public void registerServiceNode(String key, ServiceNode serviceNode) throws ConnectionPoolException {
        try {
            this.farms.get(key).registServiceNode(serviceNode);
        } catch (ServiceFarmException ex) {
            throw new ConnectionPoolException("regist node error", ex);
        }
    }

    public void unRegisterServiceNode(String key, ServiceNode serviceNode) {
        this.farms.get(key).unRegistServiceNode(serviceNode);
    }

    public void registServiceFarm(ServiceFarm serviceFarm) {
        this.farms.put(serviceFarm.getName(), serviceFarm);
    }



}
