/*
 * Collects pending record changes (inserts, updates, deletes, delete-all by type, and crud sets)
 * and reads records against one data context, guarding both with a global lock obtained through
 * DataHandlePerformer. Reads and performChanges take the lock on demand when none is held.
 * performChanges runs single changes before crud sets, writes them through MiscDataAccess, clears
 * them and unlocks in a finally block. unlock, also reached through close, releases the lock and
 * applies a pending project config change if no write did. Static helpers wrap one operation in a
 * try-with-resources handle, and factories preset context, user, config flag or an already taken
 * lock.
 */
package com.ralrebex.data.process;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.context.PageContext;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.lock.LockFailedException;
import com.ralrebex.data.lock.LockResult;
import com.ralrebex.data.meta.IMetaDataSource;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataChange.DataAction;
import com.ralrebex.data.process.execute.ExecuteChange;
import com.ralrebex.data.process.execute.ExecuteSet;
import com.ralrebex.data.process.listener.ProjectChangeImpl;
import com.ralrebex.data.process.misc.ExecutionOptions;
import com.ralrebex.data.process.read.ExecuteRead;
import com.ralrebex.data.process.sets.base.ICrudSet;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.List;

public class DataHandle implements IDataHandle, AutoCloseable {

    /**
     * Above this many queued changes, performChanges switches execution to reduced logging; for
     * example 201 changes trigger it and 200 do not.
     */
    private static final int LOGGING_OUTPUT_LIMIT = 200;

    private IDataContext dataContext;
    private PageContext pageContext;
    private DataChanges changes;
    /**
     * True only while a real lock from a lock strategy is held; it stays false when the context
     * has no lock capability, so each access then asks for a lock again.
     */
    private boolean hasGlobalLock;
    /**
     * Result of the latest lock request; unlock needs its meta data source to release the lock
     * through the same strategy that granted it.
     */
    private LockResult lockResult;
    /**
     * When false, lock skips reloading the project after the meta data source reports a
     * configuration change.
     */
    private boolean allowProjectUpdate;
    /**
     * Marks the handle as changing the project config; the flag is passed to writeNow and checked
     * again in unlock.
     */
    private boolean projectConfigChange;
    /**
     * Set once writeNow has carried the config change, so unlock does not apply it a second time.
     */
    private boolean projectConfigChangeApplied;
    /**
     * Created lazily by setLoggingReduced and otherwise null unless set from outside.
     */
    private ExecutionOptions executionOptions;

    {
        changes = new DataChanges();
        hasGlobalLock = false;
        allowProjectUpdate = true;
        projectConfigChange = false;
        projectConfigChangeApplied = false;
        executionOptions = null;
    }

    /**
     * Set the data context to use for the change.
     *
     * @param dataContext
     * @param pageContext
     */
    protected DataHandle(
        IDataContext dataContext,
        PageContext pageContext
        ) {

        this.dataContext = dataContext;
        this.pageContext = pageContext;
    }

    /**
     * Takes the lock up front for the factories that return a locked handle; a refused lock
     * surfaces as LockFailedException instead of a false result.
     */
    private void start() throws LockFailedException {

        if (!hasGlobalLock) {
            boolean locked = lock(null);
            if (!locked) {
                LockFailedException exception = new LockFailedException();
                throw exception;
            }
        }
    }

    /**
     * Asks DataHandlePerformer for the global lock; recordId is not used. A context without a lock
     * strategy counts as success without setting hasGlobalLock. On a real lock it also brings the
     * meta data source up to date and, if that reports an update with a configuration change and
     * reloads are allowed, reloads the project with this handle.
     */
    private boolean lock(RecordId recordId) {

        // if requesting a lock and we have no lock available - no error
        //   shall be thrown, as the system simply does not have a lock capability

        lockResult = DataHandlePerformer.getLockForChanges(dataContext);

        if (lockResult.isNoLockAvailable()) {
            return true;
        }
        if (lockResult.isLocked()){
            hasGlobalLock = true;

            // Errors while refreshing or reloading are only logged; the lock stays held and true
            // is returned, so the caller proceeds on the data as it stands.
            try {
                IMetaDataSource metaDataSource = MiscDataAccess.getInstance().getMetaDataSourceForContext(dataContext);
                if (metaDataSource != null) {
                    boolean updated = metaDataSource.ensureIsUpToDate();
                    if (updated) {
                        if (allowProjectUpdate) {
                            boolean hasConfigurationChange = metaDataSource.hasConfigurationChange();
                            if (hasConfigurationChange) {
                                // only reload on a configuration change, not on data changes
                                ProjectChangeImpl.reloadProject(this);
                            }
                        }
                    }

                }

            } catch (Exception e) {
                Log.error("Error rereading file", e);
            }
            return true;
        } else {
            // Lock refused: hasGlobalLock stays false, and callers turn the false result into
            // LockFailedException, a null record or an empty list.
            Log.warning("Aquire lock failed, cannot execute request", dataContext, "changes=" + changes.getChangesCount());
            return false;
        }
    }

