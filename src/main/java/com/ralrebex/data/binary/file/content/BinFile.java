/*
 * Holds the in-memory model of the binary file and maps it onto a fixed layout: a header with
 * format byte, options byte, last-update time and checksum, a TOC register at 50, the first TOC at
 * 151 and part data from 1000. A TocRegister maps each key to the file position of its part, while
 * a BinRegister holds the parts themselves. Adding and deleting a part touch both registers;
 * updating touches only the part data. Reading loads the TOCs first, then each part's 4-byte
 * length at its offset, then its bytes; writing emits the header fields and then both registers.
 */
package com.ralrebex.data.binary.file.content;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.data.binary.file.BinConstants;
import com.ralrebex.data.binary.file.BinWriter;
import com.ralrebex.data.binary.file.IBinAccess;
import com.ralrebex.data.binary.file.basic.Read;
import com.ralrebex.data.binary.file.basic.Write;
import com.ralrebex.data.binary.file.content.intf.IBinFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This acts as the central model for the file contents of the binary file.
 */
public class BinFile implements IBinFile {

    // byte denoting the file format version
    private final long FILE_FORMAT_BYTE = 0;

    /**
     * Written as 0; read seeks here but reads nothing.
     */
    private final long FILE_OPTIONS_BYTE = 1;

    /**
     * A long of milliseconds since the epoch, filling bytes 2 to 9.
     */
    private final long LAST_UPDATE_POS = 2;

    /**
     * A long filling bytes 11 to 18; it is written as 0 and read rejects any other value.
     */
    private final long CHECKSUM_POS = 11;

    /**
     * The register spans positions 50 to 149, so the first TOC starts past it at 151.
     */
    private final long START_OF_TOC_REGISTER = 50;
    private final int LENGTH_OF_TOC_REGISTER = 100;

    private final long FIRST_TOC_POSITION = 151;

    private final long START_OF_BIN_DATA = 1000; // leaves space after the header and tocs

    /**
     * Counter behind getNextPosition; it is kept in memory only and neither read nor write touches
     * it.
     */
    private double maxRecordPosition = 0;

    private TocRegister tocRegister;
    private BinRegister binRegister;

    /**
     * Create a new empty file
     */
    public BinFile() {
        // A new file starts with one TOC of the default buffer size at its fixed position and no
        // parts.
        tocRegister = new TocRegister(this, START_OF_TOC_REGISTER, LENGTH_OF_TOC_REGISTER);
        binRegister = new BinRegister(this, START_OF_BIN_DATA);

        Toc toc = new Toc(FIRST_TOC_POSITION, BinConstants.DEFAULT_TOC_BUFFER_SIZE);
        tocRegister.addToc(toc);
    }

    public BinPart getPart(String key) {
        return binRegister.getPart(key);
    }

    public List<BinPart> getAllParts() {
        return binRegister.getDataList();
    }

    public void addPart(BinPart part) {
        String key = part.getKey();

        // The data position must be known before the TOC entry can point to it, so the bin
        // register places the part first.
        long dataPos = binRegister.addPart(part);
        tocRegister.addTocEntry(key, dataPos);
    }

    /**
     * The TOC entry is left untouched, so the key keeps its recorded position.
     */
    public void updatePart(String key, byte[] bytes) {
        binRegister.replaceBytes(key, bytes);
    }

    public void updatePart(long offset, String newKey, byte[] newBytes) {
        binRegister.replaceBytes(offset, newKey, newBytes);
    }

    /**
     * Checks if there is free space for the new entry.
     * This depends on the keyLength and the dataLength.
     *
     * @param keyLength
     * @param dataLength
     * @return
     */
    public TocEntry findGoodPosition(int keyLength, int dataLength) {
        // Best-fit search over freed slots: only slots whose key length matches are considered,
        // and among those whose gap can hold the data the one with the least spare room wins.
        List<TocEntry> entries = tocRegister.getEmptySpaces();

        Map<Integer, TocEntry> bestCandidate = new HashMap<>();
        for (TocEntry entry : entries) {
            // check if the entry has a matching key length
            if (!entry.isKeyLength(keyLength)) {
                continue;
            }
            long pos = entry.getDataPos();

            // check if it can go into this free gap
            BinPart partFound = binRegister.getPartEmptyPosition(pos);
            if (partFound == null) {
                // A free TOC slot with no matching empty part is logged and skipped instead of
                // failing the search.
                Log.warning("Part not found", pos);
                continue;
            }
            int emptyLength = partFound.getLength();
            int diff = emptyLength - dataLength;
            if (diff < 0) {
                continue;
            }

            // The map holds at most one candidate; the strict comparison keeps the earlier slot
            // when two leave the same spare room.
            Set<Integer> keys = bestCandidate.keySet();
            if (keys.isEmpty()) {
                bestCandidate.put(diff, entry);
            } else {
                Integer old = keys.iterator().next();
                if (old > diff) {
                    bestCandidate.clear();
                    bestCandidate.put(diff, entry);
                }
            }
        }
        if (bestCandidate.isEmpty()) {
            return null;
        }

        // if the difference is too big, do not use b/c empty space is wasted
        Set<Integer> keys = bestCandidate.keySet();
        int diff = keys.iterator().next();

        // Integer division sets the limit: for 30 bytes with gaps of 40 and 35, spare room 5 is
        // under 10 and the second slot is returned. Below 3 bytes the limit is 0, so null is
        // always returned.
        if (diff < dataLength / 3) {
            return bestCandidate.values().iterator().next();
        }

        return null;
    }

