package com.ralrebex.data.binary.file.content;

import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.LongUtil;

/**
 * A record in the table of contents, representing an entry, including the key and the position in
 * the file.
 * <p>
 * The reference consists of it's position in file, and the position of the data in file
 *
 */
public class TocEntry {

    /**
     * One byte for the ':' between key and data position.
     */
    private static int SEPARATOR_LENGTH = 1;

    private long offset;
    private int keyLength;
    private int addressLength;

    private String key;
    private long dataPos = -1;

    private Toc parent = null;

    // optional, for parsed keys: type and id
    private String typeName = null;
    private long recordId = -1;

    public TocEntry(Toc parent, String newKey, String dataPositionString) {

        // e.g. "Dataset.1.2.3_141"
        this.parent = parent;
        applyKey(newKey);
        if (key != null) {
            // getEnd uses this character count as the key's byte length.
            keyLength = key.length();
        }
        // A non-numeric position throws NumberFormatException.
        dataPos = Long.valueOf(dataPositionString);
        addressLength = dataPositionString.length() + SEPARATOR_LENGTH;
    }

    public TocEntry(Toc parent, long offset, long dataPos, String newKey) {

        this.parent = parent;
        this.offset = offset;
        this.dataPos = dataPos;
        applyKey(newKey);
        if (newKey != null) {
            keyLength = newKey.length();
        }
        // For dataPos 153456: 6 digits plus the separator gives 7.
        addressLength = ("" + dataPos).length() + SEPARATOR_LENGTH;
    }

    private void applyKey(String newKey) {

        this.key = newKey;

        if (key == null) {
            return;
        }

        if (key.contains("_")) {

            // The last '_' splits the key: "Dataset.1.2.3_141" gives type "Dataset.1.2.3" and id
            // 141.
            int index = key.lastIndexOf("_");

            String idPartStr = key.substring(index + 1);

            Long parsed = LongUtil.parseLong(idPartStr);

            // When the suffix does not parse, type and id keep their previous values.
            if (parsed != null) {
                typeName = key.substring(0, index);
                recordId = parsed;
            }
        }
    }

    public long getRecordId() {
        return recordId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getKeyAndAddress() {
        return key + ":" + dataPos;
    }

    public String getKey() {
        return key;
    }

    public boolean isKeyLength(int keyLength) {
        return this.keyLength == keyLength;
    }

    public boolean isFreeSpace() {
        // A blank key marks free space; the key must not be null.
        return key.trim().isEmpty();
    }

    public long getOffset() {
        return offset;
    }

    @Override
    public String toString() {
        return getCompactInformation(null);
    }

    public String getCompactInformation(BinRegister register) {

        StringBuilder sb = new StringBuilder();

        sb.append("off=" + offset + ", keyl=" + keyLength + ", key=" + getKeyAndAddress());

        if (register != null) {
            BinPart part = null;

            if (!key.trim().isEmpty()) {
                part = register.getPart(key);
            }

            if (part != null) {
                double kb = part.getLength() / 1024.0;
                sb.append(", length=" + DoubleUtil.renderKb(kb));
            }
        }

        return sb.toString();
    }

    /**
     * For offset 200, key "Dataset_5" and address ":141": 200 + 4 + 9 + 4 = 217.
     */
    public long getEnd() {
        /*
         * int - Length of Key as number (4 bytes) <br/>
         * String - Key (variable length, number of bytes determined by "Length of Key") <br/>
         * String - reference (e.g. ":153456")
         */
        return offset + 4 + keyLength + addressLength;
    }

    public void setOffset(long newOffset) {
        this.offset = newOffset;
    }

    public long getDataPos() {
        return dataPos;
    }

    /**
     * Only the key and parsed type and id change; keyLength, and so getEnd, keeps its value from
     * construction.
     */
    public void setKey(String key) {
        applyKey(key);
    }

}
