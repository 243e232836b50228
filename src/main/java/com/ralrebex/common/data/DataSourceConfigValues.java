/*
 * Plain holder for the settings from which a DataSourceConfig is built: type, file name, database,
 * login, server and port fields. Static creators fill the fields each type needs and leave the
 * rest null, with port at -1. getClone makes an independent copy, and createFromDataSource reads
 * the values back out of a config. Only type, file name, server name, server path and database
 * name have setters.
 */
package com.ralrebex.common.data;

/**
 * The values to create an {@link DataSourceConfig} stored in a separate object, that can be stored.
 */
public class DataSourceConfigValues {

    private DataSourceType type;
    private String filename;
    private String databaseProvider;
    private String instanceName; // for SQL
    private String databaseName;
    private String login;
    private String password;
    /**
     * -1 marks a port that was not given; only the createSql overload with a port argument,
     * getClone and createFromDataSource assign it.
     */
    private int port = -1;
    private String serverpath;
    private String servername;

    /**
     * Leaves every field unset, type included; DataSourceConfig creates its initial values object
     * through this and then sets the type.
     */
    protected DataSourceConfigValues() {
        // hidden
    }

    public DataSourceConfigValues(DataSourceType type) {
        this.type = type;
    }

    // getters + setters
    // ===================================================================

    public String getDatabaseProvider() {
        return databaseProvider;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public String getFilename() {
        return filename;
    }

    public DataSourceType getType() {
        return type;
    }

    // Methods
    // ===================================================================

    public boolean isSingleFileStorage() {
        // Delegates to DataSourceConfig, so KEY_VALUE and XML_STANDALONE_FILE count as single file
        // and a null type does not.
        return DataSourceConfig.isSingleFileStorage(type);
    }

    public void setFilename(String fileName) {
        this.filename = fileName;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getServerpath() {
        return serverpath;
    }

    public void setServerpath(String serverpath) {
        this.serverpath = serverpath;
    }

    /**
     * Changes the type only; fields set for an earlier type are kept.
     */
    public void setType(DataSourceType type) {
        this.type = type;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public int getPort() {
        return port;
    }

    public DataSourceConfigValues getClone() {
        // Copies all ten fields into a new object; they are strings, an enum and an int, so the
        // copy shares nothing that either side could change.
        DataSourceConfigValues values = new DataSourceConfigValues(type);
        values.filename = filename;
        values.databaseProvider = databaseProvider;
        values.instanceName = instanceName;
        values.databaseName = databaseName;
        values.login = login;
        values.password = password;
        values.serverpath = serverpath;
        values.servername = servername;
        values.port = port;
        return values;
    }

    // ===================================================================
    // static creators

    public static DataSourceConfigValues create(DataSourceType dataType, String fileName) {
        // General creator for file-based types: sets only type and filename.
        DataSourceConfigValues values = new DataSourceConfigValues(dataType);
        values.filename = fileName;
        return values;
    }

    public static DataSourceConfigValues createXmlFiles(String directory) {
        // The filename field holds the directory path here.
        DataSourceConfigValues values = new DataSourceConfigValues(DataSourceType.XML_ONE_DIRECTORY);
        values.filename = directory;
        return values;
    }

    public static DataSourceConfigValues createSql(
        String filename,
        String databaseProvider,
        String servername,
        String databaseName,
        String login,
        String password) {

        // No port or instance name: port stays -1 and instanceName stays null.
        DataSourceConfigValues values = new DataSourceConfigValues(DataSourceType.SQL);
        values.filename = filename;
        values.databaseProvider = databaseProvider;
        values.databaseName = databaseName;
        values.servername = servername;
        values.login = login;
        values.password = password;
        return values;
    }

    public static DataSourceConfigValues createSql(
        String filename,
        String databaseProvider,
        String servername,
        int port,
        String instanceName,
        String databaseName,
        String login,
        String password) {

        // Full SQL form; port and instance name are stored as given, so passing -1 keeps the unset
        // marker.
        DataSourceConfigValues values = new DataSourceConfigValues(DataSourceType.SQL);
        values.filename = filename;
        values.databaseProvider = databaseProvider;
        values.instanceName = instanceName;
        values.databaseName = databaseName;
        values.servername = servername;
        values.port = port;
        values.login = login;
        values.password = password;
        return values;
    }

    public static DataSourceConfigValues createWebservice(String servername, String serverpath) {
        // Sets only server name and path, the same fields
        // DataSourceConfig.createWebspaceSourceConfig fills through its setters.
        DataSourceConfigValues values = new DataSourceConfigValues(DataSourceType.WEBSERVICE);
        values.servername = servername;
        values.serverpath = serverpath;
        return values;
    }

    public static DataSourceConfigValues createFromDataSource(DataSourceConfig config) {
        // The filename keeps only the last part of the file's path, from File.getName, so
        // "/data/store.bin" becomes "store.bin". The config must hold a file, because getFile is
        // used directly. Database, login, server name and port come from the config's own values.
        DataSourceConfigValues values = new DataSourceConfigValues(config.getType());
        values.filename = config.getFile().getName();
        values.databaseProvider = config.getConfigValues().getDatabaseProvider();
        values.instanceName = config.getConfigValues().getInstanceName();
        values.databaseName = config.getConfigValues().getDatabaseName();
        values.login = config.getConfigValues().getLogin();
        values.password = config.getConfigValues().getPassword();
        values.servername = config.getConfigValues().getServername();
        values.port = config.getConfigValues().getPort();
        return values;
    }

    // ====================================================

    @Override
    public String toString() {
        // Multi-line listing of every field, one per line after the type.
        StringBuilder builder = new StringBuilder();
        builder.append("DataSourceConfigValues [type=");
        builder.append(type);
        builder.append(",\n fileName=");
        builder.append(filename);
        builder.append(",\n databaseProvider=");
        builder.append(databaseProvider);
        builder.append(",\n instanceName=");
        builder.append(instanceName);
        builder.append(",\n databaseName=");
        builder.append(databaseName);
        builder.append(",\n login=");
        builder.append(login);
        builder.append(",\n password=");
        builder.append(password);
        builder.append(",\n servername=");
        builder.append(servername);
        builder.append(",\n port=");
        builder.append(port);
        builder.append(",\n serverpath=");
        builder.append(serverpath);
        builder.append("]");
        return builder.toString();
    }

}
