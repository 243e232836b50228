package com.ralrebex.common.misc;

import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.interfaces.IUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to work on ids.
 * 
 * The ids in datafiles are always given in the form "type:id1,id2".
 * This class contains methods for dealing with this special form.
 * 
 * If the type is always known, then a simpler method: getIdsNoType()
 * can be used, which expects straightforward list of ids each per line.
 * 
 */
public class IdUtils implements IUtil {

    /**
     * Entries for which LongUtil.parseLong gives null are dropped, so the result may be shorter
     * than the input.
     */
    public static List<Long> getIds(List<String> idStrings) {
        List<Long> result = new ArrayList<Long>();

        for (String idString : idStrings) {
            Long parsed = LongUtil.parseLong(idString);

            if (parsed != null) {
                result.add(parsed);
            }
        }

        return result;
    }
    
    public static List<Long> getIdsNoType(String idStr) {
        // Expects one id per line without a type prefix.
        List<String> lines = StringUtils.splitByLine(idStr);
        
        return getIds(lines);
    }

    /**
     * Gets ids from a String of the form "type:id1,id2;type2:id3,id4".
     * 
     * Parses this string and returns a map of ids (stored with the type as key in
     * the map).
     * 
     * @param fullString
     * @return
     */
    public static OrderedMap<List<Long>> getIdsMap(String fullString) {
        OrderedMap<List<Long>> result = new OrderedMap<List<Long>>();

        if (fullString == null) {
            return result;
        }

        // e.g. "a:1,2;b:3" maps a to [1, 2] and b to [3]. A null string gives an empty map.
        List<String> typeInfos = StringUtils.splitBySemicolon(fullString);
        for (String typeInfo : typeInfos) {
            List<String> typeParts = StringUtils.split(typeInfo, ":");
            String typeName = typeParts.get(0);
            String idsString = typeParts.size() > 1 ? typeParts.get(1) : null;

            List<Long> ids = getIdsFromSelectionString(idsString);

            result.add(typeName, ids);
        }

        return result;
    }

    /**
     * Parse a string of the form "id1,id2,id3" to a list of Long.
     * 
     * @param selectedString
     * @return Parsed list of ids.
     */
    public static List<Long> getIdsFromSelectionString(String selectedString) {
        List<Long> selectedIds = new ArrayList<Long>();
        if (selectedString == null) {
            return selectedIds;
        }

        // Empty items are skipped, so "1,,2," gives [1, 2]. A non-numeric item throws
        // NumberFormatException, unlike getIds, which drops it.
        for (String selected : selectedString.split(",")) {
            if (!selected.isEmpty()) {
                Long value = Long.parseLong(selected);
                selectedIds.add(value);
            }
        }

        return selectedIds;
    }

    /**
     * Gets ids of the first type that is defined in the ids String encoding.
     * 
     * @param fullString
     * @return
     */
    public static List<Long> getIdsOfFirstType(String fullString) {
        OrderedMap<List<Long>> result = IdUtils.getIdsMap(fullString);
        return result.getFirst();
    }

    /**
     * Gets the name of the first type that is defined in the ids String encoding.
     * 
     * @param fullString
     * @return
     */
    public static String getFirstType(String fullString) {
        if (fullString == null) {
            return null;
        }

        // split by types
        String[] splitted = fullString.split(";");
        if (splitted.length > 0) {
            String part = splitted[0];

            // get first part of type split
            String[] typeParts = part.split(":");
            if (typeParts.length == 2) {
                return typeParts[0];
            }
        }

        return null;
    }

    /**
     * @param fullString
     * @param typeNameOnly
     * @return First id (as String) of the given type name; or null.
     */
    public static String getFirstId(String fullString, String typeNameOnly) {
        // Defaults acceptSet to true.
        return getFirstId(fullString, typeNameOnly, true);
    }

