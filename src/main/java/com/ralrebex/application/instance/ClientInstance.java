package com.ralrebex.application.instance;

/**
 * Global client instance. The client instance is set once.
 */
public class ClientInstance {

    private static IClientInstance INSTANCE = null;

    /**
     * Set the current instance, if not set yet
     */
    public static void setInstanceOnce(IClientInstance newInstance) {
        // Later calls are ignored, so the first non-null instance stays for good; passing null
        // leaves it unset.
        if (INSTANCE == null) {
            INSTANCE = newInstance;
        }
    }

    /**
     * @return the global instance
     */
    public static IClientInstance getInstance() {
        return INSTANCE;
    }

}
