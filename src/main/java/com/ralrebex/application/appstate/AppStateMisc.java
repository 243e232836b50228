/*
 * Keeps two static lists of export template file names, Word (.docx) and Excel (.xlsx), found in
 * the application's templates working directory. readExportTemplates rebuilds both lists from
 * disk. The getters return the live lists, so callers see whatever the latest read produced and
 * get empty lists before any read.
 */
package com.ralrebex.application.appstate;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.app.IAppState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.IOFileFilter;

/**
 * Miscellaneous application state
 */
public class AppStateMisc
    implements IAppState
{
    private static List<String> exportTemplatesWord = new ArrayList<>();

    private static List<String> exportTemplatesExcel = new ArrayList<>();


    /**
     * @return the exportTemplatesWord
     */
    public static List<String> getExportTemplatesWord()
    {
        return exportTemplatesWord;
    }

    /**
     * @return the exportTemplatesExcel
     */
    public static List<String> getExportTemplatesExcel()
    {
        return exportTemplatesExcel;
    }

    /**
     * Read export templates
     */
    public static void readExportTemplates()
    {
        // Both lists are cleared before the existence check, so a missing directory leaves them
        // empty rather than holding names from an earlier read.
        exportTemplatesWord.clear();
        exportTemplatesExcel.clear();

        File directory = ApplicationInst.getWorkingDirectoryTemplates();
        if (!directory.exists())
        {
            return;
        }

        IOFileFilter filter = new IOFileFilter()
        {
            @Override
            public boolean accept(File dir, String name)
            {
                return false;
            }

            @Override
            public boolean accept(File file)
            {
                // The suffix test ignores case, so REPORT.DOCX is accepted.
                String name = file.getName().toLowerCase();

                if (name.endsWith(".docx"))
                {
                    return true;
                }
                if (name.endsWith(".xlsx"))
                {
                    return true;
                }

                return false;
            }
        };
        // A null directory filter tells Commons IO not to search subdirectories, so only files
        // directly inside the templates directory are listed.
        Collection<File> files = FileUtils.listFiles(directory, filter, null);

        for (File file : files)
        {
            // The name is stored in its original case; the lower-case copy is used only for the
            // suffix test.
            String name = file.getName();
            String nameLower = name.toLowerCase();

            if (nameLower.endsWith(".docx"))
            {
                exportTemplatesWord.add(name);
            }
            if (nameLower.endsWith(".xlsx"))
            {
                exportTemplatesExcel.add(name);
            }
        }
    }
}