    /**
     * Takes the same global lock as record access, through lock(null).
     */
    private boolean lockAll(String typeName) {
        // TODO lock only for typeName
        return lock(null);
    }

    /**
     * Runs all queued changes under the lock. Example: 250 queued changes switch on reduced
     * logging here and pass true as the last writeNow argument since 250 >= 10; 5 changes keep
     * normal logging and pass false.
     */
    public void performChanges() throws Exception {

        if (changes.getChangesCount() > LOGGING_OUTPUT_LIMIT) {
            Log.debug("Logging is reduced, count of changes", changes.getChangesCount());
            setLoggingReduced();
        }

        try {
            // Reuses a lock held from earlier reads or from a locking factory; otherwise a refused
            // lock aborts before any change runs.
            if (!hasGlobalLock) {
                boolean locked = lock(null);
                if (!locked) {
                    throw new LockFailedException();
                }
            }

            if (changes.hasChanges()) {

                // Any crud set flagged as a high-count change also switches on reduced logging
                // before execution starts.
                for (ICrudSet change : changes.getCrudSets()) {
                    if (change.isHighCountChange()) {
                        setLoggingReduced();
                    }
                }

                // first perform all high definition changes
                for (DataChange change : changes.getChanges()) {
                    ExecuteChange.execute(this, change);
                }

                // then perform all set related changes
                for (ICrudSet change : changes.getCrudSets()) {
                    ExecuteSet.execute(this, change);
                }

                try {
                    // Persists the executed changes in one write; the second argument says whether
                    // project config changed, the third is true once at least ten changes are
                    // queued.
                    MiscDataAccess.getInstance().writeNow(
                        dataContext,
                        projectConfigChange,
                        changes.getChangesCount() >= 10);

                    // set project config flag
                    if (projectConfigChange) {
                        // Lets unlock skip its own apply step for the config change.
                        projectConfigChangeApplied = true;
                    }

                } catch (Exception e) {
                    Log.error("Error writing changes", e);
                    // Rethrown after logging, so the queued changes are not cleared while finally
                    // still releases the lock; an exception from an execute step leaves the queue
                    // the same way.
                    throw e;
                }

                // Cleared only after a successful write, so the same handle can take a new batch.
                changes.clearChanges();
            }

        } finally {
            // Runs even after an exception, so the handle is unlocked after every performChanges
            // call and a later read takes the lock again.
            unlock();
        }
    }

    /**
     * With no real lock held it only resets the flag. With a lock it closes data access for the
     * context, then, if the config flag is set but no write applied it (for example performChanges
     * had nothing to do), refreshes the meta data source, applies the project config change and
     * writes meta information, logging any failure instead of throwing. Returns false only when
     * releasing fails, and then hasGlobalLock stays true.
     */
    public boolean unlock() {

        if (hasGlobalLock) {

            MiscDataAccess.getInstance().ensureClose(dataContext);

            // apply project config change
            if (projectConfigChange) {
                if (!projectConfigChangeApplied) {
                    try {

                        // reload project if changed
                        reloadFileIfChanged();

                        // apply project change
                        MiscDataAccess.getInstance().applyProjectConfigChange(dataContext);

                        // prepare and write meta information
                        MiscDataAccess.getInstance().writeMetaInformation(dataContext);

                    } catch (Exception e) {
                        Log.error("Failed to mark project as changed", e);
                    }
                }
            }

            // release lock, if locking was in use
            if (lockResult != null && lockResult.isLocked()) {
                // Releases through the lock strategy of the meta data source kept in the lock
                // result, not through the current context.
                boolean unlocked = DataHandlePerformer.releaseLockForChanges(lockResult.getMetaDataSource());
                if (!unlocked) {
                    Log.error("Failed to unlock", dataContext);
                    return false;
                }
            }

            if (lockResult == null || !lockResult.isLocked()) {
                Log.warning("No lock result to unlock", dataContext);
            }
        }

        hasGlobalLock = false;
        return true;
    }

