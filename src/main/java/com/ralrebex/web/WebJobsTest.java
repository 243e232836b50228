package com.ralrebex.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.CookieManager;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipInputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The web variant as a browser uses it. Starts the real server on a free port with a fresh
 * user home, whose folder .ralrebex is the server's working directory. Without install_info the
 * trial is over there, so the data comes from the jobs it leaves open: a table from the start page,
 * a field added in the form designer, rows by CSV import.
 */
public class WebJobsTest {

  private static ConfigurableApplicationContext server;

  private static String base;

  private static final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager())
    .followRedirects(HttpClient.Redirect.NORMAL).build();

  @BeforeClass
  public static void startServer() throws Exception {
    File home = Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), "home").toFile();
    System.setProperty("user.home", home.getPath());
    System.setProperty("java.util.prefs.userRoot", new File(home, "prefs").getPath());
    int port;
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    server = SpringApplication.run(Application.class, "--server.port=" + port);
    base = "http://localhost:" + port + "/";
  }

  @AfterClass
  public static void stopServer() {
    server.close();
  }

  private static HttpResponse<byte[]> send(String url, String form) throws Exception {
    HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + url.replace("&amp;", "&")));
    if (form != null) {
      request.header("Content-Type", "application/x-www-form-urlencoded")
        .POST(HttpRequest.BodyPublishers.ofString(form));
    }
    return client.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
  }

  private static String get(String url) throws Exception {
    HttpResponse<byte[]> response = send(url, null);
    assertEquals(url, 200, response.statusCode());
    return new String(response.body(), StandardCharsets.UTF_8);
  }

  private static String post(String url, String form) throws Exception {
    return new String(send(url, form).body(), StandardCharsets.UTF_8);
  }

  private static String find(String regex, String page) {
    Matcher matcher = Pattern.compile(regex).matcher(page);
    assertTrue(regex, matcher.find());
    return matcher.group();
  }

  private static String unzipped(byte[] bytes) throws Exception {
    StringBuilder content = new StringBuilder();
    try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
      while (zip.getNextEntry() != null) {
        content.append(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
      }
    }
    return content.toString();
  }

  @Test
  public void webPagesAndEndpoints() throws Exception {
    String start = get("");
    assertTrue(start.contains("<title>Start"));
    assertTrue(start.contains("app_message_trial"));

    // the data: Start with Table, a text field "Title", two rows imported
    get(find("Page\\.xhtml\\?action=add&amp;subject=content&amp;type_edit_mode=start_with_table", start));
    post("Page.xhtml?action=edit&subject=details,structure&dialog_action=details_edit_field&path=&edit=false&before=false",
      "fld_display_name=Title&fld_name=title&fld_field_type=TextField&fld_data_type=string");
    String table = post("Page.xhtml?action=do_import&subject=csv_data", "import=yes&inputtext=Title%0AGamma%0ADelta"
      + "&_has_headings_line=true&_inputtext_separator=tab&_inputtext_quote=quote&namenew_0=title");
    assertTrue(table.contains("<td class=\"table-view-last-cell\">Gamma</td>"));

    String details = get(find("DetailsPage\\.xhtml\\?[^']*__ID__", table).replace("__ID__", "2"));
    assertTrue(details.contains("fieldtype=\"TextField\">Delta</td>"));
    assertTrue(get(find("HistoryPage\\.xhtml\\?[^']*", details)).contains("fieldtype=\"TextField\">Delta</td>"));
    assertTrue(get("SearchResultPage.xhtml?action=find&subject=value&_search_field_text=Gamma")
      .contains("One search result for \"Gamma\""));

    // a blocked write: nothing saved, the expired notice shown
    details = post("SaveRecordPage.xhtml?action=save&subject=record&type=list1&id=2", "fld_title=Omega");
    assertTrue(details.contains("Delta") && !details.contains("Omega") && details.contains("app_message_trial"));

    assertTrue(get(find("content\\?key=edit_record&amp;type=list1", table)).contains("fld_title"));
    // the edit dialog for two selected rows shows the first of them
    assertTrue(get("content?key=edit_record&ids=list1:2,1").contains("value=\"Delta\""));
    assertEquals(204, send("store", "key=storeInSession&name=_copy_values_separator&value=semicolon").statusCode());
    assertTrue(get("TablePage.xhtml?action=show&subject=view&view=list1_list")
      .contains("name=\"_copy_values_separator\" id=\"_copy_values_separator\" value=\"semicolon\""));
    assertEquals("Title\r\nGamma\r\nDelta\r", get("text?key=copy_row_values&view=list1_list&rows="));
    assertEquals("", get("state"));

    HttpResponse<byte[]> export = send(find("export\\?[^']*exportFormat=export_excel", table), null);
    assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
      export.headers().firstValue("Content-Type").get());
    String xlsx = unzipped(export.body());
    assertTrue(xlsx.contains("Gamma") && xlsx.contains("Delta"));

    // the project's export page: its button downloads data, configuration and uploads as a ZIP
    export = send(find("export\\?[^']*exportFormat=project", get("Page.xhtml?action=export&subject=project,page")), null);
    assertEquals("application/zip", export.headers().firstValue("Content-Type").get());
    String data = unzipped(export.body());
    assertTrue(data.contains("<title>Gamma</title>") && data.contains("<title>Delta</title>"));

    // the filter dialog, a popup: Cancel closes it, OK filters and reloads the page that opened it
    String dialog = get(find("DialogPage\\.xhtml\\?action=configure&amp;subject=filter[^']*", table));
    assertTrue(dialog.contains("id=\"dialog_button_cancel\" onclick=\"window.close();\""));
    assertTrue(post(find("DialogPage\\.xhtml\\?[^\"]*save=yes[^\"]*", dialog), "filter_settings_all=" + URLEncoder.encode(
      "{\"connected\":1,\"invert\":false,\"key\":1,\"items\":[{\"attributeName\":\"title\",\"operation\":1,\"value\":\"Delta\",\"key\":1}]}", StandardCharsets.UTF_8))
      .contains("window.opener.location.reload();"));
    assertTrue(!get("TablePage.xhtml?action=show&subject=view&view=list1_list").contains(">Gamma</td>"));

    // a save command sent to a page request: the page has no content, an empty page
    assertTrue(get("CommandPage.xhtml?action=save&subject=record&type=list1").contains("<body class=\"empty-page\">"));
  }

}
