/*
 * Models one table-of-contents block: a header holding the block's buffer size and used length,
 * followed by entries, each written as an int length and a "key:dataPosition" string. Entries are
 * appended at currentTocOffset, which advances to each entry's end, both when entries are built in
 * memory and when they are loaded by read. write lays out the entries after the header first and
 * then seeks back to fill in the header, so the used length covers the last entry. Lookup helpers
 * scan the entries for keys, free-space entries and the highest record id per type.
 */
package com.ralrebex.data.binary.file.content;

import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.binary.file.IBinAccess;
import com.ralrebex.data.binary.file.basic.Read;
import com.ralrebex.data.binary.file.basic.Seek;
import com.ralrebex.data.binary.file.basic.Write;
import com.ralrebex.data.binary.file.fragment.BinFragment;
import com.ralrebex.data.binary.file.fragment.Fragments;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents the Table of Contents, with Toc-Entries ({@link TocEntry}), pointing to
 * the individual positions of the records in file.
 *
 */
public class Toc {

    private long offset;
    private int bufferSize; // size of the toc, including entries
    private long currentTocOffset = 0; // next free position in file to write toc entry
    private List<TocEntry> entries = new ArrayList<TocEntry>();

    public Toc(long offset, int bufferSize) {
        this.offset = offset;
        this.bufferSize = bufferSize;
        // Entries begin right after the TOC_START header, so the first entry lands at offset plus
        // the header length.
        this.currentTocOffset = offset + Fragments.TOC_START.getLength();
    }

    @Deprecated
    public boolean canHaveMoreParts() {

        // Bytes still unused in the block, e.g. offset 1000, bufferSize 500 and currentTocOffset
        // 1350 leave 150, which exceeds the 100-byte margin, so another part fits.
        long value = (offset + bufferSize) - currentTocOffset;

        final long availableLength = value;

        boolean canHaveMore = availableLength > 100;

        return canHaveMore;
    }

    public List<TocEntry> getEmptySpaces() {

        List<TocEntry> result = new ArrayList<TocEntry>();

        for (TocEntry current : entries) {

            if (current.isFreeSpace()) {
                result.add(current);
            }
        }

        return result;
    }

    public TocEntry setContentEntry(String key, long dataPos) {

        // The entry is placed at the current write position, and its end becomes the next
        // position, which keeps entries contiguous.
        TocEntry entry = new TocEntry(this, currentTocOffset, dataPos, key);
        entries.add(entry);

        currentTocOffset = entry.getEnd();

        return entry;
    }

    public List<TocEntry> getTocEntries() {
        return entries;
    }

    public TocEntry getTocEntry(String key) {

        for (TocEntry current : entries) {

            // key is the receiver, so a null key throws NullPointerException; the first matching
            // entry is returned.
            if (key.equals(current.getKey())) {
                return current;
            }
        }

        return null;
    }

    public long getOffset() {
        return offset;
    }

    public long getContentEnd() {

        // Stays -1 when there are no entries.
        long end = -1;
        for (TocEntry tocEntry : getTocEntries()) {
            end = Math.max(end, tocEntry.getEnd());
        }

        return end;
    }

    public void addTocEntry(TocEntry entry) {
        // Advances the write position to this entry's end, so entries must be added in file order
        // for later appends to follow the last one.
        currentTocOffset = entry.getEnd();
        entries.add(entry);
    }

    /**
     * Reads TOC entries
     *
     * @param access
     */
    public void read(IBinAccess access) {

        try {
            access.seek(offset);

            BinFragment start = Fragments.TOC_START.readValues(access);

            // get buffer values
            int bufferSize = start.getInt(0);
            int actualLength = start.getInt(1);

            // The header's used length bounds the entry loop, and the buffer size read from the
            // file replaces the constructor value, which TocRegister.read passes as -1.
            long end = offset + actualLength;

            this.bufferSize = bufferSize;

            // read sequential dataKeys (with length)
            for (long pos = access.getFilePosition(); (pos < end); pos = access.getFilePosition()) {

                long tocEntryStart = access.getFilePosition();

                // read first four bytes
                int tocEntryLength = Read.readInt(access);

                // length of key, followed by key-string
                String tocEntryKey = Read.readString(access, tocEntryLength);

                // Exactly two parts are required, so a key containing ':' is rejected; a blank
                // free-space key still splits into a blank key and the position.
                String[] parts = tocEntryKey.split(":");
                String key = null;
                String dataPositionString = null;
                if (parts.length == 2) {
                    key = parts[0];
                    dataPositionString = parts[1];
                }
                else {
                    throw new IllegalArgumentException("Invalid key: '" + tocEntryKey + "'");
                }

                TocEntry tocEntry = new TocEntry(this, key, dataPositionString);
                // The entry's offset is where its length int began, so its getEnd points to where
                // the next entry is read.
                tocEntry.setOffset(tocEntryStart);

                addTocEntry(tocEntry);
            }

        }
        catch (IOException e) {
            // I/O failures are printed and not rethrown, leaving whatever entries were read before
            // the failure.
            e.printStackTrace();
        }
    }