    public void deletePart(String key) throws IOException {
        TocEntry entry = tocRegister.getEntry(key);
        // Deleting an unknown key does nothing.
        if (entry == null) {
            return;
        }
        // mark the entry as empty
        entry.setKey(BinWriter.getSpacesString(key.length()));
        binRegister.makePartEmpty(key);
    }

    @Override
    public long getNextDataPosition() {
        // New data goes after whichever region, TOCs or part data, ends further into the file.
        long tocsEnd = tocRegister.getMaxEndPos();
        long binDataEnd = binRegister.getMaxEndPos();
        long end = Math.max(tocsEnd, binDataEnd);
        return end;
    }

    // -------------------------------------------------
    // Read file
    // -------------------------------------------------

    public void read(IBinAccess access) throws IOException {
        access.seek(0);
        byte fileFormatByte = access.readByte();
        // Formats 0 to 10 are accepted, although write always stores 1; failures here and below
        // raise IllegalArgumentException rather than IOException.
        if (fileFormatByte < 0 || fileFormatByte > 10) {
            // check that it is in a good range
            throw new IllegalArgumentException("Cannot read file, unknown file format: " + fileFormatByte);
        }

        access.seek(FILE_OPTIONS_BYTE);
        // not used

        access.seek(LAST_UPDATE_POS);
        long lastUpdated = access.readLong();
        boolean valid = DateUtils.isValidDateForNow(lastUpdated);
        if (!valid) {
            throw new IllegalArgumentException("Cannot read file, invalid date: " + lastUpdated);
        }

        access.seek(CHECKSUM_POS);
        long checksum = access.readLong();
        if (checksum != 0) {
            throw new IllegalArgumentException("Cannot read file, invalid checksum: " + checksum);
        }

        // The TOCs must be loaded first because part offsets come only from their entries, and the
        // bin register is cleared before parts from every TOC are added.
        access.seek(START_OF_TOC_REGISTER);
        tocRegister.read(access);

        // section starting with data objects
        binRegister.reset();

        for (Toc toc : tocRegister.getTocs()) {
            // Each part is built from its entry's "key:offset" text, and readMetadata then seeks
            // to that offset and reads the 4-byte length stored there.
            List<BinPart> partsMetadata = readBinPartsMetaData(access, toc);
            binRegister.addPartsWithMetadata(partsMetadata);
        }

        // read the part content
        readData(access);
    }

    // -------------------------------------------------
    // Write file
    // -------------------------------------------------

    public void write(IBinAccess access) throws IOException {
        // Every header field is written after an explicit seek to its fixed position, so the order
        // of these blocks does not affect where the bytes land.
        access.seek(0);
        Write.write(access, (byte) 1);

        access.seek(FILE_OPTIONS_BYTE);
        Write.write(access, (byte) 0);

        access.seek(LAST_UPDATE_POS);
        Write.write(access, new Date().getTime());

        access.seek(CHECKSUM_POS);
        Write.write(access, 0l);

        access.seek(START_OF_TOC_REGISTER);
        tocRegister.write(access);

        binRegister.write(access);
    }

    // -------------------------------------------------
    // Read bin data
    // -------------------------------------------------

    private void readData(IBinAccess access) throws IOException {
        List<BinPart> binParts = binRegister.getDataList();
        for (BinPart part : binParts) {
            readPartData(access, part);
        }
    }

    private byte[] readPartData(IBinAccess access, BinPart part) throws IOException {
        // Read.readPart skips the 4-byte length at the offset and reads exactly length bytes; it
        // returns null if that read fails.
        byte[] bytes = Read.readPart(access, (int) part.getOffset(), part.getLength());
        part.setBytes(bytes);
        return bytes;
    }

    private List<BinPart> readBinPartsMetaData(IBinAccess access, Toc toc) throws IOException {
        List<BinPart> result = new ArrayList<>();
        for (TocEntry entry : toc.getTocEntries()) {
            String tocKey = entry.getKeyAndAddress();
            BinPart binPart = new BinPart(tocKey);

            binPart.readMetadata(access);
            result.add(binPart);
        }
        return result;
    }

    // -------------------------------------------------

    public long getNextId(String typeName) {
        return tocRegister.getNextId(typeName);
    }

    /**
     * Type names share one counter, so successive calls return 1.0, 2.0, 3.0 whatever type is
     * named.
     */
    public double getNextPosition(String typeName) {
        maxRecordPosition++;
        return maxRecordPosition;
    }

    public TocRegister getTocRegister() {
        return tocRegister;
    }

    public BinRegister getBinRegister() {
        return binRegister;
    }

    // -------------------------------------------------
    // Text File helpers
    // -------------------------------------------------

    public String getPseudoFileText() {
        StringBuilder sb = new StringBuilder();
        sb.append("------------------------\n");
        sb.append(tocRegister.getPseudoFileText());
        sb.append("\n---\n");
        sb.append(binRegister.getPseudoFileText());
        sb.append("\n------------------------\n");
        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName() + ":\n");
        sb.append(tocRegister.toString());
        sb.append("..\n");
        sb.append(binRegister.toString());
        return sb.toString();
    }

    /**
     * Combines the TOC summary, which takes the bin register so it can cover the parts, with the
     * bin register's usage statistics.
     */
    public String getFileContentOverview() {
        StringBuilder sb = new StringBuilder();
        sb.append("------------------------\n");
        sb.append(tocRegister.getCompactInformation(binRegister));
        sb.append("------------------------\n");
        sb.append(binRegister.getUsageStatistics());
        return sb.toString();
    }

}
