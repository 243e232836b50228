/*
 * Renders a record as an item block with class prefix item-line2. The color marker and the image
 * go into the block first, and a content div with the title, the free text and the three info
 * sections in item_info_more form is added last. The element order matches Lines1Renderer; only
 * the prefix differs, which changes every derived class name.
 */
package com.ralrebex.frontend.items.lines;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.misc.BaseItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;

/**
 * Render one record as an item.
 */
public class Lines2Renderer extends BaseItemRenderer {

   public Lines2Renderer(ContextHandler contextHandler, TypeDefinition typeDefinition, ItemConfig itemConfig) {
      super(contextHandler, typeDefinition, itemConfig);
   }

   @Override
   public Div renderRecord(Record record, ItemAnnotations annotations) {

      Div divBlock = getItemDiv(record);
      // Color and image are appended directly to the block, ahead of the content div that is added
      // at the end.
      addColor(divBlock, annotations);
      addImage(divBlock, record);

      Div content = getContent();
      addTitle(content, record, annotations);
      addText(content, record, annotations);
      addInfo1Unlimited(content, record, annotations);
      addInfo2Unlimited(content, record, annotations);
      addInfo3Unlimited(content, record, annotations);

      divBlock.addElement(content);

      return divBlock;
   }

   @Override
   protected String getClassnamePrefix() {
      return "item-line2";
   }

   @Override
   protected boolean hasEffectBg() {
      // Selects item_effect_bg for the block instead of the base default, item_effect.
      return true;
   }
}
