/* two lists (available, selected); the hidden field holds the selected values joined by comma */
var NS = NS || {};
NS.MULTI_SELECTION = {
	lists: {},
	texts: {},
	list: function(name) {
		return this.lists[name] || (this.lists[name] = { available: [], selected: [] });
	},
	addSelected: function(name, value) {
		this.list(name).selected.push(value);
	},
	addAvailable: function(name, value) {
		this.list(name).available.push(value);
	},
	addDisplayText: function(name, value, text) {
		this.texts[name + '|' + value] = text;
	},
	text: function(name, value) {
		var text = this.texts[name + '|' + value];
		return text == null ? value : text;
	},
	toggle: function(name, value) {
		var list = this.list(name);
		var index = $.inArray(value, list.selected);
		if (index >= 0) {
			list.selected.splice(index, 1);
			list.available.push(value);
		} else {
			list.available.splice($.inArray(value, list.available), 1);
			list.selected.push(value);
		}
		this.current = value;
		this.repaint(name);
	},
	moveSelection: function(name, up) {
		var selected = this.list(name).selected;
		var index = $.inArray(this.current, selected);
		var target = up ? index - 1 : index + 1;
		if (index < 0 || target < 0 || target >= selected.length) {
			return;
		}
		selected[index] = selected[target];
		selected[target] = this.current;
		this.repaint(name);
	},
	repaint: function(name) {
		var self = this;
		var list = this.list(name);
		$.each(['available', 'selected'], function(i, part) {
			var box = $('[id="' + name + '__' + part + '"]').empty();
			$.each(list[part], function(j, value) {
				$('<div class="multi-selection-item"/>').text(self.text(name, value))
					.toggleClass('selected', value == self.current)
					.on('click', function() { self.toggle(name, value); }).appendTo(box);
			});
		});
		$('input[name="' + name + '"]').val(list.selected.join(',')).change();
	}
};
