/*
 * Builds a default item layout (a ShowItem) for a type from its display field configs, and chooses
 * the item renderer for a layout type and zoom level. createDefaultBlockConfig first calls
 * findTitle to pick the title, trying text fields and then any field that is visual for display.
 * Both methods share one set of used field names, so the title field is never picked again for the
 * image, text or info slots. createItemRenderer maps each supported type and zoom pair to a
 * renderer class, fills in defaults when either value is missing, and throws for any pair it does
 * not cover.
 */
package com.ralrebex.frontend.show;

import com.ralrebex.common.constant.BasicConstants;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.log.Log;
import com.ralrebex.configclasses.details.FieldConfig;
import com.ralrebex.configclasses.project.module.DisplayConfigDetails;
import com.ralrebex.configclasses.project.module.ItemType;
import com.ralrebex.configclasses.project.module.ItemZoom;
import com.ralrebex.data.config.ItemInfo;
import com.ralrebex.data.config.ShowItem;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeAttributeSelection;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.items.brick.Brick1Renderer;
import com.ralrebex.frontend.items.brick.Brick2Renderer;
import com.ralrebex.frontend.items.brick.Brick3Renderer;
import com.ralrebex.frontend.items.brick.Brick5Renderer;
import com.ralrebex.frontend.items.cards.Card1Renderer;
import com.ralrebex.frontend.items.cards.Card2Renderer;
import com.ralrebex.frontend.items.cards.Card3Renderer;
import com.ralrebex.frontend.items.cards.Card4Renderer;
import com.ralrebex.frontend.items.cards.Card5Renderer;
import com.ralrebex.frontend.items.flex.Flex2Renderer;
import com.ralrebex.frontend.items.flex.Flex3Renderer;
import com.ralrebex.frontend.items.lines.Lines1Renderer;
import com.ralrebex.frontend.items.lines.Lines2Renderer;
import com.ralrebex.frontend.items.lines.Lines3Renderer;
import com.ralrebex.frontend.items.misc.IItemRenderer;
import com.ralrebex.frontend.items.misc.ItemConfig;
import com.ralrebex.frontend.items.square.Square1Renderer;
import com.ralrebex.frontend.items.square.Square2Renderer;
import com.ralrebex.frontend.items.square.Square3Renderer;
import com.ralrebex.frontend.items.square.Square4Renderer;
import com.ralrebex.frontend.items.square.Square5Renderer;
import com.ralrebex.frontend.items.tiles.SmallTilesItemRenderer;
import com.ralrebex.frontend.items.vertical.Vertical1Renderer;
import com.ralrebex.frontend.items.vertical.Vertical2Renderer;
import com.ralrebex.frontend.items.vertical.Vertical3Renderer;
import com.ralrebex.frontend.items.vertical.Vertical4Renderer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Helper for item creation and rendering.
 */
public class ItemsUtil implements IUtil {

	/**
	 * Name of the special placeholder always put into the third info slot; RecordRenderer compares
	 * special placeholder targets with it to decide where to render annotations.
	 */
	public static final String PLACEHOLDER_ANNOTATIONS = "_A";

