/*
 * Keeps the data parts of a binary file with a key index, assigns each new part the file's next
 * data position, and writes every part to disk as a length followed by its bytes. Parts are either
 * keyed records or free space: makePartEmpty turns a keyed part into free space and drops its key
 * from the index, and replaceBytes by position can later refill such a part and index it under a
 * new key. The remaining methods scan the same collection to derive end positions, usage totals
 * and text dumps.
 */
package com.ralrebex.data.binary.file.content;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.LinkedHashMapWithList;
import com.ralrebex.data.binary.file.BinReader;
import com.ralrebex.data.binary.file.IBinAccess;
import com.ralrebex.data.binary.file.basic.Write;
import com.ralrebex.data.binary.file.content.intf.IBinFile;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Stores a list of data-parts ({@link BinPart})
 *
 */
public class BinRegister {

    /**
     * Register position given at construction and only returned by getOffset; each part carries
     * its own offset.
     */
    private long offset;
    private IBinFile binFile;
    /**
     * Holds the parts with a key lookup; write and the text dumps iterate getValues in the order
     * it returns them.
     */
    private LinkedHashMapWithList<BinPart> dataList = new LinkedHashMapWithList<BinPart>();

    public BinRegister(IBinFile binFile, long offset) {
        this.binFile = binFile;
        this.offset = offset;
    }

    public long addPart(BinPart part) {

        // The offset comes from the file, not from this register, so the part is placed wherever
        // the file reports the next data position, and the caller gets that same position back.
        long nextPosition = binFile.getNextDataPosition();

        part.setOffset(nextPosition);

        dataList.add(part);
        return nextPosition;
    }

    public BinPart replaceBytes(String key, byte[] newBytes) {

        BinPart part = getPart(key);

        if (part != null) {
            part.setBytes(newBytes);
        }

        return part;
    }

    public BinPart replaceBytes(long position, String keyNew, byte[] newBytes) {

        // Only parts listed by getNoKeysData are searched, so a position held by a part outside
        // that list yields null and nothing is changed.
        BinPart part = getPartEmptyPosition(position);

        if (part != null) {
            // set data
            part.setBytes(newBytes);
            // The key must be set before applyToHash so that the part is indexed under keyNew.
            part.setKey(keyNew);
            // and refresh index
            dataList.applyToHash(part);
        }

        return part;
    }

    public void reset() {
        dataList.clear();
    }

    /**
     * Add parts with metadata
     * @param parts
     */
    public void addPartsWithMetadata(List<BinPart> parts) {
        dataList.addAll(parts);
    }

    public BinPart getPart(String key) {
        BinPart binPart = dataList.getWithKey(key);
        return binPart;
    }

    /**
     * Linear scan comparing exact start offsets; a position inside a part does not match, and null
     * is returned when no part starts there.
     */
    public BinPart getPart(long dataPosition) {
        for (BinPart binPart : dataList.getValues()) {
            if (binPart.getOffset() == dataPosition) {
                return binPart;
            }
        }
        return null;
    }

    public BinPart getPartEmptyPosition(long dataPosition) {
        for (BinPart binPart : dataList.getNoKeysData()) {
            if (binPart.getOffset() == dataPosition) {
                return binPart;
            }
        }
        return null;
    }

    /**
     * Set, that the part is of type empty-space
     */
    public void makePartEmpty(String key) {
        BinPart binPart = getPart(key);
        if (binPart != null) {
            binPart.makeEmptySpace();
            // Removing the key from the index keeps getPart(key) from finding the emptied part
            // afterwards.
            dataList.removeFromHash(key);
        }
    }

    public List<BinPart> getDataList() {
        // Returns a fresh list, so callers can add or remove entries without altering the
        // register.
        return new LinkedList<>(dataList.getValues());
    }

    public long getMaxEndPos() {
        // Starts at -1, so an empty register reports -1; otherwise the largest part end, e.g.
        // parts ending at 400 and 900 give 900.
        long end = -1;
        for (BinPart dataPart : dataList.getValues()) {
            end = Math.max(end, dataPart.getEnd());
        }
        return end;
    }

    public long getOffset() {
        return offset;
    }

    public void write(IBinAccess access) throws IOException {

        Collection<BinPart> values = dataList.getValues();

        for (BinPart part : values) {
            writeData(access, part);
        }
    }

    private void writeData(IBinAccess access, BinPart part) throws IOException {

        long offset = part.getOffset();

        // Each part is written at its own offset, whatever position the previous write ended at.
        access.seek(offset);

        Write.write(access, part.getLength());
        Write.write(access, part.getBytes());
    }

    public String getPseudoFileText() {

        StringBuilder sb = new StringBuilder();

        int i = 0;

        for (BinPart current : dataList.getValues()) {

            // Free parts are never passed to BinReader.readRecord; they show only their offset
            // range and an empty marker.
            if (current.isFreeSpace()) {
                sb.append(current.getOffset() + "-" + current.getEnd() + ": [______empty______]\n");
                continue;
            }

            Record record = BinReader.readRecord(current);

            String content = record.toString();

            // No newline is appended here, so any line break between records comes from the Record
            // text itself.
            sb.append(current.getOffset() + "-" + current.getEnd() + ":" + content);

            i++;
        }

        return sb.toString();
    }

    public String getCompactInformation() {

        StringBuilder sb = new StringBuilder();

        int i = 0;

        for (BinPart current : dataList.getValues()) {

            // Newline only between entries, none after the last one.
            if (i != 0) {
                sb.append("\n");
            }

            sb.append(current.getKey() + ": " + current.getLength());

            if (current.isFreeSpace()) {
                sb.append(" (free space)");
            }

            i++;
        }
        return sb.toString();
    }

    public String getUsageStatistics() {

        StringBuilder sb = new StringBuilder();

        int dataLength = 0;
        int freeSpace = 0;

        for (BinPart current : dataList.getValues()) {

            if (current.isFreeSpace()) {
                freeSpace += current.getLength();
            }
            else {
                dataLength += current.getLength();
            }
        }

        // Byte totals become kilobytes by dividing by 1024.0, e.g. 3072 free bytes give 3.0 before
        // DoubleUtil.renderKb formats it.
        double freeKb = freeSpace / 1024.0;
        double usedKb = dataLength / 1024.0;

        sb.append("Free: " + DoubleUtil.renderKb(freeKb));
        sb.append("\n");
        sb.append("Used: " + DoubleUtil.renderKb(usedKb));
        sb.append("\n");
        sb.append("Space: " + DoubleUtil.renderKb(freeKb + usedKb));
        sb.append("\n");

        return sb.toString();
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append(this.getClass().getSimpleName() + ": " + dataList.size() + "x \n");
        for (BinPart part : dataList.getValues()) {
            sb.append("  " + part.toString());
            sb.append("\n");
        }

        return sb.toString();
    }

}
