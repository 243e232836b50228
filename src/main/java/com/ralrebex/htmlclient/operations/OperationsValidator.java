package com.ralrebex.htmlclient.operations;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.log.Log;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.operations.base.IOperationValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Validates operations against the current state
 */
@Deprecated
public class OperationsValidator {

    /**
     * Nothing in this class adds to the list. While it is empty, validate returns true.
     */
    private List<IOperationValidator> operationValidators = new ArrayList<IOperationValidator>();


    public OperationsValidator(ContextHandler contextBean) {

    }

    /**
     * Validate the operation
     *
     * @param command to execute
     * @return true if we can execute it in the current state
     */
    public boolean validate(Command command) {
        try {
            // The first validator returning false rejects the command, and the remaining
            // validators are not asked.
            for (IOperationValidator validator : operationValidators) {
                boolean result = validator.validate(command);
                if (result == false) {
                    return false;
                }
            }
        } catch (Exception e) {
            Log.error("Error validating operation", command, e);
            // An exception from a validator does not block the command, which counts as valid.
            return true;
        }

        return true;
    }

}
