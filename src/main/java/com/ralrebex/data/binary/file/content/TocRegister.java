/*
 * Maintains the table-of-contents blocks of a file and the register region that indexes them: an
 * int count followed by one long offset per block. read and write handle that region at the
 * access's current position and then delegate each block's content to Toc. addTocEntry appends to
 * the newest block or, once that block runs low on space, opens a new block at the file's next
 * data position. Lookups for keys, free space, end positions and next ids search across all
 * blocks.
 */
package com.ralrebex.data.binary.file.content;

import com.ralrebex.data.binary.file.BinConstants;
import com.ralrebex.data.binary.file.IBinAccess;
import com.ralrebex.data.binary.file.basic.Read;
import com.ralrebex.data.binary.file.basic.Write;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TocRegister extends FileRange {

    /**
     * Used only to obtain the next data position when a new block is opened.
     */
    private BinFile binFile;
    private List<Toc> tocs = new ArrayList<Toc>();

    public TocRegister(BinFile binFile, long offset, int bufferSize) {
        super(offset, bufferSize);
        this.binFile = binFile;
    }

    public void addToc(Toc toc) {
        tocs.add(toc);
    }

    public Toc getLatestToc() {
        // Throws IndexOutOfBoundsException when no block exists, so a Toc must be added or read
        // first.
        return tocs.get(tocs.size() - 1);
    }

    public List<Toc> getTocs() {
        return tocs;
    }

    public TocEntry getEntry(String key) {

        // Blocks are searched in list order and the first match wins, so a duplicate key in a
        // later block is never returned.
        for (Toc toc : tocs) {
            TocEntry found = toc.getTocEntry(key);
            if (found != null) {
                return found;
            }
        }

        return null;
    }

    public List<TocEntry> getEmptySpaces() {

        List<TocEntry> result = new ArrayList<TocEntry>();

        for (Toc toc : tocs) {
            List<TocEntry> found = toc.getEmptySpaces();
            result.addAll(found);
        }

        return result;
    }

    public TocEntry addTocEntry(String key, long dataPos) {

        Toc latest = getLatestToc();

        // Relies on the latest block's 100-byte remaining-space threshold.
        boolean add = latest.canHaveMoreParts();

        TocEntry result = null;

        // add at end of latest toc, if there is space left
        if (add) {
            result = latest.setContentEntry(key, dataPos);
        }
        // or create new Toc
        else {
            // The new block's size is derived from the previous block's entry count, and the block
            // is placed at the next data position the file reports.
            int nextTocBytesSize = BinConstants.getNextTocSize(latest.getTocEntries().size());
            Toc newToc = new Toc(binFile.getNextDataPosition(), nextTocBytesSize);
            addToc(newToc);

            // and add
            result = newToc.setContentEntry(key, dataPos);
        }

        return result;
    }

    public long getMaxEndPos() {

        // -1 when there are no blocks; otherwise the largest reserved block end.
        long end = -1;

        for (Toc toc : tocs) {
            end = Math.max(end, toc.getEnd());
        }

        return end;
    }

    public void read(IBinAccess access) throws IOException {
        reset();

        // toc-register:
        // int "number of following toc" x <br/>
        // long "address of toc 1" <br/>
        // (optional) long "address of toc 2" <br/>

        int count = Read.readInt(access);

        // read offsets
        List<Long> offsets = new ArrayList<Long>();

        // Reading starts at the access's current position, which must be the register offset; all
        // offsets are read before any block, because reading a block moves the position.
        for (int i = 0; i < count; i++) {

            offsets.add(Read.readLong(access));
        }

        // read tocs
        for (Long offsetToc : offsets) {

            // The -1 buffer size is replaced by the header value that Toc.read loads.
            Toc tocRead = new Toc(offsetToc, -1);
            tocs.add(tocRead);

            tocRead.read(access);
        }

    }

    public void write(IBinAccess access) throws IOException {

        // Written at the current position, so the caller must first place access at the register
        // offset.
        int count = tocs.size();

        // write toc offset count
        Write.write(access, count);

        // write toc offsets
        for (Toc toc : tocs) {

            Write.write(access, toc.getOffset());
        }

        long pos = access.getFilePosition();

        // The count and offsets take 4 bytes plus 8 per block, e.g. a bufferSize of 100 holds at
        // most 12 block offsets (4 + 96 = 100).
        if (pos > (offset + bufferSize)) {

            throw new IllegalArgumentException("TOC references exceed buffer size: " + bufferSize + ", " + pos);
        }

        writeTocs(access);
    }

    private void writeTocs(IBinAccess access) throws IOException {

        // write tocs
        access.seek(getEnd());

        for (Toc toc : tocs) {

            // Each Toc.write seeks to its own offset, so blocks land at the positions recorded
            // above.
            toc.write(access);
        }
    }

    private void reset() {
        tocs.clear();
    }

    public String getPseudoFileText() {

        StringBuilder sb = new StringBuilder();

        long currentOffset = offset;

        // Offsets in the dump assume a 4-byte count and 8-byte longs, matching what write
        // produces.
        sb.append(offset + ": int=" + tocs.size() + " // Count of Tocs: " + tocs.size() + "\n");

        currentOffset += 4;

        for (Toc toc : tocs) {

            sb.append(currentOffset + ": long=" + toc.getOffset() + " // Toc at offset: " + toc.getOffset() + "\n");

            currentOffset += 8;
        }

        sb.append("[" + currentOffset + "-.. | Toc-Offsets]\n");

        int i = 0;

        for (Toc toc : tocs) {

            if (i != 0) {
                sb.append("\n");
            }

            sb.append("// TOC Nr. " + (i + 1) + "\n");

            sb.append(toc.getPseudoFileText());

            i++;
        }

        return sb.toString();
    }

    public long getNextId(String typeName) {
        // Highest id of this type over all blocks plus one, e.g. 1 when no entry of the type
        // exists.
        Long maxId = 0l;

        for (Toc toc : tocs) {
            maxId = Math.max(maxId, toc.getMaxId(typeName));
        }

        return maxId + 1;
    }

    public String getCompactInformation(BinRegister register) {

        StringBuilder sb = new StringBuilder();

        sb.append(this.getClass().getSimpleName() + ":\n");

        long currentOffset = offset;

        sb.append("  " + offset + ": int=" + tocs.size() + " // Count of Tocs: " + tocs.size() + "\n");

        currentOffset += 4;

        for (Toc toc : tocs) {

            sb.append("  " + currentOffset + ":long=" + toc.getOffset() + " // Toc at offset: " + toc.getOffset()
                + "\n");

            currentOffset += 8;
        }

        sb.append("--\n");

        int i = 0;
        for (Toc toc : tocs) {
            if (i != 0) {
                sb.append("\n");
            }

            sb.append(toc.getCompactInformation(register));

            i += 1;
        }

        return sb.toString();
    }

    @Override
    public String toString() {
        return getCompactInformation(null);
    }

}
