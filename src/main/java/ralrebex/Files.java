package ralrebex;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.SystemUtil;

import ralrebex.system.FileInfo;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers: static reads resolved against the uploads directory, plus instance methods that
 * record open, edit and browse actions on the script result.
 */
public class Files {

    private Script script;

    public Files(Script script) {
        this.script = script;
    }

    /**
     * Read file bytes for the given value
     *
     * @param value
     * @return
     */
    public static byte[] readBytes(Value value) {
        String filename = value.getText();

        // Blank or missing text means no file and yields null without touching the uploads
        // directory.
        if (filename == null || filename.trim().isEmpty()) {
            return null;
        }

        return readBytes(filename);
    }

    /**
     * Read file bytes for the given file name, in value field
     *
     * @param filename
     * @return
     */
    public static byte[] readBytes(String filename) {
        // Resolves filename relative to the uploads working directory.
        File file = FileUtils.getFileNotParent(ApplicationInst.getWorkingDirectoryUploads(), filename);

        byte[] bytes = null;
        // A read failure is logged and yields null, the same result as a missing file, so callers
        // cannot tell the two apart.
        try {
            bytes = readBytes(file);
        } catch (IOException e) {
            Log.warning("Failed to read file bytes", filename);
        }

        return bytes;
    }

    /**
     * Read bytes of a list of files, for the given value. Value might be a file list.
     *
     * @param value
     * @return
     */
    public static List<byte[]> readBytesList(Value value) {
        List<byte[]> result = new ArrayList<>();
        String filenames = value.getText();

        // Names are separated by '|'; e.g. "a.png|b.png" gives two entries, while "a.png|" gives
        // one because split drops trailing empty strings. Each entry maps to bytes or null, so the
        // result size equals the name count.
        String[] filenamesArr = filenames.split("\\|");
        for (String filename : filenamesArr) {

            byte[] bytes = readBytes(filename);
            result.add(bytes);
        }

        return result;
    }

    /**
     * Write given text to the given file
     *
     * @param file
     * @param text
     * @throws Exception
     */
    public void write(File file, String text) throws Exception {
        // A null text writes nothing and leaves any existing file untouched.
        if (text == null) {
            return;
        }

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
            // Always encoded as UTF-8, independent of the platform default.
            fos.write(text.getBytes("UTF-8"));
        }

