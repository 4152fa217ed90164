/*
 * Keeps string key-value pairs in named tables inside one process-wide instance, and drops whole
 * tables after a fixed time. Writers go through addCacheEntry, which creates a table on first use;
 * readers use getCacheEntry for an exact key or nearestSearch for the longest stored prefix.
 * Expiry only happens while run executes on some thread, which nothing here starts; each pass
 * takes 500 ms off every table's timeout and removes tables that reach zero.
 */
package ec02.af.data;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AFCachePool implements Runnable
{
    private static AFCachePool instance = null;

    /**
     * Lazily creates the single instance; the lock on the class keeps two first callers from each
     * building one.
     */
    public static AFCachePool getInstance()
    {
        synchronized (AFCachePool.class)
        {
            if (null == instance)
            {
                instance = new AFCachePool();
            }
        }

        return instance;
    }

    protected AFCachePool()
    {
        this.table = new ConcurrentHashMap<String, AFCachePool.Table>();
    }

    /**
     * Table name to table; a ConcurrentHashMap, so run can remove tables while other threads read
     * and write.
     */
    private Map<String, Table> table;

    /**
     * Milliseconds given to every new table: 54000 / 500 = 108 passes of run, about 54 seconds.
     */
    private static final int DEFAULT_TIMEOUT = 54000;

    public boolean addCacheEntry(String tableName, String primaryKey, String value)
    {
        return this.addCacheEntry(tableName, primaryKey, value, DEFAULT_TIMEOUT);
    }

    /**
     * Creates the table on first use; an existing key in the same table is overwritten. Returns
     * false only when an exception is thrown. Synchronized, so two callers cannot each create the
     * same table.
     */
    public synchronized boolean addCacheEntry(String tableName, String primaryKey, String value, int timeout)
    {
        try
        {
            Table tblObj = table.get(tableName);

            if (tblObj != null)
            {
                tblObj.setKey(primaryKey);
                tblObj.getData().put(primaryKey, value);
            } else
            {
                tblObj = new Table(tableName);
                tblObj.setKey(primaryKey);
                tblObj.getData().put(primaryKey, value);
                table.put(tableName, tblObj);
            }

            return true;
        } catch (Exception e)
        {
            return false;
        }
    }

    private String search(String tableName, String primaryKey)
    {
        try
        {
            Table tblObj = table.get(tableName);
            if (null == tblObj)
            {
                return null;
            }
            tblObj.setKey(primaryKey);

            return tblObj.getData().get(primaryKey);
        } catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Tries the full key, then drops its last character and tries again, returning the first hit,
     * so the longest stored prefix wins: with "0212" and "02" stored, key "02123" is tried as
     * "02123", then "0212", and matches there. An empty key never enters the loop and yields null,
     * as do a missing table or a null key, whose exception is caught.
     */
    public String nearestSearch(String tableName, String primaryKey)
    {
        String retVal = null;
        try
        {
            Table tblObj = table.get(tableName);
            if (null == tblObj)
            {
                return retVal;
            }
            String strkey = primaryKey;

            // shorten the key one character at a time until a match is found
            while (strkey.length() > 0)
            {
                System.out.println(strkey);
                retVal = search(tableName, strkey);
                if (null != retVal)
                {
                    break;
                }
                strkey = strkey.substring(0, strkey.length() - 1);
            }

        } catch (Exception e)
        {
            retVal = null;
        }
        return retVal;
    }

    /**
     * Hands back the table's own synchronized map, not a copy, so a caller's changes show in the
     * cache; iterating it needs a lock on that map.
     */
    public Map<String, String> getCacheEntry(String tableName)
    {
        try
        {
            Table tblObj = table.get(tableName);

            if (null == tblObj)
            {
                return null;
            }

            return tblObj.getData();
        } catch (Exception e)
        {
            return null;
        }
    }

    public String getCacheEntry(String tableName, String primaryKey)
    {
        try
        {
            Table tblObj = table.get(tableName);

            if (null == tblObj)
            {
                return null;
            }
            tblObj.setKey(primaryKey);

            return tblObj.getData().get(primaryKey);
        } catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Returns true whether or not the table or key existed; an emptied table stays until run drops
     * it.
     */
    public boolean removeCacheEntry(String tableName, String primaryKey)
    {
        try
        {

            Table tblObj = table.get(tableName);

            if (tblObj != null)
            {
                tblObj.setKey(primaryKey);
                tblObj.getData().remove(primaryKey);
            }

            return true;
        } catch (Exception e)
        {
            return false;
        }
    }
    
    private class Table
    {
        /**
         * Set once at creation and counted down by run; adding entries does not reset it, so a
         * table lives about 54 seconds from its creation whatever is written later.
         */
        private int timeout;

        public Table(String strTableName)
        {
            this.timeout = DEFAULT_TIMEOUT;
            this.data = Collections.synchronizedMap(new HashMap<String, String>());
        }

        public int getTimeout()
        {
            return timeout;
        }

        public void setKey(String key)
        {
        }

        public Map<String, String> getData()
        {
            return data;
        }
        private Map<String, String> data;
    }
    /**
     * Loops forever at a 500 ms pace, counting each table's timeout down and dropping the table
     * once it has run out; an exception is printed and the loop goes on.
     */
    @Override
    public void run()
    {
        while (true)
        {
            try
            {
                for (Map.Entry<String, Table> entry : table.entrySet())
                {
                    // The table is removed while iterating; ConcurrentHashMap iterators allow this
                    // without ConcurrentModificationException.
                    entry.getValue().timeout -= 500;
                    if (0 >= entry.getValue().getTimeout())
                    {
                        table.remove(entry.getKey());
                    }
                }
                Thread.sleep(500);
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
}