    // ----------------------------------------------------------------------

    @Override
    public void close() throws Exception {

        // Lets try-with-resources release the lock; changes queued but never performed are not
        // written by close.
        unlock();
    }

    // ======================================================================

    public void addInsert(Record record) {

        // Queues an insert that writes history, with updateDatetimes set.
        addInsert(record, true, true);
    }

    /**
     * Same as addInsert but without history; updateDatetimes stays true.
     */
    public void addInsertIgnoreHistory(Record record) {

        addInsert(record, false, true);
    }

    /**
     * Returns this so updates can be chained before performChanges.
     */
    public DataHandle addUpdate(Record record) {

        return addUpdate(record, true);
    }

    public DataHandle addUpdateIgnoreHistory(Record record) {

        return addUpdate(record, false);
    }

    /**
     * Queues a delete that writes history; logical is passed on to the change as given.
     */
    public void addDelete(RecordId recordId, boolean logical) {

        addDelete(recordId, true, logical);
    }

    /**
     * Queues one non-logical delete without history per record, in list order; an empty list
     * queues nothing.
     */
    public void addDeleteIgnoreHistory(List<Record> records) {

        for (Record record : records) {
            addDelete(record.getRecordId(), false, false);
        }
    }

    public void addDeleteIgnoreHistory(RecordId recordId) {

        addDelete(recordId, false, false);
    }

    /**
     * Queues a single DELETE_ALL change for the whole type, keyed by its name, without history.
     */
    public void addDeleteAllIgnoreHistory(String typeName) {
        addDeleteAll(typeName, false);
    }

    /**
     * Queues a bare change without setting history or logical flags on it.
     */
    public void addChange(DataAction action, RecordId recordId) {

        DataChange change = new DataChange(action, recordId);
        changes.addChange(change);
    }

    /**
     * Crud sets are kept apart from single changes and run after all of them in performChanges.
     */
    public void addChange(ICrudSet crudSet) {

        changes.addChange(crudSet);
    }

    // ------------------------------------------------------------

    private void reloadFileIfChanged() throws Exception {

        // Only refreshes the meta data source; unlike lock, it neither checks for a configuration
        // change nor reloads the project.
        IMetaDataSource metaDataSource = MiscDataAccess.getInstance().getMetaDataSourceForContext(dataContext);
        if (metaDataSource != null) {
            metaDataSource.ensureIsUpToDate();
        }
    }

    /**
     * Each queued change carries its own history and datetime flags, which ExecuteChange reads
     * later.
     */
    private DataHandle addInsert(Record record, boolean writeHistory, boolean updateDatetimes) {

        DataChange change = new DataChange(DataAction.INSERT, record);
        change.setWriteHistory(writeHistory);
        change.setUpdateDatetimes(updateDatetimes);
        changes.addChange(change);

        return this;
    }

    /**
     * Update record.
     *
     * @param record
     * @param writeHistory
     * @return
     */
    private DataHandle addUpdate(Record record, boolean writeHistory) {

        DataChange change = new DataChange(DataAction.UPDATE, record);
        change.setWriteHistory(writeHistory);
        changes.addChange(change);

        return this;
    }

    private void addDelete(RecordId recordId, boolean writeHistory, boolean logical) {

        DataChange change = new DataChange(DataAction.DELETE, recordId);
        change.setWriteHistory(writeHistory);
        change.setLogical(logical);
        changes.addChange(change);
    }

    private void addDeleteAll(String typeName, boolean writeHistory) {

        DataChange change = new DataChange(DataAction.DELETE_ALL, typeName);
        change.setWriteHistory(writeHistory);
        changes.addChange(change);
    }

    /**
     * Queue-then-perform helpers used by the static methods; each call writes at once and then
     * unlocks.
     */
    private void performUpdateIgnoreHistory(Record record) throws Exception {

        this.addUpdateIgnoreHistory(record);
        performChanges();
    }

    private void performInsert(Record record) throws Exception {

        addInsert(record, true, true);
        performChanges();
    }

    private void performInsertIgnoreHistory(Record record) throws Exception {

        addInsert(record, false, true);
        performChanges();
    }