        finally {
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * Write the given bytes to the given file
     *
     * @param file
     * @param bytes
     * @throws Exception
     */
    public void write(File file, byte[] bytes) throws Exception {
        // Null bytes write nothing and leave an existing file as is; otherwise the file is
        // overwritten.
        if (bytes == null) {
            return;
        }

        try (FileOutputStream fis = new FileOutputStream(file)) {
            fis.write(bytes);
        }
    }

    /**
     * Read the given file into a string
     *
     * @param file file to read
     * @return file string content
     * @throws IOException
     */
    public static String read(File file) throws IOException {
        byte[] bytes = readBytes(file);
        // A missing file yields null, not an empty string.
        if (bytes == null) {
            return null;
        }

        // Decodes as UTF-8, matching write(File, String).
        return new String(bytes, "UTF-8");
    }

    /**
     * Read the given binary file
     *
     * @param file file to read
     * @throws IOException
     */
    public static byte[] readBytes(File file) throws IOException {
        // A missing file returns null; other failures, such as a directory or an unreadable file,
        // surface as IOException.
        if (!file.exists()) {
            return null;
        }

        try (RandomAccessFile fileAccess = new RandomAccessFile(file, "r")) {

            long longlength = fileAccess.length();
            // Narrowing cast; any length above Integer.MAX_VALUE changes value, which the
            // comparison detects. E.g. 3,000,000,000 bytes casts to -1,294,967,296 and is
            // rejected.
            int length = (int) longlength;

            if (length != longlength) {
                throw new IOException("File size >= 2 GB");
            }

            byte[] data = new byte[length];
            // readFully keeps reading until the array is full, or throws EOFException if the file
            // became shorter meanwhile.
            fileAccess.readFully(data);

            return data;
        }
    }

    /**
     * Create temp file
     *
     * @throws Exception
     */
    public File temp() throws Exception {
        return temp(null, null);
    }

    /**
     * Create temp file, with the given ending
     *
     * @throws Exception
     */
    public File temp(String ending) throws Exception {
        return temp(ending, null);
    }

    /**
     * Create temp file, with the given ending and prefix
     *
     * @throws Exception
     */
    public File temp(String ending, String prefix) throws Exception {
        // Defaults are ending ".txt" and prefix "ralrebex". createTempFile rejects a prefix
        // shorter than three characters with IllegalArgumentException.
        if (ending == null) {
            ending = ".txt";
        }
        if (prefix == null) {
            prefix = "ralrebex";
        }

        // Creates an empty file with a unique name in the system temp directory; it is not deleted
        // automatically.
        return File.createTempFile(prefix, ending);
    }

    /**
     * Open the file in the system
     *
     * @param file
     * @throws Exception
     */
    public void open(File file) throws Exception {
        // The action is recorded on the script result first, so it is reported even where the OS
        // does not allow opening.
        script.RESULT.addFileInfo(null, file, null, FileInfo.FileInfoMode.OPEN);

        if (Environment.osAllowsOpenEditBrowse()) {
            SystemUtil.openFileInThread(file, true);
        }
    }

    /**
     * Edit (or open) this file in the system
     *
     * @param file
     * @throws Exception
     */
    public void edit(File file) throws Exception {
        script.RESULT.addFileInfo(null, file, null, FileInfo.FileInfoMode.EDIT);

        if (Environment.osAllowsOpenEditBrowse()) {
            // Unlike open, editing runs on the calling thread through Desktop, which throws where
            // editing is unsupported.
            Desktop.getDesktop().edit(file);
        }
    }

    /**
     * Browse to this URI/URL in the system
     *
     * @param uriObject URI or string URI that can be parsed to URI
     * @throws Exception
     */
    public void browse(Object uriObject) throws Exception {
        // Accepts a String, parsed by URI.create, which throws IllegalArgumentException on
        // malformed text, or a URI.
        URI uri = null;
        if (uriObject instanceof String) {
            uri = URI.create((String) uriObject);
        }
        else if (uriObject instanceof URI) {
            uri = (URI) uriObject;
        }

        script.RESULT.addFileInfo(null, null, uri.toString(), FileInfo.FileInfoMode.BROWSE);

        if (Environment.osAllowsOpenEditBrowse()) {
            SystemUtil.browseSync(uri, true);
        }
    }

    @Override
    public String toString() {
        // Help text listing each method with a one-line description.
        final String QUOT = "\"";

        StringBuilder builder = new StringBuilder();

        builder.append("FILE");
        builder.append("\n byte[] readBytes(Value value) | Read bytes for value");
        builder.append("\n byte[] readBytes(String filename) | Read bytes of upload file");
        builder.append("\n List<byte[]> readBytesList(Value value) | Read list of bytes, for file list fields");
        builder.append("\n");
        builder.append("\n void write(File file, String text) | Write text to file");
        builder.append("\n void write(File file, byte[] bytes) | Write bytes to file");
        builder.append("\n");
        builder.append("\n String read(File file) | Read text file");
        builder.append("\n byte[] readBytes(File file) | Read binary file");
        builder.append("\n");
        builder.append("\n File temp() | Returns new temp file, in user/system temp directory; default ending " + QUOT
                + ".txt" + QUOT);
        builder.append("\n File temp(String ending) | Returns temp file with ending specified, e.g. " + QUOT + ".html"
                + QUOT);
        builder.append("\n File temp(String ending, String prefix) | Returns temp file with prefix and ending specified, e.g. "
                + QUOT + ".txt" + QUOT + ", " + QUOT + "Week_Report_" + QUOT);
        builder.append("\n");
        builder.append("\n void open(File file) | Open file in system");
        builder.append("\n void edit(File file) | Edit file in system");
        builder.append("\n void browse(Object/String uriObject) | Browse uri/url in system");

        return builder.toString();
    }

}