    public void write(IBinAccess access) throws IOException {

        access.seek(offset);

        // The header is skipped now and written last, because its used length is known only after
        // all entries are written.
        Seek.skipSilent(access, Fragments.TOC_START);

        // first write content
        int endOfToc = (int) (offset + Fragments.TOC_START.getLength());

        for (TocEntry entry : entries) {
            writeTocEntry(access, entry);
            // endOfToc follows the entries' computed ends rather than the file position, so it
            // relies on each entry's offset matching where it is written.
            endOfToc = (int) entry.getEnd();
        }

        // then, after toc-content has been determined,
        // write the header to file
        Seek.seek(access, offset);

        // so to include everything, including the last toc-entry
        int actualLength = (int) (endOfToc - offset);

        // write now (where toc-entries got written meanwhile)
        Fragments.TOC_START.writeValues(access, bufferSize, actualLength);
    }

    private static void writeTocEntry(IBinAccess access, TocEntry entry) throws IOException {

        String content = entry.getKeyAndAddress();

        // This length prefix is what read uses to know how long the key-and-address string is.
        int length = Write.getLength(content);

        Write.write(access, length);
        Write.write(access, content);
    }

    public long getEnd() {
        // End of the reserved block, not of the written entries; getContentEnd gives the latter.
        return offset + bufferSize;
    }

    public long getMaxId(String typeName) {

        // Starts at 0, so a type without entries yields 0; e.g. keys Dataset_3 and Dataset_7 give
        // 7, using the type and id TocEntry parses from the text after the last underscore.
        long maxId = 0;

        for (TocEntry current : entries) {
            String typeNameEntry = current.getTypeName();
            // A null typeName matches entries whose key had no numeric suffix, since their type
            // name stays null.
            if (EqualsUtil.equalsNullSafe(typeName, typeNameEntry)) {
                maxId = Math.max(maxId, current.getRecordId());
            }
        }

        return maxId;
    }

    @Override
    public String toString() {
        return getCompactInformation(null);
    }

    public String getPseudoFileText() {

        StringBuilder sb = new StringBuilder();

        long currentOffset = offset;

        sb.append(currentOffset + ": int=" + bufferSize + " // Toc-End \n");

        // The header is rendered as a 4-byte int followed by a long.
        currentOffset += 4;

        sb.append(currentOffset + ": long=" + currentTocOffset + " // Toc-Content-End \n");

        int i = 0;

        for (TocEntry current : getTocEntries()) {

            if (i != 0) {
                sb.append("\n");
            }

            sb.append(current.getOffset() + "-" + current.getEnd() + ": " + current.getKeyAndAddress());

            i++;
        }

        sb.append("\n[" + currentTocOffset + "-" + getEnd() + " | Toc Entries]");

        return sb.toString();
    }

    /**
     * @param register Optional (can be NULL)
     */
    public String getCompactInformation(BinRegister register) {
        StringBuilder sb = new StringBuilder();

        sb.append(this.getClass().getSimpleName() + ": ");
        // The register is handed to each entry, which appends part lengths only when it is
        // non-null.
        sb.append("offset=" + offset + ", tocend=" + getContentEnd() + ", length=" + bufferSize + ", currentTocOffset="
            + currentTocOffset + "\n");

        for (TocEntry current : getTocEntries()) {

            sb.append("  " + current.getCompactInformation(register));
            sb.append("\n");
        }

        return sb.toString();
    }

}