    // ======================================================================

    @Override
    public Record readRecord(RecordId recordId) throws Exception {

        // TODO where to hook in reading of recursive relationships?

        boolean locked = prepareAccessRecord();
        // A refused lock yields the same null as a record that does not exist; a taken lock stays
        // held after the read until unlock, close or performChanges.
        if (locked) {
            return ExecuteRead.readRecord(this, recordId);
        }
        return null;
    }

    @Override
    public List<Record> readRecords(String typeName, ReadConditions conditions) throws Exception {

        // Passes null read settings.
        return readRecords(typeName, conditions, null);
    }

    public List<Record> readRecords(
        String typeName,
        ReadConditions conditions,
        ReadSetting readSettings
        ) throws Exception {

        // Type-wide reads lock through lockAll; a refused lock yields an empty list rather than an
        // exception.
        boolean locked = prepareAccessType(typeName);
        if (locked) {
            return ExecuteRead.readRecords(this, typeName, conditions, readSettings);
        }
        return new ArrayList<>();
    }

    public List<Record> readRecordsWithSubtypes(
        TypeDefinition typeDefiniton,
        List<TypeDefinition> subtypes,
        ReadConditions readConditions
        ) throws Exception {

        // Locks only by the name of the parent type definition, not by the subtypes.
        boolean locked = prepareAccessType(typeDefiniton.getName());
        if (locked) {
            return ExecuteRead.readRecordsWithSubtypes(this, typeDefiniton, subtypes, readConditions);
        }
        return new ArrayList<>();
    }

    // ------------------------------------------------------------

    public Record readRecordWithSubtypes(
        RecordId recordId,
        List<String> subtypeNames,
        ReadSettings readSettings
        ) throws Exception {

        // Same null result on a refused lock as readRecord.
        boolean locked = prepareAccessRecord();
        if (locked) {
            return ExecuteRead.readRecordWithSubtypes(this, recordId, subtypeNames, readSettings);
        }
        return null;
    }

    // ======================================================================

    private boolean prepareAccessRecord() {

        // Returns true without a new request when a lock is already held; otherwise the result of
        // lock decides.
        if (!hasGlobalLock) {
            // lock all
            return lock(null);
        }
        return true;
    }

    private boolean prepareAccessType(String typeName) {

        if (!hasGlobalLock) {
            return lockAll(typeName);
        }
        return true;
    }

    // ======================================================================

    public void setDataContext(IDataContext dataContext) {

        // Swaps the target context; a lock already held is still released through lockResult,
        // while unlock closes data access for the new context.
        this.dataContext = dataContext;
    }

    /**
     * Returns the live queue, so callers can inspect or extend it directly.
     */
    public DataChanges getChanges() {
        return changes;
    }

    public boolean hasChanges() {
        return changes.hasChanges();
    }

    public IDataContext getDataContext() {
        return dataContext;
    }

    public PageContext getPageContext() {
        return pageContext;
    }

    /**
     * Set execution of changes into mode of "reduced logging".
     */
    public void setLoggingReduced() {
        // Keeps any options already present and only turns on reduced logging.
        if (executionOptions == null) {
            executionOptions = new ExecutionOptions();
        }
        executionOptions.setLoggingReduced(true);
    }

    /**
     * May return null when no options were ever set.
     */
    public ExecutionOptions getExecutionOptions() {
        return executionOptions;
    }

    /**
     * Set options on how to execute changes.
     *
     * @param executionOptions
     */
    @Deprecated
    public void setExecutionOptions(ExecutionOptions executionOptions) {
        this.executionOptions = executionOptions;
    }

    /**
     * Set whether to reset and reload project if changes happen for this DataHandle.
     *
     * @param reloadOnChanges
     */
    public void setReloadOnChanges(boolean reloadOnChanges) {
        // Read by lock when the meta data source reports an update.
        this.allowProjectUpdate = reloadOnChanges;
    }

    /**
     * Returns this for chaining; it takes effect only if set before performChanges or unlock run.
     */
    public DataHandle setChangesProjectConfig(boolean projectConfigChange) {
        this.projectConfigChange = projectConfigChange;
        return this;
    }

    // ======================================================================

