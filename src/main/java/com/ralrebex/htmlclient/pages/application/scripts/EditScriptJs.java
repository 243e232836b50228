/*
 * JavaScript variant of the script editor. It adds six hidden help blocks and six buttons under
 * four group headings, and each button names the block it reveals.
 */
package com.ralrebex.htmlclient.pages.application.scripts;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.lang.L;

public class EditScriptJs extends EditScriptBase {

  /**
   * As in the Groovy panel, each constant is both a block class and a button argument. INFO_EXT1
   * has the same string value as the Groovy constant, but its text comes from a different key.
   */
  private static final String INFO_VALUE1 = "_script_info_value1";
  private static final String INFO_VALUE2 = "_script_info_value2";

  private static final String INFO_HELP1 = "_script_info_help1";
  private static final String INFO_HELP2 = "_script_info_help2";

  private static final String INFO_FORM1 = "_script_info_form1";

  private static final String INFO_EXT1 = "_script_info_ext1";

  public EditScriptJs(L.Ln ln) {
    super(ln);
  }

  @Override
  public void applyInfo(Div div) {
    // Text keys carry a "Js" part, which keeps them apart from the Groovy help texts.
    addInfo(div, INFO_VALUE1, L.get(this.ln, "ScriptInfoJsValue1"));
    addInfo(div, INFO_VALUE2, L.get(this.ln, "ScriptInfoJsValue2"));

    addInfo(div, INFO_HELP1, L.get(this.ln, "ScriptInfoJsHelp1"));
    addInfo(div, INFO_HELP2, L.get(this.ln, "ScriptInfoJsHelp2"));

    addInfo(div, INFO_FORM1, L.get(this.ln, "ScriptInfoJsForm1"));

    addInfo(div, INFO_EXT1, L.get(this.ln, "ScriptInfoJsExt1"));
  }

  @Override
  public void applySelectors(Div div) {

    // The headings and buttons here follow the same grouping as the blocks in applyInfo, one
    // heading per group.
    addSelectorHeading(div, L.get(this.ln, "ScriptGroupJsValue"));
    addSelectorButton(div, L.get(this.ln, "ScriptButtonJsValue1"), INFO_VALUE1);
    addSelectorButton(div, L.get(this.ln, "ScriptButtonJsValue2"), INFO_VALUE2);

    addSelectorHeading(div, L.get(this.ln, "ScriptGroupJsHelp"));
    addSelectorButton(div, L.get(this.ln, "ScriptButtonJsHelp1"), INFO_HELP1);
    addSelectorButton(div, L.get(this.ln, "ScriptButtonJsHelp2"), INFO_HELP2);

    addSelectorHeading(div, L.get(this.ln, "ScriptGroupJsForm"));
    addSelectorButton(div, L.get(this.ln, "ScriptButtonJsForm1"), INFO_FORM1);

    addSelectorHeading(div, L.get(this.ln, "ScriptGroupJsExt"));
    addSelectorButton(div, L.get(this.ln, "ScriptButtonJsExt1"), INFO_EXT1);
  }

}