	/**
	 * Walks the fields in the order getFieldConfigsRecursive returns them, and each field fills at
	 * most one slot. Example: with fields name (text), photo (file), notes (text area), city, zip
	 * and country (text), the result is title name, image photo, text notes, info1 city and info2
	 * zip; country is left out.
	 */
	public static ShowItem createDefaultBlockConfig(TypeDefinition typeDefinition,
			DisplayConfigDetails detailsConfig) {

		String titlePattern = null;

		String textPattern = null;
		String imageName = null;

		String info1 = null;
		String info2 = null;
		// The third info slot does not depend on the fields: it always holds the annotations
		// placeholder.
		String info3 = BasicConstants.getAsPlaceholderImage(PLACEHOLDER_ANNOTATIONS);

		List<FieldConfig> fieldConfigs = detailsConfig.getFieldConfigsRecursive();

		Set<String> attributesUsed = new HashSet<>();

		// The second pass runs only when no text field was found, and accepts any field type that
		// is visual for display; the chosen name is added to attributesUsed, so the loop below
		// skips it.
		titlePattern = findTitle(typeDefinition, fieldConfigs, attributesUsed, true); // with text field only
		if (titlePattern == null) {
			titlePattern = findTitle(typeDefinition, fieldConfigs, attributesUsed, false); // without text field only
		}

		for (FieldConfig fieldConfig : fieldConfigs) {
			String fieldName = fieldConfig.getName();

			// field used for title
			if (attributesUsed.contains(fieldName)) {
				continue;
			}

			// field not defined for type
			TypeAttribute attribute = typeDefinition.getAttributeUser(fieldName);
			// Lookup uses getAttributeUser, while findTitle uses getAttributeUserAndSpecial, so a
			// special attribute can become the title but is skipped for every other slot.
			if (attribute == null) {
				continue;
			}

			// field indicates an image
			if (imageName == null && attribute.isFile()) {
				imageName = fieldName;
				attributesUsed.add(fieldName);
				continue;
			}

			// field is renderable as text
			TypeAttributeSelection selection = new TypeAttributeSelection();
			selection.setRenderableAsTextOnly(true);
			selection.setExcludeAutoDateFields(true);

			// text area
			if (textPattern == null && attribute.isTextArea()) {
				textPattern = BasicConstants.getAsPlaceholderText(fieldName);
				attributesUsed.add(fieldName);
				continue;
			}

			boolean isText = TypeDefinitionInfo.matches(attribute, selection);

			// text fields
			if (info1 == null && isText) {
				info1 = BasicConstants.getAsPlaceholderText(fieldName);
				attributesUsed.add(fieldName);
				continue;
			}
			// Reached only once info1 is already set, because filling info1 continues the loop;
			// text fields after the second one are not used.
			if (info2 == null && isText) {
				info2 = BasicConstants.getAsPlaceholderText(fieldName);
				attributesUsed.add(fieldName);
				continue;
			}
		}

		// The image is shown exactly when a file field was found in the loop above.
		boolean showImage = imageName != null;

		ShowItem config = new ShowItem(
				 typeDefinition.getName(),
				 showImage,
				 titlePattern,
				 textPattern,
				 imageName,
				 ItemInfo.get(info1, info2, info3));

		return config;
	}

	/**
	 * @param useTextFieldOnly true to use text fields only, false to use fields that are visual for display
	 */
	private static String findTitle(TypeDefinition typeDefinition, List<FieldConfig> fieldConfigs,
			Set<String> attributesUsed, boolean useTextFieldOnly) {

		// Returns the placeholder for the first field, in config order, that is not already used,
		// exists on the type as a user or special attribute, and passes the check for the current
		// mode; it records that field in attributesUsed and returns null when no field passes.
		for (FieldConfig fieldConfig : fieldConfigs) {
			String fieldName = fieldConfig.getName();

			// field used for title
			if (attributesUsed.contains(fieldName)) {
				continue;
			}
			TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(fieldName);
			if (attribute == null) {
				// A configured field the type does not define is logged and skipped instead of
				// stopping the search.
				Log.warning("Field not available for title", fieldName, typeDefinition);
				continue;
			}

			// In text-only mode only fields whose definition is a text field are accepted; in the
			// other mode accept starts false, so the visual-for-display check below decides alone.
			boolean accept = useTextFieldOnly && attribute.getFieldDefinition().isTextField();
			if (!accept && !useTextFieldOnly) {
				FieldDetailDefinition.FieldTypeEnum fieldDefinitionType = attribute.getFieldDefinitionType();
				accept = FieldDefinitionInfo.isVisualForDisplay(fieldDefinitionType);
			}

			if (accept) {
				String titlePattern = BasicConstants.getAsPlaceholderText(fieldName);
				attributesUsed.add(fieldName);
				return titlePattern;
			}
		}

		return null;
	}

