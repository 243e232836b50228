/*
 * Stand-in for the jQuery contextPopup plugin that the pages link as resources/js/contextmenu/jquery.contextmenu.js;
 * no package registry serves it. Only what htmlclient/html/menues/ContextMenu writes:
 * $(selector).contextPopup({title: '...', items: [{label, icon, forname, action}, null (a separator), ...]}).
 * An item with forname goes into the sub menu of the item whose label is forname; where no item has that label,
 * it stands in the menu itself.
 */
(function ($) {
	$.fn.contextPopup = function (menu) {
		var labels = $.map(menu.items, function (item) { return item ? item.label : null; });

		function build(parentLabel) {
			var list = $('<ul class="contextMenuPlugin"></ul>');
			$.each(menu.items, function (i, item) {
				if (item == null) {
					if (parentLabel == null) {
						list.append('<li class="divider"></li>');
					}
					return;
				}
				if (($.inArray(item.forname, labels) >= 0 ? item.forname : null) != parentLabel) {
					return;
				}
				var row = $('<li><a href="#"></a></li>');
				var link = row.find('a').text(item.label);
				if (item.icon) {
					link.prepend($('<img>').attr('src', item.icon));
				}
				link.on('click', function (e) {
					e.preventDefault();
					close();
					if (item.action) {
						item.action(e);
					}
				});
				var sub = build(item.label);
				if (sub.children().length > 0) {
					row.addClass('submenu').append(sub);
				}
				list.append(row);
			});
			return list;
		}

		function close() {
			$('.contextMenuPopup').remove();
		}

		this.on('contextmenu', function (e) {
			e.preventDefault();
			// the innermost element's menu wins (on one element, the last bound); the event still bubbles on
			var shown = e.originalEvent || e;
			if (shown.contextPopupBy && shown.contextPopupBy !== this) {
				return;
			}
			shown.contextPopupBy = this;
			close();
			var popup = $('<div class="contextMenuPopup"></div>');
			if (menu.title) {
				popup.append($('<div class="header"></div>').text(menu.title));
			}
			popup.append(build(null)).css({ left: e.pageX, top: e.pageY }).appendTo('body');
			$(document).one('click', close);
		});
		return this;
	};
})(jQuery);