    /**
     * Static convenience method to read a record directly from a data context.
     *
     * @param dataContext
     * @param recordId
     * @return
     * @throws Exception
     */
    public static Record readRecord(IDataContext dataContext, RecordId recordId) throws Exception {

        // A null context logs a warning and returns null without creating a handle.
        if (notValid(dataContext)) {
            return null;
        }

        Record found = null;
        // The read takes the lock and close releases it when the block ends.
        try (DataHandle change = DataHandle.create(dataContext)) {
            found = change.readRecord(recordId);
        }
        return found;
    }

    public static Record readRecordWithSubtypes(
        IDataContext dataContext,
        RecordId recordId,
        List<String> subtypeNames,
        ReadSettings readSettings
        ) throws Exception {

        if (notValid(dataContext)) {
            return null;
        }
        Record found = null;
        try (DataHandle change = DataHandle.create(dataContext)) {
            found = change.readRecordWithSubtypes(recordId, subtypeNames, readSettings);
        }
        return found;
    }

    // ------------------------------------------------------------

    public static List<Record> readRecords(
        IDataContext dataContext,
        String typeName,
        ReadConditions conditions
        ) throws Exception {

        // Passes null read settings.
        return readRecords(dataContext, typeName, conditions, null);
    }

    public static List<Record> readRecords(
        IDataContext dataContext,
        String typeName,
        ReadConditions conditions,
        ReadSetting readSettings
        ) throws Exception {

        if (notValid(dataContext)) {
            // A null context yields an empty list, the same result as a refused lock.
            return new ArrayList<>();
        }

        List<Record> found = null;
        try (DataHandle change = DataHandle.create(dataContext)) {
            found = change.readRecords(typeName, conditions, readSettings);
        }
        return found;
    }

    public static List<Record> readRecordsWithSubtypes(
        IDataContext dataContext,
        TypeDefinition typeDefiniton,
        List<TypeDefinition> subtypes,
        ReadConditions readConditions
        ) throws Exception {

        if (notValid(dataContext)) {
            return new ArrayList<>();
        }

        List<Record> found = null;
        try (DataHandle change = DataHandle.create(dataContext)) {
            found = change.readRecordsWithSubtypes(typeDefiniton, subtypes, readConditions);
        }

        return found;
    }

    // ------------------------------------------------------------

    public static void insert(IDataContext dataContext, Record record) throws Exception {

        // A null context returns without inserting anything.
        if (notValid(dataContext)) {
            return;
        }

        // performInsert writes immediately and unlocks, so close then finds no lock to release.
        try (DataHandle change = DataHandle.create(dataContext)) {
            change.performInsert(record);
        }
    }

    public static void insertIgnoreHistory(IDataContext dataContext, Record record) throws Exception {

        // Passes null as the username.
        insertIgnoreHistory(dataContext, record, null);
    }

    public static void insertIgnoreHistory(IDataContext dataContext, Record record, String username) throws Exception {

        if (notValid(dataContext)) {
            return;
        }

        // The page context built from username travels with the handle into the insert.
        try (DataHandle change = DataHandle.create(dataContext, username)) {
            change.performInsertIgnoreHistory(record);
        }
    }

    // ------------------------------------------------------------

    public static void updateIgnoreHistory(IDataContext dataContext, Record record) throws Exception {

        // Writes at once; performChanges unlocks and close has nothing left to release.
        try (DataHandle change = DataHandle.create(dataContext)) {
            change.performUpdateIgnoreHistory(record);
        }
    }

    // ------------------------------------------------------------

    public static void deleteRecordIgnoreHistory(IDataContext dataContext, RecordId recordId) throws Exception {

        // The delete is queued non-logical and without history, then written at once.
        try (DataHandle change = DataHandle.create(dataContext)) {
            change.addDeleteIgnoreHistory(recordId);
            change.performChanges();
        }
    }

    public static void deleteRecordIgnoreHistory(IDataContext dataContext, Record record) throws Exception {

        // Deletes by the record's id.
        deleteRecordIgnoreHistory(dataContext, record.getRecordId());
    }

    // ======================================================================

    /**
     * Create a DataHandle with the specified data context.
     *
     * @param dataContext
     * @return
     */
    public static DataHandle create(IDataContext dataContext) {

        // Plain handle without page context; no lock is taken until the first read or
        // performChanges.
        return new DataHandle(dataContext, null);
    }

