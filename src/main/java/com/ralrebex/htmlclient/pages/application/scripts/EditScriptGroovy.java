/*
 * Groovy variant of the script editor. It adds twelve hidden help blocks and, under five group
 * headings, twelve buttons, each of which reveals the block it names. Every info constant is
 * passed once to addInfo and once to addSelectorButton.
 */
package com.ralrebex.htmlclient.pages.application.scripts;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.lang.L;

public class EditScriptGroovy extends EditScriptBase {

  /**
   * Each constant serves both as the help block's class and as the button's scriptApplyInfo
   * argument. Changing a value in one place only would break the pairing.
   */
  private static final String INFO_PAGE = "_script_info_page";

  private static final String INFO_RECORD1 = "_script_info_record1";

  private static final String INFO_HELPER = "_script_info_helper";
  private static final String INFO_HELPER2 = "_script_info_helper2";
  private static final String INFO_HELPER3 = "_script_info_helper3";

  private static final String INFO_VALUE = "_script_info_value";

  private static final String INFO_IO1 = "_script_info_io1";
  private static final String INFO_IO2 = "_script_info_io2";

  private static final String INFO_FILES1 = "_script_info_files1";
  private static final String INFO_FILES2 = "_script_info_files2";

  private static final String INFO_EXT1 = "_script_info_ext1";
  private static final String INFO_EXT2 = "_script_info_ext2";

  public EditScriptGroovy(L.Ln ln) {
    super(ln);
  }

  @Override
  public void applyInfo(Div div) {
    // Blocks are matched to buttons by name, not by position, so their order here does not have to
    // follow the button order.
    addInfo(div, INFO_RECORD1, L.get(this.ln, "ScriptInfoRecord1"));
    addInfo(div, INFO_VALUE, L.get(this.ln, "ScriptInfoValue"));
    addInfo(div, INFO_PAGE, L.get(this.ln, "ScriptInfoPage"));

    addInfo(div, INFO_HELPER, L.get(this.ln, "ScriptInfoHelper1"));
    addInfo(div, INFO_HELPER2, L.get(this.ln, "ScriptInfoHelper2"));
    addInfo(div, INFO_HELPER3, L.get(this.ln, "ScriptInfoHelper3"));

    addInfo(div, INFO_IO1, L.get(this.ln, "ScriptInfoIO1"));
    addInfo(div, INFO_IO2, L.get(this.ln, "ScriptInfoIO2"));

    addInfo(div, INFO_FILES1, L.get(this.ln, "ScriptInfoFiles1"));
    addInfo(div, INFO_FILES2, L.get(this.ln, "ScriptInfoFiles2"));

    addInfo(div, INFO_EXT1, L.get(this.ln, "ScriptInfoExt1"));
    addInfo(div, INFO_EXT2, L.get(this.ln, "ScriptInfoExt2"));
  }

  @Override
  public void applySelectors(Div div) {

    // Each heading is followed by the buttons of its group; the order of these calls is the order
    // shown to the user.
    addSelectorHeading(div, L.get(this.ln, "ScriptGroupRecord"));
    addSelectorButton(div, L.get(this.ln, "ScriptButtonRecords"), INFO_RECORD1);
    addSelectorButton(div, L.get(this.ln, "ScriptButtonValues"), INFO_VALUE);
    addSelectorButton(div, L.get(this.ln, "ScriptButtonPage"), INFO_PAGE);

    addSelectorHeading(div, L.get(this.ln, "ScriptGroupHelper"));
    // The three helper buttons map one-to-one to the three helper blocks added in applyInfo.
    addSelectorButton(div, L.get(this.ln, "ScriptButtonHelper1"), INFO_HELPER);
    addSelectorButton(div, L.get(this.ln, "ScriptButtonHelper2"), INFO_HELPER2);
    addSelectorButton(div, L.get(this.ln, "ScriptButtonHelper3"), INFO_HELPER3);

    addSelectorHeading(div, L.get(this.ln, "ScriptGroupIO"));
    addSelectorButton(div, L.get(this.ln, "ScriptButtonIO1"), INFO_IO1);
    addSelectorButton(div, L.get(this.ln, "ScriptButtonIO2"), INFO_IO2);

    addSelectorHeading(div, L.get(this.ln, "ScriptGroupFiles"));
    addSelectorButton(div, L.get(this.ln, "ScriptButtonFiles1"), INFO_FILES1);
    addSelectorButton(div, L.get(this.ln, "ScriptButtonFiles2"), INFO_FILES2);

    // The last group closes the selector list; a new group needs both a heading and its buttons
    // here, plus matching addInfo calls.
    addSelectorHeading(div, L.get(this.ln, "ScriptGroupExt"));
    addSelectorButton(div, L.get(this.ln, "ScriptButtonExt1"), INFO_EXT1);
    addSelectorButton(div, L.get(this.ln, "ScriptButtonExt2"), INFO_EXT2);
  }

}