	/**
	 * Creates an item-renderer based on the provided item-type and item-zoom settings.
	 */
	public static IItemRenderer createItemRenderer(ContextHandler contextHandler, TypeDefinition typeDefinition,
			ItemConfig config) {

		// Missing settings fall back to zoom 3 and the cards layout, so a config with neither
		// yields Card5Renderer.
		ItemType itemType = config.getLayoutType();

		ItemZoom itemZoom = config.getItemZoom();
		if (itemZoom == null) {
			itemZoom = ItemZoom.ZOOM_3;
		}

		// Only a missing layout type is logged; a missing zoom is filled in silently above.
		if (itemType == null) {
			itemType = ItemType.CARDS;
			Log.warning("Fallback needed for item renderer", itemType, itemZoom, config);
		}

		if (itemType == ItemType.LINES) {
			if (itemZoom == ItemZoom.ZOOM_1) {
				return new Lines1Renderer(contextHandler, typeDefinition, config);
			} else if (itemZoom == ItemZoom.ZOOM_2) {
				return new Lines2Renderer(contextHandler, typeDefinition, config);
			} else if (itemZoom == ItemZoom.ZOOM_3 || itemZoom == ItemZoom.ZOOM_4 || itemZoom == ItemZoom.ZOOM_5) {
				return new Lines3Renderer(contextHandler, typeDefinition, config);
			}
		} else if (itemType == ItemType.CARDS) {
			// Zoom levels do not map to renderer numbers in order for cards: 1 gives Card1, 2
			// gives Card4, 3 gives Card5, 4 gives Card2, 5 gives Card3.
			if (itemZoom == ItemZoom.ZOOM_1) {
				return new Card1Renderer(contextHandler, typeDefinition, config);
			} else if (itemZoom == ItemZoom.ZOOM_2) {
				return new Card4Renderer(contextHandler, typeDefinition, config);
			} else if (itemZoom == ItemZoom.ZOOM_3) {
				return new Card5Renderer(contextHandler, typeDefinition, config);
			} else if (itemZoom == ItemZoom.ZOOM_4) {
				return new Card2Renderer(contextHandler, typeDefinition, config);
			} else if (itemZoom == ItemZoom.ZOOM_5) {
				return new Card3Renderer(contextHandler, typeDefinition, config);
			}
		} else if (itemType == ItemType.VERTICAL) {
			if (itemZoom == ItemZoom.ZOOM_1) {
				return new Vertical1Renderer(contextHandler, typeDefinition, config);
			} else if (itemZoom == ItemZoom.ZOOM_2) {
				return new Vertical2Renderer(contextHandler, typeDefinition, config);
			} else if (itemZoom == ItemZoom.ZOOM_3) {
				return new Vertical3Renderer(contextHandler, typeDefinition, config);
			} else if (itemZoom == ItemZoom.ZOOM_4 || itemZoom == ItemZoom.ZOOM_5) {
				return new Vertical4Renderer(contextHandler, typeDefinition, config);
			}
		} else if (itemType == ItemType.BRICK) {
			if (itemZoom == ItemZoom.ZOOM_1) {
				return new Brick1Renderer(contextHandler, typeDefinition, config);
			} else if (itemZoom == ItemZoom.ZOOM_2) {
				return new Brick2Renderer(contextHandler, typeDefinition, config);
			} else if (itemZoom == ItemZoom.ZOOM_3 || itemZoom == ItemZoom.ZOOM_4) {
				return new Brick3Renderer(contextHandler, typeDefinition, config);
			} else if (itemZoom == ItemZoom.ZOOM_5) {
				return new Brick5Renderer(contextHandler, typeDefinition, config);
			}
		} else if (itemType == ItemType.SQUARE) {
			if (itemZoom == ItemZoom.ZOOM_1) {
				return new Square1Renderer(contextHandler, typeDefinition, config);
			} else if (itemZoom == ItemZoom.ZOOM_2) {
				return new Square2Renderer(contextHandler, typeDefinition, config);
			} else if (itemZoom == ItemZoom.ZOOM_3) {
				return new Square3Renderer(contextHandler, typeDefinition, config);
			} else if (itemZoom == ItemZoom.ZOOM_4) {
				return new Square4Renderer(contextHandler, typeDefinition, config);
			} else if (itemZoom == ItemZoom.ZOOM_5) {
				return new Square5Renderer(contextHandler, typeDefinition, config);
			}
		} else if (itemType == ItemType.FLEX) {
			// Zoom 1 uses Flex2Renderer; every other zoom uses Flex3Renderer.
			if (itemZoom == ItemZoom.ZOOM_1) {
				return new Flex2Renderer(contextHandler, typeDefinition, config);
			} else if (itemZoom == ItemZoom.ZOOM_2) {
				return new Flex3Renderer(contextHandler, typeDefinition, config);
			} else if (itemZoom == ItemZoom.ZOOM_3 || itemZoom == ItemZoom.ZOOM_4 || itemZoom == ItemZoom.ZOOM_5) {
				return new Flex3Renderer(contextHandler, typeDefinition, config);
			}
		}

		// Tiles have a renderer only at zoom 1; other tile zooms, like any layout type not listed
		// above, fall through to the exception.
		if (itemType == ItemType.TILES) {
			if (itemZoom == ItemZoom.ZOOM_1) {
				return new SmallTilesItemRenderer(contextHandler, typeDefinition, config);
			}
		}

		// Reached for any type and zoom pair without a renderer branch above.
		throw new IllegalArgumentException("Missing item configuration: itemType=" + itemType + ", itemZoom=" + itemZoom);
	}

}
