/* Extended menu (side panel with uploads, export, copy and annotation options). */

var MENU_EXTENDED_GROUPS = {
	uploads: ['fileupload'],
	export: ['import_export', 'copy', 'modify_record']
};

function storeExtendedMenuState(visible, byUser) {
	// only the desktop reads these session values (PageContentsExtMenu)
	if (!hasJavaBridge()) {
		return;
	}
	java.setSessionValue('extended_menu_visible', '' + visible);
	if (byUser) {
		java.setSessionValue('_extended_menu_used_by_user', 'true');
	}
}

function showExtendedMenuNoSession() {
	$('#menu-extended-content').show();
	$('body').addClass('menu_extended_visible');
	$('#menu_extended_collapsed').hide();
}

function hideExtendedMenuNoSession() {
	$('#menu-extended-content').hide();
	$('body').removeClass('menu_extended_visible');
	$('#menu_extended_collapsed').show();
}

function showExtendedMenu(storeInSession, byUser) {
	showExtendedMenuNoSession();
	if (storeInSession) {
		storeExtendedMenuState(true, byUser);
	}
}

function hideExtendedMenu(storeInSession, byUser) {
	hideExtendedMenuNoSession();
	if (storeInSession) {
		storeExtendedMenuState(false, byUser);
	}
}

function toggleExtendedMenuVisible() {
	if ($('#menu-extended-content').is(':visible')) {
		hideExtendedMenu(true, true);
	} else {
		showExtendedMenu(true, true);
	}
}

/* Show the sections of one group ("uploads" or "export"); store: keep the choice in the session (menu_panel_group_state) */
function setGroupSelected(group, store) {
	if (group === null || group === undefined || !MENU_EXTENDED_GROUPS[group]) {
		return;
	}
	$.each(MENU_EXTENDED_GROUPS, function(name, sections) {
		$.each(sections, function(i, section) {
			$('[name="' + section + '_container"]').toggle(name === group);
		});
		$('#menu_extended_head_' + name).toggleClass('menu_extended_group_head_selected', name === group);
	});
	if (store) {
		sendStore({ key: 'storeInSession', name: 'menu_panel_group_state', value: group });
	}
}
