/*
 * Times how long a document creator's page content providers take to handle one dummy insert name.
 * It builds the creator for a show-record command on a base template, then runs 20000 rounds, each
 * calling every provider once, and writes a timing summary.
 */
package com.ralrebex.htmlclient.performance.parser;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.performance.PerformanceInst;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.context.ContextStatePlain;
import com.ralrebex.htmlclient.content.IPageContentProvider;
import com.ralrebex.htmlclient.parser.DocumentCreator;
import com.ralrebex.htmlclient.request.PageRequest;

import java.util.List;

import org.junit.Test;

public class DocumentCreatorTest_Performance {

    @Test
    public void testContentProvider() throws Exception {

        String BASE_TEMPLATE = "BaseTemplate.xhtml";
        String DUMMY_INSERT_NAME = "DummyDummy";

        // Number of timed rounds; with three providers this makes 60000 handle calls.
        int count = 20000;

        Command command = new Command(CommandPath.SHOW_RECORD);
        command.setRecordIdValues(RecordId.create("demotype", 1L));

        PerformanceInst inst = new PerformanceInst();

        PageRequest.PageContent pageContent = new PageRequest.PageContent(PageRequest.PageContent.Page.Details,
            BASE_TEMPLATE, null);

        ContextHandler handler = new ContextStatePlain().createContext();
        // The command is set on the handler before the creator is built from it.
        handler.setCommand(command);

        DocumentCreator creator = new DocumentCreator(pageContent.getBaseTemplate(), pageContent.getContentTemplate(),
            null, handler);

        // Providers are fetched once, outside the loop, so fetching them is not timed.
        List<IPageContentProvider> providers = creator.getPageContentsProviders();

        for (int i = 0; i < count; i++) {

            // Each start is paired with a duration under the same label, timing one full round.
            inst.start("Provider");

            for (IPageContentProvider provider : providers) {

                provider.handle(DUMMY_INSERT_NAME);
            }

            inst.duration("Provider");
        }

        // Written only after all rounds finish.
        inst.writeSummary(false);
    }

}