    /**
     * @param fullString
     * @param typeNameOnly
     * @param acceptSet Whether to accept multiple ids in the String.
     * @return
     */
    public static String getFirstId(String fullString, String typeNameOnly, boolean acceptSet) {
        if (fullString == null) {
            return null;
        }

        // split by types
        String[] splitted = fullString.split(";");
        for (String typePart : splitted) {
            // get first part of type split
            String[] typeParts = typePart.split(":");

            String typeNameFound = typeParts[0];
            // With a type name, segments are scanned and the matching one gives its ids, e.g.
            // "a:1;b:2,3" with "b" gives "2" with acceptSet, else "2,3". A matching segment without
            // ids gives null. Without a type name, only the first segment is looked at.
            if (typeNameOnly != null) {
                if (EqualsUtil.isEqual(typeNameOnly, typeNameFound)) {
                    // type name matches

                    if (typeParts.length == 1) {
                        return null;
                    }
                    String[] multipleIds = typeParts[1].split(",");
                    if (acceptSet && multipleIds.length > 0) {
                        return multipleIds[0];
                    }
                    return typeParts[1];
                }
            } else {
                // take any type
                if (typeParts.length == 1) {
                    return null;
                }

                String idsString = typeParts[1];
                // With acceptSet only the first id of a list is returned, e.g. "a:1,2" gives "1".
                if (acceptSet && idsString != null && idsString.contains(",")) {
                    String[] multipleIds = idsString.split(",");
                    if (multipleIds.length > 0) {
                        return multipleIds[0];
                    }
                    return idsString;
                }
                // just return string as is
                return idsString;
            }
        }

        return null;
    }

    /**
     * Get the first identifier for an entry with the given type name.
     * 
     * @param fullString
     * @param typeNameOnly
     * @return Identifier as RecordId; or null.
     */
    public static RecordId getFirstIdentifier(String fullString, String typeNameOnly) {
        if (fullString == null) {
            return null;
        }

        // split by types
        String[] splitted = fullString.split(";");
        for (String typePart : splitted) {
            // get first part of type split
            String[] typeParts = typePart.split(":");

            String typeNameFound = typeParts[0];
            // A null type name accepts the first segment. For a list the first id is used, e.g.
            // "a:5,6" gives type a with id 5. A matching segment without ids ends the search with
            // null.
            if (typeNameOnly == null || !EqualsUtil.isDifferent(typeNameOnly, typeNameFound)) {
                // type name matches
                if (typeParts.length == 1) {
                    return null;
                }

                String idString = typeParts[1];
                String idFound = null;
                if (idString.contains(",")) {
                    String[] multipleIds = idString.split(",");
                    if (multipleIds.length > 0) {
                        idFound = multipleIds[0];
                    }
                } else {
                    idFound = idString;
                }

                if (idFound != null) {
                    return RecordId.create(typeNameFound, LongUtil.parseLong(idFound));
                }
            }
        }

        return null;
    }
    
    /**
     * @param fullString
     * @param typeNameOnly
     * @return Parsed entry (or null).
     */
    public static Long getFirstIdParsed(String fullString, String typeNameOnly) {
        // Defaults acceptMultiple to false, unlike getFirstId. With a null type name, "a:1,2"
        // therefore hands "1,2" to LongUtil.parseLong.
        return getFirstIdParsed(fullString, typeNameOnly, false);
    }

    public static Long getFirstIdParsed(String fullString, String typeNameOnly, boolean acceptMultiple) {
        String idStr = getFirstId(fullString, typeNameOnly, acceptMultiple);
        if (idStr != null) {
            return LongUtil.parseLong(idStr);
        } else {
            return null;
        }
    }

    public static String getIdentifier(String typeName, Long id) {
        // e.g. ("a", 7) gives "a:7". A null id gives "a:null".
        return typeName + ":" + id;
    }
    
    public static String getIdentifier(String typeName, String id) {
        return typeName + ":" + id;
    }
    
    /**
     * Parses the ids that are in the format "type1:3,4" to a single Pair with type1 as first component and
     * the first id as second component.
     * 
     * @param ids
     * @return Returns a parsed pair, or null, if there is none.
     */
    @Deprecated
    private static Pair<String, Long> getFirstTypeIdParsed(String ids) {
        if (ids == null) {
            return null;
        }

        OrderedMap<List<Long>> map = IdUtils.getIdsMap(ids);
        if (map.isEmpty()) {
            return null;
        }

        List<Long> first = map.getFirst();
        if (first.isEmpty()) {
            return null;
        }

        return Pair.get(map.getFirstKey(), first.get(0));
    }
}
