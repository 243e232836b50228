/*
 * Accepts multipart uploads at /upload from logged-in sessions and answers 403 when there is no
 * session. Each part that names a file is written into the application's uploads working
 * directory, using the bare file name and the file that FileUtils.getUnusedFileInDirectory
 * returns. For each such file the session's uploads record is rebuilt with attributeName and
 * singlefield, the upload is registered through UploadOperators and stored for later use. After
 * all parts the request is forwarded to UploadPage.xhtml.
 */
package com.ralrebex.web.servlet;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.operations.operators.UploadOperators;
import com.ralrebex.web.beans.misc.ContextBean;

import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.MultipartConfig;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.http.Part;

import java.io.File;
import java.io.IOException;

@WebServlet("/upload")
@MultipartConfig(
        fileSizeThreshold = 1024 * 1024 * 2, // 2MB
        maxFileSize = 1024 * 1024 * 1000, // 1000MB
        maxRequestSize = 1024 * 1024 * 1500 // 1500MB
        )
public class UploadServlet extends HttpServlet {

    private static final long serialVersionUID = -3148380787973213311L;

    private static final String HEADER_CONTENT_DISPOSITION = "content-disposition";
    private static final String HEADER_FILENAME = "filename";

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        
        // getSession(false) returns null instead of creating a session, so a request without one
        // is refused rather than given an empty session.
        HttpSession session = request.getSession(false);
        SessionData sessionData = session == null ? null : (SessionData) session.getAttribute(ContextBean.SESSION_DATA_KEY);
        if (sessionData == null) {
            response.sendError(HttpServletResponse.SC_FORBIDDEN);
            return;
        }

        // The encoding only affects parameters read after this call, so it must come before the
        // getParameter calls below.
        ServletUtil.prepareRequest(request);

        String attributeName = request.getParameter("attributeName");
        String singlefield = request.getParameter("singlefield");

        // Values that StringUtils.isValue rejects become null, so later code has one form for "not
        // given".
        if (!StringUtils.isValue(attributeName)) {
            attributeName = null;
        }
        if (!StringUtils.isValue(singlefield)) {
            singlefield = null;
        }

        File uploadsDirectory = ApplicationInst.getWorkingDirectoryUploads();
        FileUtils.mkdirs(uploadsDirectory);

        // retrieve selected file
        for (Part part : request.getParts()) {
            // Parts without a file name, such as plain form fields, yield null and are skipped.
            String filename = extractFileName(part);
            if (filename != null) {
                // Eliminate any directory information
                File fileCheckAbsolute = new File(filename);
                // getName keeps only the last path segment, e.g. "docs/a.pdf" becomes "a.pdf".
                filename = fileCheckAbsolute.getName();

                File newFile = FileUtils.getUnusedFileInDirectory(uploadsDirectory, filename);
                FileUtils.mkdirsOfParent(newFile);

                Log.inOut("Uploading file", newFile.getAbsolutePath());

                part.write(newFile.getAbsolutePath()); // write to a file

                // Runs once per file and clears the uploads record first, so the record describes
                // only the most recent file; the stored name is that of newFile, which may differ
                // from the one sent.
                writeSessionInformation(sessionData, singlefield, attributeName, newFile.getName(),
                    newFile.getAbsolutePath());

                UploadOperators.storeUploadsForLaterUse(sessionData);
            }
        }

        // Forwarded once after all parts, including when no part carried a file.
        request.getRequestDispatcher("UploadPage.xhtml").forward(request, response);
    }

    private void writeSessionInformation(SessionData sessionData, String singlefield, String attributeName,
        String filename, String filePathServer) {

        // set session information
        UserState userState = sessionData.getUserState();
        com.ralrebex.common.data.Record uploads = userState.getUploadsRecord();
        uploads.clear();

        uploads.setStringValue("attributeName", attributeName);
        uploads.setStringValue("singlefield", singlefield);

        UploadOperators.addUploadSessionInformation(sessionData, false, attributeName, filename, filePathServer, false);
    }

    /**
     * Reads the file name from the content-disposition header of the part, null if none is given
     */
    private String extractFileName(Part part) {
        String contentDisp = part.getHeader(HEADER_CONTENT_DISPOSITION);

        String[] items = contentDisp.split(";");
        for (String item : items) {
            String itemTrimmed = item.trim();
            if (itemTrimmed.startsWith(HEADER_FILENAME)) {
                int index = item.indexOf("=");
                // For an item such as ' filename="a.txt"', index + 2 skips the '=' and the opening
                // quote and length - 1 drops the closing quote, giving a.txt.
                return item.substring(index + 2, item.length() - 1);
            }
        }
        return null;
    }

}
