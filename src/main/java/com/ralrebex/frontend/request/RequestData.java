/*
 * Stores request parameters as a string map and reads known keys from it: view, action, subject
 * with an optional comma-separated extension, type and id. Values can be merged in from maps or
 * from other instances. They are turned into Command objects either by a reader over the whole map
 * or by building one from the action, the subject and chosen values.
 */
package com.ralrebex.frontend.request;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants.Action;
import com.ralrebex.application.command.CommandConstants.Subject;
import com.ralrebex.application.command.CommandConstants.SubjectExt;
import com.ralrebex.application.command.CommandReaderBase;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * A logical data structure, containing commands and other request data.
 */
public class RequestData {

    private Map<String, String> data = new HashMap<String, String>();

    public RequestData() {
    }

    /**
     * Keeps the given map itself rather than a copy, so changes made through this instance appear
     * in the caller's map and the other way round.
     */
    public RequestData(Map<String, String> data) {
        this.data = data;
    }

    public String getViewName() {
        return data.get("view");
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getValue(String key) {
        return data.get(key);
    }

    /**
     * A missing key matches a null value; otherwise the stored string must equal the given value.
     */
    public boolean hasValue(String key, String value) {
        String result = data.get(key);
        if (result == null && value == null) {
            return true;
        }
        else if (result == null) {
            return false;
        }
        else {
            return result.equals(value);
        }
    }

    public boolean hasValue(String key) {
        return data.get(key) != null;
    }

    private Action getAction() {
        String action = data.get("action");
        if (action == null) {
            return null;
        }
        // Enum valueOf throws IllegalArgumentException for a name that is not an Action constant.
        return Action.valueOf(action);
    }

    private Subject getSubject() {
        String subject = data.get("subject");
        if (subject == null) {
            return null;
        }
        // Only the text before the first comma names the subject, e.g. "A,B" gives subject A, and
        // getSubjectExt reads B.
        String[] parts = subject.split(",");
        return Subject.valueOf(parts[0]);
    }

    public SubjectExt getSubjectExt() {
        String subject = data.get("subject");
        if (subject == null) {
            return null;
        }

        String[] parts = subject.split(",");

        // Without a comma there is no extension; parts after the second are ignored.
        if (parts.length <= 1) {
            return null;
        }

        String extName = parts[1];

        return SubjectExt.valueOf(extName);
    }

    public RequestData addData(String key, String value) {
        data.put(key, value);
        return this;
    }

    public void removeData(String key) {
        data.remove(key);
    }

    public RequestData addData(Map<String, String> data) {
        for (Entry<String, String> entry : data.entrySet()) {
            addData(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public RequestData addDataIgnorePresentValues(Map<String, String> data) {
        for (Entry<String, String> entry : data.entrySet()) {
            // Keys already present win, including keys mapped to null, because containsKey tests
            // for the key, not its value.
            if (this.data.containsKey(entry.getKey())) {
                continue;
            }
            addData(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public RequestData addData(RequestData other) {
        for (Entry<String, String> entry : other.getData().entrySet()) {
            addData(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public Command createCommand() {
        return CommandReaderBase.readCommand(data);
    }

    public Command createCommandEmpty() {
        return new Command(getAction(), getSubject(), getSubjectExt());
    }

    /**
     * Copies only the named values; a name absent from the data is put in with a null value.
     */
    public Command createCommand(String ... valueNames) {

        Map<String, String> commandData = new HashMap<String, String>();

        for (String value: valueNames) {
            commandData.put(value, data.get(value));
        }

        return new Command(getAction(), getSubject(), getSubjectExt(), commandData);
    }

    public void clear() {
        data.clear();
    }

    public RequestData setType(String typeName) {
        data.put("type", typeName);
        return this;
    }

    public RequestData setId(Long id) {
        // String concatenation turns a null id into the text "null".
        data.put("id", "" + id);
        return this;
    }

    public RequestData setId(String id) {
        data.put("id", id);
        return this;
    }

    public RequestData setId(String typeName, Long id) {
        setType(typeName);
        setId(id);
        return this;
    }

    public RequestData setId(String typeName, String id) {
        setType(typeName);
        setId(id);
        return this;
    }

    @Override
    public String toString() {
        return "RequestData [data=" + data + "]";
    }

}