    /**
     * Only sets the config flag when true; false leaves the default.
     */
    public static DataHandle create(IDataContext dataContext, boolean projectConfigChange) {

        DataHandle change = new DataHandle(dataContext, null);
        if (projectConfigChange) {
            change.setChangesProjectConfig(true);
        }
        return change;
    }

    public static DataHandle create(IDataContext dataContext, PageContext pageContext) {

        return new DataHandle(dataContext, pageContext);
    }

    /**
     * Create a DataHandle with the specified data context and using the given username as current user.
     *
     * @param dataContext
     * @param username
     * @return
     */
    public static DataHandle create(IDataContext dataContext, String username) {

        return new DataHandle(dataContext, PageContext.create(username));
    }

    /**
     * Create a DataHandle with the specified data context and using the given username as current user.
     *
     * @param dataContext
     * @param username
     * @param projectConfigChange
     * @return
     */
    public static DataHandle create(
        IDataContext dataContext,
        String username,
        boolean projectConfigChange
        ) {

        DataHandle change = new DataHandle(dataContext, PageContext.create(username));
        if (projectConfigChange) {
            change.setChangesProjectConfig(true);
        }
        return change;
    }

    /**
     * Create a DataHandle for the project config of the current project.
     *
     * @param projectConfigChange
     * @return
     * @throws LockFailedException
     */
    public static DataHandle createForProjectConfig(boolean projectConfigChange) throws LockFailedException {

        // Returns already locked, so the caller must close or unlock it; throws
        // LockFailedException when the lock is refused.
        DataHandle change = new DataHandle(DataContext.createProjectConfig(), null);
        if (projectConfigChange) {
            change.setChangesProjectConfig(true);
        }
        change.start();
        return change;
    }

    /**
     * Create a DataHandle for the project state of the current project.
     *
     * @param projectConfigChange
     * @return
     */
    public static DataHandle createForProjectState(boolean projectConfigChange) {

        // Unlike createForProjectConfig, takes no lock up front.
        DataHandle change = new DataHandle(DataContext.createProjectState(), null);
        if (projectConfigChange) {
            change.setChangesProjectConfig(true);
        }
        return change;
    }

    // ------------------------------------------------------------

    public static DataHandle createForAppUserState() {

        return new DataHandle(DataContext.createAppUserState(), null);
    }

    public static DataHandle createForLicenseData() {

        DataHandle change = new DataHandle(DataContext.createLicensesData(), null);
        return change;
    }

    // ------------------------------------------------------------

    /**
     * Create a DataHandle as an empty handle (with no datacontext)
     * marked as doing a project config change.
     *
     * @return
     * @throws LockFailedException
     */
    public static DataHandle createForChangeProjectConfig() throws LockFailedException {

        // Has no data context, so it only holds the global lock and the config flag; on unlock it
        // runs the project config apply step unless a write already did.
        DataHandle change = new DataHandle(null, null);
        change.setChangesProjectConfig(true);
        change.start();
        return change;
    }

    /**
     * Locks at once with reloads allowed, so taking the lock may reload the project after a
     * configuration change.
     */
    public static DataHandle createForLockWithReloadProject() throws LockFailedException {

        DataHandle change = new DataHandle(null, null);
        change.start();
        return change;
    }

    /**
     * Lock, without reload the project.
     * Only to be used to lock, do changes with directly going via DataAccess, then unlock.
     *
     * @return
     * @throws LockFailedException
     */
    public static DataHandle createForLockJustLock() throws LockFailedException {

        // Reloads are turned off before start, so the lock is taken without reloading the project.
        DataHandle change = new DataHandle(null, null);
        change.setReloadOnChanges(false);
        change.start();
        return change;
    }

    // ------------------------------------------------------------

    private static boolean notValid(IDataContext dataContext) {

        // Null is the only invalid case; the warning is skipped under JUnit.
        if (dataContext == null) {
            if (!Environment.IS_JUNIT_EXECUTION) {
                Log.warning("Data context missing");
            }
            return true;
        }
        return false;
    }

    // ======================================================================

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DataHandle [dataContext=");
        builder.append(dataContext);
        builder.append(",\n pageContext=");
        builder.append(pageContext);
        builder.append(",\n changes=");
        builder.append(changes);
        builder.append(",\n hasGlobalLock=");
        builder.append(hasGlobalLock);
        builder.append(",\n executionOptions=");
        builder.append(executionOptions);
        builder.append("]");
        return builder.toString();
    }

}
