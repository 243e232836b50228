/*
 * Static helpers over view configurations. They pick an unused view name by comparing against the
 * names of all existing view configs, and sort views into navigation order with a private
 * comparator that maps each navigation entry name to its index. They also install a filter that
 * returns nothing, group views by the module of their type definition, and pair view names with
 * item labels.
 */
package com.ralrebex.application.project.config;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.common.misc.CompareUtil;
import com.ralrebex.common.misc.MapUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.NavConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewConfigInfo {
	
	public static String getNewUnusedViewNameForType(DataHandle handle, String typeName) {
		// For type "task" the candidate is "task_list"; the unused-name check is left to
		// getNewUnusedViewName.
		String newViewNameCandidate = typeName+"_list";
		
		return getNewUnusedViewName(handle, newViewNameCandidate);
	}
	
	/**
	 * Find an unused name for a view.
	 */
	public static String getNewUnusedViewName(DataHandle handle, String currentViewName) {
		// The names are collected from every view config read through ConfigAccess, and
		// StringUtils.getUnusedName chooses the result from them.
		List<ViewConfig> viewConfigsAll = ConfigAccess.getInstance().getViewConfigsAll(handle);
		
		List<String> existingNames = new ArrayList<String>();
		for (ViewConfig viewConfig : viewConfigsAll) {
			existingNames.add(viewConfig.getName());
		}
		
		return StringUtils.getUnusedName(existingNames, currentViewName);
	}
	
	/**
	 * Sort view config list according to the order in the navigation
	 */
	public static void orderViewConfigs(List<ViewConfig> configs, List<NavConfig> navConfigs) {
		// Every view name in configs must appear in navConfigs, because the comparator unboxes the
		// looked-up index; Collections.sort is stable and sorts the list in place.
		ViewConfigComparator comparator = new ViewConfigComparator(navConfigs);
		
		Collections.sort(configs, comparator);
	}
	
	/**
	 * Add a filter to the view config that will not return any results.
	 */
	public static void applyFilterEmptyContainer(ViewConfig viewConfig) {
		// An OR group marked as having no result; it replaces any filter the view already had.
		FilterGroupDef filter = new FilterGroupDef(AbstractFilterDef.FilterConnector.or);
		filter.setNoResult(true);
		
		viewConfig.setFilter(filter);
	}

	/**
	 * Get the views in the view configuration list for the modules they are in
	 */
	public static Map<String, List<ViewConfig>> getViewConfigsInForModules(List<ViewConfig> list,
			List<TypeDefinition> typeDefinitions) {
		
		Map<String, List<ViewConfig>> result = new HashMap<String, List<ViewConfig>>();
		
		for (ViewConfig viewConfig : list) {
			String typeName = viewConfig.getTypeName();
			
			TypeDefinition typeDefinition = TypeDefinitionInfo.getTypeDefinition(typeDefinitions, typeName);
			// A view whose type name matches no definition is left out of the result map.
			if (typeDefinition == null) {
				continue; // type not found
			}
			String module = typeDefinition.getModule();
			
			// Views whose types share a module are collected under that one module key.
			MapUtils.addToLinkedListInMap(result, module, viewConfig);
		}
		
		return result;
	}

	/**
	 * Get a list of the names and labels of the view configs.
	 */
	public static List<Pair<String, String>> getViewNamesWithLabel(List<ViewConfig> viewConfigs) {
		List<Pair<String, String>> viewNames = new ArrayList<Pair<String, String>>();
		
		for (ViewConfig viewConfig : viewConfigs) {
			String viewName = viewConfig.getName();
			
			viewNames.add( new Pair<String, String>(viewName, viewConfig.getItemLabel()) );
		}
		
		return viewNames;
	}

	private static class ViewConfigComparator implements Comparator<ViewConfig> {
	
	    /**
	     * Maps a navigation entry name to its position; if a name appears twice, the later index
	     * wins.
	     */
	    private Map<String, Integer> positions = new HashMap<String, Integer>();
	
	    public ViewConfigComparator(List<NavConfig> navConfigs) {
	        int i = 0;
	        for (NavConfig navConfig : navConfigs) {
	            String name = navConfig.getName();
	            positions.put(name, i);
	            
	            i++;
	        }
	
	    }
	
	    @Override
	    public int compare(ViewConfig view1, ViewConfig view2) {
	        int index1 = positions.get(view1.getName());
	        int index2 = positions.get(view2.getName());
	
	        // With navigation [a, b, c], comparing view c with view a compares 2 with 0, so c
	        // sorts after a.
	        return CompareUtil.compareInt(index1, index2);
	    }
	
	}
	
}
