/*
 * Plain-script variant with no help blocks and no selector buttons, so those areas hold only their
 * wrapper divs and any error message passed in.
 */
package com.ralrebex.htmlclient.pages.application.scripts;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.lang.L;

public class EditScriptPlain extends EditScriptBase {

  public EditScriptPlain(L.Ln ln) {
    super(ln);
  }

  @Override
  public void applyInfo(Div div) {
    // empty
  }

  @Override
  public void applySelectors(Div div) {
    // empty
  }

}
