/*
 * Appends precheck notices for a storage operation to the caller's list. A hint, preceded by a
 * 20-unit space, is added when the source is an SQL connection. A blocker notice showing the
 * absolute path is added for an existing target file and again for an existing database file. The
 * three checks are independent, so anywhere from zero to three notices appear.
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.htmlclient.check.StoragePrecheck;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.misc.BlockerInfoHtml;
import com.ralrebex.htmlclient.html.misc.HintInfoHtml;

import java.io.File;
import java.util.List;

/**
 * Give pre-check information on the project selected as storage source or target.
 *
 */
public class StoragePrecheckPage {

    public static void addPrecheck(L.Ln ln, List<XElement> result, StoragePrecheck precheck) {

        if (precheck.getSourceIsSqlConnection()) {
            HintInfoHtml hint = new HintInfoHtml(L.get(ln, "StoragePrecheckSourceIsSqlConnection"));
            result.add(new SpaceHtml(20).getElement());
            result.add(hint.getElement());
        }

        if (precheck.getTargetFileExists()) {

            File targetFile = precheck.getTargetFile();

            // The target path is substituted into the localized "StoragePrecheckFileExists" text.
            BlockerInfoHtml warning =
                new BlockerInfoHtml(L.replaced(ln, "StoragePrecheckFileExists", targetFile.getAbsolutePath()));
            result.add(warning.getElement());
        }

        if (precheck.getDatabaseFileExists()) {

            File databaseFile = precheck.getDatabaseFile();

            BlockerInfoHtml warning =
                new BlockerInfoHtml(L.replaced(ln, "StoragePrecheckDatabaseFileExists", databaseFile.getAbsolutePath()));
            result.add(warning.getElement());

        }

    }

}
