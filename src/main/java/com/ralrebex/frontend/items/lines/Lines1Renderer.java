/*
 * Renders a record as an item block whose class names start with item-line1. renderRecord fills a
 * separate content div with the title, the free text and the three info sections in their
 * item_info_more form. It then attaches the color marker and the image to the block before
 * attaching the content div, so inside the block they come first.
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
public class Lines1Renderer extends BaseItemRenderer {

   public Lines1Renderer(ContextHandler contextHandler, TypeDefinition typeDefinition, ItemConfig itemConfig) {
      super(contextHandler, typeDefinition, itemConfig);
   }

   @Override
   public Div renderRecord(Record record, ItemAnnotations annotations) {

      // The block already holds its classes, its typename and id attributes and any stored
      // absolute position before anything is added.
      Div divBlock = getItemDiv(record);

      // header center
      Div content = getContent();
      addTitle(content, record, annotations);
      addText(content, record, annotations);
      addInfo1Unlimited(content, record, annotations);
      addInfo2Unlimited(content, record, annotations);
      addInfo3Unlimited(content, record, annotations);

      // This runs after the content is filled but before the content is attached, so the color
      // marker and image still come ahead of the content inside the block.
      addColor(divBlock, annotations);
      addImage(divBlock, record);

      divBlock.addElement(content);

      return divBlock;
   }

   @Override
   protected String getClassnamePrefix() {
      // Every derived class name starts with this prefix, for example item-line1_title or
      // item-line1_info2.
      return "item-line1";
   }

   @Override
   protected boolean hasEffectBg() {
      // Switches the block's effect class from item_effect to item_effect_bg.
      return true;
   }

}
