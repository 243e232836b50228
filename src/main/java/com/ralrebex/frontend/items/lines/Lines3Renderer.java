/*
 * Renders a record as an item block with class prefix item-line3. The color marker and the image
 * go into the block, followed by a content div holding the title, the free text and the three info
 * sections as item_info_more sections. Unlike the other line renderers it keeps the base
 * hasEffectBg, so the block gets item_effect.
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
public class Lines3Renderer extends BaseItemRenderer {

   public Lines3Renderer(ContextHandler contextHandler, TypeDefinition typeDefinition, ItemConfig itemConfig) {
      super(contextHandler, typeDefinition, itemConfig);
   }

   @Override
   public Div renderRecord(Record record, ItemAnnotations annotations) {

      Div divBlock = getItemDiv(record);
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
      // Every derived class name starts with this prefix, for example item-line3_content for the
      // content div and item-line3_info1 for the first info section.
      return "item-line3";
   }
}
